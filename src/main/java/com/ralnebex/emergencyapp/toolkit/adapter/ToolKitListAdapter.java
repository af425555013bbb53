/*
 * Shows a mixed list of Command items in a RecyclerView, where each row is either a plain command
 * row or a row with an on/off switch. getItemViewType tags each item 1 for a CommandOnOff and 2
 * for any other Command. onCreateViewHolder inflates the layout that matches the tag, and
 * onBindViewHolder casts back by holder type, so all three methods must stay in step.
 */
package com.ralnebex.emergencyapp.toolkit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.toolkit.adapter.viewHolder.CommandOnOffViewHolder;
import com.ralnebex.emergencyapp.toolkit.adapter.viewHolder.CommandViewHolder;
import com.ralnebex.emergencyapp.toolkit.classes.Command;
import com.ralnebex.emergencyapp.toolkit.classes.CommandOnOff;

import java.util.List;

public class ToolKitListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Command> commands;

    public ToolKitListAdapter(Context context, List<Command> commands) {
        this.context = context;
        this.commands = commands;
    }

    @Override
    public int getItemViewType(int position) {
        Command currentItem = commands.get(position);

        // CommandOnOff extends Command, so the subclass test decides the type: a CommandOnOff at
        // some position yields 1, and a plain Command yields 2.
        if (currentItem instanceof CommandOnOff)
            return 1;
        else
            return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.adapter_command_on_off, parent, false);
            holder = new CommandOnOffViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.adapter_command, parent, false);
            holder = new CommandViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // CommandOnOffViewHolder extends CommandViewHolder, so this check must come before the
        // fallback. The cast to CommandOnOff holds because only CommandOnOff items get type 1.
        if (holder instanceof CommandOnOffViewHolder)
            ((CommandOnOffViewHolder) holder).setCommandValue((CommandOnOff) commands.get(position));
        else
            ((CommandViewHolder) holder).setValue(commands.get(position));

    }

    @Override
    public int getItemCount() {
        return commands.size();
    }
}
