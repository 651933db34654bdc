package com.solrito.commentsoldkit.utils;

/**
 * Carries state from one screen back to the one that opened it.
 */
public class CSTransitionHolderSingleton {
    private static final CSTransitionHolderSingleton instance = new CSTransitionHolderSingleton();
    private boolean preAuthorized;

    public static CSTransitionHolderSingleton getInstance() {
        return instance;
    }

    public boolean isPreAuthorized() {
        return preAuthorized;
    }

    public void setPreAuthorized(boolean preAuthorized) {
        this.preAuthorized = preAuthorized;
    }
}
