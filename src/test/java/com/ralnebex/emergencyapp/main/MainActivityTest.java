/*
 * Robolectric tests of the main screen and its side menu. They cover the three tabs and their
 * order, the exit dialog on back, each side-menu row opening its screen, the menu inside another
 * screen, and the about text. Each test builds a fresh activity through setup and finds views by
 * id. Started activities are read from the shadow, which removes each intent as it returns it.
 */
package com.ralnebex.emergencyapp.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.TestSupport;
import com.ralnebex.emergencyapp.main.activity.AboutUsActivity;
import com.ralnebex.emergencyapp.main.activity.AnotherApplicationActiviy;
import com.ralnebex.emergencyapp.main.activity.MainActivity;
import com.ralnebex.emergencyapp.main.activity.sendPayanActivity;
import com.ralnebex.emergencyapp.notifications.activity.NotificationListActivty;
import com.ralnebex.emergencyapp.toolkit.activity.ToolkitActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsOpenOnArticlesAndChangeOnlyByTapping() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Dangerous areas", tabs.getTabAt(0).getText().toString());
        assertEquals("Areas under control", tabs.getTabAt(1).getText().toString());
        assertEquals("Articles", tabs.getTabAt(2).getText().toString());
        // The pager opens on the last tab, Articles, at index 2.
        assertEquals(2, pager.getCurrentItem());

        // A touch on the pager returns false, so swiping does not change pages. The TabLayout's
        // first child is its tab strip, and tapping that strip's child 0 selects the first page.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The back key goes through onKeyDown. The dialog's cancel closes only the dialog, and on
        // a second press txtTryAgain finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        dialog.findViewById(R.id.txtCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.txtTryAgain).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void sideMenuRowsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toolbar button opens the drawer from the right; a second of looper time runs the
        // slide animation before the drawer is checked open.
        main.findViewById(R.id.toolbar_navigation_drawer).performClick();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawerLayout);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the slide
        shadowOf(getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));

        RecyclerView menu = (RecyclerView) main.findViewById(R.id.rcyclerViewSideMenu);
        // screens and titles are parallel by row position: row i must start screens[i] and show
        // titles[i] with a non-null icon.
        Class<?>[] screens = {NotificationListActivty.class, ToolkitActivity.class, AboutUsActivity.class,
                sendPayanActivity.class, AnotherApplicationActiviy.class};
        String[] titles = {"Notifications", "Toolkit", "About us", "Send a message", "Other apps"};
        for (int i = 0; i < screens.length; i++) {
            TestSupport.tapRow(menu, i);
            // Taking the next started activity removes it, so each check sees only the intent from
            // this row's tap.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            android.view.View row = menu.getLayoutManager().findViewByPosition(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
            assertNotEquals(null, ((ImageView) row.findViewById(R.id.imageSidemenu)).getDrawable());
        }
        // The main screen stays open after starting each of the five screens.
        assertFalse(main.isFinishing());
    }

    @Test
    public void drawerScreenOtherThanMainClosesAfterOpeningAnother() {
        // Row 1 is the Toolkit row, so inside ToolkitActivity it starts nothing. Row 2 opens About
        // us and, unlike on the main screen, finishes the toolkit screen.
        ToolkitActivity toolkit = Robolectric.buildActivity(ToolkitActivity.class).setup().get();
        RecyclerView menu = (RecyclerView) toolkit.findViewById(R.id.rcyclerViewSideMenu);
        TestSupport.tapRow(menu, 1);
        assertNull(shadowOf(toolkit).getNextStartedActivity());
        TestSupport.tapRow(menu, 2);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(toolkit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(toolkit.isFinishing());
    }

    @Test
    public void aboutScreenShowsAboutText() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The about text is the first child of the drawer's content root.
        TextView text = (TextView) ((android.view.ViewGroup) about.findViewById(R.id.drawer_fl_contentRoot)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("This app helps you prepare for emergencies"));
        assertTrue(text.getText().toString().contains("an \"I am safe\" message"));
    }
}
