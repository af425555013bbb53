/*
 * Holds the views of one command row and fills the title text and icon image from a Command, both
 * of which are given as resource IDs.
 */
package com.ralnebex.emergencyapp.toolkit.adapter.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.customView.TextViewWithCustomFont;
import com.ralnebex.emergencyapp.toolkit.classes.Command;

public class CommandViewHolder extends RecyclerView.ViewHolder {
    private TextViewWithCustomFont txtTitle;
    private ImageView icon;

    public CommandViewHolder(View itemView) {
        super(itemView);
        txtTitle = itemView.findViewById(R.id.txtTitle);
        icon = itemView.findViewById(R.id.imgIcon);
    }

    public void setValue(Command command) {
        Log.i("TAGTAGTAG", "command");
        // getTitle and getIcon return int resource IDs, so the resource overloads of setText and
        // setImageResource are the ones used here.
        txtTitle.setText(command.getTitle());
        icon.setImageResource(command.getIcon());
    }


}
