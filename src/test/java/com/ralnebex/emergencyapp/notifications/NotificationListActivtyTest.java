/*
 * Tests the notification list, whose rows come from saved ModelNotif records. A push delivered to
 * MyGcmListenerService while the list is open must appear at its top with title, context, date and
 * a visible link icon. Tapping that row must open its url through a view intent. A url without an
 * http or https scheme is refused with a toast and starts nothing.
 */
package com.ralnebex.emergencyapp.notifications;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnebex.emergencyapp.MyGcmListenerService;
import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.notifications.Models.ModelNotif;
import com.ralnebex.emergencyapp.notifications.activity.NotificationListActivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationListActivtyTest {

    /**
     * Idles first so the list shows its latest data, then returns the view at position 0.
     */
    private static View firstRow(NotificationListActivty activity) {
        shadowOf(getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(R.id.recycler_notifs)).getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void pushedMessageShowsAtTopOfOpenListAndOpensItsLink() {
        ModelNotif old = new ModelNotif();
        old.Title = "Drill";
        old.Context = "A drill at 10 o'clock";
        // The record is saved before the activity is built, so the list opens with this row.
        old.save();
        NotificationListActivty activity = Robolectric.buildActivity(NotificationListActivty.class).setup().get();
        assertEquals("Drill", ((TextView) firstRow(activity).findViewById(R.id.txt_notif_title)).getText().toString());

        Intent message = new Intent()
                .putExtra("from", "/topics/alerts").putExtra("title", "Flood warning")
                .putExtra("message", "Leave the river valley").putExtra("date", "2026-12-17")
                .putExtra("type", "1").putExtra("url", "https://example.org/flood");
        // The push is delivered by building the service with the message as its intent and calling
        // startCommand with flags 0 and start id 1.
        Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);

        // The list stayed open during the push, so it must refresh by itself, and the pushed
        // message now sits above Drill.
        View row = firstRow(activity);
        assertEquals("Flood warning", ((TextView) row.findViewById(R.id.txt_notif_title)).getText().toString());
        assertEquals("Leave the river valley", ((TextView) row.findViewById(R.id.txt_notif_Context)).getText().toString());
        assertEquals("2026-12-17", ((TextView) row.findViewById(R.id.txt_notif_Date)).getText().toString());
        // The message carries a url, so the link icon is shown.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_link).getVisibility());

        row.findViewById(R.id.news_adapter_rlRootInside).performClick();
        // The view intent is read from the application's shadow, so it is expected to be started
        // through the application context rather than the activity.
        Intent view = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/flood", view.getDataString());
    }

    @Test
    public void tapOnLinkWithoutSchemeShowsInvalidToast() {
        ModelNotif notif = new ModelNotif();
        notif.Title = "Shelter list";
        notif.Url = "www.example.org/shelters";
        notif.save();
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, startActivity throws if no activity resolves the intent, so any
        // attempt to open the bad url would fail the test instead of being quietly recorded.
        shadowOf(app).checkActivities(true);
        NotificationListActivty activity = Robolectric.buildActivity(NotificationListActivty.class).setup().get();

        firstRow(activity).findViewById(R.id.news_adapter_rlRootInside).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The toast text is matched exactly as the app writes it, spelling included.
        assertEquals("www.example.org/shelters is invlaid.must start with http/https", ShadowToast.getTextOfLatestToast());
    }
}
