/*
 * A Command that also carries a switch state and a listener. The holder sets the switch from on
 * before attaching the listener, so binding a row does not call it.
 */
package com.ralnebex.emergencyapp.toolkit.classes;

import android.widget.CompoundButton;

public class CommandOnOff extends Command {


    private CompoundButton.OnCheckedChangeListener listener;
    private boolean on;

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public CommandOnOff(int title, int icon, String action, boolean on, CompoundButton.OnCheckedChangeListener listener) {
        super(title, icon, action);
        this.listener = listener;
        this.on = on;
    }

    public CompoundButton.OnCheckedChangeListener getListener() {
        return listener;
    }
}
