/*
 * Shared machinery for computed handicaps. Subclasses decide how many scores count, and this class
 * samples the newest window, picks the lowest differentials, averages and truncates them, and
 * records which score IDs were sampled and which were used. The reported value is the stored
 * handicap minus any reduction, and clear and copy reset or duplicate all of that state, ID sets
 * included.
 */
package com.obrebex.ghin.handicap;

import com.obrebex.ghin.model.Score;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class USGAHandicap extends Handicap {

    protected double handicap = INVALID_HANDICAP;
    protected double reduction = 0;

    /**
     * Used IDs are a subset of the sampled IDs from the same call; both sets grow across calls
     * until clear replaces them.
     */
    protected Set<Integer> eligibleScoreIDs = new HashSet<>();
    protected Set<Integer> sampledScoreIDs = new HashSet<>();

    public boolean isInSample(Score score) { return sampledScoreIDs.contains(score.getId()); }
    public boolean isEligible(Score score) { return eligibleScoreIDs.contains(score.getId()); }

    // Samples the first window_max scores and returns the selected_max with the lowest differentials
    public List<Score> getEligibleScores(List<Score> scores, int window_max, int selected_max) {

        List<Score> selected_scores = new ArrayList<>();

        // Returns before recording any ID, so a too-small score count leaves both sets as they
        // were.
        if(selected_max == 0)
            return selected_scores;

        // selected_max must not exceed this window, otherwise get(i) below throws
        // IndexOutOfBoundsException.
        int potential_max = Math.min(window_max, scores.size());
        List<Score> all_potential_scores = new ArrayList<>(scores.subList(0, potential_max));

        for(Score s : all_potential_scores)
            sampledScoreIDs.add(s.getId());

        // Ascending by differential, so the first selected_max entries are the lowest; List.sort
        // is stable, so ties keep newest-first order.
        all_potential_scores.sort((a, b) -> {
            double a_diff = a.getDifferential();
            double b_diff = b.getDifferential();
            if(a_diff == b_diff) return 0;
            else return a_diff < b_diff ? -1 : 1;
        });

        for(int i = 0; i < selected_max; ++i) {
            Score s = all_potential_scores.get(i);
            selected_scores.add(s);
            eligibleScoreIDs.add(s.getId());
        }

        return selected_scores;
    }

    public double averageDifferentials(List<Score> scores) {
        double total_differential = 0;
        for(Score s : scores)
            total_differential += s.getDifferential();
        // An empty list gives 0/0 = NaN; the calculators call this only after a nonzero count.
        return total_differential / scores.size();
    }

    public static double roundToTenths(double value) {
        // Half up to one decimal: 4.26 gives floor(43.1)/10 = 4.3.
        return Math.floor(value * 10 + 0.5) / 10;
    }

    /**
     * Negatives move away from zero: -1.25 gives floor(-12.5)/10 = -1.3.
     */
    public static double truncateToTenths(double value) {
        // The small margin keeps an exact tenth such as 15.0 * .96 = 14.4 from flooring to 14.3.
        return Math.floor(value * 10 + 1e-9) / 10;
    }

    @Override
    public String getDisplayString() {
        return toString();
    }

    @Override
    public boolean isDefined() {
        return handicap != INVALID_HANDICAP;
    }

    @Override
    public boolean isEmpty() {
        return !isDefined();
    }

    @Override
    public double toDouble() {
        // A stored 12.0 with a 2.6 reduction reports 9.4.
        return handicap - reduction;
    }

    @Override
    public String toString() {
        double value = toDouble();
        // 'R' marks a reduced value, so that case prints "9.4R".
        String star = reduction != 0 ? "R" : "";
        return isDefined() ? String.format(Locale.US, "%s%.1f%s", value < 0 ? "+" : "", Math.abs(value), star) : "NH";
    }

    public void clear() {
        this.handicap = INVALID_HANDICAP;
        this.reduction = 0;
        this.date = null;
        // Leaves the object undefined until a later calculation sets the handicap again.
        this.eligibleScoreIDs = new HashSet<>();
        this.sampledScoreIDs = new HashSet<>();
    }

    public void copy(USGAHandicap other) {
        this.handicap = other.handicap;
        this.reduction = other.reduction;
        this.date = other.date;
        this.eligibleScoreIDs = new HashSet<>(other.eligibleScoreIDs);
        this.sampledScoreIDs = new HashSet<>(other.sampledScoreIDs);
    }

    @Override
    public void serializeFromJSON(JSONObject json) throws JSONException {
        // A missing handicap key reads as 0.0, which counts as defined; IDs are added to the
        // existing sets, so loading into a used object merges with its old IDs.
        handicap = json.optDouble("handicap", 0);
        reduction = json.optDouble("reduction", 0);

        JSONArray eligible = json.optJSONArray("eligibleScoreIDs");
        if(eligible != null)
            for(int i = 0; i < eligible.length(); ++i)
                eligibleScoreIDs.add(eligible.getInt(i));

        JSONArray sampled = json.optJSONArray("sampledScoreIDs");
        if(sampled != null)
            for(int i = 0; i < sampled.length(); ++i)
                sampledScoreIDs.add(sampled.getInt(i));
    }

    @Override
    public void serializeToJSON(JSONObject json) throws JSONException {
        json.put("handicap", handicap);
        json.put("reduction", reduction);

        JSONArray eligible = new JSONArray();
        // Arrays follow HashSet iteration order, so their element order carries no meaning.
        for(int id : eligibleScoreIDs)
            eligible.put(id);
        json.put("eligibleScoreIDs", eligible);

        JSONArray sampled = new JSONArray();
        for(int id : sampledScoreIDs)
            sampled.put(id);
        json.put("sampledScoreIDs", sampled);
    }
}
