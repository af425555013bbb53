/*
 * Lists other apps through AnotherApplicationView and opens an app's download URL with ACTION_VIEW
 * when its row is clicked. onCreate builds the list with one entry whose URL is empty and passes
 * this activity as the click listener.
 */
package com.ralnebex.emergencyapp.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.main.activity.ui.AnotherApplicationView;
import com.ralnebex.emergencyapp.main.classes.App;

import java.util.ArrayList;
import java.util.List;

public class AnotherApplicationActiviy extends AnotherApplicationView implements View.OnClickListener {


    List<App> applicationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applicationList = new ArrayList<>();
        applicationList.add(new App(getString(R.string.helelMehr), R.drawable.bck_app, ""));
        setList(applicationList, this);

    }


    @Override
    public void onClick(View v) {
        // The view's tag must hold the item's list index as a decimal string; an empty URL opens
        // nothing, so the single current entry ignores clicks.
        if(!applicationList.get(Integer.parseInt(v.getTag().toString())).getDownloadUrl().equals("")){
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(applicationList.get(Integer.parseInt(v.getTag().toString())).getDownloadUrl()));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }
}
