package com.obrebex.ghin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.ConfirmationActivity;
import com.obrebex.ghin.activity.HandicapDashboardActivity;
import com.obrebex.ghin.activity.LoginActivity;
import com.obrebex.ghin.activity.LoginDetailActivity;
import com.obrebex.ghin.activity.SignUpWithTokenActivity;
import com.obrebex.ghin.activity.SplashScreenActivity;
import com.obrebex.ghin.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/** Request a sign-up link by e-mail (a registered address is refused), open it, complete the join form: the new member is logged in. */
public class SignUpTest extends AccountTest {
    @Test
    public void signUpByEmailLink() {
        String email = "jo.new@example.com", password = "Sunrise42!";
        launch();
        next(LoginActivity.class).findViewById(R.id.joinButton).performClick();
        LoginDetailActivity request = next(LoginDetailActivity.class);
        type(request, R.id.email, StandInServer.SEED_EMAIL);
        request.findViewById(R.id.submit_button_id).performClick();
        TextView refused = request.findViewById(R.id.error_message);
        waitFor("the refusal", () -> refused.getText().toString().endsWith("is already registered"));
        assertFalse(request.isFinishing());
        type(request, R.id.email, email);
        request.findViewById(R.id.submit_button_id).performClick();
        ConfirmationActivity sent = next(ConfirmationActivity.class);
        assertTrue(screenTexts(sent).contains(sent.getString(R.string.account_sign_up_link_email)));
        sent.findViewById(R.id.action_button).performClick();
        next(LoginActivity.class);

        // This is the token the server recorded for the new address, as the e-mail would carry it.
        String token = server.lastToken(email);
        assertNotNull(token);
        // The link type here is SignUp, where the reset test uses reset. openLink routes the link
        // through the manifest's intent filters.
        openLink("SignUp", token);
        next(LoginActivity.class);
        SignUpWithTokenActivity join = next(SignUpWithTokenActivity.class);
        type(join, R.id.first_name, "Jo");
        type(join, R.id.last_name, "Newman");
        type(join, R.id.screenname, "jonew");
        type(join, R.id.email, email);
        type(join, R.id.zipcode, "30301");
        type(join, R.id.password, password);
        type(join, R.id.password_confirm, password);
        // Sex is chosen by tapping its button rather than by typing.
        join.findViewById(R.id.sex_female).performClick();
        join.findViewById(R.id.birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March and the field should read 03 Mar
        // 1991.
        picker.updateDate(1991, 2, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the birthday", () -> "03 Mar 1991".equals(((TextView) join.findViewById(R.id.birthday)).getText().toString()));
        join.findViewById(R.id.register).performClick();
        next(SplashScreenActivity.class);
        HandicapDashboardActivity home = next(HandicapDashboardActivity.class);
        assertEquals("jonew", home.getLoggedInUser().getScreenname());

        // A login by the service, outside the screens, shows that the server holds the same member
        // ID and the form's values, with sex_female stored as F.
        User held = serverMember(email, password);
        assertEquals(home.getLoggedInUser().getMemberID(), held.getMemberID());
        assertEquals("Jo Newman 30301 F 03 Mar 1991", held.getFirstName() + " " + held.getLastName() + " " + held.getZip()
                + " " + held.getSex() + " " + held.getFormattedBirthday());
    }
}
