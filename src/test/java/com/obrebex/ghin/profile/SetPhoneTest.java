package com.obrebex.ghin.profile;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.GolferPreferencesActivity;

import org.junit.Test;

/** Set the phone number from the profile: another member's number is refused; a free one gets a verification SMS. */
public class SetPhoneTest extends ProfileBase {
    /**
     * Taps the phone row, waits for the phone dialog, types the number and confirms.
     */
    private static void enter(GolferPreferencesActivity profile, String number) {
        tap(profile, R.id.phone_row);
        AlertDialog ask = dialogTitled(profile.getString(R.string.phone_number_title));
        ((EditText) ask.findViewById(R.id.phone_number)).setText(number);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void setPhoneNumber() {
        GolferPreferencesActivity profile = profile(login());
        enter(profile, "555 555 0102");
        dialogTitled(profile.getString(R.string.verify_phone_title_error));
        // No SMS token may exist for the refused number, under its bare digits.
        assertNull(server.lastToken("5555550102"));

        enter(profile, "(555) 555-0199");
        AlertDialog sent = dialogTitled(profile.getString(R.string.verify_phone_title));
        // The formatted input must be normalized to the +1 form in the dialog's message.
        assertTrue(shadowOf(sent).getMessage().toString().contains("+15555550199"));
        waitFor("the SMS link", () -> server.lastToken("+15555550199"));
    }
}
