package com.obrebex.ghin.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.LoginActivity;

import org.junit.Test;

import stubserver.StandInServer;

/** A7: log out from the profile (the next launch asks to log in), then delete the account (the server drops it). */
public class LogoutTest extends AccountTest {
    private void fromProfile(int row) {
        // The row's click listener sits on its inflated content.
        ((ViewGroup) profile(login()).findViewById(row)).getChildAt(0).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void logOutThenDeleteAccount() {
        fromProfile(R.id.logout_row);
        launch();
        next(LoginActivity.class);
        assertTrue(serverMember(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD).isValid());

        fromProfile(R.id.delete_account_row);
        assertFalse(serverMember(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD).isValid());
    }
}
