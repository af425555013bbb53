package com.ralnebex.emergencyapp.toolkit.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Switch;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.TestSupport;
import com.ralnebex.emergencyapp.general.storage.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolkitActivityTest {
    private Application app;
    /**
     * The system CameraManager; its shadow reports the torch state that torch() reads.
     */
    private CameraManager cameras;

    @Before
    public void setUp() {
        // the device: a camera with a flash
        app = RuntimeEnvironment.getApplication();
        // Declares the flash feature so the flashlight rows have hardware to act on.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Camera "0" is registered with empty characteristics; torch() and the tests use this id.
        shadowOf(cameras).addCamera("0", Shadow.newInstanceOf(CameraCharacteristics.class));
        try {
            // Setting the torch off explicitly gives getTorchMode a defined false value before any
            // switch is touched.
            cameras.setTorchMode("0", false);
        } catch (CameraAccessException e) {
            throw new AssertionError(e);
        }
        // ShadowMediaPlayer can only prepare media it has info for; the info gives a 400 ms
        // duration and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.ring5),
                new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    /**
     * Idles before the lookup so the list is laid out; callers fetch the switch again after each
     * change because the list may have been redrawn.
     */
    private static Switch rowSwitch(ToolkitActivity toolkit, int position) {
        shadowOf(getMainLooper()).idle();
        RecyclerView list = (RecyclerView) toolkit.findViewById(R.id.rclToolkitList);
        return (Switch) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.swOnOff);
    }

    private boolean torch() {
        return shadowOf(cameras).getTorchMode("0");
    }

    @Test
    public void flashlightSwitchTurnsTorchOnAndOffOnce() {
        ToolkitActivity toolkit = Robolectric.buildActivity(ToolkitActivity.class).setup().get();
        rowSwitch(toolkit, 0).performClick();
        assertTrue(torch());
        RecyclerView.Adapter<?> adapter = ((RecyclerView) toolkit.findViewById(R.id.rclToolkitList)).getAdapter();
        // After a second, the list must still use the same adapter object and the switch must
        // still read on, so turning on the torch must not replace the adapter.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(adapter, ((RecyclerView) toolkit.findViewById(R.id.rclToolkitList)).getAdapter());
        assertTrue(rowSwitch(toolkit, 0).isChecked());

        // A second click on the same row must turn the torch off.
        rowSwitch(toolkit, 0).performClick();
        assertFalse(torch());
    }

    @Test
    public void strobeLightFlashesUntilSwitchedOffOrTheScreenCloses() {
        ActivityController<ToolkitActivity> screen = Robolectric.buildActivity(ToolkitActivity.class).setup();
        ToolkitActivity toolkit = screen.get();
        rowSwitch(toolkit, 1).performClick();
        // The strobe lights the torch at once, and each 100 ms step of the clock toggles it: on,
        // off, on.
        shadowOf(getMainLooper()).idle();
        assertTrue(torch());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(torch());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(torch());

        rowSwitch(toolkit, 1).performClick();
        // After switching off, a full second of clock must leave the torch off, so no pending
        // toggle may survive.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(torch());

        rowSwitch(toolkit, 1).performClick();
        // The strobe is switched on again, and then the screen is paused, stopped and destroyed.
        screen.pause().stop().destroy();
        // Three further 100 ms steps must never light the torch, so closing the screen must end
        // the strobe.
        for (int tick = 0; tick < 3; tick++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            assertFalse(torch());
        }
    }

    @Test
    public void alarmLoopsUntilSwitchedOffEvenAfterTheListIsRedrawn() {
        ToolkitActivity toolkit = Robolectric.buildActivity(ToolkitActivity.class).setup().get();
        rowSwitch(toolkit, 2).performClick();
        // The player the alarm switch created, kept to check later that this same player is the
        // one that stops.
        MediaPlayer player = toolkit.mp;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second is longer than the 400 ms sound, so the alarm is expected to loop.
        assertTrue(player.isPlaying());

        rowSwitch(toolkit, 0).performClick(); // the flashlight redraws the list
        // The redraw must keep the alarm switch shown as on.
        assertTrue(rowSwitch(toolkit, 2).isChecked());
        rowSwitch(toolkit, 2).performClick();
        assertSame(player, toolkit.mp);
        // The same player must be switched off and released; END is the state ShadowMediaPlayer
        // reports after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void flashlightAsksForCameraFirstAndRepeatsOnceGranted() {
        // The package's requestedPermissions are emptied while the original array is kept; with
        // nothing listed, the click must ask for CAMERA and leave the torch off.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        String[] requested = info.requestedPermissions;
        info.requestedPermissions = new String[0];
        ToolkitActivity toolkit = Robolectric.buildActivity(ToolkitActivity.class).setup().get();
        rowSwitch(toolkit, 0).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(toolkit).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertFalse(torch());

        // The original permissions are restored before the grant is delivered, so the retried
        // attempt can use the camera.
        info.requestedPermissions = requested;
        // Calling onRequestPermissionsResult directly plays the user's grant; the flashlight must
        // then turn on with no further click.
        toolkit.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(torch());
    }

    @Test
    public void iAmSafeSendsTheEditedMessageToTheChosenApp() {
        // A notes app is installed that accepts ACTION_SEND with text/plain, so the share screen
        // can offer it as a target.
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.ShareActivity");
        PackageInfo notesApp = new PackageInfo();
        notesApp.packageName = notes.getPackageName();
        notesApp.applicationInfo = new ApplicationInfo();
        notesApp.applicationInfo.packageName = notes.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(notesApp);
        // Gives the package an icon for the share list to show.
        shadowOf(app.getPackageManager()).setApplicationIcon(notes.getPackageName(), new ColorDrawable(0xFF3F51B5));
        IntentFilter sendText = new IntentFilter(Intent.ACTION_SEND);
        sendText.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            sendText.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        // The activity is registered before its intent filter is added to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, sendText);

        ToolkitActivity toolkit = Robolectric.buildActivity(ToolkitActivity.class).setup().get();
        TestSupport.tapRow((RecyclerView) toolkit.findViewById(R.id.rclToolkitList), 3);
        Intent started = shadowOf(toolkit).getNextStartedActivity();
        ShareSafeMessageActivity share = Robolectric.buildActivity(ShareSafeMessageActivity.class, started).setup().get();
        EditText message = (EditText) share.findViewById(R.id.edt_msg);
        // The share screen starts with the default safe message.
        assertEquals("I am safe.", message.getText().toString());

        message.setText("I am safe at home.");
        // Row 0 is the notes app; the sent intent must name it explicitly, carry the edited text
        // and store that text as the new safe message.
        TestSupport.tapRow((RecyclerView) share.findViewById(R.id.recyclerViewShare), 0);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(notes, sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("I am safe at home.", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("I am safe at home.", PreferenceManager.getInstance().getSafeMessage());
    }

    /**
     * Builds a fresh toolkit each time and follows row 4, so a second call shows what the earlier
     * screen saved.
     */
    private static MakePlanActivity openPlan() {
        ToolkitActivity toolkit = Robolectric.buildActivity(ToolkitActivity.class).setup().get();
        TestSupport.tapRow((RecyclerView) toolkit.findViewById(R.id.rclToolkitList), 4);
        return Robolectric.buildActivity(MakePlanActivity.class, shadowOf(toolkit).getNextStartedActivity()).setup().get();
    }

    private static void fillPlan(MakePlanActivity plan, String first, String second, String name, String phone) {
        ((EditText) plan.findViewById(R.id.edtFirstLocation)).setText(first);
        ((EditText) plan.findViewById(R.id.edtSecondLocation)).setText(second);
        ((EditText) plan.findViewById(R.id.edtName)).setText(name);
        ((EditText) plan.findViewById(R.id.edtPhone)).setText(phone);
    }

    @Test
    public void planIsSavedShownAgainAndItsContactShared() {
        MakePlanActivity plan = openPlan();
        // The save card's background colour is checked before any input is given.
        assertEquals(0xFF2E7D32, ((CardView) plan.findViewById(R.id.cardViewSave)).getCardBackgroundColor().getDefaultColor());
        fillPlan(plan, "The park", "The school", "Sara", "0912-345-6789");
        plan.findViewById(R.id.btnSend).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // A newly opened plan screen must fill its fields again from the saved plan.
        plan = openPlan();
        assertEquals("The school", ((EditText) plan.findViewById(R.id.edtSecondLocation)).getText().toString());
        plan.findViewById(R.id.txtSharePhoneNumber).performClick();
        Intent shared = shadowOf(plan).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The shared text is the name, a colon, the phone, a newline, a fixed line and a final
        // newline.
        assertEquals("Sara:0912-345-6789\nMy emergency contact\n", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void planNeedsEveryFieldAndContactNeedsAValidPhone() {
        MakePlanActivity plan = openPlan();
        // An empty second location leaves the plan incomplete.
        fillPlan(plan, "The park", "", "Sara", "09301234567");
        plan.findViewById(R.id.btnSend).performClick();
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());
        // The rejected plan must not be recorded as made.
        assertFalse(PreferenceManager.getInstance().isMadePlan());

        // Sharing the contact here is refused with a toast and starts no activity.
        plan.findViewById(R.id.txtSharePhoneNumber).performClick();
        assertEquals("The phone number is not valid", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plan).getNextStartedActivity());
    }
}
