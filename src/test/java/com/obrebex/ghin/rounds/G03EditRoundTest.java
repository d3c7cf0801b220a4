package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.TeeviteDetailsActivity;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.service.DiabloRoundsService;

import org.junit.Test;

import stubserver.StandInServer;

/** G3: the owner edits a scheduled round, and recreates a finished one as a new draft. */
public class G03EditRoundTest extends RoundsBase {
    @Test
    public void ownerRenamesTheRound() {
        TeeviteDetailsActivity details = loaded(open(category(fromPush(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD), "Upcoming"),
                "Saturday Match", TeeviteDetailsActivity.class));
        ((EditText) details.findViewById(R.id.round_name_text)).setText("Saturday Medal");
        details.findViewById(R.id.send_teevite_button).performClick();
        waitFor("the update", () -> details.findViewById(R.id.teevite_sent_text).getVisibility() == View.VISIBLE);

        Round round = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
        assertEquals("Saturday Medal", round.roundName);
        assertEquals(Round.RoundStatus.SCHEDULED, round.status);
        assertEquals(18, round.roundScorecard.getPars().size());
    }

    @Test
    public void ownerRecreatesADoneRound() {
        loginAs(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD);
        Round done = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
        done.status = Round.RoundStatus.DONE;
        DiabloRoundsService.putRoundStatus(done);

        TeeviteDetailsActivity details = loaded(open(category(push(), "Completed"), "Saturday Match", TeeviteDetailsActivity.class));
        assertEquals(View.VISIBLE, details.findViewById(R.id.expired_banner_text).getVisibility());
        details.findViewById(R.id.recreate_button).performClick();
        TeeviteDetailsActivity copy = loaded(next(TeeviteDetailsActivity.class));
        assertEquals("Saturday Match", ((EditText) copy.findViewById(R.id.round_name_text)).getText().toString());

        Round draft = null;
        for (Round round : DiabloRoundsService.fetchMemberRound(StandInServer.SEED_MEMBER_ID)) {
            if (round.status == Round.RoundStatus.DRAFT) {
                draft = DiabloRoundsService.fetchRound(round.roundID);
            }
        }
        assertEquals("Saturday Match", draft.roundName);
        assertNull(draft.roundDate);
        assertEquals(101, draft.facilityID);
        assertEquals(2, draft.participants.size());
    }
}
