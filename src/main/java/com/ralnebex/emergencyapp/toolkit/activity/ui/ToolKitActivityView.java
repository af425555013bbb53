/*
 * Base view for the toolkit screen that owns its single recycler list; the subclass supplies the
 * rows and the click listener after onCreate has set up the list.
 */
package com.ralnebex.emergencyapp.toolkit.activity.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.interfaces.RecyclerItemClickListener;
import com.ralnebex.emergencyapp.main.activity.BaseDrawerActivity;
import com.ralnebex.emergencyapp.toolkit.adapter.ToolKitListAdapter;
import com.ralnebex.emergencyapp.toolkit.classes.Command;

import java.util.List;

public class ToolKitActivityView extends BaseDrawerActivity {

    RecyclerView rclToolkitList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolkit);
        rclToolkitList = (RecyclerView) findViewById(R.id.rclToolkitList);
        rclToolkitList.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Each call adds another touch listener rather than replacing the previous one.
     */
    public void setToolKitListOnItemSelected(RecyclerItemClickListener recyclerItemClickListener) {
        rclToolkitList.addOnItemTouchListener(recyclerItemClickListener);
    }

    public void setToolkitList(List<Command> commandList) {
        // A new adapter is built on every call, which is how the subclass redraws rows after
        // changing their on/off state.
        rclToolkitList.setAdapter(new ToolKitListAdapter(this, commandList));
    }
}
