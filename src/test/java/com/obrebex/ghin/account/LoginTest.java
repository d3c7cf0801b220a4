/*
 * A wrong password on the login detail screen shows the app's bad-user error. The right password,
 * typed into the same screen, then passes through the splash screen to the seed member's
 * dashboard.
 */
package com.obrebex.ghin.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.HandicapDashboardActivity;
import com.obrebex.ghin.activity.LoginActivity;
import com.obrebex.ghin.activity.LoginDetailActivity;
import com.obrebex.ghin.activity.SplashScreenActivity;

import org.junit.Test;

import stubserver.StandInServer;

/** A wrong password shows the error text; the right one lands on the handicap dashboard. */
public class LoginTest extends AccountTest {
    @Test
    public void wrongPasswordThenLogIn() {
        launch();
        next(LoginActivity.class).findViewById(R.id.loginButton).performClick();
        LoginDetailActivity login = next(LoginDetailActivity.class);
        type(login, R.id.email, StandInServer.SEED_EMAIL);
        type(login, R.id.pass, "not-the-password");
        login.findViewById(R.id.submit_button_id).performClick();
        TextView error = login.findViewById(R.id.error_message);
        // The check finishes in the background, so the error is polled for. It is compared with
        // the string resource, not with literal text.
        waitFor("the error text", () -> error.getVisibility() == View.VISIBLE
                && error.getText().toString().equals(login.getString(R.string.error_bad_diablo_user)));

        type(login, R.id.pass, StandInServer.SEED_PASSWORD);
        login.findViewById(R.id.submit_button_id).performClick();
        next(SplashScreenActivity.class);
        HandicapDashboardActivity home = next(HandicapDashboardActivity.class);
        // The dashboard must belong to the seed member's ID, not just to any logged-in user.
        assertEquals(StandInServer.SEED_MEMBER_ID, home.getLoggedInUser().getMemberID());
    }
}
