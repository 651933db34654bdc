package com.solrito.commentsoldkit.logging;

/**
 * Holds the app's logging service; CSApplication sets it at start.
 */
public class CSLogger {
    private static CSLoggingService instance;

    public static CSLoggingService getInstance() {
        return instance;
    }

    public static void setLoggingService(CSLoggingService service) {
        instance = service;
    }
}
