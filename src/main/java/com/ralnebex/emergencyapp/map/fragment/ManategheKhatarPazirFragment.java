/*
 * Shows every stored DangerousLocations row as a marker on a Google map and opens a details screen
 * for a tapped marker. The MapView fetches the map asynchronously; the callback stores it, then
 * loads the rows and sets the click listener, so no marker is added before the map exists.
 */
package com.ralnebex.emergencyapp.map.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activeandroid.query.Select;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.map.activity.DangerousLocationDetails;
import com.ralnebex.emergencyapp.map.classes.DangerousLocations;
import com.ralnebex.emergencyapp.map.interfaces.MapReadyListener;

import java.util.List;

/**
 * Dangerous areas: a marker for each shipped area; choosing one opens its details.
 */
public class ManategheKhatarPazirFragment extends Fragment implements MapReadyListener, GoogleMap.OnMarkerClickListener {

    /**
     * Set only by the async callback; onMapReady needs it non-null.
     */
    GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView mapView = (MapView) inflater.inflate(R.layout.fragment_map, container, false);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                ManategheKhatarPazirFragment.this.onMapReady();
            }
        });
        return mapView;
    }

    @Override
    public void onMapReady() {
        List<DangerousLocations> locations = new Select().from(DangerousLocations.class).execute();
        for (DangerousLocations location : locations) {
            // The tag holds the row itself, which onMarkerClick casts back and sends as the
            // location extra.
            map.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude()))
                    .title(location.getTitle())).setTag(location);
        }
        map.setOnMarkerClickListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Intent intent = new Intent(getActivity(), DangerousLocationDetails.class);
        intent.putExtra("location", (DangerousLocations) marker.getTag());
        // Started without a result request, so nothing comes back here and no code in this class
        // changes the markers after loading.
        startActivity(intent);
        // True consumes the tap, skipping the map's default camera move and info window.
        return true;
    }
}
