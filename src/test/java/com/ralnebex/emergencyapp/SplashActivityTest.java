package com.ralnebex.emergencyapp;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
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

import java.time.Duration;

import emergencyserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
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

    private void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Runs the registration service that the splash started, as the system would. */
    private void runStartedRegistration() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(RegistrationIntentService.class, started).create().get().onHandleIntent(started);
    }

    @Test
    public void newDeviceRegistersAndOpensMain() {
        installPlayServices();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runStartedRegistration();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(1, server.users.size());
        assertEquals(server.users.get(IMEI), PreferenceManager.getInstance().getUserId());
        String token = PreferenceManager.getInstance().getGcmRegisterid();
        assertTrue(token.length() > 0 && !token.equals(IMEI));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
