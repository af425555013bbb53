/*
 * Inflates the make-plan form, binds its fields and save controls, and provides plain getters and
 * setters so a subclass can read and fill the form without touching views. The text getters return
 * whatever is currently typed, and setValue fills all four fields from a MakePlan. sendButtonClick
 * works only after onCreate, because the views are bound there.
 */
package com.ralnebex.emergencyapp.toolkit.activity.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.customView.ButtonWithCustomFont;
import com.ralnebex.emergencyapp.general.customView.EditTextWithCustomFont;
import com.ralnebex.emergencyapp.general.customView.TextViewWithCustomFont;
import com.ralnebex.emergencyapp.main.activity.BaseActivity;
import com.ralnebex.emergencyapp.toolkit.classes.MakePlan;

public class MakePlanActivtyView extends BaseActivity {

    private EditTextWithCustomFont edtFirstLocation;
    private EditTextWithCustomFont edtSecondLocation;
    private EditTextWithCustomFont edtname;
    private EditTextWithCustomFont edtPhone;

    private TextViewWithCustomFont txtContact;
    private TextViewWithCustomFont txtFirstLocation;
    private TextViewWithCustomFont txtSecondLocation;
    private TextViewWithCustomFont txtThink;
    private TextViewWithCustomFont txtShareContact;

    private ButtonWithCustomFont btnSave;

    private LinearLayout linContact;
    private LinearLayout linFirstLocation;
    private LinearLayout linSecondLocation;
    private LinearLayout linThink;

    @Override
    public void onCreate(Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);

        // The layout must be set before initialize, because every findViewById lookup depends on
        // it.
        setContentView(R.layout.activity_make_plan);
        initialize();
        injectView();
        setVisibilityOfBackButton(View.VISIBLE);
        setVisibilityOfMenuButton(View.GONE);
    }

    private void initialize() {

        edtFirstLocation = (EditTextWithCustomFont) findViewById(R.id.edtFirstLocation);
        edtSecondLocation = (EditTextWithCustomFont) findViewById(R.id.edtSecondLocation);
        edtname = (EditTextWithCustomFont) findViewById(R.id.edtName);
        edtPhone = (EditTextWithCustomFont) findViewById(R.id.edtPhone);
        txtContact = (TextViewWithCustomFont) findViewById(R.id.txtContact);
        txtFirstLocation = (TextViewWithCustomFont) findViewById(R.id.txtFirstLocation);
        txtSecondLocation = (TextViewWithCustomFont) findViewById(R.id.txtSecondLocation);
        txtThink = (TextViewWithCustomFont) findViewById(R.id.txtThink);
        CardView cardViewSave = (CardView) findViewById(R.id.cardViewSave);
        // The card background is set in code from a colour resource, resolved through
        // ContextCompat.
        cardViewSave.setCardBackgroundColor(ContextCompat.getColor(this, R.color.makePlanBoxColor));

        txtShareContact = (TextViewWithCustomFont) findViewById(R.id.txtSharePhoneNumber);
        // OR-ing in the underline flag keeps the view's existing paint flags and only adds
        // underlining.
        txtShareContact.setPaintFlags(txtShareContact.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        btnSave = (ButtonWithCustomFont) findViewById(R.id.btnSend);
    }

    /**
     * One listener serves both the share-contact text and the save button, so it has to tell them
     * apart by the clicked view.
     */
    public void sendButtonClick(View.OnClickListener clickListener) {

        txtShareContact.setOnClickListener(clickListener);
        btnSave.setOnClickListener(clickListener);
    }

    public String getName() {
        return edtname.getText().toString();
    }

    public String getPhone() {
        return edtPhone.getText().toString();
    }

    public String getFirstLocation() {
        return edtFirstLocation.getText().toString();
    }

    public String getSecondLocation() {
        return edtSecondLocation.getText().toString();
    }

    /**
     * Each value is concatenated onto an empty string to make it text, so a null value would
     * appear as the word "null".
     */
    public void setValue(MakePlan plan) {

        edtFirstLocation.setText(""+plan.getFirstLocation());
        edtSecondLocation.setText(""+plan.getSecondLocation());
        edtname.setText(""+plan.getNameLname());
        edtPhone.setText(""+plan.getPhone());
    }
}
