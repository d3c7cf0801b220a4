package com.obrebex.ghin.handicap;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.model.Score;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class USGAClassicHandicap extends USGAHandicap {

    private final String TAG = "USGAClassicHandicap";

    // Tournament score reduction table
    // Rows: average differential range, columns: tournament score count index
    static final double REDUCTION_TABLE[][] = {
            { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 },     // 0, 0-3.4
            { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 },     // 1, 3.5-3.9
            { 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 },     // 2, 4.0-4.4
            { 1.8, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 },     // 3, 4.5-4.9
            { 2.6, 1.9, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0 },     // 4, 5.0-5.4
            { 3.4, 2.7, 1.9, 1.0, 0.0, 0.0, 0.0, 0.0 },     // 5, 5.5-5.9
            { 4.1, 3.5, 2.8, 1.9, 1.0, 0.0, 0.0, 0.0 },     // 6, 6.0-6.4
            { 4.8, 4.3, 3.7, 2.9, 2.0, 1.0, 0.0, 0.0 },     // 7, 6.5-6.9
            { 5.5, 5.0, 4.5, 3.8, 3.0, 2.1, 1.0, 0.0 },     // 8, 7.0-7.4
            { 6.2, 5.7, 5.3, 4.7, 3.9, 3.1, 2.2, 1.0 },     // 9, 7.5-7.9
            { 6.8, 6.4, 6.0, 5.5, 4.8, 4.1, 3.2, 2.2 },     // 10, 8.0-8.4
            { 7.4, 7.1, 6.7, 6.2, 5.7, 5.0, 4.2, 3.3 },     // 11, 8.5-8.9
            { 8.1, 7.8, 7.4, 7.0, 6.5, 5.9, 5.2, 4.4 },     // 12, 9.0-9.4
            { 8.7, 8.4, 8.1, 7.7, 7.3, 6.7, 6.1, 5.4 },     // 13, 9.5-9.9
            { 9.2, 9.0, 8.8, 8.4, 8.0, 7.6, 7.0, 6.4 },     // 14, 10.0-10.4
            { 9.8, 9.5, 9.4, 9.1, 8.7, 8.3, 7.8, 7.2 },     // 15, 10.5-10.9
            { 10.4, 10.2, 10.0, 9.7, 9.4, 9.1, 8.6, 8.1 },  // 16, 11.0-11.4
            { 11.0, 10.8, 10.6, 10.4, 10.1, 9.8, 9.4, 8.9 },// 17, 11.5-11.9
            { 11.5, 11.4, 11.2, 11.0, 10.7, 10.5, 10.1, 9.7 },  // 18, 12.0-12.4
            { 12.1, 11.9, 11.8, 11.6, 11.4, 11.1, 10.8, 10.5 }, // 19, 12.5-12.9
            { 12.6, 12.5, 12.4, 12.2, 12.0, 11.8, 11.5, 11.2 }, // 20, 13.0-13.4
            { 13.2, 13.1, 12.9, 12.8, 12.6, 12.4, 12.2, 11.9 }, // 21, 13.5-13.9
            { 13.7, 13.6, 13.5, 13.4, 13.2, 13.0, 12.8, 12.6 } // 22, 14.0+
    };

    public USGAClassicHandicap() { }

    public USGAClassicHandicap(USGAClassicHandicap other) { copy(other); }

    /**
     * Computes the classic handicap from scores sorted newest first.
     */
    public void calculate(final List<Score> raw_scores) {

        // Throws on an empty list; the static calculate guards this and the low-handicap loop
        // stops before the list empties.
        LocalDate date = raw_scores.get(0).getDatePlayed();
        int num_scores = getNumScores(raw_scores.size());
        if (num_scores == 0)
            return;

        // Use up to 20 scores to calculate the differentials
        List<Score> selected_scores = getEligibleScores(raw_scores, 20, num_scores);
        // Example: best differentials averaging 15.0 give 15.0 * 0.96 = 14.4.
        handicap = truncateToTenths(averageDifferentials(selected_scores) * .96);

        // Tournament score reduction
        ArrayList<Score> tournament_scores = new ArrayList<>();
        // Keeps the first two tournament rounds among the selected scores, which are sorted by
        // lowest differential, so these are the two best.
        for(Score s : selected_scores) {
            if(s.getType().contains("T"))
                tournament_scores.add(s);
            if(tournament_scores.size() > 1)
                break;
        }

        // The reduction is reset on every call; without this, a reduction from an earlier
        // calculation would carry over.
        reduction = 0;
        if(tournament_scores.size() == 2) {

            // Check the difference between the smallest and second smallest differentials
            double best_differential = tournament_scores.get(0).getDifferential();
            double second_best_differential = tournament_scores.get(1).getDifferential();

            // Within 3 strokes of the handicap: no reduction
            if(handicap - second_best_differential >= 3) {
                // Apply reduction

                // Subtract the average of the two best tourney differentials
                double limited_handicap = handicap - ((best_differential + second_best_differential) / 2);
                // Round the handicap to the nearest tenth
                limited_handicap = roundToTenths(limited_handicap);

                // Get the int column for score count and row for the average differential
                int value_column = getTournamentIndex((int) raw_scores.stream().filter(s -> s.getType().contains("T")).count());
                int value_row = getAverageDifferential(limited_handicap);
                reduction = REDUCTION_TABLE[value_row][value_column];
            }
        }

        this.date = date;
    }

    public static void calculate(List<Score> scores, USGAClassicHandicap current_handicap, USGAClassicHandicap low_handicap) {

        if(scores.size() == 0)
            return;

        try {
            if(current_handicap == null)
                current_handicap = new USGAClassicHandicap();
            if(low_handicap == null)
                low_handicap = new USGAClassicHandicap();

            // The current handicap uses all scores; the low handicap is rebuilt from scratch
            // below.
            current_handicap.calculate(scores);
            low_handicap.clear();

            // The Low Handicap Index is the lowest Handicap Index in the past 365 days
            LocalDate check_date = LocalDate.now().minusDays(365);

            LinkedList<Score> scoreSet = new LinkedList<>(scores);
            // Drops the newest score each pass to recompute the handicap as of earlier dates,
            // while the newest remaining score falls within the last 365 days.
            while (scoreSet.size() > 0) {
                // the newest remaining score is still within the past 365 days
                if (check_date.compareTo(scoreSet.getFirst().getDatePlayed()) <= 0) {
                    USGAClassicHandicap potential_handicap = new USGAClassicHandicap();
                    potential_handicap.calculate(scoreSet);

                    // we've reached the end of the valid scores for this player
                    if(potential_handicap.isEmpty())
                        break;

                    if (low_handicap.isEmpty() || potential_handicap.toDouble() < low_handicap.toDouble())
                        low_handicap.copy(potential_handicap);
                } else break;
                scoreSet.removeFirst();
            }
        } catch(Exception e) { Assert.exception(e); }
    }

    /**
     * Maps a value to a REDUCTION_TABLE row in 0.5 steps; example: 7.2 gives row 8.
     */
    public static int getAverageDifferential(double differential) {
        // reduction begins at 3.5 but the table above has a matching row
        if(differential <= 3.4) return 0;   // up to 3.4
        if(differential <= 3.9) return 1;   // 3.5
        if(differential <= 4.4) return 2;   // 4.0
        if(differential <= 4.9) return 3;   // 4.5
        if(differential <= 5.4) return 4;   // 5.0
        if(differential <= 5.9) return 5;   // 5.5
        if(differential <= 6.4) return 6;   // 6.0
        if(differential <= 6.9) return 7;   // 6.5
        if(differential <= 7.4) return 8;   // 7.0
        if(differential <= 7.9) return 9;   // 7.5
        if(differential <= 8.4) return 10;  // 8.0
        if(differential <= 8.9) return 11;  // 8.5
        if(differential <= 9.4) return 12;  // 9.0
        if(differential <= 9.9) return 13;  // 9.5
        if(differential <= 10.4) return 14; // 10.0
        if(differential <= 10.9) return 15; // 10.5
        if(differential <= 11.4) return 16; // 11.0
        if(differential <= 11.9) return 17; // 11.5
        if(differential <= 12.4) return 18; // 12.0
        if(differential <= 12.9) return 19; // 12.5
        if(differential <= 13.4) return 20; // 13.0
        if(differential <= 13.9) return 21; // 13.5
        return 22;                                   // 14.0+
    }

    /**
     * Column index into REDUCTION_TABLE by tournament score count; counts below 2 fall to column 7
     * through the else branch.
     */
    public static int getTournamentIndex(int num_scores) {
        // anything after 40 scores does not get further reductions
        if(num_scores == 2) return 0;
        else if(num_scores == 3) return 1;
        else if(num_scores == 4) return 2;
        // at this point we either have 5-9 scores inclusive
        else if(num_scores <= 9) return 3;
        // at this point we either have 10-19 scores inclusive
        else if(num_scores <= 19) return 4;
        // at this point we either have 20-29 scores inclusive
        else if(num_scores <= 29) return 5;
        // at this point we either have 30-39 scores inclusive
        else if(num_scores <= 39) return 6;
        else return 7;
    }

    /**
     * Number of lowest differentials to average for a count of scores; 5 or fewer yields 0, so the
     * handicap stays undefined.
     */
    public int getNumScores(int num_scores) {
        // Eligibility chart
        if (num_scores <= 5) return 0;      // 0-5 scores
        else if (num_scores <= 6) return 1; // 6 scores
        else if (num_scores <= 8) return 2; // 7-8 scores
        else if (num_scores <= 10) return 3;    // 9-10 scores
        else if (num_scores <= 12) return 4;    // 11-12 scores
        else if (num_scores <= 14) return 5;    // 13-14 scores
        else if (num_scores <= 16) return 6;    // 15-16 scores
        else if (num_scores <= 17) return 7;    // 17 scores
        else if (num_scores <= 18) return 8;    // 18 scores
        else if (num_scores <= 19) return 9;    // 19 scores
        else return 10;                                         // 20+ scores
    }
}
