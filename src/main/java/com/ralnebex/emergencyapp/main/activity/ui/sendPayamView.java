/*
 * Base activity for the message form: it shows a window at three quarters of the screen width with
 * name, phone and text fields and a send button. Subclasses read the fields through the protected
 * getters. They receive send requests through sendPayamViewListener, which fires on a button click
 * or on the Enter key.
 */
package com.ralnebex.emergencyapp.main.activity.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.customView.ButtonWithCustomFont;
import com.ralnebex.emergencyapp.general.customView.EditTextWithCustomFont2;

public class sendPayamView extends Activity {

    EditTextWithCustomFont2 edt_Context;
    EditTextWithCustomFont2 edt_Name;
    EditTextWithCustomFont2 edt_Tel;

    private String Txt_Last;

    ButtonWithCustomFont btnSend;
    sendPayamViewListener listener;

    /**
     * Enter triggers a send as well, and the event still goes to the superclass. listener stays
     * null until setListener is called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            listener.onSendButtonClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("AboutUsActivity", "4");
        setContentView(R.layout.activity_send_payam);
        Log.i("AboutUsActivity", "15");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Window width is 75% of the screen; for example, a 1080 px wide screen gives 810 px, and
        // the height follows the content.
        int width = (int) (dm.widthPixels * 0.75);
        int hight = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(width, hight);
        initialize();
        Log.i("AboutUsActivity", "6");
    }

    private void initialize() {
        btnSend = (ButtonWithCustomFont) findViewById(R.id.btnSend);
        edt_Context = (EditTextWithCustomFont2) findViewById(R.id.edt_Context);
        edt_Tel = (EditTextWithCustomFont2) findViewById(R.id.edt_Tel);
        edt_Name = (EditTextWithCustomFont2) findViewById(R.id.edt_Name);
    }

    /**
     * Requires initialize to have run in onCreate, because btnSend is set there.
     */
    public void setListener(final sendPayamViewListener sendPayamViewListener) {
        this.listener = sendPayamViewListener;
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendButtonClick();
            }
        });
    }

    protected void SetTxtProcessButton(String txt) {
        btnSend.setText(txt);
    }

    /**
     * Only re-enables the button; callers use it to unlock sending after a failed check or a
     * response.
     */
    protected void EnableProcessButton() {
        btnSend.setEnabled(true);
    }

    protected String getName() {
        return edt_Name.getText().toString();
    }

    protected String getTel() {
        return edt_Tel.getText().toString();
    }

    /**
     * Text of the message body field.
     */
    protected String getTextt() {
        return edt_Context.getText().toString();
    }

    public interface sendPayamViewListener {
        public void onSendButtonClick();
    }
}
