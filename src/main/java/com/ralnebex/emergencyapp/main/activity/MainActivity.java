/*
 * Home screen: a drawer-enabled activity with three fragment pages in a view pager that cannot be
 * swiped, and scrollable, centered tabs. Pressing back shows a confirmation MessagesDialog instead
 * of leaving. The activity implements MessagesDialogButtons, so accepting finishes it and
 * cancelling dismisses the dialog.
 */
package com.ralnebex.emergencyapp.main.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.atricles.fragment.ArticleFragment;
import com.ralnebex.emergencyapp.general.classes.CustomViewPager;
import com.ralnebex.emergencyapp.general.customView.CustomTabLayout;
import com.ralnebex.emergencyapp.general.dialogs.MessagesDialog;
import com.ralnebex.emergencyapp.main.adapters.TabPageAdapter;
import com.ralnebex.emergencyapp.map.fragment.ManategeTahteControlFragment;
import com.ralnebex.emergencyapp.map.fragment.ManategheKhatarPazirFragment;

public class MainActivity extends BaseDrawerActivity implements MessagesDialog.MessagesDialogButtons {
    private CustomViewPager viewPager;
    private CustomTabLayout tabLayout;
    TabPageAdapter adapter;
    MessagesDialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through BaseDrawerActivity.setContentView, which wraps the layout in the drawer and
        // sets up the toolbar before initView looks up the pager and tabs.
        setContentView(R.layout.activity_main);
        initView();

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // MessagesDialog casts this activity to MessagesDialogButtons. Each press creates a
            // new dialog and replaces exitDialog.
            exitDialog = new MessagesDialog(this,getResources().getString(R.string.YouWantToExit));
            exitDialog.setMessage(getResources().getString(R.string.YouWantToExit));
            exitDialog.show();
            // Skipping super.onKeyDown keeps the default back handling from running, so this press
            // does not close the activity.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
    private void initView() {

        viewPager = (CustomViewPager) findViewById(R.id.viewpager);
        viewPager.setPagingEnabled(false);
        adapter = new TabPageAdapter(getSupportFragmentManager());


        // R.array.tabItem must hold at least three titles; indexes 0 to 2 match the pages in the
        // order they are added.
        String[] titles = getResources().getStringArray(R.array.tabItem);
        adapter.addPage(new ManategheKhatarPazirFragment(), titles[0]);
        adapter.addPage(new ManategeTahteControlFragment(), titles[1]);
        adapter.addPage(new ArticleFragment(), titles[2]);

        viewPager.setAdapter(adapter);
        // Index 2 is the third page added, so the screen opens on ArticleFragment.
        viewPager.setCurrentItem(2);

        tabLayout = (CustomTabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
    }

    @Override
    public void AcceptButtonClicked() {
        finish();
    }

    @Override
    public void CancleButtonClicked() {
        // exitDialog is the dialog from the latest back press; the dialog also dismisses itself
        // right after this callback returns.
        exitDialog.dismiss();
    }
}
