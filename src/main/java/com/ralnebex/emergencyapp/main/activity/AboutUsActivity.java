/*
 * Shows the about screen; AboutUsView supplies the layout and behaviour, and this subclass adds
 * nothing to onCreate.
 */
package com.ralnebex.emergencyapp.main.activity;

import android.os.Bundle;

import com.ralnebex.emergencyapp.main.activity.ui.AboutUsView;

public class AboutUsActivity extends AboutUsView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
