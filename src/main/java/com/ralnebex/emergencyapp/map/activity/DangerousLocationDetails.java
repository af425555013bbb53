/*
 * Shows the details of a dangerous location passed under "location" and listens to page changes of
 * its view pager. Going back to the first page after any earlier selection stops video playback.
 */
package com.ralnebex.emergencyapp.map.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ralnebex.emergencyapp.map.activity.ui.DangerousLocationDetailsView;
import com.ralnebex.emergencyapp.map.classes.DangerousLocations;

public class DangerousLocationDetails extends DangerousLocationDetailsView implements ViewPager.OnPageChangeListener {

    /**
     * -1 means no page has been selected yet, so the first selection never stops the video.
     */
    private int lastViewPagerPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DangerousLocations location = (DangerousLocations) getIntent().getExtras().get("location");
        setLocationInfo(location);
        onViewPagerPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // E.g. selecting page 1 and then page 0 stops playback, while an initial selection of page
        // 0 does not.
        if (position == 0 && lastViewPagerPosition != -1)
            stopVideoPlaying();
        lastViewPagerPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
