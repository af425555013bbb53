/*
 * Displays a watched place's title, description and topic, and hands deletion to the caller's
 * listener; both methods look their views up each time and need onCreate to have set the layout.
 */
package com.ralnebex.emergencyapp.map.activity.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.map.classes.UnderControlLocation;

/**
 * Shows a saved place with delete and cancel.
 */
public class UnderControlLocationDetailsView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_control_location_details);
    }

    public void setLocationInfo(UnderControlLocation location) {
        ((TextView) findViewById(R.id.txtLocationTitle)).setText(location.getTitle());
        ((TextView) findViewById(R.id.txtLocationDescription)).setText(location.getDescription());
        ((TextView) findViewById(R.id.txtLocationAddress)).setText(location.getTopic());
    }

    public void setDeleteButtonClickListener(View.OnClickListener listener) {
        // What delete does comes entirely from the listener passed in.
        findViewById(R.id.btnDelete).setOnClickListener(listener);
    }
}
