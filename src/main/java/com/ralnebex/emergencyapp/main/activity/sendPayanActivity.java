/*
 * Sends a message built from the name, phone and text entered in the sendPayamView form. A click
 * first checks connectivity and then that no field is empty. It then shows a progress dialog and
 * calls ApiMethodCaller.SendMessage asynchronously with this activity as the Retrofit callback.
 * onResponse or onFailure then dismisses the dialog and reports the outcome in a toast.
 */
package com.ralnebex.emergencyapp.main.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.connections.ApiMethodCaller;
import com.ralnebex.emergencyapp.general.connections.InternetConnectionChecker;
import com.ralnebex.emergencyapp.general.connections.Response;
import com.ralnebex.emergencyapp.general.dialogs.TryAgainDialog;
import com.ralnebex.emergencyapp.general.storage.PreferenceManager;
import com.ralnebex.emergencyapp.general.utils.CustomToast;
import com.ralnebex.emergencyapp.main.activity.ui.sendPayamView;

import retrofit.Callback;
import retrofit.Retrofit;

public class sendPayanActivity extends sendPayamView implements sendPayamView.sendPayamViewListener, Callback<Response> {

    /**
     * Created on the first valid send and reused for every later one.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setListener must come after super.onCreate, because the send button is looked up there.
        setListener(this);
    }

    @Override
    public void onResponse(retrofit.Response<Response> response, Retrofit retrofit) {
        progressDialog.dismiss();
        EnableProcessButton();
        TryAgainDialog tryAgainDialog = new TryAgainDialog(this,getResources().getString(R.string.sending),"",null);
        if (response.body() != null) {
            // A body code of 1 closes the screen after showing the server message; any other code
            // shows the message and keeps the form for another try.
            if (response.body().getCode() == 1) {
                Log.i("OOOO" , String.valueOf(response.body()));
                CustomToast.showMessage(this, response.body().getMessage());
                finish();
            }
            else
                CustomToast.showMessage(this, response.body().getMessage());
        } else {
            Log.i("EEEEEE", "213");
            CustomToast.showMessage(this, getString(R.string.canNotConnectToServer));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // The dialog always exists here, because a request is only made after it has been shown.
        progressDialog.dismiss();
        Log.i("EEEEEE", "212  " + t);
        CustomToast.showMessage(this, getString(R.string.canNotConnectToServer));
    }

    @Override
    public void onSendButtonClick() {
        Log.i("EEEEEE","1");
        if (InternetConnectionChecker.internetConnect()) {
            Log.i("EEEEEE","2");
            if (userInputDataIsValid()) {
                try {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(sendPayanActivity.this);
                        progressDialog.setMessage(getString(R.string.sendingInfo));
                    }
                    progressDialog.show();
                    Log.i("EEEEEE","3**********" + PreferenceManager.getInstance().getUserId());

                    // Tel, name and text are read from the form at send time; the result comes
                    // back through onResponse or onFailure.
                    ApiMethodCaller.getInstance().SendMessage("YOUR_API_KEY","1","5",getTel(),getName(),getTextt(),this);
                } catch (Exception e) {
                    Toast.makeText(this, "failer", Toast.LENGTH_LONG).show();
                }

            }
        } else
            Toast.makeText(this, getString(R.string.checkInternetConnection), Toast.LENGTH_LONG).show();

    }

    /**
     * Fields are checked in the order name, phone, text, and only the first empty one is reported.
     * For example, an empty name with an empty phone shows only the name toast. Each failure
     * re-enables the send button.
     */
    private boolean userInputDataIsValid() {
        boolean isValid = false;
        if (getName().length() == 0) {
            Toast.makeText(this, getString(R.string.enterName), Toast.LENGTH_LONG).show();
            EnableProcessButton();
        } else if (getTel().length() == 0) {
            Toast.makeText(this, getString(R.string.enterTel), Toast.LENGTH_LONG).show();
            EnableProcessButton();
        }
        else if (getTextt().length() == 0) {
            Toast.makeText(this, getString(R.string.enterContext), Toast.LENGTH_LONG).show();
            EnableProcessButton();
        }
        else
            isValid = true;
        return isValid;
    }
}
