/*
 * Checks the screen that lists other apps. The first row must show its description and image, and
 * its install button must start nothing. A row added later with a download address must open that
 * address through a view intent. The test reaches into the activity's applicationList field and
 * calls setList itself, so both must stay visible to code in this package.
 */
package com.ralnebex.emergencyapp.main.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.main.classes.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnotherApplicationActiviyTest {

    @Test
    public void installOpensTheDownloadAddressOnlyWhereThereIsOne() {
        AnotherApplicationActiviy activity = Robolectric.buildActivity(AnotherApplicationActiviy.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rclAnotherApp);
        // Idling the main looper lets the RecyclerView lay out its rows; before that,
        // findViewByPosition can return null.
        shadowOf(getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Red Crescent: first aid and relief guide",
                ((TextView) row.findViewById(R.id.txtDescription)).getText().toString());
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.imgApp)).getDrawable());
        row.findViewById(R.id.btnInstall).performClick();
        // The first row carries no download address, so clicking install is expected to start no
        // activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.applicationList.add(new App("Another", R.drawable.bck_app, "https://example.org/app.apk"));
        // setList is handed the same list it already shows, so the adapter is rebuilt and the new
        // row appears at position 1.
        activity.setList(activity.applicationList, activity);
        shadowOf(getMainLooper()).idle();
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.btnInstall).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/app.apk", view.getDataString());
    }
}
