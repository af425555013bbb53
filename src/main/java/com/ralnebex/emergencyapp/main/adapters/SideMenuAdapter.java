/*
 * Builds side-menu rows from two parallel string-array resources, one of titles and one of
 * drawable names, both read once in the constructor. Row i pairs the i-th title with the i-th
 * image name, and the row count comes from the titles array alone, so the image array must be at
 * least as long.
 */
package com.ralnebex.emergencyapp.main.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.main.adapters.ViewHolders.SideMenuViewHolder;

public class SideMenuAdapter extends RecyclerView.Adapter<SideMenuViewHolder> {

    String[] menuItems;
    String[] menuImages;
    Context context;

    public SideMenuAdapter(Context context) {
        this.context = context;
        menuItems = context.getResources().getStringArray(R.array.sideMenuItems);
        menuImages = context.getResources().getStringArray(R.array.sideMenuItemsImages);
    }

    @Override
    public SideMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_side_menu_item, parent, false);
        return new SideMenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SideMenuViewHolder holder, int position) {
        // Both arrays are indexed by the same position, e.g. position 2 shows the third title with
        // the drawable named by the third image entry.
        holder.setValue(menuItems[position], menuImages[position]);
    }

    @Override
    public int getItemCount() {
        return menuItems.length;
    }
}
