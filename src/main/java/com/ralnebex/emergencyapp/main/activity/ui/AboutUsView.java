/*
 * Shows a static layout; all drawer behavior comes from the base activity, whose onCreate runs
 * before the content is set.
 */
package com.ralnebex.emergencyapp.main.activity.ui;

import android.os.Bundle;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.main.activity.BaseDrawerActivity;

/**
 * The about screen, inside the drawer layout.
 */
public class AboutUsView extends BaseDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
