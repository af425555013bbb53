/*
 * Holds the plan's four text values. They are set once in the constructor and exposed only through
 * getters, so a changed plan means building a new object.
 */
package com.ralnebex.emergencyapp.toolkit.classes;

/**
 * The emergency plan: two meeting places and a contact's name and phone.
 */
public class MakePlan {
    private String firstLocation;
    private String secondLocation;
    private String nameLname;
    /**
     * Kept as text, so any formatting the number arrives with stays.
     */
    private String phone;

    public MakePlan(String firstLocation, String secondLocation, String nameLname, String phone) {
        this.firstLocation = firstLocation;
        this.secondLocation = secondLocation;
        this.nameLname = nameLname;
        this.phone = phone;
    }

    public String getFirstLocation() {
        return firstLocation;
    }

    public String getSecondLocation() {
        return secondLocation;
    }

    public String getNameLname() {
        return nameLname;
    }

    public String getPhone() {
        return phone;
    }
}
