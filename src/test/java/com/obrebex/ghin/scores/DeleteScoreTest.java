/*
 * Opens the scores from the drawer and long-presses the first row. It picks the menu's first item
 * and confirms the next dialog, then waits for the list to drop from 20 to 19 rows. Finally it
 * checks the server's copy of the member, fetched with the saved token.
 */
package com.obrebex.ghin.scores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.ViewScoreInfoActivity;
import com.obrebex.ghin.model.Score;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.DiabloAccountService;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Long-press a score, delete it, confirm: it leaves the list and the server's record. */
public class DeleteScoreTest extends AppTest {

    @Test
    public void deletedScoreLeavesListAndServer() {
        drawer(login(), "Scores");
        ViewScoreInfoActivity scores = next(ViewScoreInfoActivity.class);
        ListView rows = scores.findViewById(R.id.list_view);
        Score first = (Score) rows.getItemAtPosition(0);

        // Clearing Robolectric's record of earlier dialogs means the latest dialog after the long
        // press is its menu.
        ShadowAlertDialog.reset();
        rows.getChildAt(0).performLongClick();
        AlertDialog menu = dialog();
        menu.getListView().performItemClick(null, 0, 0);
        // The menu is compared by identity, so the wait ends once a newer dialog, the
        // confirmation, has opened.
        waitFor("the confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != menu);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the score to go", () -> rows.getAdapter().getCount() == 19);
        User onServer = DiabloAccountService.fetchGolferBySavedToken(scores.getLoggedInUser().getAuthenticationToken());
        assertEquals(19, onServer.getScores().size());
        // No score left on the server may share the deleted score's ID.
        for (Score s : onServer.getScores()) {
            assertFalse(s.getId() == first.getId());
        }
    }
}
