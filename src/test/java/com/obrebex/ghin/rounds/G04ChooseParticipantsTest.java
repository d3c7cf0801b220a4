package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.GolferSearchActivity;
import com.obrebex.ghin.activity.RoundParticipantSelectorActivity;
import com.obrebex.ghin.activity.TeeviteDetailsActivity;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.service.DiabloRoundsService;

import org.junit.Test;

import stubserver.StandInServer;

/** G4: the owner adds a member found by search and a non-member by e-mail; both are invited. */
public class G04ChooseParticipantsTest extends RoundsBase {
    private void add(RoundParticipantSelectorActivity selector, String query, String shown) {
        selector.findViewById(R.id.search_edit_text).performClick();
        GolferSearchActivity search = next(GolferSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_bar)).setText(query);
        ListView results = search.findViewById(R.id.list_view);
        waitFor(shown, () -> rowWith(results, shown, false)).performClick();
        returnResult(search, selector);
    }

    @Test
    public void membersAndNonMembersAreInvited() {
        TeeviteDetailsActivity details = loaded(open(category(fromPush(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD), "Upcoming"),
                "Saturday Match", TeeviteDetailsActivity.class));
        details.findViewById(R.id.add_friends_button).performClick();
        RoundParticipantSelectorActivity selector = next(RoundParticipantSelectorActivity.class);
        add(selector, "arivera", "Alex Rivera");
        add(selector, "guest@example.com", "guest@example.com");
        selector.findViewById(R.id.doneButton).performClick();
        returnResult(selector, details);

        details.findViewById(R.id.send_teevite_button).performClick();
        waitFor("the update", () -> details.findViewById(R.id.teevite_sent_text).getVisibility() == View.VISIBLE);
        Round round = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
        RoundParticipant alex = round.participantForID(StandInServer.SEED_MEMBER_ID_3);
        assertNotNull(alex);
        assertEquals(RoundParticipant.RoundParticipantsStatus.INVITED, alex.getStatus());
        assertEquals(1, round.provisionalParticipants.size());
        assertEquals("guest@example.com", round.provisionalParticipants.get(0).getProvisionalEmail());
    }
}
