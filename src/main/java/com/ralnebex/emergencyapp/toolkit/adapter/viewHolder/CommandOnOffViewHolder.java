package com.ralnebex.emergencyapp.toolkit.adapter.viewHolder;

import android.util.Log;
import android.view.View;
import android.widget.Switch;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.toolkit.classes.CommandOnOff;

public class CommandOnOffViewHolder extends CommandViewHolder {
    private Switch swOnOff;

    public CommandOnOffViewHolder(View itemView) {
        super(itemView);
        swOnOff = itemView.findViewById(R.id.swOnOff);
    }

    /**
     * Tag and listener are set before setChecked, so a state change during binding fires the new
     * command's listener with this action as the tag.
     */
    public void setCommandValue(CommandOnOff command) {
        Log.i("TAGTAGTAG", "commandONOFF");
        super.setValue(command);
        swOnOff.setTag(command.getAction());
        swOnOff.setOnCheckedChangeListener(command.getListener());
        swOnOff.setChecked(command.isOn());
    }
}
