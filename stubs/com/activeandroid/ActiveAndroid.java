/*
 * Stand-in for the ActiveAndroid ORM, which no reachable registry serves: the members the app
 * calls, doing real SQLite work through android.database. The database is created on first use;
 * its creation runs the app's data file (assets/database.sql), and each model's table is created
 * from its @Table and @Column annotations when the model is first used.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public final class ActiveAndroid {
    private static final String DATABASE_NAME = "Application.db";
    private static final String DATA_FILE = "database.sql";
    private static Context context;
    private static SQLiteDatabase database;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context ctx) {
        if (database != null) {
            database.close();
        }
        database = null;
        context = ctx.getApplicationContext();
        Model.createdTables.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    runDataFile(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
        return database;
    }

    /** Runs the statements of the data file, one per ';'-terminated line. */
    private static void runDataFile(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";\\s*\\n");
            while (scanner.hasNext()) {
                String statement = scanner.next().trim();
                if (!statement.isEmpty() && !statement.startsWith("--")) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
