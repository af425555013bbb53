/*
 * Shows a long-duration Snackbar with the given text, anchored to the given view.
 */
package com.ralnebex.emergencyapp.general.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

public class CustomSnackBar {
    public static void showMessage(View view, String warningMessage) {
        Snackbar.make(view, warningMessage, Snackbar.LENGTH_LONG).show();

    }
}
