/*
 * Sends each message both to Android logcat at the matching level and to the Crashlytics log
 * buffer. In Crashlytics the level and tag are prefixed so entries can be told apart. Each public
 * method pairs one android.util.Log call with one FirebaseLog call.
 */
package com.obrebex.ghin.model;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {

    /**
     * Builds "LEVEL TAG : message". A throwable adds its toString, not its stack trace. For
     * example, ("Golfer", "Bad data", "INFO", ex) gives "INFO Golfer : Bad data " followed by
     * ex.toString().
     */
    private static void FirebaseLog(String TAG, String message, String logLevel, Throwable e){
        if(e != null){
            message += " " + e;
        }
        FirebaseCrashlytics.getInstance().log(logLevel + " " + TAG + " : " + message);
    }

    /**
     * Prints the trace to standard error, then captures the full trace as text and sends it with
     * tag "Stacktrace" and level "StackTrace". Because e is passed as well, its toString follows
     * the trace. e must not be null.
     */
    public static void LogStacktrace(Throwable e){
        e.printStackTrace();
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw, true));
        String stackTrace = sw.getBuffer().toString();
        FirebaseLog("Stacktrace", stackTrace, "StackTrace", e);
    }


    // Debug //
    public static void LogDebug(String TAG, String msg){
        Log.d(TAG, msg);
        FirebaseLog(TAG, msg, "DEBUG", null);
    }

    public static void LogDebug(String TAG, String msg, Throwable e){
        Log.d(TAG, msg, e);
        FirebaseLog(TAG, msg, "DEBUG", e);
    }

    // error //
    public static void LogError(String TAG, String msg){
        Log.e(TAG, msg);
        FirebaseLog(TAG, msg, "ERROR", null);
    }

    public static void LogError(String TAG, String msg, Throwable e){
        Log.e(TAG, msg, e);
        FirebaseLog(TAG, msg, "ERROR", e);
    }

    // Info //
    public static void LogInfo(String TAG, String msg){
        Log.i(TAG, msg);
        FirebaseLog(TAG, msg, "INFO", null);
    }

    public static void LogInfo(String TAG, String msg, Throwable e){
        Log.i(TAG, msg, e);
        FirebaseLog(TAG, msg, "INFO", e);
    }

    //Verbose //
    public static void LogVerbose(String TAG, String msg){
        Log.v(TAG, msg);
        FirebaseLog(TAG, msg, "VERBOSE", null);
    }

    public static void LogVerbose(String TAG, String msg, Throwable e){
        Log.v(TAG, msg, e);
        FirebaseLog(TAG, msg, "VERBOSE", e);
    }

    // Warning //
    public static void LogWarning(String TAG, String msg){
        Log.w(TAG, msg);
        FirebaseLog(TAG, msg, "WARNING", null);
    }

    public static void LogWarning(String TAG, String msg, Throwable e){
        Log.w(TAG, msg, e);
        FirebaseLog(TAG, msg, "WARNING", e);
    }

    // What a Terrible failure //
    public static void LogWhatATerribleFailure(String TAG, String msg){
        // Log.wtf is Android's level for conditions that should never happen; the Crashlytics
        // entry is labelled the same way.
        Log.wtf(TAG, msg);
        FirebaseLog(TAG, msg, "WHAT A TERRIBLE FAILURE", null);
    }

    public static void LogWhatAFailure(String TAG, String msg, Throwable e){
        Log.wtf(TAG, msg, e);
        FirebaseLog(TAG, msg, "WHAT A TERRIBLE FAILURE", e);
    }
}
