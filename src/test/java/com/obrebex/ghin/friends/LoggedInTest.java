package com.obrebex.ghin.friends;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.HandicapDashboardActivity;
import com.obrebex.ghin.activity.LoginActivity;
import com.obrebex.ghin.activity.LoginDetailActivity;
import com.obrebex.ghin.activity.SplashScreenActivity;

import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StandInServer;

/** Friends and photos tests start as the seed member: launcher, login with e-mail and password, home. */
public abstract class LoggedInTest extends AppTest {

    protected HandicapDashboardActivity home() {
        launch();
        next(LoginActivity.class).findViewById(R.id.loginButton).performClick();
        LoginDetailActivity login = next(LoginDetailActivity.class);
        ((EditText) login.findViewById(R.id.email)).setText(StandInServer.SEED_EMAIL);
        ((EditText) login.findViewById(R.id.pass)).setText(StandInServer.SEED_PASSWORD);
        login.findViewById(R.id.submit_button_id).performClick();
        next(SplashScreenActivity.class);
        return next(HandicapDashboardActivity.class);
    }

    protected static AlertDialog dialog() {
        return waitFor("a dialog", () -> {
            AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() ? d : null;
        });
    }

    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
