package com.obrebex.ghin.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.GolferPreferencesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The FAQ and privacy policy rows open a popup with the web site's page. */
public class HelpPagesTest extends ProfileBase {
    /**
     * Cleared so that dialog() returns this row's popup. The popup is closed so the next tap
     * reaches the profile. Returns the URL its web view last loaded.
     */
    private static String page(GolferPreferencesActivity profile, int row) {
        ShadowAlertDialog.reset();
        tap(profile, row);
        AlertDialog popup = dialog();
        String url = shadowOf((WebView) popup.findViewById(R.id.web_view)).getLastLoadedUrl();
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return url;
    }

    @Test
    public void faqAndPrivacyPolicy() {
        GolferPreferencesActivity profile = profile(login());
        // The LOCAL configuration's web site is the stand-in's host.
        assertEquals("http://127.0.0.1/faq", page(profile, R.id.faq_row));
        assertEquals("http://127.0.0.1/privacy", page(profile, R.id.privacy_row));
    }
}
