/*
 * At startup, initialises Firebase and sets Crashlytics collection from the build flag. It hands
 * the configuration name stored in shared preferences, or BuildConfig.USER_DEFAULT, to the
 * DiabloService singleton, and replaces the SERIF font with a bundled asset.
 */
package com.obrebex.ghin;

import android.app.Application;
import android.os.Handler;
import android.os.StrictMode;

import com.obrebex.ghin.model.Logger;
import com.obrebex.ghin.service.DiabloService;
import com.obrebex.ghin.util.TypefaceUtil;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class DiabloApp extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();

        FirebaseApp.initializeApp( this );
        Logger.LogInfo( "FirebaseCrashlytics", "Enabled " + BuildConfig.ENABLE_CRASHLYTICS );
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled( BuildConfig.ENABLE_CRASHLYTICS );

        String user = getApplicationContext().getSharedPreferences( "shared_configuration", 0 ).getString("config_url", BuildConfig.USER_DEFAULT );
        DiabloService.get().setConfiguration( user );

        TypefaceUtil.overrideFont( getApplicationContext(), "SERIF", "fonts/arial.ttf" );

        // Lift StrictMode thread restrictions on the main thread
        Handler handler = new Handler(  );
        // Posting at the front of the main queue sets the permit-all StrictMode policy on the main
        // thread before other queued work, so blocking disk or network calls there are not
        // flagged.
        handler.postAtFrontOfQueue( () -> {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        } );
    }
}
