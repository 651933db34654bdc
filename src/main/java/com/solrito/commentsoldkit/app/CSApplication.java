package com.solrito.commentsoldkit.app;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.solrito.commentsoldkit.dagger.CSAppComponent;
import com.solrito.commentsoldkit.dagger.CSAppModule;
import com.solrito.commentsoldkit.dagger.DaggerCSAppComponent;
import com.solrito.commentsoldkit.logging.CSLogger;
import com.solrito.commentsoldkit.logging.FirebaseAnalyticsService;
import com.solrito.commentsoldkit.utils.CSPreferencesSingleton;
import com.solrito.commentsoldkit.utils.CSSettingsManager;

/**
 * Sets up preferences, the Dagger component, logging, the Facebook SDK and the settings before any
 * screen opens.
 */
public class CSApplication extends Application {
    private static CSApplication csApplication;
    private CSAppComponent csAppComponent;

    public static CSApplication getCSApplication() {
        return csApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        csApplication = this;
        CSPreferencesSingleton.init(this);
        csAppComponent = DaggerCSAppComponent.builder().cSAppModule(new CSAppModule(this)).build();
        CSLogger.setLoggingService(new FirebaseAnalyticsService());
        // Robolectric starts no manifest provider, so the SDK is set up here, before any layout
        // with a LoginButton inflates.
        FacebookSdk.sdkInitialize(getApplicationContext());
        CSSettingsManager.getInstance(this);
    }

    public CSAppComponent getCSAppComponent() {
        return csAppComponent;
    }
}
