/*
 * Base activity that saves the layout's frame view as rootView and sets up a shared toolbar.
 * Subclasses call injectView after setting their layout. It looks up the toolbar, navigation icon
 * and back icon. It then installs the toolbar as the action bar with its title hidden and makes
 * the back icon act like the system back key.
 */
package com.ralnebex.emergencyapp.main.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ralnebex.emergencyapp.R;

public class BaseActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView navIcon, imgBack;
    protected View rootView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        rootView = findViewById(R.id.frame);
    }

    // init
    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        navIcon = (ImageView) findViewById(R.id.toolbar_navigation_drawer);
        imgBack = (ImageView) findViewById(R.id.toolbar_back);
    }

    // injection view activity
    protected void injectView() {
        init();
        setupToolbar();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    protected void setupToolbar() {
        if (toolbar != null) {
            Log.i("TAGTOOLBAR","toolbar not null");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }




    public Toolbar getToolbar() {
        return toolbar;
    }

    protected ImageView getNavIcon() {
        return navIcon;
    }


    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and works only after injectView has found the icons.
     */
    protected void setVisibilityOfMenuButton(int is) {
        navIcon.setVisibility(is);
    }

    protected void setVisibilityOfBackButton(int is) {
        imgBack.setVisibility(is);
    }


    public View getRootView() {
        return rootView;
    }





}
