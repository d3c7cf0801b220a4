/*
 * Changes the password from the profile's password row, filling both password fields the same. The
 * confirmation screen's action button must lead back to the profile. The server must then refuse
 * the seed password and accept the new one.
 */
package com.obrebex.ghin.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.ConfirmationActivity;
import com.obrebex.ghin.activity.GolferPreferencesActivity;
import com.obrebex.ghin.activity.ResetPasswordActivity;

import org.junit.Test;

import stubserver.StandInServer;

/** Change the password from the profile: the confirmation leads back to the profile; only the new password logs in. */
public class ChangePasswordTest extends ProfileBase {
    @Test
    public void changePassword() {
        tap(profile(login()), R.id.password_row);
        ResetPasswordActivity change = next(ResetPasswordActivity.class);
        type(change, R.id.password, "Fairway2024");
        type(change, R.id.verify_password, "Fairway2024");
        change.findViewById(R.id.submit_button_id).performClick();
        next(ConfirmationActivity.class).findViewById(R.id.action_button).performClick();
        next(GolferPreferencesActivity.class);

        // The login check is made against the server itself, so it does not depend on any session
        // the app still holds.
        assertFalse(serverMember(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD).isValid());
        assertTrue(serverMember(StandInServer.SEED_EMAIL, "Fairway2024").isValid());
    }
}
