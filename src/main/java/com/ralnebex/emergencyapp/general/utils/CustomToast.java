/*
 * Shows a long-duration Toast with the given message in the given Context.
 */
package com.ralnebex.emergencyapp.general.utils;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}
