/*
 * Restarts a started round from the hole-by-hole menu and confirms. The original must end up
 * cancelled. A new round with the same name, a different id and scheduled status must be on the
 * server, and it opens with its submit controls showing.
 */
package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.RoundHoleByHoleActivity;
import com.obrebex.ghin.activity.TeeviteDetailsActivity;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.service.DiabloRoundsService;

import org.junit.Test;

import stubserver.StandInServer;

/** The owner restarts an active round: it is cancelled and a scheduled copy opens for editing. */
public class RestartRoundTest extends RoundsBase {
    @Test
    public void restartCancelsAndCopies() {
        asMember(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD, () -> {
            Round round = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
            round.status = Round.RoundStatus.STARTED;
            DiabloRoundsService.putRoundStatus(round);
        });
        RoundHoleByHoleActivity play = open(category(fromPush(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD), "Upcoming"),
                "Saturday Match", RoundHoleByHoleActivity.class);
        // The menu is used only once the round screen has inflated its hole list.
        waitFor("the round", () -> play.findViewById(R.id.holes_recycler) != null);
        shadowOf(play).clickMenuItem(R.id.restart);
        positive(dialog());
        TeeviteDetailsActivity copy = loaded(next(TeeviteDetailsActivity.class));

        assertEquals(Round.RoundStatus.CANCELLED, DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID).status);
        // serverRound returns the first round of this name in the member's list, and that must be
        // the copy rather than the cancelled original.
        Round scheduled = serverRound(StandInServer.SEED_MEMBER_ID, "Saturday Match");
        assertNotEquals(StandInServer.SEED_ROUND_ID, scheduled.roundID);
        assertEquals(Round.RoundStatus.SCHEDULED, scheduled.status);
        assertEquals(View.VISIBLE, copy.findViewById(R.id.submit_button_layout).getVisibility());
    }
}
