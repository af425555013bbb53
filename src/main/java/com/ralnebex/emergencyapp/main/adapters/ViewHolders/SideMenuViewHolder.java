/*
 * Shows one side-menu row, setting its title and turning the image's drawable name into a resource
 * id at bind time through the application context.
 */
package com.ralnebex.emergencyapp.main.adapters.ViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.customView.TextViewWithCustomFont;
import com.ralnebex.emergencyapp.main.application.MyApplication;

public class SideMenuViewHolder extends RecyclerView.ViewHolder {

    TextViewWithCustomFont txtTitle;
    ImageView imageSidemenu;
    int resID;

    public SideMenuViewHolder(View itemView) {
        super(itemView);
        txtTitle = (TextViewWithCustomFont) itemView.findViewById(R.id.txtTitle);
        imageSidemenu = (ImageView) itemView.findViewById(R.id.imageSidemenu);
    }

    public void setValue(String title,String imegeresourse) {
        txtTitle.setText(title);
        // getIdentifier looks the name up as a drawable in this app's package and returns 0 when
        // nothing matches.
        resID= MyApplication.getInstance().getApplicationContext().getResources().getIdentifier(imegeresourse, "drawable", MyApplication.getInstance().getApplicationContext().getPackageName());
        imageSidemenu.setImageResource(resID);
    }
}
