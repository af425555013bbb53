package com.ralnebex.emergencyapp.general.connections;

/**
 * The web service's answer: code 1 means done; data carries a new id where a call makes one.
 */
public class Response {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
