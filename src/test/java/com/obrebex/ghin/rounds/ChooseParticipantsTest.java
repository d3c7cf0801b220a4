package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.RoundParticipantSelectorActivity;
import com.obrebex.ghin.activity.TeeviteDetailsActivity;
import com.obrebex.ghin.adapter.TagsArrayAdapter;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.service.DiabloRoundsService;

import org.junit.Test;

import java.time.Duration;

import stubserver.StandInServer;

/** The owner adds a member found by search and non-members by e-mail (removing one by its chip), sets a handicap, and removes a player. */
public class ChooseParticipantsTest extends RoundsBase {
    @Test
    public void membersAndNonMembersAreInvited() {
        TeeviteDetailsActivity details = loaded(open(category(fromPush(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD), "Upcoming"),
                "Saturday Match", TeeviteDetailsActivity.class));
        details.findViewById(R.id.add_friends_button).performClick();
        RoundParticipantSelectorActivity selector = next(RoundParticipantSelectorActivity.class);
        add(selector, "arivera", "Alex Rivera");
        add(selector, "extra@example.com", "extra@example.com");
        add(selector, "guest@example.com", "guest@example.com");
        // Both non-members have no member ID; the first one's chip removes that one.
        RecyclerView chips = selector.findViewById(R.id.tags_list);
        // The chip list is driven through its adapter: one view holder is made and bound to the
        // chip to remove.
        TagsArrayAdapter tags = (TagsArrayAdapter) chips.getAdapter();
        TagsArrayAdapter.ViewHolder chip = tags.createViewHolder(chips, 0);
        for (int i = 0; i < tags.getItemCount(); i++) {
            if (tags.tags.get(i).string.startsWith("extra@example.com")) {
                tags.bindViewHolder(chip, i);
            }
        }
        // The clear icon of the bound chip removes that tag from the selection.
        chip.itemView.findViewById(R.id.clear_image).performClick();
        selector.findViewById(R.id.doneButton).performClick();
        returnResult(selector, details);

        details.findViewById(R.id.send_teevite_button).performClick();
        // The sent text appearing is the sign that the update reached the server.
        waitFor("the update", () -> details.findViewById(R.id.teevite_sent_text).getVisibility() == View.VISIBLE);
        Round round = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
        RoundParticipant alex = round.participantForID(StandInServer.SEED_MEMBER_ID_3);
        assertNotNull(alex);
        assertEquals(RoundParticipant.RoundParticipantsStatus.INVITED, alex.getStatus());
        // Only one provisional participant may remain, which shows the removed chip's address was
        // not sent.
        assertEquals(1, round.provisionalParticipants.size());
        assertEquals("guest@example.com", round.provisionalParticipants.get(0).getProvisionalEmail());

        ListView players = details.findViewById(R.id.friend_list_list_view);
        View alexRow = waitFor("Alex's row", () -> child(players, "Alex Rivera"));
        EditText handicap = alexRow.findViewById(R.id.participant_handicap_id);
        handicap.requestFocus();
        handicap.setText("7.5");
        waitFor("the handicap", () -> {
            // Each poll moves the main looper's clock 300 ms ahead, so delayed work from the text
            // change can run before the server is fetched again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // The handicap is compared exactly with 7.5, the value typed.
            return DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID).participantForID(StandInServer.SEED_MEMBER_ID_3).getHandicap().toDouble() == 7.5;
        });

        settle();
        // Sam Taylor's row belongs to seed member 2, as the wait below checks.
        child(players, "Sam Taylor").performLongClick();
        positive(dialog());
        details.findViewById(R.id.send_teevite_button).performClick();
        waitFor("Sam removed", () -> DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID)
                .participantForID(StandInServer.SEED_MEMBER_ID_2).getStatus() == RoundParticipant.RoundParticipantsStatus.DELETED);
    }

    /**
     * Returns the first laid-out row whose texts contain the name, or null. Rows not yet laid out
     * are not searched, which is why the callers wait.
     */
    private static View child(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
