/*
 * Keeps one lazily created instance that holds the store's settings in a public field.
 * loadSettings requests them and, on success, replaces the whole object; on error it keeps
 * whatever was there before, either the initial empty settings or the last loaded ones.
 */
package com.solrito.commentsoldkit.utils;

import android.content.Context;

import com.solrito.commentsoldkit.api.CSCallback;
import com.solrito.commentsoldkit.api.CSService;
import com.solrito.commentsoldkit.api.CSServiceManager;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.entities.CSSettings;

import javax.inject.Inject;

/**
 * Keeps the store's settings; they stay empty, never null, until loadSettings brings the API's.
 */
public class CSSettingsManager {
    private static CSSettingsManager instance;

    @Inject
    CSService service;
    @Inject
    CSServiceManager serviceManager;

    /**
     * Public and reassigned on load, so code that kept a reference to an earlier object keeps
     * seeing the old values.
     */
    public CSSettings settings = new CSSettings();

    private CSSettingsManager(Context context) {
        ((CSApplication) context.getApplicationContext()).getCSAppComponent().inject(this);
    }

    public static synchronized CSSettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new CSSettingsManager(context);
        }
        return instance;
    }

    /**
     * Runs done when the request ends, whether or not it brought settings.
     */
    public void loadSettings(final Runnable done) {
        serviceManager.makeRequest(true, service.getSettings(), new CSCallback<CSSettings>() {
            @Override
            public void onSuccess(CSSettings response) {
                // The response replaces the settings object; it is not merged into the old one.
                settings = response;
                done.run();
            }

            @Override
            public void onError(Throwable error) {
                // The previous settings stay in place.
                done.run();
            }
        });
    }
}
