/*
 * Logs in, asks the server to send a phone confirmation for the seed member, then opens the
 * verify-phone link built from the token the server last issued for that number. The profile
 * screen must show the verified dialog, the logged-in user must be marked verified, and the
 * server's member record must hold the number.
 */
package com.obrebex.ghin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.GolferPreferencesActivity;
import com.obrebex.ghin.service.DiabloAccountService;

import org.junit.Test;

import stubserver.StandInServer;

/** A verify-phone link sets the number on the server and the profile shows it verified. */
public class VerifyLinkTest extends AccountTest {
    @Test
    public void verifyPhoneFromLink() {
        login();
        DiabloAccountService.confirmUserPhoneNumber("+15550001234", "verifyPhone", StandInServer.SEED_MEMBER_ID);
        openLink("verifyPhone", server.lastToken("+15550001234"));
        GolferPreferencesActivity profile = next(GolferPreferencesActivity.class);
        assertEquals(profile.getString(R.string.verified_phone_title), shadowOf(dialog()).getTitle().toString());
        assertTrue(profile.getLoggedInUser().isVerifedPhone());
        // Non-digits are stripped so the comparison ignores how the server formats the number; for
        // example "+1-2" becomes "12".
        assertEquals("15550001234", serverMember(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD).getPhoneNumber().replaceAll("\\D", ""));
    }
}
