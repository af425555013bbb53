/* Stand-in for Google Maps' Marker (see com.google.android.gms.maps.MapView): its label view. */
package com.google.android.gms.maps.model;

import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike Google Maps' Marker, this stub has no getPosition or setTitle, so its title always comes
 * from its options.
 */
public final class Marker {
    private final MarkerOptions options;
    private final View label;
    private Object tag;

    public Marker(MarkerOptions options, View label) {
        this.options = options;
        this.label = label;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void remove() {
        ((ViewGroup) label.getParent()).removeView(label);
    }
}
