/*
 * Shows the retry layout as a dialog and reports which button was pressed to a
 * TryAaginDialogCallback. It passes along the webservice method name so the caller can tell which
 * request to repeat or drop. The int constructor shows a string resource. The String constructor
 * shows the text and also sets the resource to R.string.sending, which is used only if that text
 * is null. A null callback is allowed, and then both buttons only dismiss the dialog. The button
 * labels are not set in code, unlike in MessagesDialog.
 */
package com.ralnebex.emergencyapp.general.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.customView.TextViewWithCustomFont;
import com.ralnebex.emergencyapp.general.interfaces.TryAaginDialogCallback;

public class TryAgainDialog extends Dialog {

    String methodName;
    TextViewWithCustomFont txtMessage, txtAccept,txtCancel;
    int message;
    TryAaginDialogCallback callback;
    String message_txt;

    /**
     * The click listeners read methodName when clicked, so a name set after construction but
     * before the click is what the callback receives.
     */
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public TryAgainDialog(Context context, int message, String requestedWebserviceMethodName, TryAaginDialogCallback callback) {
        super(context, R.style.Theme_Try_Again_Dialog);
        this.methodName = requestedWebserviceMethodName;
        this.callback = callback;
        this.message = message;
    }

        public TryAgainDialog(Context context,  String message, String requestedWebserviceMethodName, TryAaginDialogCallback callback) {
            super(context, R.style.Theme_Try_Again_Dialog);
            this.methodName = requestedWebserviceMethodName;
            this.callback = callback;
            this.message_txt=message;
            this.message=R.string.sending;
        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_try_again);
        initView();
    }

    private void initView() {
        txtMessage = (TextViewWithCustomFont) findViewById(R.id.txtMessage);
        if (message_txt != null){
            txtMessage.setText(message_txt);
        }
        else {
            txtMessage.setText(message);
        }
        txtAccept = (TextViewWithCustomFont) findViewById(R.id.txtTryAgain);
        txtAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.acceptButtonClick(methodName);
                }
                dismiss();
            }
        });

        txtCancel = (TextViewWithCustomFont) findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.cancelButonClick(methodName);
                }
                dismiss();
            }
        });


    }

    public void setMessage(String message) {
        if (txtMessage != null) {
            txtMessage.setText(message);
        }
        this.message_txt = message;
    }

    /**
     * initView still prefers message_txt, so after the String constructor a resource id set here
     * before onCreate is not the one shown.
     */
    public void setMessage(int message) {
        if (txtMessage != null) {
            txtMessage.setText(message);
        }
        this.message = message;
    }
}
