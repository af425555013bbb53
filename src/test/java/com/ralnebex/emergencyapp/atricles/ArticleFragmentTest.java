/*
 * Robolectric tests of the articles tab of MainActivity: the banner slider, the expandable
 * category list, an article's details screen, and a category that appears only once it has an
 * article. rowTexts idles the main looper and reads one text view from each attached row, so
 * category rows and article rows are told apart by the view id they contain.
 */
package com.ralnebex.emergencyapp.atricles;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.atricles.activities.ArticleDetailsActivity;
import com.ralnebex.emergencyapp.atricles.classes.Article;
import com.ralnebex.emergencyapp.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {

    /**
     * Only rows currently attached as children are read, and rows lacking the id are skipped, so
     * the result depends on what is laid out.
     */
    private static List<String> rowTexts(RecyclerView list, int textId) {
        shadowOf(getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void bannersAndCategoriesShowAndAnArticleOpensItsDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SliderLayout slider = (SliderLayout) main.findViewById(R.id.slider);
        Set<String> banners = new LinkedHashSet<>();
        // Six steps through the slider, deduplicated by the set, must give only three distinct
        // banner texts, so the slider wraps around.
        for (int i = 0; i < 6; i++) {
            banners.add(slider.getCurrentSlider().getBundle().getString("extra"));
            slider.moveNextPosition(false);
        }
        assertEquals(3, banners.size());
        assertTrue(banners.contains("Fire: get out, stay out"));

        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
        List<String> categories = rowTexts(list, R.id.articlecategory_textview);
        assertEquals(3, categories.size());
        assertEquals(0, rowTexts(list, R.id.article_textview).size());

        // Tapping the first category expands it: two article rows appear under it and its arrow
        // turns to 180 degrees.
        list.getChildAt(0).performClick();
        assertEquals(2, rowTexts(list, R.id.article_textview).size());
        assertEquals("Stopping bleeding", rowTexts(list, R.id.article_textview).get(0));
        assertEquals(180f, list.getChildAt(0).findViewById(R.id.arrow_expand_imageview).getRotation(), 0f);

        // Child 1 is the first article row, directly under the expanded category; its click starts
        // the details screen, which is then built from the recorded intent.
        list.getChildAt(1).findViewById(R.id.row_child).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), started.getComponent().getClassName());
        ArticleDetailsActivity details = Robolectric.buildActivity(ArticleDetailsActivity.class, started).setup().get();
        assertEquals("Stopping bleeding", ((TextView) details.findViewById(R.id.txtArticleName)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.txtArticleDescription)).getText().toString()
                .startsWith("Press firmly on the wound"));
        View picture = details.findViewById(R.id.imgArticle);
        assertTrue(picture.getWidth() > 0);
        // The picture keeps a 200 by 120 ratio using integer division; a width of 480 gives a
        // height of 288.
        assertEquals(picture.getWidth() * 120 / 200, picture.getHeight());
    }

    @Test
    public void categoryShowsOnlyOnceItHasArticles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(!rowTexts((RecyclerView) main.findViewById(R.id.recyclerview), R.id.articlecategory_textview).contains("Flood"));

        // Saved through ActiveAndroid, then a new MainActivity reads the data again; the test
        // expects category 4 to show as Flood.
        Article article = new Article("Before a flood");
        article.setArticleCategoryID(4);
        article.save();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(rowTexts((RecyclerView) main.findViewById(R.id.recyclerview), R.id.articlecategory_textview).contains("Flood"));
    }
}
