/*
 * Shows one article title as a child row under its category. On each bind it computes the
 * article's image proportion and stores it on the article. It also attaches a click listener that
 * opens ArticleDetailsActivity with the whole article as an extra.
 */
package com.ralnebex.emergencyapp.atricles.adapters.ViewHolders;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.atricles.activities.ArticleDetailsActivity;
import com.ralnebex.emergencyapp.atricles.classes.Article;
import com.ralnebex.emergencyapp.general.classes.IntrinsicHeightWidth;
import com.ralnebex.emergencyapp.general.customView.TextViewWithCustomFont;
import com.ralnebex.emergencyapp.main.application.MyApplication;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;

public class ArticlesViewHolder extends ChildViewHolder {
    //region field
    private LinearLayout row_child;


    //endregion
    //region control
    private TextViewWithCustomFont mchildTitle;

    public ArticlesViewHolder(View itemView) {
        super(itemView);

        mchildTitle = (TextViewWithCustomFont) itemView.findViewById(R.id.article_textview);
        row_child = (LinearLayout) itemView.findViewById(R.id.row_child);
    }

    //endregion
    public void bind(final Article article) {
//set fields
        mchildTitle.setText(article.getArticleName());
        // The proportion is recomputed on every bind and written to the article before any click,
        // so the details screen receives it inside the serialized object.
        article.setIntrinsicHeightWidth(IntrinsicHeightWidth.getIntrinsicHeightWidth(article.getArticlePic(), MyApplication.getInstance().getApplicationContext()));


        row_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the application context rather than from an
                // Activity. Android requires FLAG_ACTIVITY_NEW_TASK in that case, and
                // startActivity throws without it.
                Intent i = new Intent(MyApplication.getInstance().getApplicationContext(), ArticleDetailsActivity.class);
                // Article is Serializable, so it travels as a copy under the key
                // "articleSelected", and the receiving screen must read it with that same key.
                i.putExtra("articleSelected", article);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().getApplicationContext().startActivity(i);
            }
        });
    }
}
