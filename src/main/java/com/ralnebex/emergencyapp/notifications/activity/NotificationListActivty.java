/*
 * Shows every stored notification, newest first, and reloads the list whenever a broadcast with
 * the action "newIntent" arrives while the activity is started. onCreate builds the list from the
 * ActiveAndroid table behind ModelNotif. The inner receiver is registered in onStart and removed
 * in onStop, and it hops to the UI thread to reload the list through refreshNotifList. The
 * activity stores itself in the application's notifActivity field on create, restart and resume,
 * and clears that field in onStop.
 */
package com.ralnebex.emergencyapp.notifications.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.activeandroid.query.Select;
import com.ralnebex.emergencyapp.main.application.MyApplication;
import com.ralnebex.emergencyapp.notifications.Models.ModelNotif;
import com.ralnebex.emergencyapp.notifications.activity.ui.NotificationsListActivityView;
import com.ralnebex.emergencyapp.notifications.classes.NotificationClass;

import java.util.ArrayList;
import java.util.List;

public class NotificationListActivty extends NotificationsListActivityView {


    /**
     * Created once in onCreate, then registered in onStart and unregistered in onStop on every
     * visibility cycle.
     */
    newNotifRecieve reciever;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        MyApplication.getInstance().notifActivity = this;

        reciever = new newNotifRecieve();

        setNotiList(readAllNotif());
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Only broadcasts whose action is exactly "newIntent" reach the receiver, and only between
        // onStart and onStop.
        registerReceiver(reciever, new IntentFilter("newIntent"));
    }

    @Override
    protected void onResume() {

        super.onResume();

        MyApplication.getInstance().notifActivity = this;

    }

    @Override
    protected void onRestart() {

        super.onRestart();

        MyApplication.getInstance().notifActivity = this;
    }


    @Override
    protected void onStop() {

        super.onStop();

        MyApplication.getInstance().notifActivity = null;

        // Pairs with registerReceiver in onStart; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(reciever);
    }


    /**
     * Selects every ModelNotif row ordered by descending id and copies each into a
     * NotificationClass along with its url. An empty table gives an empty list, which still
     * replaces the adapter.
     */
    private List<NotificationClass> readAllNotif() {

        List<NotificationClass> lst_main = new ArrayList<>();

        List<ModelNotif> lst = new Select().from(ModelNotif.class).orderBy("id DESC").execute();

        for (ModelNotif no : lst) {

            NotificationClass my_notif = new NotificationClass(no.getId(), no.Title, no.Context, no.Date, no.Type);
            my_notif.setUrl(no.Url);


            lst_main.add(my_notif);
        }

        return lst_main;
    }


    /**
     * Re-reads the whole table and installs a fresh adapter instead of updating the existing one.
     */
    public void refreshNotifList() {

        setNotiList(readAllNotif());

    }

    private class newNotifRecieve extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The adapter swap must happen on the UI thread; runOnUiThread runs it at once if
            // already there, and otherwise posts it.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    refreshNotifList();

                }
            });
        }

    }
}
