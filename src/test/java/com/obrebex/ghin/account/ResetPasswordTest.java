/*
 * Asks the server for a reset token by calling the service directly, opens the reset link with it
 * and sets a new password. Afterwards the server refuses the old password, and the app logs in
 * with the new one.
 */
package com.obrebex.ghin.account;

import static org.junit.Assert.assertFalse;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.ConfirmationActivity;
import com.obrebex.ghin.activity.LoginActivity;
import com.obrebex.ghin.activity.ResetPasswordActivity;
import com.obrebex.ghin.service.DiabloAccountService;

import org.junit.Test;

import stubserver.StandInServer;

/** The reset link sets a new password; the member then logs in with it and not with the old one. */
public class ResetPasswordTest extends AccountTest {
    @Test
    public void resetFromLink() {
        DiabloAccountService.confirmUserEmail(StandInServer.SEED_EMAIL, -1, "reset");
        // Opening the link starts the login screen first and then the reset screen.
        openLink("reset", server.lastToken(StandInServer.SEED_EMAIL));
        next(LoginActivity.class);
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        type(reset, R.id.password, "Fairway2024");
        type(reset, R.id.verify_password, "Fairway2024");
        reset.findViewById(R.id.submit_button_id).performClick();
        next(ConfirmationActivity.class).findViewById(R.id.action_button).performClick();
        next(LoginActivity.class);

        assertFalse(serverMember(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD).isValid());
        // loginAs itself asserts that it reaches the dashboard.
        loginAs(StandInServer.SEED_EMAIL, "Fairway2024");
    }
}
