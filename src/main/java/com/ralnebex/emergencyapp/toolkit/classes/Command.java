/*
 * One toolkit list entry: a title and an icon as Android resource IDs plus an action string, all
 * fixed at construction.
 */
package com.ralnebex.emergencyapp.toolkit.classes;

public class Command {
    private int title;
    private int icon;
    private String action;

    public Command(int title, int icon, String action) {
        this.title = title;
        this.icon = icon;
        this.action = action;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getAction() {
        return action;
    }
}
