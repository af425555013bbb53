/*
 * Base activity that inflates the notification list layout and gives its RecyclerView a vertical
 * LinearLayoutManager. Subclasses push data through setNotiList: each call with a non-null list
 * builds a new AdapterNotifications and swaps it in. A null list leaves the current adapter
 * untouched.
 */
package com.ralnebex.emergencyapp.notifications.activity.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.main.activity.BaseDrawerActivity;
import com.ralnebex.emergencyapp.notifications.adapters.AdapterNotifications;
import com.ralnebex.emergencyapp.notifications.classes.NotificationClass;

import java.util.List;

public class NotificationsListActivityView extends BaseDrawerActivity {

    private RecyclerView recycler_notifs;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_notif_list);


        // Must follow setContentView, because findViewById only finds views in the inflated
        // layout.
        initialize();
    }

    private void initialize() {


        recycler_notifs = (RecyclerView) findViewById(R.id.recycler_notifs);
        recycler_notifs.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        recycler_notifs.setLayoutManager(mLayoutManager);
    }

    public void setNotiList(List<NotificationClass> lst_Notifs) {

        if (lst_Notifs != null) {


            // The adapter receives the application context, which the view holders later use to
            // start activities.
            mAdapter = new AdapterNotifications(lst_Notifs, getApplicationContext());
            recycler_notifs.setAdapter(mAdapter);
        }

    }


    @Override
    public View getRootView() {

        return rootView;
    }

}
