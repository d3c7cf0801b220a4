package com.obrebex.ghin.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.GolferPreferencesActivity;
import com.obrebex.ghin.activity.LoginActivity;
import com.obrebex.ghin.model.Facility;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloFacilitiesService;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.StandInServer;

/** Log out from the profile (the next launch asks to log in), then delete the account (the server drops it). */
public class LogoutTest extends AccountTest {
    private void fromProfile(int row) {
        GolferPreferencesActivity profile = profile(login());
        // The member's favourite and nearby facilities, as the facility screens keep them.
        Facility harbor = DiabloFacilitiesService.fetchFacility(101).getResult();
        DiabloCache.get().cacheFacilities(new ArrayList<>(List.of(harbor)), new ArrayList<>(List.of(harbor)));
        // The row's click listener sits on its inflated content.
        ((ViewGroup) profile.findViewById(row)).getChildAt(0).performClick();
        // The positive button confirms the log out or the deletion.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void logOutThenDeleteAccount() {
        fromProfile(R.id.logout_row);
        // The next member on this phone sees none of them.
        assertTrue(DiabloCache.get().getFavouriteFacilities().isEmpty() && DiabloCache.get().getFoundFacilities().isEmpty());
        launch();
        next(LoginActivity.class);
        // Logging out leaves the account on the server.
        assertTrue(serverMember(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD).isValid());

        // Logs in again first, since the previous step left the member logged out.
        fromProfile(R.id.delete_account_row);
        assertFalse(serverMember(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD).isValid());
    }
}
