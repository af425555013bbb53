/* Stand-in for Google Maps' GoogleMap (see MapView): markers and the two listeners the app sets. */
package com.google.android.gms.maps;

import android.view.View;
import android.widget.Button;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    private final MapView view;
    private OnMarkerClickListener markerClickListener;
    private OnMapLongClickListener mapLongClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        // The position is ignored here; Google Maps draws the marker at it.
        Button label = new Button(view.getContext());
        label.setText(options.getTitle());
        final Marker marker = new Marker(options, label);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    // The result is ignored here; in Google Maps, false also centres the map on
                    // the marker and opens its info window.
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        view.addView(label);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    boolean longClick(LatLng point) {
        if (mapLongClickListener == null) {
            return false;
        }
        mapLongClickListener.onMapLongClick(point);
        return true;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }
}
