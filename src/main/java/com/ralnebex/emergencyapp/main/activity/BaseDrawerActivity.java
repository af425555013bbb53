/*
 * Wraps each subclass layout in a navigation drawer. setContentView inflates the drawer layout,
 * puts the requested layout inside its content root, then builds the side menu and calls
 * injectView. The menu is a vertical RecyclerView filled by SideMenuAdapter, and row taps arrive
 * at onItemClick. The toolbar's navigation icon opens and closes the drawer from the right edge.
 * onItemClick maps menu positions to screens and finishes the current activity unless it is
 * MainActivity.
 */
package com.ralnebex.emergencyapp.main.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.interfaces.RecyclerItemClickListener;
import com.ralnebex.emergencyapp.main.adapters.SideMenuAdapter;
import com.ralnebex.emergencyapp.notifications.activity.NotificationListActivty;
import com.ralnebex.emergencyapp.toolkit.activity.ToolkitActivity;

public class BaseDrawerActivity extends BaseActivity implements RecyclerItemClickListener.OnItemClickListener {

    private DrawerLayout drawerLayout;
    private RecyclerView recyclerViewMenu;

    @Override
    public void setContentView(int layoutResID) {
        // BaseActivity.setContentView sets rootView to the frame view of the drawer layout; the
        // next lines then replace rootView.
        super.setContentView(R.layout.navigation_drawer);
        ViewGroup parent = (ViewGroup) findViewById(R.id.drawer_fl_contentRoot);
        // With attachToRoot true, inflate returns the parent, so rootView is the content root
        // container and not the subclass layout's own root.
        rootView = LayoutInflater.from(this).inflate(layoutResID, parent, true);
        initialize();
        // injectView runs init before setupToolbar, so getNavIcon in the override below is already
        // set.
        injectView();


    }

    private void initialize() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        recyclerViewMenu = (RecyclerView) findViewById(R.id.rcyclerViewSideMenu);
        recyclerViewMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewMenu.setAdapter(new SideMenuAdapter(this));
        recyclerViewMenu.addOnItemTouchListener(new RecyclerItemClickListener(this, this));
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // The layout must contain the navigation icon; each tap closes the right-side drawer when
        // it is open and opens it otherwise.
        getNavIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                else
                    drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {

        // Positions must match SideMenuAdapter's row order, and any other position does nothing;
        // for example, tapping row 1 in NotificationListActivty starts ToolkitActivity, closes the
        // drawer and finishes NotificationListActivty.
        switch (position) {
            case 0:
                // Avoids starting a second copy when the list is already the current screen; a
                // non-main current screen is still finished below.
                if (!(this instanceof NotificationListActivty)){
                    startActivity(new Intent(BaseDrawerActivity.this, NotificationListActivty.class));
                }
                drawerLayout.closeDrawer(Gravity.RIGHT);
                if (!(this instanceof MainActivity)){
                    finish();
                }
                break;
            case 1:
                if (!(this instanceof ToolkitActivity)){
                    startActivity(new Intent(BaseDrawerActivity.this,ToolkitActivity.class));
                }
                drawerLayout.closeDrawer(Gravity.RIGHT);
                if (!(this instanceof MainActivity)){
                    finish();
                }
                break;
            case 2:
                // Cases 2 to 4 start their target without an instanceof check, so a new copy opens
                // even from that same screen.
                startActivity(new Intent(BaseDrawerActivity.this,AboutUsActivity.class));
                drawerLayout.closeDrawer(Gravity.RIGHT);
                if (!(this instanceof MainActivity)){
                    finish();
                }

                break;
            case 3:
                startActivity(new Intent(BaseDrawerActivity.this,sendPayanActivity.class));
                drawerLayout.closeDrawer(Gravity.RIGHT);
                if (!(this instanceof MainActivity)){
                    finish();
                }
                break;
            case 4:
                startActivity(new Intent(BaseDrawerActivity.this,AnotherApplicationActiviy.class));
                drawerLayout.closeDrawer(Gravity.RIGHT);
                if (!(this instanceof MainActivity)){
                    finish();
                }
                break;


        }

    }

}
