// Stand-in for Firebase's FirebaseApp, because Firebase needs Google's servers and the configuration its build plugin generates, neither of which can be had here.
package com.google.firebase;

import android.content.Context;

/**
 * The default app: the first initializeApp creates it, later calls return the same one.
 */
public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    /**
     * This never returns null, whereas Firebase's initializeApp(Context) returns null when it
     * finds no default options.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
