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
     * The switch takes the command's state before the listener is set, so binding doesn't run
     * the action again.
     */
    public void setCommandValue(CommandOnOff command) {
        Log.i("TAGTAGTAG", "commandONOFF");
        super.setValue(command);
        swOnOff.setTag(command.getAction());
        swOnOff.setOnCheckedChangeListener(null);
        swOnOff.setChecked(command.isOn());
        swOnOff.setOnCheckedChangeListener(command.getListener());
    }
}
