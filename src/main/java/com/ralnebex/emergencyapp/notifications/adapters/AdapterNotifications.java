/*
 * RecyclerView adapter for a list of NotificationClass items. It inflates one card row per holder
 * and lets the holder fill that row. The list is stored as given, not copied, and getItem lets a
 * holder look up the item behind a tapped row.
 */
package com.ralnebex.emergencyapp.notifications.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.notifications.adapters.ViewHolders.NotificationViewHolder;
import com.ralnebex.emergencyapp.notifications.classes.NotificationClass;

import java.util.List;

public class AdapterNotifications extends RecyclerView.Adapter<NotificationViewHolder> {

    private final Context ctx;

    private List<NotificationClass> mDataSet;

    public AdapterNotifications(List<NotificationClass> myDataset, Context context) {

        mDataSet = myDataset;
        ctx = context;

    }


    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches rows itself; passing parent
        // still supplies the row's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification_list, parent, false);


        // Each holder keeps this adapter so it can resolve its current item when clicked.
        NotificationViewHolder vh = new NotificationViewHolder(v, ctx, this);

        return vh;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.setValue(mDataSet.get(position));
    }

    @Override
    public int getItemCount() {
        // setNotiList never passes a null list here, since it checks first.
        return mDataSet.size();
    }


    public NotificationClass getItem(int pos) {
        return mDataSet.get(pos);
    }
}
