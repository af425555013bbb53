/*
 * Stores a watched place in ActiveAndroid's UnderControlLocation table. The three-argument
 * constructor fixes topic and position at creation, and no setters change them afterwards; title,
 * description and the server id are set later through setters. The empty constructor lets the
 * library create objects before filling their columns.
 */
package com.ralnebex.emergencyapp.map.classes;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

/**
 * A place the user watches. Its topic is the push topic the device subscribes to for it;
 * locationId is the server's id, set once the server has added it.
 */
@Table(name = "UnderControlLocation")
public class UnderControlLocation extends Model implements Serializable {
    @Column(name = "topic")
    private String topic;
    @Column(name = "latitude")
    private double latitude;
    @Column(name = "longitude")
    private double longitude;
    @Column(name = "title")
    private String title;
    @Column(name = "description")
    private String description;
    /**
     * Null until a server id is set.
     */
    @Column(name = "locationId")
    private String locationId;

    public UnderControlLocation() {
    }

    /**
     * Title, description and locationId start null here.
     */
    public UnderControlLocation(String topic, double latitude, double longitude) {
        this.topic = topic;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getTopic() {
        return topic;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocationId() {
        return locationId;
    }

    /**
     * Changes only this object; the stored row changes when the model is saved.
     */
    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
