/*
 * Drives a whole round scored by totals through the UI. The owner creates a round, picks the
 * Practice course, a date and a 7:00 time, invites one friend and sends the teevite, and the
 * server copy is checked to have no pars. After the friend accepts through the service, starting
 * the round opens the totals screen with three list rows. A submit with a missing total raises a
 * prompt and leaves the round STARTED; a complete submit finishes the round and records each
 * entered total in the matching golfer's scores.
 */
package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.RoundParticipantSelectorActivity;
import com.obrebex.ghin.activity.RoundWithoutHoleByHoleActivity;
import com.obrebex.ghin.activity.TeeviteDetailsActivity;
import com.obrebex.ghin.activity.ViewScoreInfoActivity;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.service.DiabloRoundsService;

import org.junit.Test;

import stubserver.StandInServer;

/** A round on a course whose scorecard has no pars is started and scored with each player's total, then posted. */
public class TotalsOnlyTest extends RoundsBase {
    @Test
    public void totalsArePosted() {
        TeeviteDetailsActivity details = newRound(fromPush(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD), "Totals Round", "Lakeside Municipal Links");
        androidx.appcompat.app.AlertDialog courses = (androidx.appcompat.app.AlertDialog) anyDialog();
        ListView courseList = courses.getListView();
        // Clicks every adapter row whose text is Practice, since the loop does not stop at the
        // first match.
        for (int i = 0; i < courseList.getAdapter().getCount(); i++) {
            if (courseList.getAdapter().getItem(i).toString().equals("Practice")) {
                courseList.performItemClick(null, i, i);
            }
        }
        positive(courses);
        details.findViewById(R.id.dateDisplay).performClick();
        positive((DatePickerDialog) anyDialog());
        details.findViewById(R.id.time_display).performClick();
        TimePickerDialog time = (TimePickerDialog) anyDialog();
        // The time is set to 7:00 before the positive button is pressed, while the date dialog
        // above is accepted with its default.
        time.updateTime(7, 0);
        positive(time);
        details.findViewById(R.id.add_friends_button).performClick();
        RoundParticipantSelectorActivity selector = next(RoundParticipantSelectorActivity.class);
        add(selector, "samtaylor", "Sam Taylor");
        selector.findViewById(R.id.doneButton).performClick();
        returnResult(selector, details);
        details.findViewById(R.id.send_teevite_button).performClick();
        waitFor("the teevite sent", () -> details.findViewById(R.id.teevite_sent_text).getVisibility() == View.VISIBLE);
        int roundID = serverRound(StandInServer.SEED_MEMBER_ID, "Totals Round").roundID;
        assertEquals(0, DiabloRoundsService.fetchRound(roundID).roundScorecard.getPars().size());

        // Sam accepts on his phone; the owner starts the round, which opens scoring by totals.
        asMember(StandInServer.SEED_EMAIL_2, StandInServer.SEED_PASSWORD_2, () -> {
            Round round = DiabloRoundsService.fetchRound(roundID);
            round.participantForID(StandInServer.SEED_MEMBER_ID_2).setStatus(RoundParticipant.RoundParticipantsStatus.GOING);
            DiabloRoundsService.patchRoundParticipants(round);
        });
        details.findViewById(R.id.submit).performClick();
        dialogWith(R.id.action_button).findViewById(R.id.action_button).performClick();
        RoundWithoutHoleByHoleActivity play = next(RoundWithoutHoleByHoleActivity.class);
        ListView players = play.findViewById(R.id.par_listView);
        // The count of three covers rows 0 and 1, whose totals are entered below, plus the row
        // that rowWith finds by its Submit text.
        waitFor("the players", () -> players.getAdapter() != null && players.getAdapter().getCount() == 3);

        // A missing total is asked for, not posted as 0.
        ((EditText) players.getAdapter().getView(0, null, players).findViewById(R.id.pars_left_TextID)).setText("84");
        // Only row 0 has a total, so this submit is expected to raise a dialog naming Sam Taylor,
        // and the status check after it shows nothing was posted.
        rowWith(players, "Submit", false).findViewById(R.id.submit_button_id).performClick();
        AlertDialog unfilled = dialog();
        assertEquals("Please enter a stroke for Sam Taylor", shadowOf(unfilled).getMessage().toString());
        unfilled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Round.RoundStatus.STARTED, DiabloRoundsService.fetchRound(roundID).status);

        ((EditText) players.getAdapter().getView(1, null, players).findViewById(R.id.pars_left_TextID)).setText("91");
        rowWith(players, "Submit", false).findViewById(R.id.submit_button_id).performClick();
        // Accepting the confirmation posts both totals and moves on to the score information
        // screen.
        positive(dialog());
        next(ViewScoreInfoActivity.class);

        assertEquals(Round.RoundStatus.DONE, DiabloRoundsService.fetchRound(roundID).status);
        // anyMatch needs only one score of that value in each golfer's history, so this checks
        // that each total was recorded for the right member.
        assertTrue(DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID).getScores().stream().anyMatch(s -> s.getScore() == 84));
        assertTrue(DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID_2).getScores().stream().anyMatch(s -> s.getScore() == 91));
    }
}
