/*
 * Stand-in for Crashlytics, which no registry here serves: records every call to android.util.Log
 * under the tag "Crashlytics".
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, TAG, tag + ": " + msg);
    }

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "userIdentifier=" + identifier);
    }

    public static void setUserEmail(String email) {
        Log.i(TAG, "userEmail=" + email);
    }
}
