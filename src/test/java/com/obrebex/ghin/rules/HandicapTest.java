package com.obrebex.ghin.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obrebex.ghin.handicap.HandicapSet;
import com.obrebex.ghin.handicap.HandicapSet.Type;
import com.obrebex.ghin.handicap.StatedHandicap;
import com.obrebex.ghin.handicap.USGAClassicHandicap;
import com.obrebex.ghin.handicap.USGAWorldHandicap;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.Score;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Expected values worked out by hand: USGA Handicap System 10-2/10-3 (classic) and Rules of Handicapping 5.2/5.7/5.8 (world). */
@RunWith(RobolectricTestRunner.class)
public class HandicapTest {

    /** An 18-hole in-season score with the given differential (slope 113), played daysAgo days ago. */
    static Score score(String type, int daysAgo, double differential) {
        // With slope 113 the differential is score minus rating. For example, differential 16
        // gives rating 84 against the fixed score of 100.
        Score s = new Score();
        s.setType(type);
        s.setScore(100);
        s.setSlope(113);
        s.setRating(100 - differential);
        s.setDatePlayed(LocalDate.now().minusDays(daysAgo));
        return s;
    }

    /** Scores newest first, one a day. */
    static List<Score> scores(double... differentials) {
        List<Score> list = new ArrayList<>();
        for (double d : differentials) {
            // The first value is played 1 day ago and each later one a day earlier, so the order
            // is newest first.
            list.add(score("A", list.size() + 1, d));
        }
        return list;
    }

    /**
     * `times` copies of value, followed by `then`. For example, repeat(10, 2, 20) is {10, 10, 20}.
     */
    static double[] repeat(double value, int times, double... then) {
        double[] out = new double[times + then.length];
        Arrays.fill(out, 0, times, value);
        System.arraycopy(then, 0, out, times, then.length);
        return out;
    }

    static double[] concat(double[] a, double[] b) {
        double[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    static String classic(List<Score> scores) {
        USGAClassicHandicap h = new USGAClassicHandicap();
        USGAClassicHandicap.calculate(scores, h, null);
        return h.toString();
    }

    static String world(double... differentials) {
        USGAWorldHandicap h = new USGAWorldHandicap();
        USGAWorldHandicap.calculate(scores(differentials), h, null, null);
        return h.toString();
    }

    @Test
    public void classicAveragesTheBestOfTheLastTwentyTimes096Truncated() {
        // Four scores are too few for a classic index.
        assertEquals("NH", classic(scores(16, 20, 21, 22)));
        assertEquals("15.3", classic(scores(20, 16, 21, 22, 23, 24)));                 // 6: best 1, 16.0 * .96 = 15.36
        // 8 scores: the best 2 are 14 and 16, average 15.0, times 0.96 = 14.4.
        assertEquals("14.4", classic(scores(25, 14, 25, 25, 16, 25, 25, 25)));         // 8: best 2, 15.0 * .96
        // 21 scores: the oldest 0.0 is outside the last 20; best 10 of the rest average 15.0
        assertEquals("14.4", classic(scores(concat(repeat(10, 5, 20, 20, 20, 20, 20), repeat(30, 10, 0)))));
    }

    @Test
    public void classicTruncatesTheExactResultTowardZero() {
        // Best 10 average exactly 15.0 (the code's own example): 14.4, whatever the binary sum gives
        assertEquals("14.4", classic(scores(concat(repeat(12.4, 5, 17.6, 17.6, 17.6, 17.6, 17.6), repeat(30, 10)))));
    }

    @Test
    public void classicTournamentReduction() {
        // Best 10: T 4.2, T 5.0, seven 17.6, one 18.6 (avg 15.1, index 14.4); 5 tournament scores in all
        List<Score> list = scores(concat(repeat(17.6, 7, 18.6, 4.2, 5.0), repeat(25, 10)));
        for (int i : new int[] {8, 9, 10, 11, 12}) {
            list.get(i).setType("T");
        }
        // 14.4 - 5.0 >= 3; 14.4 - (4.2 + 5.0) / 2 = 9.8 -> row 9.5-9.9, column 5-9 scores: 7.7
        assertEquals("6.7R", classic(list));
        // Index 9 held the 5.0 tournament score.
        list.get(9).setType("A");
        list.get(0).setType("T");   // the second best tournament score is now 17.6: not 3.0 below the index
        assertEquals("14.4", classic(list));
    }

    @Test
    public void worldTableOfDifferentialsAndAdjustments() {
        // Two scores are too few for a world index.
        assertEquals("NH", world(12, 15));
        assertEquals("10.0", world(12, 15, 14));              // 3: lowest - 2
        assertEquals("11.0", world(12, 15, 14, 13));          // 4: lowest - 1
        assertEquals("12.0", world(16, 12, 15, 14, 13));      // 5: lowest
        assertEquals("11.5", world(13, 16, 12, 15, 14, 13));  // 6: average of lowest 2, - 1
        // 21 scores: best 8 of the newest 20 (the oldest 12.0 is outside)
        assertEquals("12.5", world(concat(repeat(12.5, 8), repeat(13, 12, 12))));
    }

    @Test
    public void worldCapsAgainstTheLowIndex() {
        // 20 scores give a low index of 10.0, then 20 newer scores at 16.0 / 30.0
        double[] history = repeat(10, 8, repeat(30, 12));
        USGAWorldHandicap current = new USGAWorldHandicap(), low = new USGAWorldHandicap();
        USGAWorldHandicap.calculate(scores(concat(repeat(16, 20), history)), current, low, null);
        assertEquals("10.0", low.toString());
        assertEquals("14.5", current.toString());  // soft cap: 13.0 + (16.0 - 13.0) / 2
        USGAWorldHandicap.calculate(scores(concat(repeat(30, 20), history)), current, low, null);
        assertEquals("15.0", current.toString());  // hard cap: low + 5.0

        // After more than a year without scores, no index lies in the 12 months before the new
        // score, so the old low index caps nothing: the 20 newest differentials are all 30.0.
        List<Score> afterAGap = new ArrayList<>();
        afterAGap.add(score("A", 1, 30));
        for (int i = 0; i < 40; i++) {
            afterAGap.add(score("A", 500 + i, i < 20 ? 30 : 10));
        }
        USGAWorldHandicap.calculate(afterAGap, current, low, null);
        assertEquals("30.0", current.toString());
    }

    @Test
    public void statedHandicapParsing() {
        // A leading "+" is a plus handicap and is held as a negative value, but it prints back
        // with its "+".
        assertEquals(-2.4, new StatedHandicap("+2.4").toDouble(), 0);
        assertEquals("+2.4", new StatedHandicap("+2.4").toString());
        // A trailing "R" does not change the value.
        assertEquals(12.4, new StatedHandicap("12.4R").toDouble(), 0);
        // Each of these, "55" included, is undefined and prints as NH.
        for (String none : new String[] {"NH", "", null, "55", "abc"}) {
            assertFalse(none, new StatedHandicap(none).isDefined());
            assertEquals("NH", new StatedHandicap(none).toString());
        }
    }

    @Test
    public void handicapSetAsTheDashboardShowsIt() throws Exception {
        // Newest first, so 12.0 is the oldest score and 13.2 the next oldest.
        List<Score> list = scores(20, 20, 20, 20, 20, 20, 13.2, 12.0);
        // Neither the nine-hole score nor the off-season score is counted. With them there would
        // be 10 scores and a best-3 average.
        Score nineHoles = score("A", 0, 0);
        nineHoles.setHoles(9);
        Score offSeason = Model.fromJSON(Score.class, new JSONObject(
                "{\"holes\":18,\"isInSeason\":0,\"type\":\"A\",\"score\":70,\"rating\":70,\"slope\":113,\"scoreDate\":\"" + LocalDate.now() + "\"}"));
        // The scores are shuffled, so getHandicapSet has to order them by date itself.
        List<Score> shuffled = new ArrayList<>(Arrays.asList(list.get(3), list.get(7), nineHoles, list.get(0), list.get(5),
                offSeason, list.get(6), list.get(1), list.get(4), list.get(2)));
        Golfer golfer = new Golfer();
        golfer.setScores(shuffled);
        golfer.setInputHandicap(new StatedHandicap("+2.4"));
        HandicapSet set = golfer.getHandicapSet();
        assertEquals("+2.4", set.getByType(Type.STATED).toString());
        assertEquals("12.0", set.getByType(Type.CLASSIC).toString());         // (12.0 + 13.2) / 2 * .96
        assertEquals("11.5", set.getByType(Type.CLASSIC_LOW_12).toString());  // 6 newest gone -> best 1: 12.0 * .96
        // 8 counted scores: average of the lowest 2, (12.0 + 13.2) / 2 = 12.6, with no adjustment.
        assertEquals("12.6", set.getByType(Type.WORLD).toString());
        assertEquals("10.0", set.getByType(Type.WORLD_LOW_12).toString());    // 3 oldest: 12.0 - 2
        assertEquals("NH", set.getByType(Type.NONE).toString());
    }
}
