/*
 * Saves and restores the app's activity stack as one string in the private "app_state"
 * SharedPreferences file. Also defines other preference names and default image file names as
 * constants. The getter and setter share the same file name and key, so getActivityStack returns
 * what setActivityStack last stored.
 */
package com.obrebex.ghin.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets the saved preferences in how DiabloGolf behaves, different settings and such.
 */
public class DiabloPreferences {
    private static final String TAG = "DiabloPreferences";
    public static final String LOGGED_IN = "logged_in";
    public static final String PROMPT_JOIN_CLUB = "prompt_join_club";
    public static final String NEEDS_CLUB = "needs_club";
    public static final String NEEDS_CLUB_UN = "needs_club_un";
    public static final String NEEDS_CLUB_AC = "needs_club_ac";
    public static final String CONFIGURATION_URL = "config_url";
    public static final String SHARED_CONFIGURATION = "shared_configuration";
    public static final String CONFIGURATION_SIMULATE_TIMEOUT = "config_simualate_timeout";
    public static final String PROFILE_IMAGE = "profile_image";
    public static final String FACILITY_IMAGE = "facility_image";
    public static final String DefaultProfileImage = "CurrentProfileImage.jpg";
    public static final String DefaultFacilityImage = "CurrentFacilityImage.jpg";
    public static final String SHARING_PREFERENCES = "shared_preferences";
    /**
     * The file name and key are private, so the activity stack can be reached only through the two
     * methods below.
     */
    private static final String APP_STATE = "app_state";
    private static final String ACTIVITY_STACK = "activity_stack";
    public static String AUTHENTIFICATION_TOKEN = "authentification_token";
    
    /**
     * Get the current activity stack from the preferences.
     * @param context The current context.
     */
    public static String getActivityStack(Context context) {
        List<String> stack = new ArrayList<String>();

        final String MEAL_PREFS = APP_STATE;
        SharedPreferences savedSession = context.getSharedPreferences(MEAL_PREFS, Context.MODE_PRIVATE);
        
        // Returns "" when no stack has been saved yet, and hands back the raw string without
        // parsing it.
        return savedSession.getString(ACTIVITY_STACK, "");
    }

    /**
     * Save the current activity stack.
     * @param context The current context.
     * @param activityStack The activity stack to write.
     */
    public static void setActivityStack(Context context, String activityStack) {
        final String MEAL_PREFS = APP_STATE;
        SharedPreferences savedSession = context.getSharedPreferences(MEAL_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = savedSession.edit();
        editor.putString(ACTIVITY_STACK, activityStack);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A following getActivityStack sees the new value without waiting for the write.
        editor.apply();
    }
}
