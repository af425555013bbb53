package com.ralnebex.emergencyapp;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.ralnebex.emergencyapp.general.connections.ApiMethodCaller;
import com.ralnebex.emergencyapp.general.connections.Response;
import com.ralnebex.emergencyapp.general.storage.PreferenceManager;

import java.io.IOException;

/**
 * Registers the device: stores its IMEI, registers it and its push token (the IMEI where no token
 * can be had) with the server, and once the server accepts, stores the token and the user id it
 * answers. Broadcasts "userResgister" with the boolean extra "result".
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean result = false;
        try {
            PreferenceManager preferences = PreferenceManager.getInstance();
            String imei = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            preferences.setImei(imei);
            String token;
            try {
                token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);
                preferences.setGcmAutoGenerate(false);
            } catch (IOException e) {
                // No push service on this device: the IMEI stands in, which leads the splash to
                // ask for Google Play services.
                token = imei;
                preferences.setGcmAutoGenerate(true);
            }
            // Until the server accepts the device, the register id is the IMEI, which the splash
            // reads as "not registered yet", so a later start registers again.
            preferences.setGcmRegisterToken(imei);
            Response response = ApiMethodCaller.getInstance().registerDevice("YOUR_API_KEY", imei, token);
            if (response != null && response.getCode() == 1) {
                preferences.setGcmRegisterToken(token);
                preferences.setUserId(response.getData());
                result = true;
            }
        } catch (Exception e) {
            Log.e("RegistrationService", "registration failed", e);
        }
        sendBroadcast(new Intent("userResgister").putExtra("result", result));
    }
}
