package com.obrebex.ghin.account;

import static org.junit.Assert.assertEquals;

import com.obrebex.ghin.activity.HandicapDashboardActivity;
import com.obrebex.ghin.activity.LoginActivity;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.DiabloUserService;

import org.junit.Test;

/** A logged-in member's next launch refreshes them from the server and opens home; nobody logged in opens login. */
public class LaunchTest extends AccountTest {
    @Test
    public void launchStaysLoggedInAndRefreshes() {
        User me = login().getLoggedInUser();
        // Another device renames the member on the server.
        User edit = new User();
        edit.setMemberID(me.getMemberID());
        edit.setEmail(me.getEmail());
        edit.setScreenname(me.getScreenname());
        edit.setFirstName("Patricia");
        edit.setLastName(me.getLastName());
        edit.setZip(me.getZip());
        // The server confirms the new name before the app is launched again.
        assertEquals("Patricia", DiabloUserService.updateGolfer(edit, null).getFirstName());

        // With a member still logged in, launch goes straight to home, with no login screens.
        launch();
        HandicapDashboardActivity home = next(HandicapDashboardActivity.class);
        assertEquals("Patricia", home.getLoggedInUser().getFirstName());

        home.logout();
        next(LoginActivity.class);
        // After logout the launcher lands on login again.
        launch();
        next(LoginActivity.class);
    }
}
