/*
 * Shows a list of ApplicationPackageInfo entries in a RecyclerView, with one row per entry. Each
 * row is inflated from adapter_share_list and filled by a ShareSafeMessageViewHolder with the
 * app's name and image. The list is held by reference, so later changes to it appear only after
 * the adapter is notified.
 */
package com.ralnebex.emergencyapp.toolkit.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.toolkit.adapter.viewHolder.ShareSafeMessageViewHolder;
import com.ralnebex.emergencyapp.toolkit.classes.ApplicationPackageInfo;

import java.util.List;

public class ShareSafeMessageListAdapter extends RecyclerView.Adapter<ShareSafeMessageViewHolder> {
    private List<ApplicationPackageInfo> applicationPackageInfoList;

    public ShareSafeMessageListAdapter(List<ApplicationPackageInfo> applicationPackageInfoList) {
        this.applicationPackageInfoList = applicationPackageInfoList;
    }

    @Override
    public ShareSafeMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve against it, but attachToRoot is
        // false because RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_share_list, parent, false);
        return new ShareSafeMessageViewHolder(v, parent.getContext());
    }

    @Override
    public void onBindViewHolder(ShareSafeMessageViewHolder holder, int position) {
        holder.setValues(applicationPackageInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        return applicationPackageInfoList.size();
    }


}
