/*
 * ActiveAndroid model for tbl_ArticleCategory that also acts as a parent item in the expandable
 * list. Its category_id is the key that Article rows point to. The child list is not a column, so
 * after a database load it stays empty until setChildItemList is called with that category's
 * articles.
 */
package com.ralnebex.emergencyapp.atricles.classes;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.io.Serializable;
import java.util.List;

@Table(name = "tbl_ArticleCategory")

public class ArticleCategory extends Model implements ParentListItem, Serializable {
    @Column(name = "category_id")
    private int articleCategoryID;
    @Column(name = "category_name")
    private String articleCategoryName;
//Parent List item- not in database
    private List<Article> mArticles;


    public ArticleCategory() {

    }

    public ArticleCategory(String name, List<Article> articles) {
        articleCategoryName = name;
        mArticles = articles;
    }

    //ParentListItemmethods
    @Override
    public List<?> getChildItemList() {
        // Returns the stored list itself, which is null if no list was ever set.
        return mArticles;
    }

    public void setChildItemList(List<Article> list) {
        mArticles = list;
    }


    @Override
    public boolean isInitiallyExpanded() {
        // Every category starts collapsed when the list is first shown.
        return false;
    }

    public String getArticleCategoryName() {
        return articleCategoryName;
    }

    public void setArticleCategoryName(String articleCategoryName) {
        this.articleCategoryName = articleCategoryName;
    }

    public int getArticleCategoryID() {
        return articleCategoryID;
    }

    public void setArticleCategoryID(int articleCategoryID) {
        this.articleCategoryID = articleCategoryID;
    }
}
