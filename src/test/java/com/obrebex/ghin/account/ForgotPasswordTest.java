package com.obrebex.ghin.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.ConfirmationActivity;
import com.obrebex.ghin.activity.ForgotPasswordActivity;
import com.obrebex.ghin.activity.LoginActivity;
import com.obrebex.ghin.activity.LoginDetailActivity;

import org.junit.Test;

import stubserver.StandInServer;

/** Forgot password from the login screen sends a reset link and confirms it; an address no account uses gets the server's refusal. */
public class ForgotPasswordTest extends AccountTest {
    /** The forgot-password screen, reached from the launcher through the login screen. */
    private ForgotPasswordActivity openFromLogin() {
        // Each next() waits for the screen the previous click asked for, checks its class and
        // starts it.
        launch();
        next(LoginActivity.class).findViewById(R.id.loginButton).performClick();
        next(LoginDetailActivity.class).findViewById(R.id.forgotPassword).performClick();
        return next(ForgotPasswordActivity.class);
    }

    /**
     * The confirmation's action button leads back to the login screen.
     */
    @Test
    public void requestResetLink() {
        ForgotPasswordActivity forgot = openFromLogin();
        type(forgot, R.id.email_phone, StandInServer.SEED_EMAIL);
        forgot.findViewById(R.id.submit_button_id).performClick();
        ConfirmationActivity sent = next(ConfirmationActivity.class);
        assertTrue(screenTexts(sent).toString(), screenTexts(sent).stream().anyMatch(t -> t.startsWith("A reset link has been sent to your email")));
        assertNotNull(server.lastToken(StandInServer.SEED_EMAIL));
        sent.findViewById(R.id.action_button).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void unknownAddressGetsNoLink() {
        ForgotPasswordActivity forgot = openFromLogin();
        TextView error = forgot.findViewById(R.id.error_message);
        // Both tries use the same error view. Requiring the address in its text keeps the second
        // wait from passing on the first refusal.
        for (String address : new String[] {"nobody@example.com", "5550001111"}) {
            type(forgot, R.id.email_phone, address);
            forgot.findViewById(R.id.submit_button_id).performClick();
            waitFor("the refusal", () -> error.getVisibility() == View.VISIBLE && error.getText().toString().contains("No account uses")
                    && error.getText().toString().contains(address));
        }
        // Neither refusal closes the screen.
        assertFalse(forgot.isFinishing());
    }
}
