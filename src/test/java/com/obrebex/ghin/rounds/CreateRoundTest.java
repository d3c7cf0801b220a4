/*
 * Drives the new-round flow end to end through the UI, then reads the round back from the server.
 * The owner names the round, picks the facility and accepts the course dialog, sets a date five
 * days out and a 9:15 tee time through the pickers, enters the game and a bet of 2, and sends it.
 * Once the sent notice shows, the server copy must carry each choice as a scheduled 18-hole round
 * owned by the seed member.
 */
package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.EditText;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.TeeviteDetailsActivity;
import com.obrebex.ghin.model.JunkScoringLogic;
import com.obrebex.ghin.model.Round;

import org.junit.Test;

import java.time.LocalDate;

import stubserver.StandInServer;

/** A new round with its facility, course and tees, date, time, game and bet is sent as a teevite. */
public class CreateRoundTest extends RoundsBase {
    @Test
    public void newRoundReachesTheServer() {
        TeeviteDetailsActivity details = newRound(fromPush(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD), "Sunday Skins", "Harbor Pines Golf Club");
        // newRound leaves the course choice open, and accepting it as it opens keeps the dialog's
        // own selection.
        positive(anyDialog());

        LocalDate day = LocalDate.now().plusDays(5);
        details.findViewById(R.id.dateDisplay).performClick();
        DatePickerDialog date = (DatePickerDialog) anyDialog();
        // DatePickerDialog counts months from zero, so a day in March (month value 3) is set as 2.
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        positive(date);
        details.findViewById(R.id.time_display).performClick();
        TimePickerDialog time = (TimePickerDialog) anyDialog();
        time.updateTime(9, 15);
        positive(time);
        ((EditText) details.findViewById(R.id.game_text)).setText(JunkScoringLogic.getJunkScoringNameStr(JunkScoringLogic.JunkProfileScoringGame.STROKES));
        ((EditText) details.findViewById(R.id.game_bet_text)).setText("2");

        details.findViewById(R.id.send_teevite_button).performClick();
        waitFor("the teevite sent", () -> details.findViewById(R.id.teevite_sent_text).getVisibility() == View.VISIBLE);

        Round round = serverRound(StandInServer.SEED_MEMBER_ID, "Sunday Skins");
        assertEquals(Round.RoundStatus.SCHEDULED, round.status);
        assertEquals(101, round.facilityID);
        assertEquals(day.toString(), round.roundDate);
        // The time picked as 9 and 15 must come back zero-padded in 24-hour form.
        assertEquals("09:15", round.roundTime);
        assertEquals(18, round.numberOfHoles);
        assertEquals(18, round.roundScorecard.getPars().size());
        assertEquals(JunkScoringLogic.JunkProfileScoringGame.STROKES, round.junkScoringLogic);
        assertEquals(2.0, round.dollarAmount, 0.001);
        assertTrue(round.getOwner().getMemberID() == StandInServer.SEED_MEMBER_ID);
    }
}
