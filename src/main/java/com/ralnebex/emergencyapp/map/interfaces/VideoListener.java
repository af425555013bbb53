/*
 * Two no-argument callbacks, play and download, for implementers to handle video actions.
 */
package com.ralnebex.emergencyapp.map.interfaces;

public interface VideoListener {
    void play();

    void download();
}
