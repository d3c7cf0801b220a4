/*
 * Drives the profile's hidden gesture to the configuration screen, then switches its spinner
 * between the STAGING and LOCAL servers. Each choice is checked twice: against the service's live
 * configuration and URL, and against the value stored under config_url in shared_configuration.
 * Backing out hands RESULT_OK to the profile, whose member is then no longer phone-verified.
 */
package com.obrebex.ghin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.ConfigurationActivity;
import com.obrebex.ghin.activity.GolferPreferencesActivity;
import com.obrebex.ghin.service.DiabloService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The hidden gesture on the profile opens the configuration screen, which switches servers and stores the choice. */
public class ConfigurationTest extends AccountTest {
    /**
     * A two-event gesture at y 5: down at fromX at time 0, then up at toX 10 ms later. A fromX
     * above toX makes a leftward swipe.
     */
    private static void swipe(View v, float fromX, float toX) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 5, 0));
    }

    /**
     * waitFor idles the main looper until the service reports the chosen configuration; only then
     * is the stored preference compared.
     */
    private static void choose(Spinner spinner, int position, String configuration) {
        spinner.setSelection(position);
        waitFor(configuration, () -> configuration.equals(DiabloService.get().getConfiguration()));
        assertEquals(configuration, RuntimeEnvironment.getApplication().getSharedPreferences("shared_configuration", 0).getString("config_url", null));
    }

    @Test
    public void switchServers() {
        GolferPreferencesActivity profile = profile(login());
        assertTrue(profile.getLoggedInUser().isVerifedPhone());
        View spacer = profile.findViewById(R.id.profile_spacer);
        // The gesture is left, right, tap, right, left, tap, tap, and the configuration screen is
        // expected only after the last tap.
        swipe(spacer, 400, 100);
        swipe(spacer, 100, 400);
        spacer.performClick();
        swipe(spacer, 100, 400);
        swipe(spacer, 400, 100);
        spacer.performClick();
        spacer.performClick();
        ConfigurationActivity config = next(ConfigurationActivity.class);
        Spinner spinner = config.findViewById(R.id.user_spinner_config);
        assertEquals("LOCAL", spinner.getSelectedItem());

        choose(spinner, 1, "STAGING");
        assertEquals("https://api.staging-scoring.example", DiabloService.get().getServiceURL());
        choose(spinner, 0, "LOCAL");
        assertEquals("http://127.0.0.1:7777", DiabloService.get().getServiceURL());

        config.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        // The result is handed to the profile by hand, as returnResult does, but without waiting
        // for the screen to finish.
        shadowOf(profile).receiveResult(config.getIntent(), shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());
        assertFalse(profile.getLoggedInUser().isVerifedPhone());
    }
}
