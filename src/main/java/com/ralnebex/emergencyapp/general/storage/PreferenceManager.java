/*
 * Stores and reads app settings in the private SharedPreferences file named "data", obtained from
 * MyApplication. Each setter writes its key with apply, and setPlan writes four keys. apply writes
 * to disk in the background, but the new value is visible to reads at once. Getters return "" or
 * false when a key is absent. getPlan rebuilds a MakePlan from the four plan keys. The madePlan
 * flag is kept separately.
 */
package com.ralnebex.emergencyapp.general.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnebex.emergencyapp.main.application.MyApplication;
import com.ralnebex.emergencyapp.toolkit.classes.MakePlan;

public class PreferenceManager {

    static PreferenceManager preferenceManager;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;


    /**
     * Returns the cached static instance when it is set and otherwise builds a new one; every
     * instance opens the same named preferences file.
     */
    public static PreferenceManager getInstance() {
        if (preferenceManager != null) {
            return preferenceManager;
        } else {
            return new PreferenceManager();
        }
    }

    private PreferenceManager() {
         // Depends on MyApplication.getInstance() returning a usable Context at the time this
         // runs.
         preferences = MyApplication.getInstance().getSharedPreferences("data", Context.MODE_PRIVATE);
         editor = preferences.edit();

    }


    public void setSafeMessage(String safeMessage) {
        // Uses the editor kept from the constructor, while the other setters open a fresh editor;
        // both forms commit with apply.
        editor.putString("SafeMessage", safeMessage).apply();
    }

    public String getSafeMessage() {
        return preferences.getString("SafeMessage", "");
    }

    public void setUserId(String userid) {
        preferences.edit().putString("userId", userid).apply();
    }

    public String getUserId() {
        return preferences.getString("userId", "");
    }

    public void setGcmRegisterToken(String token) {
        preferences.edit().putString("gcmRegisterToken", token).apply();
    }


    public String getGcmRegisterid() {
        return preferences.getString("gcmRegisterToken", "");
    }


    /**
     * Each field is committed by its own editor, so the four writes are separate commits rather
     * than one, and madePlan is left unchanged.
     */
    public void setPlan(MakePlan makePlan) {
        preferences.edit().putString("firstLocation", makePlan.getFirstLocation()).apply();
        preferences.edit().putString("secondLocation", makePlan.getSecondLocation()).apply();
        preferences.edit().putString("nameLname", makePlan.getNameLname()).apply();
        preferences.edit().putString("phone", makePlan.getPhone()).apply();
    }


    public MakePlan getPlan() {
        MakePlan makePlan = new MakePlan(preferences.getString("firstLocation", ""), preferences.getString("secondLocation", "")
                , preferences.getString("nameLname", ""), preferences.getString("phone", ""));
        return  makePlan;

    }

    public  boolean isMadePlan() {
        return preferences.getBoolean("madePlan", false);

    }

    /**
     * Flag read by isMadePlan; it has to be set here because setPlan does not touch it.
     */
    public  void setSaveMakePlan(boolean madePlan) {
        preferences.edit().putBoolean("madePlan", madePlan).apply();

    }

    public void setGcmAutoGenerate(boolean isAutoGenerate) {
        preferences.edit().putBoolean("autoGenerate", isAutoGenerate).apply();

    }
    public boolean isGcmAutoGenerate() {
        return preferences.getBoolean("autoGenerate", false);

    }


    public void setImei(String imei) {
        preferences.edit().putString("imei", imei).apply();
    }
    public String getImei() {
        return preferences.getString("imei","");
    }

}
