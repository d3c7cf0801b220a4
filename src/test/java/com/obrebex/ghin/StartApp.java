package com.obrebex.ghin;

import static org.junit.Assert.assertTrue;

import com.obrebex.ghin.activity.HandicapDashboardActivity;

import org.junit.Test;

/**
 * The app's start: the stand-in server, then the app under Robolectric from its MAIN/LAUNCHER
 * activity, printing each screen it reaches (splash, login, the seed member's log in, the
 * handicap dashboard). Run with: mvn -B test -Dtest=StartApp -Dprint.screens=true
 */
public class StartApp extends AppTest {
    @Test
    public void start() {
        HandicapDashboardActivity home = login();
        // The handicap index shows as digits, a dot and one digit, e.g. 12.4.
        assertTrue(screenTexts(home).stream().anyMatch(t -> t.matches("\\d+\\.\\d")));
    }
}
