/*
 * Stand-in for Google Maps' MapView (a map renderer, not served): it draws no map. Each marker
 * shows as a labelled button that can be tapped, and a long press on a point of the view reports
 * the position under it, the view's width spanning longitude -180..180 and its height latitude
 * 90..-90.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;

public class MapView extends LinearLayout {
    private final GoogleMap map = new GoogleMap(this);
    private float touchX;
    private float touchY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFE0F2F1);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return map.longClick(new LatLng(90 - 180.0 * touchY / Math.max(1, getHeight()),
                        -180 + 360.0 * touchX / Math.max(1, getWidth())));
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
