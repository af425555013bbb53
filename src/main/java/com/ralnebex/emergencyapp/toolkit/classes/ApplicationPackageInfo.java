/*
 * Holds one app's package name, activity class name, label and icon. All are set in the
 * constructor and only read afterwards, as there are no setters.
 */
package com.ralnebex.emergencyapp.toolkit.classes;

import android.graphics.drawable.Drawable;

/**
 * An app that takes shared text: its package, activity, name and icon.
 */
public class ApplicationPackageInfo {
    private String packageName;
    private String className;
    private String appName;
    /**
     * The Drawable is kept as given, so the code that built this object and every reader share the
     * same instance.
     */
    private Drawable imageApp;

    public ApplicationPackageInfo(String packageName, String className, String appName, Drawable imageApp) {
        this.packageName = packageName;
        this.className = className;
        this.appName = appName;
        this.imageApp = imageApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getImageApp() {
        return imageApp;
    }
}
