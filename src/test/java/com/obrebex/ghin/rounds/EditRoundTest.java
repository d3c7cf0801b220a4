/*
 * Covers two edits the owner makes to the seeded round. A rename is sent from the round screen and
 * must keep the round scheduled with its 18 pars. An expired round, found under Completed, is
 * recreated as a draft that keeps its name, facility and both participants but drops the date.
 */
package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.TeeviteDetailsActivity;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.service.DiabloRoundsService;

import org.junit.Test;

import java.time.LocalDate;

import stubserver.StandInServer;

/** The owner edits a scheduled round, and recreates an expired one as a new draft. */
public class EditRoundTest extends RoundsBase {
    @Test
    public void ownerRenamesTheRound() {
        TeeviteDetailsActivity details = loaded(open(category(fromPush(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD), "Upcoming"),
                "Saturday Match", TeeviteDetailsActivity.class));
        ((EditText) details.findViewById(R.id.round_name_text)).setText("Saturday Medal");
        details.findViewById(R.id.send_teevite_button).performClick();
        waitFor("the update", () -> details.findViewById(R.id.teevite_sent_text).getVisibility() == View.VISIBLE);

        // Read straight from the server, so the check covers what was sent and not what the form
        // shows.
        Round round = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
        assertEquals("Saturday Medal", round.roundName);
        assertEquals(Round.RoundStatus.SCHEDULED, round.status);
        assertEquals(18, round.roundScorecard.getPars().size());
    }

    @Test
    public void ownerRecreatesAnExpiredRound() {
        // The round's day has passed without it being played: the app marks it expired and lists it as completed.
        asMember(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD, () -> {
            Round past = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
            // Two days back puts the date in the past; the change is saved with the owner's
            // session, which asMember then clears.
            past.roundDate = LocalDate.now().minusDays(2).toString();
            DiabloRoundsService.patchRound(past);
        });
        // The app logs in again because asMember leaves the service with an empty session token.
        loginAs(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD);

        TeeviteDetailsActivity details = loaded(open(category(push(), "Completed"), "Saturday Match", TeeviteDetailsActivity.class));
        assertEquals(Round.RoundStatus.EXPIRED, DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID).status);
        assertTrue(screenTexts(details).contains(details.getString(R.string.rounds_expired_banner)));
        details.findViewById(R.id.recreate_button).performClick();
        TeeviteDetailsActivity copy = loaded(next(TeeviteDetailsActivity.class));
        assertEquals("Saturday Match", ((EditText) copy.findViewById(R.id.round_name_text)).getText().toString());

        // Keeps the last draft the member's list shows and fetches it in full; the list entries
        // are used here only for their id and status.
        Round draft = null;
        for (Round round : DiabloRoundsService.fetchMemberRound(StandInServer.SEED_MEMBER_ID)) {
            if (round.status == Round.RoundStatus.DRAFT) {
                draft = DiabloRoundsService.fetchRound(round.roundID);
            }
        }
        assertEquals("Saturday Match", draft.roundName);
        // The copy carries no date.
        assertNull(draft.roundDate);
        assertEquals(101, draft.facilityID);
        assertEquals(2, draft.participants.size());
    }
}
