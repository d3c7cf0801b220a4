/*
 * Plays a started round through the hole-by-hole screen as the owner. The round is first set up on
 * the server with the invitee going, a strokes game at one dollar and a Birdie side bet. Hole 1's
 * par is then committed through the number picker, the holes are scrolled to the summary, and all
 * 36 scores are typed in. The result is checked for the winner and the bet, and after submission
 * each player's posted score must equal that player's typed total.
 */
package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.RoundHoleByHoleActivity;
import com.obrebex.ghin.activity.ViewScoreInfoActivity;
import com.obrebex.ghin.model.JunkBet;
import com.obrebex.ghin.model.JunkScoringLogic;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.service.DiabloRoundsService;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import stubserver.StandInServer;

/** Two players score the round hole by hole (a tap on the number picker commits a hole's strokes); a birdie earns its side bet, the game has a winner, and the posted scores reach the players. */
public class HoleByHoleTest extends RoundsBase {
    /** Like waitFor, but lets the app's clock run, so scrolling and animations finish. */
    private static <T> T settle(String what, Supplier<T> condition) {
        return waitFor(what, () -> {
            // Each poll first runs the main looper 200 ms ahead, so posted work and animations
            // move on even when nothing else advances the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.get();
        });
    }

    @Test
    public void scoresAreEnteredAndPosted() {
        // The status goes to STARTED through its own call after the round's fields and
        // participants are saved, and the round then opens in the hole-by-hole screen.
        asMember(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD, () -> {
            Round round = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
            round.participantForID(StandInServer.SEED_MEMBER_ID_2).setStatus(RoundParticipant.RoundParticipantsStatus.GOING);
            round.junkScoringLogic = JunkScoringLogic.JunkProfileScoringGame.STROKES;
            round.dollarAmount = 1;
            round.junkBetList.add(new JunkBet("Birdie", 2, "B"));
            DiabloRoundsService.patchRound(round);
            DiabloRoundsService.patchRoundParticipants(round);
            round.status = Round.RoundStatus.STARTED;
            DiabloRoundsService.putRoundStatus(round);
        });
        RoundHoleByHoleActivity play = open(category(fromPush(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD), "Upcoming"),
                "Saturday Match", RoundHoleByHoleActivity.class);
        List<Integer> pars = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID).roundScorecard.getPars();

        RecyclerView holes = play.findViewById(R.id.holes_recycler);
        ListView players = play.findViewById(R.id.par_listView);
        // Nineteen items: the 18 holes plus, at position 18, the one the summary goes with; more
        // than one child means the cards are laid out.
        settle("the holes", () -> holes.getAdapter() != null && holes.getAdapter().getItemCount() == 19 && holes.getChildCount() > 1);
        // The selected hole's number (white) and the others' (black) both read on the hole cards.
        for (int i = 0; i < 2; i++) {
            CardView card = (CardView) holes.getChildAt(i);
            assertNotEquals(card.getCardBackgroundColor().getDefaultColor(), ((TextView) card.findViewById(R.id.hole_slider_text)).getCurrentTextColor());
        }
        // A tap in the middle of the number picker commits the value it shows, the hole's par.
        players.getChildAt(0).findViewById(R.id.pars_left_TextID).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        View picker = play.findViewById(R.id.pars_left_numberPickerID), pickerHolder = play.findViewById(R.id.pars_left_numberPicker_layoutID);
        assertEquals(View.VISIBLE, pickerHolder.getVisibility());
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, picker.getHeight() / 2f, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, picker.getHeight() / 2f, 0));
        assertNotEquals(View.VISIBLE, pickerHolder.getVisibility());
        // optInt gives 0 while the member's entry for hole 1 is missing, so the wait holds until
        // the committed par arrives.
        settle("the committed par", () -> DiabloRoundsService.fetchRoundAllHoleScore(StandInServer.SEED_ROUND_ID).get(0)
                .optInt(String.valueOf(StandInServer.SEED_MEMBER_ID)) == pars.get(0));
        holes.smoothScrollToPosition(18);
        // Three rows: the two players and the one with the Submit button.
        settle("the summary", () -> players.getAdapter().getCount() == 3 && rowWith(players, "Submit", false) != null);

        int patTotal = 0, samTotal = 0;
        for (int player = 0; player < 2; player++) {
            View row = players.getAdapter().getView(player, null, players);
            for (int hole = 0; hole < 18; hole++) {
                // The owner scores one under par on hole 1 and par on every other hole, and the
                // invitee one over on every hole. With pars of 4 then 5, that gives the owner 3
                // and 5 against the invitee's 5 and 6, so over the round the owner finishes 19
                // strokes ahead.
                int strokes = player == 0 ? pars.get(hole) - (hole == 0 ? 1 : 0) : pars.get(hole) + 1;
                ((EditText) row.findViewById(play.getResources().getIdentifier("score_index_" + hole, "id", play.getPackageName()))).setText(String.valueOf(strokes));
                if (player == 0) patTotal += strokes; else samTotal += strokes;
            }
        }
        // Index 0 is the owner, who has fewer strokes in a strokes game.
        assertEquals(0, play.getSummaryWinnerIndex());
        assertTrue(play.getSummaryScoringLogicText(0).length() > 0);
        List<JSONObject> bets = DiabloRoundsService.fetchAllJunkBet(StandInServer.SEED_ROUND_ID);
        // The owner's one-under hole must show under Birdie in the bets the server holds for that
        // player.
        assertTrue(bets.get(0).optJSONArray(String.valueOf(StandInServer.SEED_MEMBER_ID)).toString().contains("Birdie"));

        rowWith(players, "Submit", false).findViewById(R.id.submit_button_id).performClick();
        positive(dialog());
        next(ViewScoreInfoActivity.class);
        assertEquals(Round.RoundStatus.DONE, DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID).status);
        // Final copies, because the lambdas below can only read effectively final locals.
        final int pat = patTotal, sam = samTotal;
        assertTrue(DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID).getScores().stream().anyMatch(s -> s.getScore() == pat));
        assertTrue(DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID_2).getScores().stream().anyMatch(s -> s.getScore() == sam));
    }
}
