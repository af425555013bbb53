package com.ralnebex.emergencyapp.main.classes;

/**
 * One entry of the other-apps list: its text, picture (a drawable id) and download address.
 */
public class App {
    private String text;
    private int image;
    private String downloadUrl;

    public App(String text, int image, String downloadUrl) {
        this.text = text;
        this.image = image;
        this.downloadUrl = downloadUrl;
    }

    public String getText() {
        return text;
    }

    public int getImage() {
        return image;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
