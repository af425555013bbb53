package com.ralnebex.emergencyapp;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ralnebex.emergencyapp.general.storage.PreferenceManager;
import com.ralnebex.emergencyapp.main.activity.MainActivity;
import com.ralnebex.emergencyapp.main.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import emergencyserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Device id given to the telephony shadow; the app stores it as user id or token when
     * registration cannot complete.
     */
    private static final String IMEI = "356938035643809";
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Makes a package with Play services' name visible to the package manager;
     * withoutTokenAsksForPlayServicesThenOpensMain leaves this out.
     */
    private void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Runs the registration service that the splash started, as the system would. */
    private void runStartedRegistration() {
        // Taking the next started service also checks that the registration service is the one the
        // splash started; onHandleIntent then runs on the test thread.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(RegistrationIntentService.class, started).create().get().onHandleIntent(started);
    }

    @Test
    public void newDeviceRegistersAndOpensMain() {
        installPlayServices();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runStartedRegistration();
        // Advances the main looper's clock four seconds so the splash's delayed posts run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));

        // Exactly one user is created on the server and its id is stored, and the token is a real
        // one rather than the device id fallback.
        assertEquals(1, server.users.size());
        assertEquals(server.users.get(IMEI), PreferenceManager.getInstance().getUserId());
        String token = PreferenceManager.getInstance().getGcmRegisterid();
        assertTrue(token.length() > 0 && !token.equals(IMEI));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutTokenAsksForPlayServicesThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runStartedRegistration();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));

        // Without Play services the device id is stored as the token and a dialog is shown; its
        // txtTryAgain button still opens the main screen.
        assertEquals(IMEI, PreferenceManager.getInstance().getGcmRegisterid());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txtTryAgain).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerStoresImeiAsUserIdAndNextStartRegisters() throws Exception {
        // The server is down before the splash starts; idle() runs only posts already due, without
        // moving the clock.
        server.stop();
        installPlayServices();
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        runStartedRegistration();
        shadowOf(getMainLooper()).idle();

        assertEquals(IMEI, PreferenceManager.getInstance().getUserId());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The first splash is torn down and server is reassigned, so tearDown stops the restarted
        // server.
        first.pause().stop().destroy();
        server = TestSupport.startServer();
        Robolectric.buildActivity(SplashActivity.class).setup();
        runStartedRegistration();

        // These checks follow the service run with no looper idling, so the stored values must
        // already be written by then.
        assertEquals(server.users.get(IMEI), PreferenceManager.getInstance().getUserId());
        assertTrue(!IMEI.equals(PreferenceManager.getInstance().getGcmRegisterid()));
    }

    @Test
    public void withoutInternetOrPhonePermissionSplashCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The saved network info is put back later; with no active network the splash shows a
        // toast, finishes and starts no service.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedService());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the package's requested permissions emptied, the splash asks for READ_PHONE_STATE
        // instead of registering, and a denial closes it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[0];
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(null, shadowOf(app).getNextStartedService());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);

        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }
}
