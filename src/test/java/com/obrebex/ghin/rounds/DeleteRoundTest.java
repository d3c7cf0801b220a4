/*
 * Checks both ways of deleting the seeded Saturday Match from the Upcoming list. The same long
 * press and first dialog item remove only the invitee's place when the invitee does it, and cancel
 * the whole round when the owner does it.
 */
package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.TeeviteListActivity;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.service.DiabloRoundsService;

import org.junit.Test;

import stubserver.StandInServer;

/** An invitee leaves the round; the owner cancels it. */
public class DeleteRoundTest extends RoundsBase {
    private ListView delete(TeeviteListActivity list) {
        ListView rounds = list.findViewById(R.id.teevite_list_id);
        waitFor("the round", () -> rowWith(rounds, "Saturday Match", false)).performLongClick();
        // The first item of the dialog that the long press brings up is the delete choice; the
        // list view is returned so a caller can watch the row go.
        shadowOf(dialog()).clickOnItem(0);
        return rounds;
    }

    @Test
    public void inviteeLeaves() {
        delete(category(fromPush(StandInServer.SEED_EMAIL_2, StandInServer.SEED_PASSWORD_2), "Upcoming"));
        waitFor("the invitee gone", () -> DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID)
                .participantForID(StandInServer.SEED_MEMBER_ID_2).getStatus() == RoundParticipant.RoundParticipantsStatus.DELETED);
        // Once out, the invitee has no rounds left on the server.
        assertEquals(0, DiabloRoundsService.fetchMemberRound(StandInServer.SEED_MEMBER_ID_2).size());
    }

    @Test
    public void ownerCancels() {
        ListView rounds = delete(category(fromPush(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD), "Upcoming"));
        waitFor("the round cancelled", () -> DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID).status == Round.RoundStatus.CANCELLED);
        waitFor("the list without it", () -> rowWith(rounds, "Saturday Match", false) == null);
    }
}
