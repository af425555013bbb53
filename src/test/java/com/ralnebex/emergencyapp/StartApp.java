/*
 * Runs the app's start path as a single test with native graphics, so drawing the final screen
 * produces real pixels. It runs every started service as RegistrationIntentService, advances the
 * main looper, follows at most one started activity, then prints the visible texts depth-first
 * before saving the image.
 */
package com.ralnebex.emergencyapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import emergencyserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the server stand-in and the manifest's launcher activity on a
 * new device, lets the splash finish, then prints the screen it lands on and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // the device: phone state allowed, an IMEI, Google Play services installed
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Same device id as the splash tests use.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);

        // The launcher intent comes from the manifest, so the first activity is whichever one it
        // declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(launch);
        System.out.println("Started " + activity.getClass().getSimpleName());
        Intent service;
        // getNextStartedService removes each intent it returns, so the loop ends once the queue is
        // empty; every started service is run as the registration service.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildIntentService(RegistrationIntentService.class, service).create().get().onHandleIntent(service);
        }
        // Six seconds of looper time let the splash's delayed work run and start the next screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only one hop is followed; when nothing was started, the splash itself is printed and
        // saved.
        if (next != null) {
            activity = start(next);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The size comes from the decor view's laid-out width and height; Bitmap.createBitmap
        // throws if either is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and its target folder must exist; PNG is
        // lossless, so the quality value has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
