/*
 * Taps the rate row twice and checks the URI of the started intent each time. The first time, a
 * market URI with the app's package is expected. The second time, no activity handles that market
 * URI and only a browser is registered for the store's web page, so the web page's URL is
 * expected.
 */
package com.obrebex.ghin.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.GolferPreferencesActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** "rate the app" opens the app's store listing; without a store app, its web page. */
public class RateAppTest extends ProfileBase {
    private static Intent tapRate(GolferPreferencesActivity profile) {
        profile.findViewById(R.id.rate_diablo_Layout).performClick();
        // Waits until the app has started an activity and returns the Intent that Robolectric
        // recorded for it.
        return waitFor("the store intent", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rateTheApp() {
        GolferPreferencesActivity profile = profile(login());
        Intent store = tapRate(profile);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.obrebex.ghin"), store.getData());

        // No store app, only a browser.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.obrebex.ghin"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        // Only the web URL resolves, to this browser.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent nothing resolves, as the market URI now is.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web.getData(), tapRate(profile).getData());
    }
}
