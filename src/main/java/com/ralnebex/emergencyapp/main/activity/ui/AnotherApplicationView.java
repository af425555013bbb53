/*
 * Full-screen list of App entries inside the drawer activity; the list and its click handling come
 * from outside through setList.
 */
package com.ralnebex.emergencyapp.main.activity.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.main.activity.BaseDrawerActivity;
import com.ralnebex.emergencyapp.main.adapters.AnotherAppAdapter;
import com.ralnebex.emergencyapp.main.classes.App;

import java.util.List;

public class AnotherApplicationView extends BaseDrawerActivity {

    RecyclerView rclAnotherApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_another_app);

        rclAnotherApp = (RecyclerView) findViewById(R.id.rclAnotherApp);
        rclAnotherApp.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Usable only after onCreate has created the RecyclerView; each call replaces the previous
     * adapter and its list.
     */
    public void setList(List<App> applicationList, View.OnClickListener listener) {
        AnotherAppAdapter adapter = new AnotherAppAdapter(applicationList, listener);
        rclAnotherApp.setAdapter(adapter);
    }
}
