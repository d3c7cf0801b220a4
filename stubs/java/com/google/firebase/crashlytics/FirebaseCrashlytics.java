// Stand-in for Firebase Crashlytics, because Firebase needs Google's servers and the configuration its build plugin generates, neither of which can be had here.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Crash-report breadcrumbs go to the device log instead, and only while collection is enabled.
 */
public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    private volatile boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, message);
        }
    }
}
