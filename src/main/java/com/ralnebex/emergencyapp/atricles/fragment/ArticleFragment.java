/*
 * Fills the article screen from the local database once the view exists. It first loads every
 * banner into the slider, then builds the category list and hands it to the adapter. It uses views
 * that the parent class creates in onCreateView, so the reads happen in onViewCreated rather than
 * earlier.
 */
package com.ralnebex.emergencyapp.atricles.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.ralnebex.emergencyapp.atricles.classes.Article;
import com.ralnebex.emergencyapp.atricles.classes.ArticleCategory;
import com.ralnebex.emergencyapp.atricles.classes.Banner;
import com.ralnebex.emergencyapp.atricles.fragment.ui.ArticleFragmentView;

import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends ArticleFragmentView {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);



        return v;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ReadBannersFromDB();
        ReadArticlesFromDB();


    }


    private void ReadBannersFromDB() {
        // The empty list is replaced at once by the query result on the next line.
        banners = new ArrayList<Banner>();
        banners = new Select().from(Banner.class).execute();
        setImageSlider();
    }

    private void ReadArticlesFromDB() {
        articleCategories = new ArrayList<ArticleCategory>();

        // Loads every category first, then runs one article query per category inside the loop.
        List<ArticleCategory> articleCategoryList = new Select().from(ArticleCategory.class)
                .execute();

        // The per-category reads share one transaction. endTransaction sits in finally so the
        // transaction is closed even if a query throws.
        ActiveAndroid.beginTransaction();
        try {
            // only categories that have at least one article are shown
            for (ArticleCategory articleCategory : articleCategoryList) {
                List<Article> articlesList = new ArrayList<Article>();
                articlesList = new Select().from(Article.class)
                        .where("category_id = ?", articleCategory.getArticleCategoryID())
                        .execute();

                if (articlesList.size() > 0) {
                    // The child list is attached before the category is added, so the adapter
                    // always sees each shown category together with its articles.
                    articleCategory.setChildItemList(articlesList);
                    articleCategories.add(articleCategory);
                }

            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();

        }

        // The adapter is built only after the loop, from the filtered list.
        setArticleList();

    }

}
