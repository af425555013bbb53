/*
 * Shows a saved under-control location and lets the user delete it from the server and the device.
 * A delete click needs a server id and a connection, then sends an asynchronous request with this
 * activity as callback. On success the local row is removed, the device unsubscribes from the
 * location's push topic on a background thread, and the deleted location goes back to the caller
 * as the activity result; any other outcome only shows a message and changes nothing.
 */
package com.ralnebex.emergencyapp.map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.activeandroid.query.Delete;
import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.connections.ApiMethodCaller;
import com.ralnebex.emergencyapp.general.connections.InternetConnectionChecker;
import com.ralnebex.emergencyapp.general.connections.Response;
import com.ralnebex.emergencyapp.general.storage.PreferenceManager;
import com.ralnebex.emergencyapp.general.utils.CustomProgressDialog;
import com.ralnebex.emergencyapp.general.utils.CustomToast;
import com.ralnebex.emergencyapp.map.activity.ui.UnderControlLocationDetailsView;
import com.ralnebex.emergencyapp.map.classes.UnderControlLocation;
import com.google.android.gms.gcm.GcmPubSub;

import java.io.IOException;

import retrofit.Callback;
import retrofit.Retrofit;

public class UnderControlLocationDetails extends UnderControlLocationDetailsView implements View.OnClickListener, Callback<Response> {

    CustomProgressDialog progressDialog;
    UnderControlLocation location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        location = (UnderControlLocation) getIntent().getExtras().get("location");
        // Without the extra the screen stays empty, and the check in onClick keeps deletion from
        // running.
        if (location != null)
            setLocationInfo(location);
        setDeleteButtonClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The request names the location by its server id, so without one a click does nothing.
        if (location != null && location.getLocationId() != null) {
            sendDeleteRequestToServer();
        }
    }

    public void sendDeleteRequestToServer() {
        if (InternetConnectionChecker.internetConnect()) {
            // The dialog is built once and reused; its message is set again on every send.
            if (progressDialog == null)
                progressDialog = new CustomProgressDialog(this);
            progressDialog.setMessage(getString(R.string.sendingInfo));
            ApiMethodCaller.getInstance().deleteUnderControlLocation("YOUR_API_KEY",
                    PreferenceManager.getInstance().getUserId(), location.getLocationId(), this);
            progressDialog.show();
        } else {
            CustomToast.showMessage(this, getString(R.string.internetDisConnect));
        }
    }

    @Override
    public void onResponse(retrofit.Response<Response> response, Retrofit retrofit) {
        progressDialog.dismiss();
        // An error status carries no body and, like a network failure, deletes nothing.
        if (response.body() == null) {
            CustomToast.showMessage(this, getString(R.string.canNotConnectToServer));
        } else if (response.body().getCode() == 1) {
            CustomToast.showMessage(this, response.body().getMessage());
            // Local rows are removed by server id, and only after the server has confirmed the
            // deletion.
            new Delete().from(UnderControlLocation.class).where("locationId=?", location.getLocationId()).execute();
            // Unsubscribing does network I/O, so it runs on its own thread; an IOException is only
            // printed and the screen still closes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GcmPubSub.getInstance(UnderControlLocationDetails.this).unsubscribe(PreferenceManager.getInstance()
                                .getGcmRegisterid(), "/topics/" + location.getTopic());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

            Intent deleteLocationIntent = new Intent();
            // Returned under "deletedLocation" so the calling screen can drop the location from
            // its own list.
            deleteLocationIntent.putExtra("deletedLocation", location);
            setResult(RESULT_OK, deleteLocationIntent);
            finish();
        } else {
            CustomToast.showMessage(this, response.body().getMessage());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A transport failure shows the same message as a response with no body.
        progressDialog.dismiss();
        CustomToast.showMessage(this, getString(R.string.canNotConnectToServer));
    }


    /**
     * Closes without setting a result, so the caller sees RESULT_CANCELED and keeps the location.
     */
    public void cancel(View v) {
        finish();
    }
}
