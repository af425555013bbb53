/*
 * Shows a splash screen and, when the device has no usable registration yet, registers it before
 * opening MainActivity. onCreate decides which path to take. An already-registered device simply
 * waits 5000 ms and moves on. Otherwise it needs internet and READ_PHONE_STATE, then starts
 * RegistrationIntentService and waits for a "userResgister" broadcast. The TypeWriter end callback
 * and that broadcast can arrive in either order, so each one sets its own flag and checks the
 * other's. Whichever arrives second leaves the screen or shows the Google Play dialog, whose
 * buttons either open MainActivity or finish.
 */
package com.ralnebex.emergencyapp.main.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.RegistrationIntentService;
import com.ralnebex.emergencyapp.general.classes.IntrinsicHeightWidth;
import com.ralnebex.emergencyapp.general.connections.InternetConnectionChecker;
import com.ralnebex.emergencyapp.general.customView.AnimationText;
import com.ralnebex.emergencyapp.general.customView.CustomImageView;
import com.ralnebex.emergencyapp.general.customView.TypeWriter;
import com.ralnebex.emergencyapp.general.dialogs.MessagesDialog;
import com.ralnebex.emergencyapp.general.storage.PreferenceManager;
import com.ralnebex.emergencyapp.general.utils.CustomToast;
import com.ralnebex.emergencyapp.main.application.MyApplication;

public class SplashActivity extends AppCompatActivity implements AnimationText, MessagesDialog.MessagesDialogButtons {

    /**
     * A new instance is made in every onResume but registered only while registration is pending,
     * so it may never be registered when onPause unregisters it.
     */
    userRegisterIdSendToserverReciever reciever;
    CustomImageView img_spalsh;
    TypeWriter txt_spalsh;
    StringBuilder sb;
    ProgressBar progressBar;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    /**
     * Set once the typing animation ends, so that a later successful broadcast can navigate
     * immediately.
     */
    boolean typeRighter = false;
    /**
     * Set once the registration broadcast reports success, so that a later animationEnd can
     * navigate.
     */
    boolean gcmRegister = false;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    int READ_PHONE_STATE_REQUEST_CODE = 1;



    @Override
    protected void onResume() {
        super.onResume();
        reciever = new SplashActivity.userRegisterIdSendToserverReciever();
        // Registration counts as pending when the stored register id is empty or equals the IMEI,
        // the same test onCreate uses.
        if(PreferenceManager.getInstance().getGcmRegisterid().equals("") || PreferenceManager.getInstance().getGcmRegisterid().equals(PreferenceManager.getInstance().getImei()))
        registerReceiver(reciever, new IntentFilter("userResgister"));

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which happens whenever onResume skipped registration, so the exception is ignored.
        try {
            unregisterReceiver(reciever);
        } catch (Exception e) {
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == READ_PHONE_STATE_REQUEST_CODE) {
            // an interrupted request delivers an empty result array
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Same steps as the already-granted branch in onCreate: start registration and
                // show progress until the broadcast hides it.
                startGcmService();
                progressBar.setVisibility(View.VISIBLE);
            } else {
                // Without READ_PHONE_STATE the splash cannot register, so it closes.
                finish();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        progressBar.setVisibility(View.INVISIBLE);

        // Pending-registration test; the delayed jump further down uses the exact negation of this
        // condition, so only one of the two paths runs.
        if (PreferenceManager.getInstance().getGcmRegisterid().equals("") || PreferenceManager.getInstance().getImei().equals(PreferenceManager.getInstance().getGcmRegisterid())) {
            if (InternetConnectionChecker.internetConnect()) {
                // Checks the manifest permission directly; if it is missing, the result arrives
                // later in onRequestPermissionsResult.
                if (SplashActivity.this.getPackageManager().
                        checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    startGcmService();
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE_REQUEST_CODE);
                }

            }
            else {
                // Registration needs the internet, so the splash closes, as it does without
                // READ_PHONE_STATE.
                CustomToast.showMessage(SplashActivity.this, getString(R.string.checkInternetConnection));
                // finish() does not return from onCreate, so the views below are still set up
                // before the activity closes.
                finish();
            }
        }


        img_spalsh = (CustomImageView) findViewById(R.id.img_spalsh);
        // Gives the view the intrinsic size of the background drawable, presumably so it can scale
        // the image without distortion.
        img_spalsh.setWidthAndHeightRatio(IntrinsicHeightWidth.getIntrinsicHeightWidth(R.drawable.bck_spalsh,
                MyApplication.getInstance().getApplicationContext()));
        // Fade-in starts after 1000 ms and lasts 2000 ms, so the image is fully shown 3000 ms
        // after start; setFillAfter keeps it visible afterwards.
        Animation fadeAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeAnim.setFillAfter(true);
        fadeAnim.setDuration(2000);
        fadeAnim.setStartOffset(1000);
        img_spalsh.startAnimation(fadeAnim);
        // Both description strings are joined with a newline into one string for the typewriter.
        sb = new StringBuilder();
        sb.append(getResources().getString(R.string.splash_desc1));
        sb.append("\n");
        sb.append(getResources().getString(R.string.splash_desc2));
        txt_spalsh = (TypeWriter) findViewById(R.id.txt_spalsh);
        txt_spalsh.setAnimationInterface(this);
        txt_spalsh.animateText(sb.toString(), 3000);

        // Runs only when registration is already done; the 5000 ms delay gives the fade and the
        // typing time to play.
        if (!(PreferenceManager.getInstance().getGcmRegisterid().equals("")) && !(PreferenceManager.getInstance().getImei().equals(PreferenceManager.getInstance().getGcmRegisterid())))
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }, 5000);

    }

    @Override
    public void animationEnd() {
        // Registration already succeeded before the animation ended, so this callback does the
        // navigation; an id equal to the IMEI leads to the Play services dialog instead.
        if (gcmRegister) {
            if (PreferenceManager.getInstance().getGcmRegisterid().equals(PreferenceManager.getInstance().getImei()))
                showDialogInstallGooglePlayService();
            else {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }
        typeRighter = true;
    }

    private void startGcmService() {
        Intent gcmIntent = new Intent(SplashActivity.this, RegistrationIntentService.class);
        startService(gcmIntent);
    }

    /**
     * Both buttons are answered through this activity's MessagesDialogButtons callbacks below.
     */
    private void showDialogInstallGooglePlayService() {
        MessagesDialog md = new MessagesDialog(this, getString(R.string.lastVersion) + " " + getString(R.string.googlePlay) + " " + getString(R.string.installGooglePlay), R.string.goToApp, R.string.exit);
        md.show();
    }

    @Override
    public void AcceptButtonClicked() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void CancleButtonClicked() {
        finish();
    }

    /**
     * Receives the registration result; a true "result" extra means success, false means failure.
     */
    private class userRegisterIdSendToserverReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Progress is hidden whatever the result.
            progressBar.setVisibility(View.INVISIBLE);
            // If the animation has not ended yet, only gcmRegister is set and animationEnd
            // navigates later.
            if (intent.getExtras().getBoolean("result")) {
                if (typeRighter) {
                    if (PreferenceManager.getInstance().getGcmRegisterid().equals(PreferenceManager.getInstance().getImei()))
                        showDialogInstallGooglePlayService();
                    else {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }
                }
                gcmRegister = true;
            } else {
                // On failure the IMEI is stored as the user id before the dialog offers to
                // continue or exit.
                PreferenceManager.getInstance().setUserId(PreferenceManager.getInstance().getImei());
                showDialogInstallGooglePlayService();
            }
        }
    }
}
