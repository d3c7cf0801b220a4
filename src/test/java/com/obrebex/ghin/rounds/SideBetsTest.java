/*
 * Edits the side bets of the seeded round through the bet selector and sends the round. Sandy gets
 * an amount typed from a bare decimal point and is then unchecked, a Snake bet at -1 is added, and
 * the Classic profile is renamed Weekend. The round must hold only the four checked bets under the
 * new name. The saved profile keeps all five, with Sandy unchecked at 0.5.
 */
package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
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

import java.util.ArrayList;
import java.util.List;

import stubserver.StandInServer;

/** The owner picks the side-bet profile, unchecks a bet, adds one, renames the profile; the round takes the checked bets. */
public class SideBetsTest extends RoundsBase {
    /**
     * Looks only at the list's bound children, so only rows on screen can be found. A null text
     * matches the first row whose field is shown at all, which is how the custom entry row is
     * found.
     */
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

    /**
     * Bet names in list order; with onlySelected, only checked bets count.
     */
    private static List<String> names(List<JunkBet> bets, boolean onlySelected) {
        List<String> names = new ArrayList<>();
        for (JunkBet bet : bets) {
            if (!onlySelected || bet.junkIsSelected) {
                names.add(bet.junkBetName);
            }
        }
        return names;
    }

    @Test
    public void profileBetsBecomeTheRoundsSideBets() {
        TeeviteDetailsActivity details = loaded(open(category(fromPush(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD), "Upcoming"),
                "Saturday Match", TeeviteDetailsActivity.class));
        details.findViewById(R.id.junk_side_bet_text).performClick();
        RoundJunkBetSelectorActivity selector = next(RoundJunkBetSelectorActivity.class);
        RecyclerView bets = selector.findViewById(R.id.junk_list_id);
        // The wait covers both the profile name and the bound Sandy row, because the selector
        // fills in after it opens.
        waitFor("the Classic profile", () -> "Classic".contentEquals(((TextView) selector.findViewById(R.id.profile_text)).getText())
                && row(bets, R.id.sidebet_name, "Sandy") != null);

        // The member starts Sandy's amount with a decimal point.
        EditText sandyDollars = row(bets, R.id.sidebet_name, "Sandy").findViewById(R.id.sidebet_dollar);
        sandyDollars.requestFocus();
        sandyDollars.setText(".");
        sandyDollars.setText(".5");
        // Clicking the checkbox unchecks Sandy, which the saved profile later shows as not
        // selected.
        row(bets, R.id.sidebet_name, "Sandy").findViewById(R.id.sidebet_checkbox).performClick();
        View custom = row(bets, R.id.custom_sidebet_name, null);
        ((EditText) custom.findViewById(R.id.custom_sidebet_icon)).setText("S");
        ((EditText) custom.findViewById(R.id.custom_sidebet_name)).setText("Snake");
        EditText dollars = custom.findViewById(R.id.custom_sidebet_dollar);
        dollars.setText("-1");
        // The done action on the amount is what adds the custom bet.
        dollars.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Menu menu = waitFor("the menu", () -> shadowOf(selector).getOptionsMenu());
        for (int i = 0; i < menu.size(); i++) {
            // The rename item is found by its title, so its id needs no lookup.
            if ("Rename profile".contentEquals(menu.getItem(i).getTitle())) {
                shadowOf(selector).clickMenuItem(menu.getItem(i).getItemId());
            }
        }
        EditText name = selector.findViewById(R.id.profile_edit_text);
        name.setText("Weekend");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        selector.onBackPressed();
        // Pressing back and then handing the selector's result to the round screen brings the
        // edited bets into the form before it is sent.
        returnResult(selector, details);

        details.findViewById(R.id.send_teevite_button).performClick();
        waitFor("the update", () -> details.findViewById(R.id.teevite_sent_text).getVisibility() == View.VISIBLE);
        Round round = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
        assertEquals("Weekend", round.roundJunkName);
        // Sandy, being unchecked, is left out, and the added bet comes last.
        assertEquals(List.of("Birdie", "Eagle", "Greenie", "Snake"), names(round.junkBetList, false));
        assertEquals(-1.0, round.junkBetList.get(3).junkBetNumber, 0.001);
        assertEquals(Round.getSideBetsCountText(round.junkBetList), ((TextView) details.findViewById(R.id.junk_side_bet_text)).getText().toString());

        // Polls until the member's first profile has all five bets under the new name, since the
        // profile may be saved after the round's update shows.
        JunkProfile profile = waitFor("the saved profile", () -> {
            JunkProfile saved = DiabloRoundsService.fetchJunkProfile(StandInServer.SEED_MEMBER_ID).get(0);
            return saved.junkBetList.size() == 5 && saved.junkProfileName.equals("Weekend") ? saved : null;
        });
        assertEquals(List.of("Birdie", "Eagle", "Greenie", "Snake"), names(profile.junkBetList, true));
        assertFalse(profile.junkBetList.get(2).junkIsSelected);
        // Index 2 is Sandy: the text built as "." and then ".5" is kept as 0.5.
        assertEquals(0.5, profile.junkBetList.get(2).junkBetNumber, 0.001);
    }
}
