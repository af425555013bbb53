/*
 * Adds no behavior to TabLayout; it only passes the layout attributes through, so XML can name
 * this class.
 */
package com.ralnebex.emergencyapp.general.customView;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The main screen's tab strip.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
