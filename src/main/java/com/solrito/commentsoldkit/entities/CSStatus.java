/*
 * The outcome reply of many endpoints; CSServiceManager also reads errors through it.
 */
package com.solrito.commentsoldkit.entities;

public class CSStatus {
    private String message;
    private boolean waitlisted;

    public String getMessage() {
        return message;
    }

    public boolean isWaitlisted() {
        return waitlisted;
    }
}
