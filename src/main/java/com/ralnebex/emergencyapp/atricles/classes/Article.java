/*
 * ActiveAndroid model for rows of tbl_Articles. Its category_id column links each article to the
 * ArticleCategory whose category_id matches. The picture is stored as a drawable resource name,
 * and getArticlePic resolves that name to a resource id on every call. intrinsicHeightWidth has no
 * column, so it lives only in memory and is filled in by the list's view holder.
 */
package com.ralnebex.emergencyapp.atricles.classes;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.ralnebex.emergencyapp.main.application.MyApplication;

import java.io.Serializable;

@Table(name = "tbl_Articles")
public class Article extends Model implements Serializable {
    @Column(name = "category_id")
    private int articleCategoryID;
    @Column(name = "article_description")
    private String articleDescription;
    @Column(name = "article_pic")
    private String articlePic;
    @Column(name = "article_name")
    private String articleName;

    /**
     * Not a database column, so it starts at 0 after a load until setIntrinsicHeightWidth is
     * called.
     */
    private float intrinsicHeightWidth;

    public Article() {

    }

    /**
     * Sets only the name; the category id stays 0 and the other text fields stay null.
     */
    public Article(String name) {

        articleName = name;

    }

    public int getArticleCategoryID() {
        return articleCategoryID;
    }

    public void setArticleCategoryID(int articleCategoryID) {
        this.articleCategoryID = articleCategoryID;
    }

    public String getArticleName() {
        return articleName;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public String getArticleDescription() {
        return articleDescription;
    }

    public void setArticleDescription(String articleDescription) {
        this.articleDescription = articleDescription;
    }

    public int getArticlePic() {
        // Looks up the stored name among this app's drawables; Resources.getIdentifier returns 0
        // when no drawable has that name.
        int resID = MyApplication.getInstance().getApplicationContext().getResources().getIdentifier(articlePic, "drawable", MyApplication.getInstance().getApplicationContext().getPackageName());
        return resID;
    }

    public void setArticlePic(String articlePic) {
        this.articlePic = articlePic;
    }

    public float getIntrinsicHeightWidth() {
        return intrinsicHeightWidth;
    }

    public void setIntrinsicHeightWidth(float intrinsicHeightWidth) {
        this.intrinsicHeightWidth = intrinsicHeightWidth;
    }
}
