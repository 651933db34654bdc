package com.solrito.commentsoldkit.entities;

public class CSStatus {
    private String message;

    public String getMessage() {
        return message;
    }
}
