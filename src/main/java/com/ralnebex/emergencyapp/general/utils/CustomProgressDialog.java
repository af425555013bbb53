package com.ralnebex.emergencyapp.general.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning progress dialog that the user can't dismiss.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
    }
}
