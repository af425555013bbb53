/*
 * Stand-in for ActiveAndroid's query builder (see com.activeandroid.ActiveAndroid). The SQL
 * fragments pass through as written; the arguments are bound as parameters.
 */
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private String orderBy;
    private final List<String> arguments = new ArrayList<>();

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        where = clause;
        for (Object arg : args) {
            arguments.add(String.valueOf(arg));
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /** The matching rows; a delete removes them and returns null, as ActiveAndroid's does. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        String sql = (delete ? "DELETE FROM " : "SELECT * FROM ") + Model.tableName(type)
                + (where == null ? "" : " WHERE " + where)
                + (orderBy == null || delete ? "" : " ORDER BY " + orderBy);
        String[] args = arguments.toArray(new String[0]);
        if (delete) {
            ActiveAndroid.getDatabase().execSQL(sql, args);
            return null;
        }
        return Model.read((Class<T>) type, ActiveAndroid.getDatabase().rawQuery(sql, args));
    }
}
