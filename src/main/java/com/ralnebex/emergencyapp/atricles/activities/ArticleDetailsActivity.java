/*
 * Builds a read-only article screen from the Article carried in the starting intent, filling its
 * name, picture and description views.
 */
package com.ralnebex.emergencyapp.atricles.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.atricles.classes.Article;
import com.ralnebex.emergencyapp.general.customView.CustomImageView;
import com.ralnebex.emergencyapp.main.activity.BaseActivity;

/**
 * Shows the article passed as "articleSelected": its name, its picture at the ratio the list set,
 * and its description.
 */
public class ArticleDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);
        injectView();
        // Only the back button is offered here, with the menu button removed from the layout.
        setVisibilityOfMenuButton(View.GONE);
        setVisibilityOfBackButton(View.VISIBLE);

        // The cast needs an Article stored under this key; if the key is absent, article is null
        // and the next line throws.
        Article article = (Article) getIntent().getSerializableExtra("articleSelected");
        ((TextView) findViewById(R.id.txtArticleName)).setText(article.getArticleName());
        CustomImageView image = (CustomImageView) findViewById(R.id.imgArticle);
        image.setImageResource(article.getArticlePic());
        // The ratio makes the view's height follow its measured width, so the picture keeps its
        // proportions; a ratio of 0 keeps normal measuring.
        image.setWidthAndHeightRatio(article.getIntrinsicHeightWidth());
        ((TextView) findViewById(R.id.txtArticleDescription)).setText(article.getArticleDescription());
    }
}
