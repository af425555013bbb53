/*
 * One no-argument callback that implementers receive when a map becomes ready.
 */
package com.ralnebex.emergencyapp.map.interfaces;

public interface MapReadyListener {
    public void onMapReady();
}
