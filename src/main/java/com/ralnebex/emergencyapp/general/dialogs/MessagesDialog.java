/*
 * Shows a two-button confirmation dialog from the dialog_try_again layout and passes each button
 * press to the Context that created it. That Context must implement MessagesDialogButtons, because
 * both constructors cast it to that interface. The text is stored at construction and applied in
 * onCreate through initView. A String message is used first, and the int resource message only
 * when the String is null. Either button runs its callback and then dismisses the dialog.
 */
package com.ralnebex.emergencyapp.general.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.customView.TextViewWithCustomFont;

public class MessagesDialog extends Dialog  {

    TextViewWithCustomFont txtMessage, txtAccept,txtCancel;
    /**
     * String resource id shown only when message_txt is null; neither constructor sets it, so it
     * is 0 unless setMessage(int) is called.
     */
    int message;
    String methodName;

    /**
     * String resource ids for the two button labels, resolved with getString in initView; the
     * four-argument constructor can replace the yes/no defaults.
     */
    private int okText = R.string.yes;
    private int cancelText = R.string.no;

    public MessagesDialogButtons interfaceDialogButtons;
    private final Context ctx;
    String message_txt;


    public interface MessagesDialogButtons {
        void AcceptButtonClicked();
        void CancleButtonClicked();

    }

    public MessagesDialog(Context context,  String message) {
        super(context, R.style.Theme_Try_Again_Dialog);
        // The cast fails with ClassCastException at construction if the context does not implement
        // MessagesDialogButtons.
        this.interfaceDialogButtons =(MessagesDialogButtons) context;
        this.message_txt=message;
        ctx=context;
    }
    public MessagesDialog(Context context,  String message,int okText,int cancelText) {
        super(context, R.style.Theme_Try_Again_Dialog);
        this.interfaceDialogButtons =(MessagesDialogButtons) context;
        this.message_txt=message;
        ctx=context;
        this.okText=okText;
        this.cancelText=cancelText;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_try_again);
        initView();
    }

    private void initView() {
        txtMessage = (TextViewWithCustomFont) findViewById(R.id.txtMessage);
        txtMessage.setLineSpacing(1.5f, 1.5f);
        if (message_txt != null){
            txtMessage.setText(message_txt);
        }
        else
        {
            txtMessage.setText(message);
        }

        txtAccept = (TextViewWithCustomFont) findViewById(R.id.txtTryAgain);
        txtAccept.setText(ctx.getResources().getString(okText));
        txtAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback runs before dismiss, so the host handles the click while the dialog
                // is still showing; MainActivity finishes itself at this point.
                interfaceDialogButtons.AcceptButtonClicked();
                dismiss();
            }
        });

        txtCancel = (TextViewWithCustomFont) findViewById(R.id.txtCancel);
        txtCancel.setText(ctx.getResources().getString(cancelText));
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceDialogButtons.CancleButtonClicked();
                dismiss();
            }
        });


    }

    /**
     * Before onCreate there is no view, so the value is only stored for initView; afterwards the
     * view is updated at once as well.
     */
    public void setMessage(String message) {
        if (txtMessage != null) {
            txtMessage.setText(message);
        }
        this.message_txt = message;
    }

    public void setMessage(int message) {
        if (txtMessage != null) {
            txtMessage.setText(message);
        }
        this.message = message;
    }
}
