/*
 * Plain holder for one notification's values, all set once by the constructor except url, which
 * the constructor does not take.
 */
package com.ralnebex.emergencyapp.notifications.classes;

/**
 * One row of the notifications list.
 */
public class NotificationClass {
    private Long id;
    private String title;
    private String context;
    private String date;
    private String type;
    /**
     * Stays null until setUrl is called.
     */
    private String url;

    public NotificationClass(Long id, String title, String context, String date, String type) {
        this.id = id;
        this.title = title;
        this.context = context;
        this.date = date;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
