package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.RoundJunkBetSelectorActivity;
import com.obrebex.ghin.activity.TeeviteDetailsActivity;
import com.obrebex.ghin.model.JunkBet;
import com.obrebex.ghin.model.JunkProfile;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.service.DiabloRoundsService;

import org.junit.Test;

import java.util.List;

import stubserver.StandInServer;

/** G5: the owner picks the side-bet profile, unchecks a bet, adds one, and the round takes the checked bets. */
public class G05SideBetsTest extends RoundsBase {
    private static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView field = row.findViewById(id);
            if (field.isShown() && (text == null || text.contentEquals(field.getText()))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void profileBetsBecomeTheRoundsSideBets() {
        TeeviteDetailsActivity details = loaded(open(category(fromPush(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD), "Upcoming"),
                "Saturday Match", TeeviteDetailsActivity.class));
        details.findViewById(R.id.junk_side_bet_text).performClick();
        RoundJunkBetSelectorActivity selector = next(RoundJunkBetSelectorActivity.class);
        RecyclerView bets = selector.findViewById(R.id.junk_list_id);
        waitFor("the Classic profile", () -> "Classic".contentEquals(((TextView) selector.findViewById(R.id.profile_text)).getText())
                && row(bets, R.id.sidebet_name, "Sandy") != null);

        android.widget.CheckBox cb = row(bets, R.id.sidebet_name, "Sandy").findViewById(R.id.sidebet_checkbox);
        System.out.println("DBG before " + cb.isChecked() + " rows " + bets.getChildCount());
        cb.performClick();
        System.out.println("DBG after " + cb.isChecked() + " pos " + bets.getChildAdapterPosition(row(bets, R.id.sidebet_name, "Sandy")));
        try { java.lang.reflect.Field f = RoundJunkBetSelectorActivity.class.getDeclaredField("currentProfile"); f.setAccessible(true);
            JunkProfile p = (JunkProfile) f.get(selector); for (JunkBet b : p.junkBetList) System.out.println("DBG bet " + b.junkBetName + " " + b.junkIsSelected);
            com.obrebex.ghin.adapter.SideBetsArrayAdapter a = (com.obrebex.ghin.adapter.SideBetsArrayAdapter) bets.getAdapter(); System.out.println("DBG same " + (a.currentProfile == p));
        } catch (Exception e) { throw new RuntimeException(e); }
        View custom = row(bets, R.id.custom_sidebet_name, null);
        ((EditText) custom.findViewById(R.id.custom_sidebet_icon)).setText("E");
        ((EditText) custom.findViewById(R.id.custom_sidebet_name)).setText("Eagle");
        EditText dollars = custom.findViewById(R.id.custom_sidebet_dollar);
        dollars.setText("3");
        dollars.onEditorAction(EditorInfo.IME_ACTION_DONE);
        selector.onBackPressed();
        returnResult(selector, details);
        assertEquals(Round.getSideBetsCountText(List.of(new JunkBet(), new JunkBet(), new JunkBet())),
                ((TextView) details.findViewById(R.id.junk_side_bet_text)).getText().toString());

        details.findViewById(R.id.send_teevite_button).performClick();
        waitFor("the update", () -> details.findViewById(R.id.teevite_sent_text).getVisibility() == View.VISIBLE);
        Round round = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
        assertEquals("Classic", round.roundJunkName);
        assertEquals(3, round.junkBetList.size());
        assertEquals("Eagle", round.junkBetList.get(2).junkBetName);
        assertEquals(3.0, round.junkBetList.get(2).junkBetNumber, 0.001);

        JunkProfile profile = waitFor("the saved profile", () -> {
            List<JunkProfile> saved = DiabloRoundsService.fetchJunkProfile(StandInServer.SEED_MEMBER_ID);
            return saved.get(0).junkBetList.size() == 4 ? saved.get(0) : null;
        });
        assertFalse(profile.junkBetList.get(1).junkIsSelected);
    }
}
