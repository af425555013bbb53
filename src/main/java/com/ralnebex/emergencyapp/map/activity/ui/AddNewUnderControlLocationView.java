/*
 * A passive form screen. onCreate looks up its views once, and the other methods let a caller fill
 * in the address, attach the add action and read back what the user typed. These methods use the
 * fields, so they work only after onCreate has run.
 */
package com.ralnebex.emergencyapp.map.activity.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnebex.emergencyapp.R;

/**
 * The form for a new place: its address, title and description, add and cancel.
 */
public class AddNewUnderControlLocationView extends AppCompatActivity {

    private TextView txtLocationAddress;
    private EditText edtLocationTitle;
    private EditText edtLocationDescription;
    private View btnAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_under_control_location);
        txtLocationAddress = (TextView) findViewById(R.id.txtLocationAddress);
        edtLocationTitle = (EditText) findViewById(R.id.edtLocationTitle);
        edtLocationDescription = (EditText) findViewById(R.id.edtLocationDescription);
        btnAdd = findViewById(R.id.btnAdd);
    }

    public void setLocationAddress(String address) {
        txtLocationAddress.setText(address);
    }

    /**
     * The listener decides what add does; this screen stores and sends nothing itself.
     */
    public void setAddButtonClick(View.OnClickListener listener) {
        btnAdd.setOnClickListener(listener);
    }

    public String getLocationTitle() {
        // Returns the text as typed, so an empty field gives an empty string, not null.
        return edtLocationTitle.getText().toString();
    }

    public String getLocationDescription() {
        return edtLocationDescription.getText().toString();
    }
}
