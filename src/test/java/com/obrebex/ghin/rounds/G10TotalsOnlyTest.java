package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.RoundWithoutHoleByHoleActivity;
import com.obrebex.ghin.activity.ViewScoreInfoActivity;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.service.DiabloRoundsService;

import org.junit.Test;

import java.time.LocalDate;

import stubserver.StandInServer;

/** G10: a started round without a scorecard is scored with each player's total and posted. */
public class G10TotalsOnlyTest extends RoundsBase {
    @Test
    public void totalsArePosted() {
        int[] roundID = new int[1];
        asMember(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD, () -> {
            Round round = new Round();
            round.roundName = "Totals Round";
            round.facilityID = 103;
            round.roundDate = LocalDate.now().toString();
            round.roundTime = "07:00";
            round.numberOfHoles = 18;
            round.status = Round.RoundStatus.STARTED;
            round.participants.add(new RoundParticipant(DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID), RoundParticipant.RoundParticipantsStatus.OWNER));
            round.participants.add(new RoundParticipant(DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID_2), RoundParticipant.RoundParticipantsStatus.GOING));
            roundID[0] = DiabloRoundsService.postRoundWithOwner(StandInServer.SEED_MEMBER_ID, round);
        });
        RoundWithoutHoleByHoleActivity play = open(category(fromPush(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD), "All"),
                "Totals Round", RoundWithoutHoleByHoleActivity.class);
        ListView players = play.findViewById(R.id.par_listView);
        waitFor("the players", () -> players.getAdapter() != null && players.getAdapter().getCount() == 3);
        int[] totals = {84, 91};
        for (int player = 0; player < 2; player++) {
            ((EditText) players.getAdapter().getView(player, null, players).findViewById(R.id.pars_left_TextID)).setText(String.valueOf(totals[player]));
        }
        rowWith(players, "Submit", false).findViewById(R.id.submit_button_id).performClick();
        positive(dialog());
        next(ViewScoreInfoActivity.class);

        assertEquals(Round.RoundStatus.DONE, DiabloRoundsService.fetchRound(roundID[0]).status);
        assertTrue(DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID).getScores().stream().anyMatch(s -> s.getScore() == 84));
        assertTrue(DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID_2).getScores().stream().anyMatch(s -> s.getScore() == 91));
    }
}
