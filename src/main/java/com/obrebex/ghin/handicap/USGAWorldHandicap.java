package com.obrebex.ghin.handicap;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.model.Score;

import java.time.LocalDate;
import java.util.LinkedList;
import java.util.List;

public final class USGAWorldHandicap extends USGAHandicap {

    private final String TAG = "USGAWorldHandicap";

    public USGAWorldHandicap() { }

    public USGAWorldHandicap(USGAWorldHandicap other) { copy(other); }

    // Adjustment added to the average differential when only a few scores are available
    public double getAdjustment(int num_scores) {
        // 3 scores give -2 and 4 or 6 scores give -1; this uses the raw count, not the selected
        // count.
        double adjustment = 0;
        if (num_scores == 3) adjustment = -2;
        else if (num_scores == 4) adjustment = -1;
        else if (num_scores == 6) adjustment = -1;
        return adjustment;
    }

    /**
     * Computes the world handicap from scores sorted newest first, capped against low_handicap.
     */
    private void calculate(List<Score> scores, USGAWorldHandicap low_handicap) {
        // Clears first, so too few scores leaves this handicap undefined and not stale.
        clear();

        LocalDate date = scores.get(0).getDatePlayed();
        int num_scores = getNumScores(scores.size());
        if (num_scores == 0)
            return;

        // Average of the best differentials from the most recent 20 scores, plus the adjustment, truncated to tenths
        double adjustment = getAdjustment(scores.size());
        List<Score> selected_scores = getEligibleScores(scores, 20, num_scores);
        handicap = truncateToTenths(averageDifferentials(selected_scores) + adjustment);

        // Soft cap halves the increase above low + 3.0, hard cap limits it to low + 5.0
        if(low_handicap != null && low_handicap.isDefined()) {
            double soft_cap = 3.0 + low_handicap.toDouble();
            double hard_cap = 5.0 + low_handicap.toDouble();

            // Example: low 10.0 and raw 16.0 give the soft cap 13.0 + 1.5 = 14.5, which is under
            // the hard cap of 15.0.
            if (handicap > soft_cap)
                handicap = soft_cap + ((handicap - soft_cap) * .5);
            if (handicap > hard_cap)
                handicap = hard_cap;
        }

        this.date = date;
    }

    public static void calculate(List<Score> scores, USGAWorldHandicap currentHandicap, USGAWorldHandicap softCap, USGAWorldHandicap lowHandicap) {

        if(scores.size() == 0)
            return;

        try {
            if(currentHandicap == null) currentHandicap = new USGAWorldHandicap();
            if(softCap == null) softCap = new USGAWorldHandicap();
            if(lowHandicap == null) lowHandicap = new USGAWorldHandicap();

            currentHandicap.clear();
            softCap.clear();
            lowHandicap.clear();

            // our buffers
            LinkedList<Score> scoreSet = new LinkedList<>();
            // computed handicaps, newest first
            LinkedList<USGAWorldHandicap> handicapLookup = new LinkedList<>();

            // Rebuilds the history oldest to newest, so each step's cap uses only handicaps
            // computed before it.
            for(int i = 0; i < scores.size(); ++i) {

                // add one score at a time, from the oldest to the newest
                Score score = scores.get(scores.size() - i - 1);
                scoreSet.addFirst(score);

                // Handicaps dated within 364 days before this score are soft-cap candidates; the
                // list is newest first, so the loop can stop at the first older one.
                LocalDate check_date = score.getDatePlayed().minusDays(364);
                if (softCap.isDefined() && check_date.compareTo(softCap.getDate()) > 0)
                    softCap.clear();
                for (USGAWorldHandicap entry : handicapLookup) {

                    // we've reached all the valid handicap entries for the 12 month period for Soft Cap checking
                    if (check_date.compareTo(entry.getDate()) > 0)
                        break;

                    // set Soft Cap if undefined, outdated or a better Handicap than present is found
                    if (!softCap.isDefined() || check_date.compareTo(softCap.getDate()) > 0 || entry.toDouble() <= softCap.toDouble())
                        softCap.copy(entry);
                }

                // This instance is cleared and recomputed each step; a snapshot is stored because
                // it is overwritten on the next pass.
                currentHandicap.calculate(scoreSet, softCap);
                if (currentHandicap.isDefined())
                    handicapLookup.addFirst(new USGAWorldHandicap(currentHandicap));
            }

            // The Low Handicap Index is the lowest Handicap Index in the past 365 days
            LocalDate check_date = LocalDate.now().minusDays(365);
            for (USGAWorldHandicap entry : handicapLookup) {

                // we've reached all the valid lowest handicap entries in the past 365 days
                if (check_date.compareTo(entry.getDate()) > 0)
                    break;

                // Uses <= so, among equal values, the oldest qualifying entry wins.
                if (!lowHandicap.isDefined() || entry.toDouble() <= lowHandicap.toDouble())
                    lowHandicap.copy(entry);
            }
        } catch(Exception e) { Assert.exception(e); }
    }

    public int getNumScores(int num_scores) {
        // Fewer than 3 scores yields 0, so the handicap stays undefined.
        if (num_scores < 3) return 0;          // Too few scores
        else if (num_scores <= 5) return 1; //  3-5 Scores: Best 1 Score
        else if (num_scores <= 8) return 2; //  6-8 Scores: Best 2 Scores
        else if (num_scores <= 11) return 3;    //  9-11 Scores: Best 3 Scores
        else if (num_scores <= 14) return 4;    //  12-14 Scores: Best 4 Scores
        else if (num_scores <= 16) return 5;    //  15-16 Scores: Best 5 Scores
        else if (num_scores <= 18) return 6;    //  17-18 Scores: Best 6 Scores
        else if (num_scores == 19) return 7;    //  19 Scores: Best 7 Scores
        else return 8;                                                  //  20 Scores: Best 8 Scores
    }
}
