/*
 * Exercises the two map tabs of MainActivity against a local ApiServer, with the device already
 * registered and the GCM topic set emptied. A place under control is added by long-pressing the
 * map, filling AddNewUnderControlLocation and handing its result back to MainActivity. It is
 * deleted through UnderControlLocationDetails. Each change is checked in four places: the local
 * UnderControlLocation table, server.locations, the topic set and the map's child views.
 * Validation and server failures must leave the open screen in place. The dangerous-area tab opens
 * a details screen whose video stops when its pager returns to the first page.
 */
package com.ralnebex.emergencyapp.map;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.activeandroid.query.Select;
import com.google.android.gms.gcm.GcmPubSub;
import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.TestSupport;
import com.ralnebex.emergencyapp.general.storage.PreferenceManager;
import com.ralnebex.emergencyapp.main.activity.MainActivity;
import com.ralnebex.emergencyapp.main.adapters.TabPageAdapter;
import com.ralnebex.emergencyapp.map.activity.AddNewUnderControlLocation;
import com.ralnebex.emergencyapp.map.activity.DangerousLocationDetails;
import com.ralnebex.emergencyapp.map.activity.UnderControlLocationDetails;
import com.ralnebex.emergencyapp.map.classes.UnderControlLocation;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Set;

import emergencyserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapTabsTest {
    private ApiServer server;
    /**
     * The topic set returned by GcmPubSub; the tests keep this reference and watch its size change
     * as places are added and deleted.
     */
    private Set<String> topics;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // a registered device
        PreferenceManager.getInstance().setGcmRegisterToken("token-1");
        PreferenceManager.getInstance().setUserId("1");
        topics = GcmPubSub.getInstance(RuntimeEnvironment.getApplication()).getTopics();
        // Emptied so that topic counts in each test start from zero.
        topics.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The map of the given tab, once the tab is tapped and the map is ready. */
    private static ViewGroup openMapTab(MainActivity main, int tab) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(tab).performClick();
        // Idling lets the tab switch and the page's fragment settle before its view is read.
        shadowOf(getMainLooper()).idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // The fragment's root view is treated as the map; the tests expect one child view per
        // place, and a place's child shows its title as text.
        return (ViewGroup) ((TabPageAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /**
     * The ACTION_DOWN carries the press position, and performLongClick takes no coordinates; the
     * later checks need Home and School stored as two distinct places.
     */
    private static void longPress(ViewGroup map, float x, float y) {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.performLongClick();
    }

    @Test
    public void placesUnderControlAreAddedAndDeleted() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewGroup map = openMapTab(main, 1);
        for (final String title : new String[]{"Home", "School"}) {
            // Home is pressed at (40, 60) and School at (200, 300).
            longPress(map, title.equals("Home") ? 40 : 200, title.equals("Home") ? 60 : 300);
            // The long press must start AddNewUnderControlLocation for a result; its intent is
            // reused to build the add screen, so that screen gets the same extras.
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            final AddNewUnderControlLocation add = Robolectric.buildActivity(AddNewUnderControlLocation.class, started.intent).setup().get();
            ((EditText) add.findViewById(R.id.edtLocationTitle)).setText(title);
            ((EditText) add.findViewById(R.id.edtLocationDescription)).setText("Family lives here");
            add.findViewById(R.id.btnAdd).performClick();
            // The add screen finishes only after the add has completed.
            TestSupport.idleUntil(() -> add.isFinishing());
            // The activities here are built separately, so the add screen's result code and result
            // intent are passed to MainActivity by hand; this is how MainActivity receives what
            // the add screen returned.
            shadowOf(main).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        }
        // Each added place is expected to subscribe one topic; waiting for two covers both adds.
        TestSupport.idleUntil(() -> topics.size() == 2);
        assertEquals(2, new Select().from(UnderControlLocation.class).execute().size());
        assertEquals(2, server.locations.size());
        assertEquals(2, map.getChildCount());
        String[] names = topics.toArray(new String[0]);
        // The two places must subscribe to different topics.
        assertNotEquals(names[0], names[1]);
        // Home was added first and is expected as child 0.
        assertEquals("Home", ((TextView) map.getChildAt(0)).getText().toString());

        // Tapping a place on the map must open its details screen for a result.
        map.getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        final UnderControlLocationDetails details = Robolectric.buildActivity(UnderControlLocationDetails.class, started.intent).setup().get();
        assertEquals("Home", ((TextView) details.findViewById(R.id.txtLocationTitle)).getText().toString());
        details.findViewById(R.id.btnDelete).performClick();
        TestSupport.idleUntil(() -> details.isFinishing());
        // The same hand-over of the result to MainActivity, this time for the delete.
        shadowOf(main).receiveResult(started.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());

        // The delete must drop one topic and remove Home locally, on the server and from the map,
        // leaving School alone.
        TestSupport.idleUntil(() -> topics.size() == 1);
        assertEquals(1, new Select().from(UnderControlLocation.class).execute().size());
        assertEquals(1, server.locations.size());
        assertEquals(1, map.getChildCount());
        assertEquals("School", ((TextView) map.getChildAt(0)).getText().toString());
    }

    @Test
    public void emptyTitleSendsNothing() {
        // The location extra is supplied directly, so this test needs no map and no long press.
        Intent intent = new Intent().putExtra("location", new UnderControlLocation("loc_1_2", 1, 2));
        AddNewUnderControlLocation add = Robolectric.buildActivity(AddNewUnderControlLocation.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.edtLocationDescription)).setText("Family lives here");
        add.findViewById(R.id.btnAdd).performClick();
        // The check comes right after the click without waiting, and the server must still hold no
        // location.
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(server.locations.isEmpty());
    }

    @Test
    public void refusedDeleteKeepsTheLocalRow() throws Exception {
        UnderControlLocation location = new UnderControlLocation("loc_1_2", 1, 2);
        location.setTitle("Office");
        // The freshly started server holds no location with this id, so it refuses the delete with
        // "No such location".
        location.setLocationId("99");
        location.save();
        Intent intent = new Intent().putExtra("location", location);
        UnderControlLocationDetails details = Robolectric.buildActivity(UnderControlLocationDetails.class, intent).setup().get();
        details.findViewById(R.id.btnDelete).performClick();
        TestSupport.idleUntil(() -> "No such location".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(details.isFinishing());
        // The refused delete must leave the local row in place; the row is looked up by its
        // locationId.
        assertEquals(1, new Select().from(UnderControlLocation.class).where("locationId=?", "99").execute().size());
    }

    @Test
    public void serverErrorOnAddOrDeleteIsShownAndTheScreenStays() throws Exception {
        // The normal server is replaced by the failing one for both the add and the delete below.
        server.stop();
        HttpServer failing = TestSupport.startFailingServer();
        try {
            Intent intent = new Intent().putExtra("location", new UnderControlLocation("loc_1_2", 1, 2));
            AddNewUnderControlLocation add = Robolectric.buildActivity(AddNewUnderControlLocation.class, intent).setup().get();
            ((EditText) add.findViewById(R.id.edtLocationTitle)).setText("Home");
            ((EditText) add.findViewById(R.id.edtLocationDescription)).setText("Family lives here");
            add.findViewById(R.id.btnAdd).performClick();
            // The add path has its own failure text, different from the connection message the
            // delete shows below.
            TestSupport.idleUntil(() -> "The place could not be added".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(add.isFinishing());

            // A separately saved location with id 99 gives the delete something to send.
            UnderControlLocation location = new UnderControlLocation("loc_1_2", 1, 2);
            location.setLocationId("99");
            location.save();
            intent = new Intent().putExtra("location", location);
            UnderControlLocationDetails details = Robolectric.buildActivity(UnderControlLocationDetails.class, intent).setup().get();
            details.findViewById(R.id.btnDelete).performClick();
            TestSupport.idleUntil(() -> "Can not connect to the server".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(details.isFinishing());
        } finally {
            // Stopped in finally so the failing server is shut down even when a wait above fails.
            failing.stop(0);
        }
    }

    @Test
    public void dangerousAreaOpensItsDetailsAndVideoStopsOnFirstPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup map = openMapTab(main, 0);
        // The dangerous tab is expected to show three areas; child 1 is the one titled Old town.
        assertEquals(3, map.getChildCount());
        map.getChildAt(1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The details screen is built from the intent that the tap started, so it receives the
        // area's extras.
        DangerousLocationDetails details = Robolectric.buildActivity(DangerousLocationDetails.class, started).setup().get();
        assertEquals("Old town", ((TextView) details.findViewById(R.id.txtLocationTitle)).getText().toString());

        ViewPager pager = (ViewPager) details.findViewById(R.id.pager);
        // Page 1 holds the video; idling creates its views before they are looked up.
        pager.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        VideoView video = (VideoView) details.findViewById(R.id.videoView);
        details.findViewById(R.id.btnPlay).performClick();
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        details.findViewById(R.id.btnDownload).performClick();
        DownloadManager downloads = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download button queues a DownloadManager request, and the most recently queued
        // request must point at the area's video address.
        assertEquals("https://example.org/videos/old-town.mp4",
                shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri().toString());

        // The video state is checked without idling the looper, so the video must stop inside
        // setCurrentItem itself.
        pager.setCurrentItem(0);
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
    }
}
