/*
 * Abstract base for handicap values: subclasses supply the number, whether it is set and its
 * display text, while the static helper filters and orders scores before any calculation runs.
 */
package com.obrebex.ghin.handicap;

import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.Score;

import java.time.LocalDate;
import java.util.LinkedList;
import java.util.List;

public abstract class Handicap extends Model {

    public static double INVALID_HANDICAP = 1000;
    public static double MAX_HANDICAP = 54;

    protected LocalDate date = null;

    public abstract boolean isDefined();
    public abstract double toDouble();

    public abstract String getDisplayString();

    /**
     * Rounds half up to a whole number: 12.5 gives floor(13.0) = 13, and -2.5 gives floor(-2.0) =
     * -2.
     */
    public double toRoundedDouble() { return Math.floor(toDouble() + 0.5); }
    public LocalDate getDate() { return date; }

    public abstract boolean isEmpty();

    public boolean isInSample(Score score) { return false; }
    public boolean isEligible(Score score) { return false; }

    /**
     * Works on a copy, so the caller's list is untouched; drops out-of-season and non-18-hole
     * rounds, then orders the rest newest first, the order the calculators read.
     */
    public static List<Score> getActiveSortedScores(List<Score> scores) {
        List<Score> sorted_scores = new LinkedList<>(scores);
        sorted_scores.removeIf((score) -> { return !score.isInSeason() || score.getHoles() != 18; });
        sorted_scores.sort((a, b) -> { return b.getDatePlayed().compareTo(a.getDatePlayed()); });
        return sorted_scores;
    }

}
