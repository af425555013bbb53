/*
 * Runs when a push message arrives: copies the title, message, date, type and url entries of the
 * payload into a new notification record, persists it, then broadcasts.
 */
package com.ralnebex.emergencyapp;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.ralnebex.emergencyapp.notifications.Models.ModelNotif;

/**
 * Stores each push message as a notification and tells an open list with "newIntent".
 */
public class MyGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // A key missing from the payload leaves its field null; saving before the broadcast means
        // a receiver that reads stored notifications already finds this one.
        ModelNotif notif = new ModelNotif();
        notif.Title = data.getString("title");
        notif.Context = data.getString("message");
        notif.Date = data.getString("date");
        notif.Type = data.getString("type");
        notif.Url = data.getString("url");
        notif.save();
        sendBroadcast(new Intent("newIntent"));
    }
}
