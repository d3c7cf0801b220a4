package com.obrebex.ghin.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.ConfirmationActivity;
import com.obrebex.ghin.activity.ForgotPasswordActivity;
import com.obrebex.ghin.activity.LoginActivity;
import com.obrebex.ghin.activity.LoginDetailActivity;

import org.junit.Test;

import stubserver.StandInServer;

/** Forgot password from the login screen sends a reset link and confirms it. */
public class ForgotPasswordTest extends AccountTest {
    @Test
    public void requestResetLink() {
        launch();
        next(LoginActivity.class).findViewById(R.id.loginButton).performClick();
        next(LoginDetailActivity.class).findViewById(R.id.forgotPassword).performClick();
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        type(forgot, R.id.email_phone, StandInServer.SEED_EMAIL);
        forgot.findViewById(R.id.submit_button_id).performClick();
        ConfirmationActivity sent = next(ConfirmationActivity.class);
        // The message is matched by its opening words only.
        assertTrue(screenTexts(sent).toString(), screenTexts(sent).stream().anyMatch(t -> t.startsWith("A reset link has been sent to your email")));
        assertNotNull(server.lastToken(StandInServer.SEED_EMAIL));
        // The action button leads back to the login screen.
        sent.findViewById(R.id.action_button).performClick();
        next(LoginActivity.class);
    }
}
