/*
 * Adapts a list of article categories to the expandable recycler library: categories become parent
 * rows and their articles become child rows, each inflated from its own layout and filled by its
 * own view holder.
 */
package com.ralnebex.emergencyapp.atricles.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.atricles.adapters.ViewHolders.ArticleCategoryViewHolder;
import com.ralnebex.emergencyapp.atricles.adapters.ViewHolders.ArticlesViewHolder;
import com.ralnebex.emergencyapp.atricles.classes.Article;
import com.ralnebex.emergencyapp.atricles.classes.ArticleCategory;

import java.util.List;

/**
 * Article categories as expandable rows, each holding its articles.
 */
public class ArticleAdapter extends ExpandableRecyclerAdapter<ArticleCategoryViewHolder, ArticlesViewHolder> {

    /**
     * Created once from the given context and reused for every row.
     */
    private final LayoutInflater inflater;

    public ArticleAdapter(Context context, List<ArticleCategory> articleCategories) {
        super(articleCategories);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ArticleCategoryViewHolder onCreateParentViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ArticleCategoryViewHolder(inflater.inflate(R.layout.adapter_article_category, parent, false));
    }

    @Override
    public ArticlesViewHolder onCreateChildViewHolder(ViewGroup parent) {
        return new ArticlesViewHolder(inflater.inflate(R.layout.adapter_article, parent, false));
    }

    @Override
    public void onBindParentViewHolder(ArticleCategoryViewHolder holder, int position, ParentListItem parentListItem) {
        // The cast needs every parent item passed to the constructor to be an ArticleCategory.
        holder.bind((ArticleCategory) parentListItem);
    }

    @Override
    public void onBindChildViewHolder(ArticlesViewHolder holder, int position, Object childListItem) {
        // The cast needs every child item in a category to be an Article.
        holder.bind((Article) childListItem);
    }
}
