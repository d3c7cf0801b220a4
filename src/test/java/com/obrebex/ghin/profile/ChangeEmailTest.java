package com.obrebex.ghin.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.GolferPreferencesActivity;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.DiabloUserService;

import org.junit.Test;

import stubserver.StandInServer;

/** A member whose email is not verified changes it from the profile; the link sent to it verifies it. */
public class ChangeEmailTest extends ProfileBase {
    @Test
    public void changeAndVerifyEmail() {
        // The email was changed elsewhere and is not verified yet.
        User me = serverMember(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD);
        me.setEmail("pat.m@example.com");
        // The member's own birthday is passed back so that only the email changes.
        DiabloUserService.updateGolfer(me, me.getBirthdayInSeconds());

        GolferPreferencesActivity profile = profile(loginAs("pat.m@example.com", StandInServer.SEED_PASSWORD));
        View notVerified = profile.findViewById(R.id.email_row).findViewById(R.id.not_verified_text);
        assertEquals(View.VISIBLE, notVerified.getVisibility());
        tap(profile, R.id.email_row);
        AlertDialog ask = dialogTitled(profile.getString(R.string.verify_email));
        // Searches the dialog's whole view tree for its first EditText.
        EditText box = editText(ask.getWindow().getDecorView());
        assertEquals("pat.m@example.com", box.getText().toString());
        box.setText("patricia@example.com");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialogTitled(profile.getString(R.string.verify_email_title));
        User held = serverMember("patricia@example.com", StandInServer.SEED_PASSWORD);
        assertFalse(held.isVerifedEmail());

        openLink("verifyEmail", server.lastToken("patricia@example.com"));
        GolferPreferencesActivity verified = next(GolferPreferencesActivity.class);
        dialogTitled(verified.getString(R.string.verified_email_title));
        assertTrue(serverMember("patricia@example.com", StandInServer.SEED_PASSWORD).isVerifedEmail());
        waitFor("the email row verified", () -> verified.findViewById(R.id.email_row).findViewById(R.id.not_verified_text).getVisibility() != View.VISIBLE);
    }
}
