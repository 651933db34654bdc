package com.solrito.commentsoldkit.entities;

public class CSStatus {
    private String message;
    private boolean waitlisted;

    public String getMessage() {
        return message;
    }

    /**
     * For an added item: true when it was sold out and went to the waitlist.
     */
    public boolean isWaitlisted() {
        return waitlisted;
    }
}
