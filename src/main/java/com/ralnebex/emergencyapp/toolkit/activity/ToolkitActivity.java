package com.ralnebex.emergencyapp.toolkit.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.interfaces.RecyclerItemClickListener;
import com.ralnebex.emergencyapp.general.utils.CustomToast;
import com.ralnebex.emergencyapp.toolkit.activity.ui.ToolKitActivityView;
import com.ralnebex.emergencyapp.toolkit.classes.Command;
import com.ralnebex.emergencyapp.toolkit.classes.CommandOnOff;
import com.ralnebex.emergencyapp.toolkit.classes.FlashManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ToolkitActivity extends ToolKitActivityView implements
        CompoundButton.OnCheckedChangeListener {
    /**
     * Titles, icons and action names are parallel arrays: index i of each describes the same row,
     * and both createCommand and the click handler depend on this order.
     */
    int[] toolkitsTitles = {R.string.toolkit_flashLigh,
            R.string.toolkit_strobeLight, R.string.toolkit_alarm,
            R.string.toolkit_mSafe, R.string.toolkit_plan};
    int[] toolkitsIcons = {R.drawable.ic_flash, R.drawable.ic_stroble_flash,
            R.drawable.ic_sound, R.drawable.ic_im_safe,
            R.drawable.ic_make_plan};
    // Action names are looked up by reflection as public methods of this class
    String[] actions = {"flashLight", "strobleLight", "alarm", "iAmSafe",
            "makePlan"};

    /**
     * Holds 5 rows when the device has a camera flash and 3 without one, because the flash and
     * strobe rows are then left out, so any index into it must work for both sizes.
     */
    List<Command> commandList;

    FlashManager flashManager;
    /**
     * strobleOn decides whether the strobe runnable reschedules itself; flashOn records whether
     * the flash was last switched on, so the runnable knows which way to toggle.
     */
    boolean strobleOn = false;
    boolean flashOn = false;
    /**
     * Created on the first strobe start and bound to the thread that calls strobleLight.
     */
    Handler mHandler;
    MediaPlayer mp;

    /**
     * Each permission request code routes onRequestPermissionsResult back to the call that asked.
     */
    private static final int FLASH_ON = 1;
    private static final int FLASH_OFF = 2;
    private static final int FLASH_STROBLE_ON = 3;
    private static final int FLASH_STROBLE_OFF = 4;

    /**
     * Toggles the flash and reposts itself every 100 ms while strobleOn is true, giving 5 on-off
     * cycles per second. Clearing strobleOn ends the loop at the next tick because no further post
     * is made.
     */
    private final Runnable strobleLightRunnable = new Runnable() {

        @Override
        public void run() {
            Log.i("TAGTOOLKIT", "strobleLightRunnable " + strobleOn);
            if (strobleOn) {
                if (flashOn) {
                    flashManager.flashOff();
                    flashOn = false;
                    mHandler.postDelayed(strobleLightRunnable, 100);
                } else {
                    flashManager.flashOn();
                    flashOn = true;
                    mHandler.postDelayed(strobleLightRunnable, 100);
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate must run first, because it sets the layout and creates the
        // recycler that createCommand attaches its listener and adapter to.
        super.onCreate(savedInstanceState);
        createCommand();
        flashManager = new FlashManager();
        // The FlashManager is initialised only on API 23 and up; a failing init is logged and the
        // screen still opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                flashManager.init(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void createCommand() {
        commandList = new ArrayList<>();
        if (getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH)) {
            // The first two entries, flashlight and strobe, are added only when the hardware has a
            // flash.
            for (int i = 0; i < 2; i++) {
                Command command = new CommandOnOff(toolkitsTitles[i],
                        toolkitsIcons[i], actions[i], false, this);
                commandList.add(command);
            }
        }
        Command command = new CommandOnOff(toolkitsTitles[2], toolkitsIcons[2],
                actions[2], false, this);
        commandList.add(command);
        for (int i = 3; i < 5; i++) {
            Command com = new Command(toolkitsTitles[i], toolkitsIcons[i],
                    actions[i]);
            commandList.add(com);
        }

        setToolKitListOnItemSelected(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The click position has to be mapped back to an action index, and the
                        // mapping depends on whether the flash rows exist. With 5 rows, positions
                        // 3 and 4 are the plain commands and match actions directly. Toggle rows 0
                        // to 2 are skipped here, and getMethod finds only public no-argument
                        // methods.
                        if (commandList.size() > 3) {
                            if (position >= 3) {
                                try {
                                    Method method = ToolkitActivity.class
                                            .getMethod(actions[position]);
                                    method.invoke(ToolkitActivity.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // With 3 rows the flash rows are missing, so position 1 maps to
                            // actions[3] (iAmSafe) and position 2 maps to actions[4] (makePlan);
                            // position 0, the alarm, is skipped.
                            if (position >= 1) {
                                try {
                                    Method method = ToolkitActivity.class
                                            .getMethod(actions[position + 2]);
                                    method.invoke(ToolkitActivity.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }));
        setToolkitList(commandList);
    }

    /**
     * Turning the flash on first clears strobleOn, so a running strobe stops at its next tick. It
     * then marks the flash row on and the strobe row off and rebuilds the list to show the change.
     * Turning it off only switches the flash off. Without camera permission, the request code
     * records which direction to resume.
     */
    public void flashLight(boolean isOnOff) {
        if (getPackageManager().checkPermission(
                Manifest.permission.CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            // have camera permission
            if (getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_CAMERA_FLASH)) {
                Log.i("TAGTOOLKIT", "flash " + isOnOff);
                if (isOnOff) {
                    strobleOn = false;
                    ((CommandOnOff) commandList.get(1)).setOn(false);
                    ((CommandOnOff) commandList.get(0)).setOn(true);
                    setToolkitList(commandList);
                    flashManager.flashOn();
                    flashOn = true;
                } else {
                    flashManager.flashOff();
                    flashOn = false;
                }
            } else {
                CustomToast.showMessage(this,
                        getString(R.string.flashNotSuport));
            }

        } else {
            // don't have camera permission
            if (isOnOff) {
                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[]{Manifest.permission.CAMERA},
                                FLASH_ON);
            } else {
                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[]{Manifest.permission.CAMERA},
                                FLASH_OFF);
            }
        }

    }

    /**
     * Boxed overload that unboxes and delegates; a null argument throws on unboxing.
     */
    public void flashLight(Boolean isOnOff) {
        flashLight(isOnOff.booleanValue());
    }

    /**
     * Starting sets strobleOn, swaps the row states the opposite way to flashLight, rebuilds the
     * list and posts the runnable at once. Stopping clears strobleOn and switches the flash off
     * directly, so the light ends dark even if the last tick had turned it on.
     */
    public void strobleLight(boolean isOnOff) {
        if (getPackageManager().checkPermission(
                Manifest.permission.CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            if (getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_CAMERA_FLASH)) {
                if (isOnOff) {
                    strobleOn = true;
                    if (mHandler == null) {
                        mHandler = new Handler();
                    }
                    ((CommandOnOff) commandList.get(0)).setOn(false);
                    ((CommandOnOff) commandList.get(1)).setOn(true);
                    setToolkitList(commandList);
                    mHandler.post(strobleLightRunnable);
                } else {
                    strobleOn = false;
                    flashManager.flashOff();
                    flashOn = false;
                }
            } else {
                CustomToast.showMessage(this,
                        getString(R.string.flashNotSuport));
            }

        } else {
            // don't have camera permission
            if (isOnOff) {
                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[]{Manifest.permission.CAMERA},
                                FLASH_STROBLE_ON);
            } else {
                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[]{Manifest.permission.CAMERA},
                                FLASH_STROBLE_OFF);
            }
        }

    }

    public void strobleLight(Boolean isOnOff) {
        strobleLight(isOnOff.booleanValue());
    }

    /**
     * Turning the alarm on creates a player from the raw resource and restarts it from its
     * completion callback, so the sound loops. Turning it off stops and releases the player. The
     * index size - 3 is 2 with 5 rows and 0 with 3 rows, which is the alarm row either way.
     */
    public void alarm(boolean isOnOff) {
        // The row keeps the alarm's state, so redrawing the list doesn't show a playing alarm off.
        ((CommandOnOff) commandList.get(commandList.size() - 3)).setOn(isOnOff);
        if (isOnOff) {
            mp = MediaPlayer.create(this, R.raw.ring5);
            mp.setOnCompletionListener(new OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.start();
                }
            });
            mp.start();
        } else {
            mp.stop();
            mp.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // An empty grantResults, as from a cancelled request, or a denial does nothing. On a
        // grant, the original call is replayed with the same on/off value, and this time it passes
        // the permission check.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case FLASH_ON:
                    flashLight(true);
                    break;
                case FLASH_OFF:
                    flashLight(false);
                    break;
                case FLASH_STROBLE_ON:
                    strobleLight(true);
                    break;
                case FLASH_STROBLE_OFF:
                    strobleLight(false);
                    break;
            }
        }
    }

    public void alarm(Boolean isOnOff) {
        alarm(isOnOff.booleanValue());
    }

    public void iAmSafe() {
        startActivity(new Intent(this, ShareSafeMessageActivity.class));
    }

    public void makePlan() {
        startActivity(new Intent(this, MakePlanActivity.class));
    }

    /**
     * The toggle's tag must be an action name. The method taking a boolean is tried first and gets
     * the new checked state. If that method cannot be found or throws, the no-argument method of
     * the same name is tried, and a second failure is only logged.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.i("ViewTAG", buttonView.getTag().toString());
        try {
            Method method = ToolkitActivity.class
                    .getMethod(buttonView.getTag().toString(), boolean.class);
            method.invoke(this, isChecked);
        } catch (Exception e) {
            try {
                Method method = ToolkitActivity.class.getMethod(buttonView
                        .getTag().toString());
                method.invoke(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Stops a running strobe and releases the alarm player if one was ever created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Going through strobleLight(false) ends the loop and switches the flash off before the
        // screen goes away.
        if (strobleOn) {
            strobleLight(false);
        }
        if (mp != null) {
            mp.release();
        }
    }
}
