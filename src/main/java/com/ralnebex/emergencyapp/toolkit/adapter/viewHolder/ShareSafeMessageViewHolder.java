/*
 * Holds one row of the share list, made of the app's title text and its image, and fills them from
 * an ApplicationPackageInfo when the adapter binds a position.
 */
package com.ralnebex.emergencyapp.toolkit.adapter.viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.customView.TextViewWithCustomFont;
import com.ralnebex.emergencyapp.toolkit.classes.ApplicationPackageInfo;

public class ShareSafeMessageViewHolder extends RecyclerView.ViewHolder {
    private TextViewWithCustomFont txtTitle;
    private ImageView imgApp;
    private Context context;

    public ShareSafeMessageViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        txtTitle = itemView.findViewById(R.id.txtAppTitle);
        imgApp = itemView.findViewById(R.id.imgApp);
    }

    public void setValues(ApplicationPackageInfo applicationPackageInfo) {
        txtTitle.setText(applicationPackageInfo.getAppName() + "");
        // The image is set as a Drawable taken from the entry itself rather than by resource ID.
        imgApp.setImageDrawable(applicationPackageInfo.getImageApp());
    }
}
