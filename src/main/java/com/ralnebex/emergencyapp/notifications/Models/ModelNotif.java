/*
 * ActiveAndroid row of the Notifications table; each public field maps to the column named in its
 * annotation and is stored as text.
 */
package com.ralnebex.emergencyapp.notifications.Models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A stored push message.
 */
@Table(name = "Notifications")
public class ModelNotif extends Model {
    @Column(name = "Title")
    public String Title;
    @Column(name = "Context")
    public String Context;
    @Column(name = "Date")
    public String Date;
    @Column(name = "Type")
    public String Type;
    @Column(name = "Url")
    public String Url;
}
