/*
 * Lets the user title and describe a location that arrives as an intent extra, then sends it to
 * the server as a new under-control location. A click checks that both fields are filled and that
 * there is a connection, then makes an asynchronous API call with this activity as callback; the
 * progress dialog shown then is dismissed in onResponse or onFailure. On success the location
 * takes the server id, is saved locally, is subscribed to its push topic on a background thread
 * and goes back to the caller as the activity result.
 */
package com.ralnebex.emergencyapp.map.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.connections.ApiMethodCaller;
import com.ralnebex.emergencyapp.general.connections.InternetConnectionChecker;
import com.ralnebex.emergencyapp.general.connections.Response;
import com.ralnebex.emergencyapp.general.storage.PreferenceManager;
import com.ralnebex.emergencyapp.general.utils.CustomToast;
import com.ralnebex.emergencyapp.map.activity.ui.AddNewUnderControlLocationView;
import com.ralnebex.emergencyapp.map.classes.UnderControlLocation;
import com.google.android.gms.gcm.GcmPubSub;

import retrofit.Callback;
import retrofit.Retrofit;

public class AddNewUnderControlLocation extends AddNewUnderControlLocationView implements View.OnClickListener , Callback<Response>{

    ProgressDialog progressDialog;

    UnderControlLocation location;
    String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caller must put an UnderControlLocation under "location"; its topic is what the
        // screen shows as the address.
        location = (UnderControlLocation)getIntent().getExtras().get("location");

        setLocationAddress(location.getTopic());

        setAddButtonClick(this);
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent while either field is empty; the validation shows its own message.
        if(this.inputDataIsValid())
            this.addLocationToServer();
    }

    private void addLocationToServer() {

        if (InternetConnectionChecker.internetConnect()) {
            try {
                // The dialog is created on the first send and reused for later attempts.
                if(progressDialog ==null)
                {
                    progressDialog =new ProgressDialog(this);
                    progressDialog.setMessage(getString(R.string.sendingInfo));
                }
                // Newlines in the description are sent as "@", and the coordinates go as one
                // "lat;lng" string, e.g. 35.7 and 51.4 become "35.7;51.4".
                ApiMethodCaller.getInstance().addNewUnderControlLocation("YOUR_API_KEY", PreferenceManager.getInstance().getUserId(), location.getTopic(), getLocationTitle(), getLocationDescription().replace("\n", "@"), location.getLatitude()+";"+location.getLongitude(), AddNewUnderControlLocation.this);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                CustomToast.showMessage(this, getString(R.string.problemOnAddLocation));
            }
        } else {
            CustomToast.showMessage(this, getString(R.string.internetDisConnect));
        }
    }

    private boolean inputDataIsValid() {
        boolean isValid = true;

        if (getLocationTitle().equals("") || getLocationDescription().equals("")) {
            CustomToast.showMessage(this, getString(R.string.fillAllField));
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void onResponse(retrofit.Response<Response> response, Retrofit retrofit) {
        progressDialog.dismiss();
        // An error status carries no body. Code 1 means success, and getData() holds the server's
        // id for the new location.
        if (response.body() == null) {
            CustomToast.showMessage(this, getString(R.string.problemOnAddLocation));
        } else if (response.body().getCode() == 1) {

            // The local copy keeps the description's real newlines, unlike the "@"-joined text
            // sent to the server.
            location.setTitle(getLocationTitle());
            location.setLocationId(response.body().getData());
            location.setDescription(getLocationDescription());
            // Saved before returning, so the local store already holds the new server id when the
            // caller gets the result.
            location.save();
            // The subscription does network I/O, so it runs on its own thread; a failure is only
            // printed and does not hold back the result.
            registerUserInNewTopics();
            Intent addNewLocationIntenResult = new Intent();
            addNewLocationIntenResult.putExtra("location", location);
            // RESULT_OK with the filled-in location under "location" lets the calling screen add
            // it.
            setResult(RESULT_OK, addNewLocationIntenResult);
            finish();

        } else {
            CustomToast.showMessage(this, response.body().getMessage());
        }
    }

    private void registerUserInNewTopics() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GcmPubSub.getInstance(getApplicationContext()).subscribe(PreferenceManager.getInstance()
                            .getGcmRegisterid(), "/topics/" + location.getTopic(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onFailure(Throwable t) {
        progressDialog.dismiss();
        // A transport failure gets a connection message, unlike an error response, which gets the
        // add-location problem message.
        CustomToast.showMessage(this , getString(R.string.canNotConnectToServer));
    }

    /**
     * Closes without setting a result, so the caller sees RESULT_CANCELED.
     */
    public void cancel(View v){
        finish();
    }
}
