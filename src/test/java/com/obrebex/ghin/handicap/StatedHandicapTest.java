/*
 * Sets a stated handicap through the dashboard's stated row and checks that it survives the round
 * trip. The row starts at "NH", and its dialog takes "+1.5". The test then waits for the row to
 * show that text, reads the server's value, and relaunches the app to see the value shown again on
 * a fresh dashboard.
 */
package com.obrebex.ghin.handicap;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.HandicapDashboardActivity;
import com.obrebex.ghin.service.DiabloMembersService;

import org.junit.Test;

import stubserver.StandInServer;

/** The stated row's dialog sets a stated handicap: the server holds it and the dashboard shows it, also after a new launch. */
public class StatedHandicapTest extends AppTest {
    /**
     * Reads the text shown in the stated row's display string, which is "NH" before any handicap
     * is set.
     */
    private static String stated(Activity dash) {
        return ((TextView) dash.findViewById(R.id.stated_row).findViewById(R.id.handicap_entry_display_string)).getText().toString();
    }

    @Test
    public void setStatedHandicap() {
        HandicapDashboardActivity dash = login();
        assertEquals("NH", stated(dash));
        ((ViewGroup) dash.findViewById(R.id.stated_row)).getChildAt(0).performClick();
        AlertDialog input = dialog();
        // The input field is the first child of the dialog's custom content container.
        EditText box = (EditText) ((ViewGroup) input.findViewById(android.R.id.custom)).getChildAt(0);
        box.setText("+1.5");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the stated row", () -> stated(dash).equals("+1.5"));
        // Typing "+1.5" must leave -1.5 on the server, so a plus handicap is held as a negative
        // number. A delta of 0 demands an exact match.
        assertEquals(-1.5, DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID).getInputHandicap().toDouble(), 0);

        launch();
        // After launch() the dashboard is a new activity, so the value must come back from the
        // app's stored state or the server rather than from the old view.
        assertEquals("+1.5", stated(next(HandicapDashboardActivity.class)));
    }
}
