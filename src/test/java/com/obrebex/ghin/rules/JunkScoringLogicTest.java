/*
 * Tests JunkScoringLogic, which takes each player's hole strokes, handicap strokes and pars, plus
 * side bets per hole, and reports money results, a winner and display strings. Helpers build the
 * nested lists the logic expects: strokes padded with 0 to 18 holes, handicap rows padded to the
 * hole count, pars named by hole number, and empty bet lists per player and hole. The tests cover
 * the strokes game, gross and net scoring, front and back nine splits, bets earned from a score
 * relative to par, and side bets paid by every other player.
 */
package com.obrebex.ghin.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrebex.ghin.model.JunkBet;
import com.obrebex.ghin.model.JunkScoringLogic;
import com.obrebex.ghin.model.JunkScoringLogic.JunkHandicapType;
import com.obrebex.ghin.model.JunkScoringLogic.JunkProfileScoringGame;
import com.obrebex.ghin.model.Par;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JunkScoringLogicTest {

    private static List<Par> pars(int... values) {
        List<Par> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // Names start at Hole 1 while list indices start at 0.
            list.add(new Par("Hole " + (i + 1), values[i], 0));
        }
        return list;
    }

    // One row per player; each row is padded to 18 entries as RoundHoleByHoleActivity does.
    private static List<List<Integer>> strokes(int[]... rows) {
        List<List<Integer>> all = new ArrayList<>();
        for (int[] row : rows) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < 18; i++) {
                // A 0 stands for an unplayed hole; noWinnerWithoutCommonHolesOrWithOnePlayer shows
                // that holes not scored by every player are left out.
                list.add(i < row.length ? row[i] : 0);
            }
            all.add(list);
        }
        return all;
    }

    private static List<List<Float>> handicaps(int holes, float[]... rows) {
        List<List<Float>> all = new ArrayList<>();
        for (float[] row : rows) {
            List<Float> list = new ArrayList<>();
            for (int i = 0; i < holes; i++) {
                // Missing handicap entries become 0f, so an empty row means no handicap strokes on
                // any hole.
                list.add(i < row.length ? row[i] : 0f);
            }
            all.add(list);
        }
        return all;
    }

    /**
     * The fields are set directly, so each test can choose the game, the stake and the handicap
     * type.
     */
    private static JunkScoringLogic logic(JunkProfileScoringGame game, double amount, JunkHandicapType type) {
        JunkScoringLogic logic = new JunkScoringLogic();
        logic.scoringLogicType = game;
        logic.scoringLogicAmount = amount;
        logic.scoringHandicapType = type;
        return logic;
    }

    private static List<List<List<JunkBet>>> noBets(int players, int holes) {
        List<List<List<JunkBet>>> all = new ArrayList<>();
        for (int p = 0; p < players; p++) {
            List<List<JunkBet>> perHole = new ArrayList<>();
            for (int h = 0; h < holes; h++) {
                // Each hole gets its own list object, so no two holes share one list.
                perHole.add(new ArrayList<JunkBet>());
            }
            all.add(perHole);
        }
        return all;
    }

    @Test
    public void strokesGamePaysEveryStrokeBetweenPlayersAndPicksTheLowestTotal() {
        JunkScoringLogic logic = logic(JunkProfileScoringGame.STROKES, 2.0, JunkHandicapType.GROSS);
        List<Par> pars = pars(4, 4, 3);
        // Totals are 12, 14 and 13 against a par of 11, and with $2 per stroke each pair of
        // players settles its stroke difference.
        logic.setAllNewScoreHole(strokes(new int[]{4, 5, 3}, new int[]{5, 5, 4}, new int[]{3, 6, 4}), handicaps(3, new float[0], new float[0], new float[0]), pars, true);
        logic.setAllJunkBet(noBets(3, 3));

        // Totals 12, 14, 13: player 0 wins (2+1)*$2, player 1 loses (2+1)*$2, player 2 is even.
        List<Double> results = logic.getOverallScore();
        assertEquals(6.0, results.get(0), 1e-9);
        assertEquals(-6.0, results.get(1), 1e-9);
        assertEquals(0.0, results.get(2), 1e-9);
        // The lowest total, 12, belongs to player 0.
        assertEquals(0, logic.getWinnerIndex());
        // Hole 1: 4 vs 5 and 3 gives (1 - 1) * $2 for player 0 and (1 + 2) * $2 for player 2.
        assertTrue(logic.getCurrentHoleScoringInfo(0, 0).contains("Strokes $0.00"));
        // The gross label names the result against that hole's par: a 3 on a par 4.
        assertTrue(logic.getCurrentHoleScoringInfo(0, 2).contains("Gross 3 (Birdie)"));
        assertTrue(logic.getCurrentHoleScoringInfo(0, 2).contains("Strokes +$6.00"));
        assertTrue(logic.getSummaryScoringInfo(1).contains("Total -$6.00"));
        assertEquals("$ per stroke", JunkScoringLogic.getGameDollarDistributionLabel(JunkProfileScoringGame.STROKES));
        // A game without a per-unit stake gives an empty label.
        assertEquals("", JunkScoringLogic.getGameDollarDistributionLabel(JunkProfileScoringGame.NONE));
        assertTrue(logic.getJunkScoringListName().startsWith("Strokes"));

        // A later stroke edit on hole 3 (3 to 4) ties players 0 and 2 at 13: no winner.
        List<List<Integer>> edited = strokes(new int[]{4, 5, 4}, new int[]{5, 5, 4}, new int[]{3, 6, 4});
        // setSingleScore takes the whole edited grid plus the index of the changed hole, here 2
        // for hole 3.
        logic.setSingleScore(edited, 2, handicaps(3, new float[0], new float[0], new float[0]), pars);
        // -1 also marks a tie for the lowest total, not only the absence of scores.
        assertEquals(-1, logic.getWinnerIndex());
    }

    @Test
    public void noWinnerWithoutCommonHolesOrWithOnePlayer() {
        JunkScoringLogic logic = logic(JunkProfileScoringGame.NONE, 0, JunkHandicapType.GROSS);
        List<Par> pars = pars(4, 4);
        // All strokes are 0, so no hole is scored by both players.
        logic.setAllNewScoreHole(strokes(new int[]{0, 0}, new int[]{0, 0}), handicaps(2, new float[0], new float[0]), pars, true);
        assertEquals(-1, logic.getWinnerIndex());
        assertTrue(logic.getSummaryScoringInfo(0).contains("No strokes yet"));

        // Only hole 2 is scored by both, so player 0's missing hole 1 does not make him the winner.
        logic.setAllNewScoreHole(strokes(new int[]{0, 5}, new int[]{4, 4}), handicaps(2, new float[0], new float[0]), pars, true);
        assertEquals(1, logic.getWinnerIndex());
        // Without a game or side bets, no money is shown and the header has no game name.
        assertFalse(logic.getSummaryScoringInfo(0).contains("$"));
        assertEquals("", logic.getJunkScoringListName());

        // A single player gives no winner, even with every hole scored.
        logic.setAllNewScoreHole(strokes(new int[]{4, 4}), handicaps(2, new float[0]), pars, true);
        assertEquals(-1, logic.getWinnerIndex());
    }

    @Test
    public void netTakesOffHandicapStrokesWhileGrossDoesNot() {
        List<Par> pars = pars(4, 5);
        List<List<Integer>> strokes = strokes(new int[]{4, 5}, new int[]{5, 5});
        // Player 1 gets one handicap stroke on each hole, player 0 none.
        List<List<Float>> handicaps = handicaps(2, new float[]{0, 0}, new float[]{1, 1});

        JunkScoringLogic gross = logic(JunkProfileScoringGame.STROKES, 1.0, JunkHandicapType.GROSS);
        gross.setAllNewScoreHole(strokes, handicaps, pars, true);
        assertEquals(0, gross.getWinnerIndex());
        // Gross totals of 9 and 10 give one stroke at $1 to player 0.
        assertEquals(1.0, gross.getOverallScore().get(0), 1e-9);
        assertTrue(gross.getCurrentHoleScoringInfo(0, 1).startsWith("Gross 5 (Bogey)"));

        JunkScoringLogic net = logic(JunkProfileScoringGame.STROKES, 1.0, JunkHandicapType.NET);
        net.setAllNewScoreHole(strokes, handicaps, pars, true);
        // Net 4 and 4 on hole 1, net 5 and 4 on hole 2: player 1 wins one stroke.
        assertEquals(1, net.getWinnerIndex());
        assertEquals(-1.0, net.getOverallScore().get(0), 1e-9);
        assertEquals(1.0, net.getOverallScore().get(1), 1e-9);
        // Player 1's gross 5 on the par-5 hole 2, less one handicap stroke, is a net 4, labelled
        // Birdie.
        assertTrue(net.getCurrentHoleScoringInfo(1, 1).startsWith("Net 4 (Birdie)"));
        // The net total of 8 is the gross 10 less two handicap strokes.
        assertTrue(net.getSummaryScoringInfo(1).startsWith("Net 8"));
        assertEquals("Net", JunkScoringLogic.getJunkScoringHandicapStr(JunkHandicapType.NET));
        assertEquals("Gross", JunkScoringLogic.getJunkScoringHandicapStr(JunkHandicapType.GROSS));
    }

    @Test
    public void eighteenHolesShowFrontAndBackNineAndNineHolesNameTheirHalf() {
        int[] parValues = new int[18];
        Arrays.fill(parValues, 4);
        int[] a = new int[18];
        int[] b = new int[18];
        Arrays.fill(a, 4);
        Arrays.fill(b, 4);
        a[0] = 3;     // player 0 one better on the front nine
        b[10] = 2;    // player 1 two better on the back nine
        JunkScoringLogic logic = logic(JunkProfileScoringGame.STROKES, 1.0, JunkHandicapType.GROSS);
        // With all pars at 4, the totals are 71 and 70 against a par of 72.
        logic.setAllNewScoreHole(strokes(a, b), handicaps(18, new float[0], new float[0]), pars(parValues), false);

        String summary = logic.getSummaryScoringInfo(0);
        // The front 35 is 36 less one stroke for player 0's 3 on hole 1, and the back 36 is
        // unchanged.
        assertTrue(summary, summary.contains("Gross 71 (Front 9: 35, Back 9: 36)"));
        // The halves come to +$1 on the front and -$2 on the back, -$1 overall, so player 1 with
        // 70 wins.
        assertTrue(summary, summary.contains("Strokes -$1.00 (Front 9 +$1.00, Back 9 -$2.00)"));
        assertEquals(1, logic.getWinnerIndex());

        JunkScoringLogic back = logic(JunkProfileScoringGame.NONE, 0, JunkHandicapType.GROSS);
        // With isBack9 set, the summary of a short round names its half as Back 9 instead of
        // showing a split.
        back.isBack9 = true;
        back.setAllNewScoreHole(strokes(new int[]{4, 4, 4}), handicaps(3, new float[0]), pars(4, 4, 4), true);
        assertTrue(back.getSummaryScoringInfo(0).contains("Gross 12 (Back 9)"));
    }

    @Test
    public void scoresEarnTheRoundBetsNamedAfterTheirResultToPar() {
        JunkScoringLogic logic = new JunkScoringLogic();
        // The arguments are strokes first and then par, so 3 on a par 4 is one under.
        assertEquals(Arrays.asList(JunkScoringLogic.BIRDIE), logic.checkIfJunkBetFulfilled(3, 4));
        // An ace on a par 3 yields two names, the hole-in-one first and then the eagle.
        assertEquals(Arrays.asList(JunkScoringLogic.HOLE_IN_ONE, JunkScoringLogic.EAGLE), logic.checkIfJunkBetFulfilled(1, 3));
        assertEquals(Arrays.asList(JunkScoringLogic.ALBATROSS), logic.checkIfJunkBetFulfilled(2, 5));
        assertEquals(Arrays.asList(JunkScoringLogic.DOUBLE_BOGEY), logic.checkIfJunkBetFulfilled(6, 4));
        // A score of 0 counts as unplayed and earns nothing.
        assertTrue(logic.checkIfJunkBetFulfilled(0, 4).isEmpty());

        JunkBet birdie = new JunkBet("Birdie", 1f, "B");
        JunkBet doubleBogey = new JunkBet("Double Bogey", -1f, "D");
        JunkBet greenie = new JunkBet("Greenie", 2f, "G");
        List<JunkBet> roundBets = Arrays.asList(birdie, doubleBogey, greenie, new JunkBet("Hole-in-one", 5f, "H"));
        List<JunkBet> original = new ArrayList<>(Arrays.asList(greenie));
        List<List<JunkBet>> perHole = new ArrayList<>(Arrays.asList(new ArrayList<JunkBet>(), original));
        // names holds each hole's bet codes joined together, in step with perHole, so hole 2
        // starts with the Greenie code G.
        List<String> names = new ArrayList<>(Arrays.asList("", "G"));

        // A birdie on hole 2 adds the Birdie bet next to the chosen Greenie, in a new list.
        assertTrue(logic.addSelectedJunkBet(logic.checkIfJunkBetFulfilled(3, 4), roundBets, perHole, names, 1, false));
        // The Birdie code B is added after the existing G.
        assertEquals("GB", names.get(1));
        assertEquals(1, original.size());
        // The same score again changes nothing.
        assertFalse(logic.addSelectedJunkBet(logic.checkIfJunkBetFulfilled(3, 4), roundBets, perHole, names, 1, false));

        // Edited to a double bogey: the birdie and the positive Greenie go, the penalty comes on.
        assertTrue(logic.addSelectedJunkBet(logic.checkIfJunkBetFulfilled(6, 4), roundBets, perHole, names, 1, true));
        assertEquals("D", names.get(1));
        // junkBetNumber holds the amount given to the constructor, here -1.
        assertEquals(-1.0, perHole.get(1).get(0).junkBetNumber, 1e-9);

        // A par earns none of these bets and takes off the stale penalty.
        assertTrue(logic.addSelectedJunkBet(logic.checkIfJunkBetFulfilled(4, 4), roundBets, perHole, names, 1, false));
        assertEquals("", names.get(1));
    }

    @Test
    public void sideBetsAreCollectedFromEveryOtherPlayer() {
        JunkScoringLogic logic = logic(JunkProfileScoringGame.NONE, 0, JunkHandicapType.GROSS);
        // Turning on side bets makes money appear even though the game is NONE.
        logic.hasJunkBet = true;
        logic.setAllNewScoreHole(strokes(new int[]{3, 4}, new int[]{4, 4}, new int[]{4, 6}), handicaps(2, new float[0], new float[0], new float[0]), pars(4, 4), true);
        List<List<List<JunkBet>>> bets = noBets(3, 2);
        logic.setAllJunkBet(bets);
        // The arguments are the bet list, the hole index and the player index, so this is a Birdie
        // for player 0 on hole 1.
        logic.setSingleJunkBet(Arrays.asList(new JunkBet("Birdie", 1f, "B")), 0, 0);
        logic.setSingleJunkBet(Arrays.asList(new JunkBet("Double bogey", -2f, "D")), 1, 2);

        // Player 0 collects $1 from both; player 2 pays $2 to both.
        List<Double> results = logic.getOverallScore();
        // Player 0 gets +$2 for the Birdie and +$2 from player 2's penalty; player 1 gets -$1 +
        // $2; player 2 gets -$1 - $4.
        assertEquals(4.0, results.get(0), 1e-9);
        assertEquals(1.0, results.get(1), 1e-9);
        assertEquals(-5.0, results.get(2), 1e-9);
        assertTrue(logic.getCurrentHoleScoringInfo(0, 0).contains("Side bets +$2.00"));
        assertTrue(logic.getSummaryScoringInfo(2).contains("Side bets -$5.00"));
        // The overall info string reports player 0's total of +$4.00 under You.
        assertTrue(logic.getJunkScoringLogicInfo().contains("You +$4.00"));
        assertEquals("Side bets", logic.getJunkScoringListName());
        // The two static lists are expected to match entry for entry.
        assertEquals(JunkScoringLogic.getJunkScoringList().size(), JunkScoringLogic.getJunkScoringInformation().size());
    }
}
