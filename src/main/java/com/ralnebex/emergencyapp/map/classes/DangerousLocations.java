/*
 * Maps a row of the tbl_DangerousLocations table through ActiveAndroid. The class has only
 * getters, so the library fills its fields when rows are read, and Serializable lets it travel in
 * an intent.
 */
package com.ralnebex.emergencyapp.map.classes;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

/**
 * A dangerous area shipped with the app, with a video about it.
 */
@Table(name = "tbl_DangerousLocations")
public class DangerousLocations extends Model implements Serializable {
    @Column(name = "title")
    private String title;
    @Column(name = "description")
    private String description;
    @Column(name = "latitude")
    private double latitude;
    @Column(name = "longitude")
    private double longitude;
    @Column(name = "video_url")
    private String videoUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The same url serves both playback and download on the details screen.
     */
    public String getVideoUrl() {
        return videoUrl;
    }
}
