/*
 * Keeps the running application in a static field and initializes the ActiveAndroid database when
 * the process starts.
 */
package com.ralnebex.emergencyapp.main.application;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.ralnebex.emergencyapp.notifications.activity.NotificationListActivty;

public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * The notifications screen while it is visible, null otherwise.
     */
    public NotificationListActivty notifActivity;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity or service is created, so getInstance returns this object
        // everywhere else.
        instance = this;
        ActiveAndroid.initialize(this);
    }
}
