/*
 * Feeds a RecyclerView one row per App in a caller-supplied list, inflating each row and handing
 * the same click listener to every new holder so its install button reports clicks. The list is
 * read directly at bind and count time, so changes to it only show after a notify call on this
 * adapter.
 */
package com.ralnebex.emergencyapp.main.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.main.adapters.ViewHolders.AnotherAppViewHolder;
import com.ralnebex.emergencyapp.main.classes.App;

import java.util.List;

public class AnotherAppAdapter extends RecyclerView.Adapter<AnotherAppViewHolder> {

    List<App> applicationList;

    View.OnClickListener listener;

    public AnotherAppAdapter(List<App> applicationList, View.OnClickListener listener) {
        this.applicationList = applicationList;
        this.listener = listener;
    }

    @Override
    public AnotherAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout's params apply while the
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_apps, parent, false);
        return new AnotherAppViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(AnotherAppViewHolder holder, int position) {
        // The holder tags its button with this position, so the shared listener can map a click
        // back to an entry of this same list.
        holder.setValue(applicationList.get(position));
    }

    @Override
    public int getItemCount() {
        return applicationList.size();
    }
}
