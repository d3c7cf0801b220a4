/*
 * Checks that the owner can start a seeded round and that the round is then STARTED. A second
 * seeded member first marks themself GOING through the rounds service. The owner's round details
 * then submit, and the confirmation dialog is expected to list two attending and zero
 * non-attending players. Its action button leads to hole-by-hole scoring.
 */
package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.RoundHoleByHoleActivity;
import com.obrebex.ghin.activity.TeeviteDetailsActivity;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.service.DiabloRoundsService;

import org.junit.Test;

import stubserver.StandInServer;

/** The owner confirms who attends and starts the round, which opens hole-by-hole scoring. */
public class StartRoundTest extends RoundsBase {
    @Test
    public void ownerStartsTheRound() {
        // The participant patch is sent before the owner's details are loaded, so the attending
        // count of two asserted below includes this member.
        asMember(StandInServer.SEED_EMAIL_2, StandInServer.SEED_PASSWORD_2, () -> {
            Round round = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
            round.participantForID(StandInServer.SEED_MEMBER_ID_2).setStatus(RoundParticipant.RoundParticipantsStatus.GOING);
            DiabloRoundsService.patchRoundParticipants(round);
        });
        TeeviteDetailsActivity details = loaded(open(category(fromPush(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD), "Upcoming"),
                "Saturday Match", TeeviteDetailsActivity.class));
        details.findViewById(R.id.submit).performClick();
        Dialog confirmation = dialogWith(R.id.action_button);
        assertEquals(2, ((ListView) confirmation.findViewById(R.id.attending_player_list)).getAdapter().getCount());
        assertEquals(0, ((ListView) confirmation.findViewById(R.id.not_attending_player_list)).getAdapter().getCount());
        confirmation.findViewById(R.id.action_button).performClick();

        next(RoundHoleByHoleActivity.class);
        assertEquals(Round.RoundStatus.STARTED, DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID).status);
    }
}
