/*
 * Shows stored under-control locations as markers on a Google map and keeps the markers in step
 * with the screens it opens. onCreateView inflates the MapView and asks for the map
 * asynchronously. Once the callback stores the map, onMapReady loads every UnderControlLocation
 * row through ActiveAndroid, adds a tagged marker for each and registers both listeners. A long
 * press sends a new location to the add screen, and a marker tap sends its tagged location to the
 * details screen, both for a result. onActivityResult then adds the returned marker or removes the
 * deleted one through the id map.
 */
package com.ralnebex.emergencyapp.map.fragment;

import android.app.Activity;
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
import com.ralnebex.emergencyapp.map.activity.AddNewUnderControlLocation;
import com.ralnebex.emergencyapp.map.activity.UnderControlLocationDetails;
import com.ralnebex.emergencyapp.map.classes.UnderControlLocation;
import com.ralnebex.emergencyapp.map.interfaces.MapReadyListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Areas under control: a marker for each saved place. A long press on the map adds a place, and
 * choosing a marker opens it, where it can be deleted.
 */
public class ManategeTahteControlFragment extends Fragment implements MapReadyListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLongClickListener {

    /**
     * Request codes that let onActivityResult tell the add screen's result from the details
     * screen's.
     */
    private static final int ADD_LOCATION_REQUEST = 1;
    private static final int LOCATION_DETAILS_REQUEST = 2;

    /**
     * Null until the async map callback runs; addMarker and the listener setup both need it set.
     */
    GoogleMap map;
    // markers by the server's location id
    private final Map<String, Marker> markers = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView mapView = (MapView) inflater.inflate(R.layout.fragment_map, container, false);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                ManategeTahteControlFragment.this.onMapReady();
            }
        });
        return mapView;
    }

    @Override
    public void onMapReady() {
        List<UnderControlLocation> locations = new Select().from(UnderControlLocation.class).execute();
        for (UnderControlLocation location : locations) {
            addMarker(location);
        }
        map.setOnMarkerClickListener(this);
        map.setOnMapLongClickListener(this);
    }

    private void addMarker(UnderControlLocation location) {
        Marker marker = map.addMarker(new MarkerOptions()
                .position(new LatLng(location.getLatitude(), location.getLongitude()))
                .title(location.getTitle()));
        // The tag carries the whole location, so onMarkerClick can pass it on without a lookup.
        marker.setTag(location);
        // A second location with the same id replaces the first entry here, so only the later
        // marker can be removed by id.
        markers.put(location.getLocationId(), marker);
    }

    /**
     * Formats the pressed point with five decimals under Locale.US, so the separator is a dot on
     * any device; 35.689198, 51.388974 gives loc_35.68920_51.38897. The new location's marker is
     * added only when the add screen returns it.
     */
    @Override
    public void onMapLongClick(LatLng point) {
        // The topic names the point, in the characters a push topic allows.
        String topic = String.format(Locale.US, "loc_%.5f_%.5f", point.latitude, point.longitude);
        Intent intent = new Intent(getActivity(), AddNewUnderControlLocation.class);
        intent.putExtra("location", new UnderControlLocation(topic, point.latitude, point.longitude));
        startActivityForResult(intent, ADD_LOCATION_REQUEST);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Intent intent = new Intent(getActivity(), UnderControlLocationDetails.class);
        intent.putExtra("location", (UnderControlLocation) marker.getTag());
        startActivityForResult(intent, LOCATION_DETAILS_REQUEST);
        // Returning true consumes the tap, so the map skips its default camera move and info
        // window.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a missing result intent changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == ADD_LOCATION_REQUEST) {
            addMarker((UnderControlLocation) data.getSerializableExtra("location"));
        } else if (requestCode == LOCATION_DETAILS_REQUEST) {
            UnderControlLocation deleted = (UnderControlLocation) data.getSerializableExtra("deletedLocation");
            Marker marker = markers.remove(deleted.getLocationId());
            // Null when no marker is tracked under that id, so there is nothing to take off the
            // map.
            if (marker != null) {
                marker.remove();
            }
        }
    }
}
