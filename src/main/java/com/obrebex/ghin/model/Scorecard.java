/*
 * Describes one tee's card for a course: per-hole par, handicap and yardage lists, plus the
 * overall rating and slope. Front and back nine rating and slope are derived by splitting the
 * totals so the two halves add back up, and par totals are summed over index ranges of the par
 * list. Static helpers produce the hole-selection labels for 9- and 18-hole rounds.
 * serializeFromJSON replaces the three lists with freshly built ones, and serializeToJSON writes
 * the same keys back.
 */
package com.obrebex.ghin.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Scorecard extends Model {

    public static final int HOLES_MAX = 18;
    public static final int HOLES_9 = 9;
    public static final int HOLES_18 = 18;

    /**
     * Display labels returned by getHolesList and getHoleText.
     */
    private static final String HOLES_OPTION_18 = "All 18";
    private static final String HOLES_OPTION_9 = "All 9";
    private static final String HOLES_OPTION_FRONT = "Front 9";
    private static final String HOLES_OPTION_BACK = "Back 9";


    private static final String SOURCE_UNKNOWN = "UNKNOWN";

    /**
     * Kept by serializeFromJSON when the color key is absent, and not copied by copyScorecard.
     */
    private String color = "#ff0000";
    private String courseName = "";
    private String gender = "";
    /**
     * Per-hole lists where index 0 is the first hole; getParTotal reads pars by index.
     */
    private ArrayList<Integer> handicaps = new ArrayList<>();
    private ArrayList<Integer> pars = new ArrayList<>();
    private double rating;
    /**
     * Hole count of the card; a value of 9 makes isNineHole true.
     */
    private int size;
    private double slope;
    private String source = "";
    private String teeName = "";
    private String title = "";
    private ArrayList<Integer> yards = new ArrayList<>();

    public String getBackRating() {
        return getHalfRating(false);
    }

    public String getBackSlope() {
        return getHalfSlope(false);
    }

    public String getColor() {
        return this.color;
    }


    public String getCourseName() {
        return this.courseName == null ? "" : this.courseName;
    }

    public String getFrontRating() {
        return getHalfRating(true);
    }

    public String getFrontSlope() {
        return getHalfSlope(true);
    }

    public String getGender() {
        return this.gender == null ? "" : this.gender;
    }

    public List<Integer> getHandicaps() {
        return this.handicaps;
    }

    public List<Integer> getPars() {
        return this.pars;
    }

    /**
     * Sums the whole par list; an empty list returns 0 because offset 0 is not below its size.
     */
    public int getParTotal() {
        return getParTotal(0, pars.size());
    }

    public double getRating() {
        return this.rating;
    }

    public double getSlope() {
        return this.slope;
    }

    /**
     * The value is boxed on return; setSize unboxes its argument, so passing null there throws
     * NullPointerException.
     */
    public Integer getSize() {
        return this.size;
    }

    public String getSource() {
        return this.source;
    }

    public String getTeeName() {
        return this.teeName;
    }

    public String getTitle() {
        return this.title;
    }

    public List<Integer> getYards() {
        return this.yards;
    }

    public boolean isNineHole() {
        return this.size == HOLES_9;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHandicaps(ArrayList<Integer> handicaps) {
        this.handicaps = handicaps;
    }

    public void setPars(ArrayList<Integer> pars) {
        this.pars = pars;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setSlope(double slope) {
        this.slope = slope;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTeeName(String teeName) {
        this.teeName = teeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYards(ArrayList<Integer> yards) {
        this.yards = yards;
    }

    public void addHandicaps(int value) {
        this.handicaps.add(value);
    }

    public void addPars(int value) {
        this.pars.add(value);
    }

    public void addYards(int value) {
        this.yards.add(value);
    }

    public String backHalfToString() {
        return getBackRating() + "/" + getBackSlope();
    }

    public void copyScorecard(Scorecard scorecard) {
        this.courseName = scorecard.courseName;
        this.gender = scorecard.gender;
        // The lists are assigned, not duplicated, so both scorecards share the same ArrayList
        // objects; color is not copied.
        this.handicaps = scorecard.handicaps;
        this.pars = scorecard.pars;
        this.rating = scorecard.rating;
        this.size = scorecard.size;
        this.slope = scorecard.slope;
        this.source = scorecard.source;
        this.teeName = scorecard.teeName;
        this.title = scorecard.title;
        this.yards = scorecard.yards;
    }

    public String frontHalfToString() {
        return getFrontRating() + "/" + getFrontSlope();
    }

    public String getHalfRating(boolean isFront) {
        StringBuilder builder = new StringBuilder();
        // The front half rounds rating/2 to tenths and the back half takes the remainder, so the
        // two sum to the rating. Example, rating 71.3: front 35.65 rounds to 35.7, and back 71.3 -
        // 35.7 rounds to 35.6.
        double front = Math.round((this.rating / 2.0d) * 10.0d) / 10.0d;
        if (isFront) {
            builder.append(front);
        } else {
            builder.append(Math.round((this.rating - front) * 10.0d) / 10.0d);
        }

        return builder.toString();
    }

    public String getHalfSlope(boolean isFront) {
        StringBuilder builder = new StringBuilder();
        // Math.round gives the front half a whole number, and the back half gets the rest,
        // truncated by the int cast. Example, slope 131: front 65.5 rounds to 66, and back is 131
        // - 66 = 65.
        double front = Math.round(slope / 2);
        if (isFront) {
            builder.append((int) front);
        } else {
            builder.append((int) (slope - front));
        }

        return builder.toString();
    }

    public static ArrayList<String> getHolesList(int holeCount) {
        ArrayList<String> result = new ArrayList<>();
        // A 9-hole count offers only the single whole-course option; any other count gets all 18
        // plus the front and back nines.
        if (holeCount == HOLES_9) {

            result.add(HOLES_OPTION_9);
        } else {
            result.add(HOLES_OPTION_18);
            result.add(HOLES_OPTION_FRONT);
            result.add(HOLES_OPTION_BACK);

        }

        return result;
    }

    /**
     * A 9-hole count ignores the segment. Otherwise a segment length of 18 means the whole course,
     * start 0 means the front nine, and anything else the back nine.
     */
    public static String getHoleText(int holeCount, CourseSegment courseSegment) {
        if (holeCount == HOLES_9) {
            return HOLES_OPTION_9;
        }

        // normal 18 hole round
        if (courseSegment.length == HOLES_18) {
            return HOLES_OPTION_18;
        }

        // front 9 cuz starts at hole 1
        if (courseSegment.start == 0) {
            return HOLES_OPTION_FRONT;
        }

        // back 9
        return HOLES_OPTION_BACK;

    }

    /**
     * length is used as the exclusive end index, not as a count: getParTotal(9, 18) sums indices 9
     * to 17, the back nine of an 18-entry list. An offset at or past the list size, or an end
     * beyond it, returns 0.
     */
    public int getParTotal(int offset, int length) {
        int parTotal = 0;
        if (offset >= pars.size() || length > pars.size()) {
            return 0;
        }

        for (int i = offset; i < length; i++) {
            parTotal += pars.get(i);
        }

        return parTotal;
    }

    public String getTeeTitle() {
        // gender must be non-null because equals is called on it; W appends a suffix, e.g. Blue
        // becomes Blue (W).
        return String.format("%s%s", this.teeName, this.gender.equals("W") ? " (W)" : "");
    }

    @Override
    public void serializeFromJSON(JSONObject object) throws JSONException {
        // A missing source is recorded as UNKNOWN rather than left empty.
        this.source = object.optString("source", SOURCE_UNKNOWN);
        this.courseName = object.optString("courseName", "");
        this.teeName = object.optString("teeName", "");
        this.color = object.optString("color", this.color);
        this.title = object.optString("title", "");
        this.gender = object.optString("gender", "");
        this.slope = object.optDouble("slope", 0);
        this.rating = object.optDouble("rating", 0);
        this.size = object.optInt("size", 0);
        // Each list is replaced, not appended to, so lists shared through copyScorecard or the
        // setters are left untouched. A missing array leaves the list empty, and a non-integer
        // entry makes getInt throw JSONException.
        this.pars = new ArrayList<>();
        JSONArray parsJSONArray = object.optJSONArray("pars");
        if (parsJSONArray != null) {
            for (int i = 0; i < parsJSONArray.length(); i++) {
                this.pars.add(parsJSONArray.getInt(i));
            }
        }

        this.handicaps = new ArrayList<>();
        JSONArray handicapsJSONArray = object.optJSONArray("handicaps");
        if (handicapsJSONArray != null) {
            for (int i = 0; i < handicapsJSONArray.length(); i++) {
                this.handicaps.add(handicapsJSONArray.getInt(i));
            }
        }

        this.yards = new ArrayList<>();
        JSONArray yardsJSONArray = object.optJSONArray("yards");
        if (yardsJSONArray != null) {
            for (int i = 0; i < yardsJSONArray.length(); i++) {
                this.yards.add(yardsJSONArray.getInt(i));
            }
        }
    }

    @Override
    public void serializeToJSON(JSONObject object) throws JSONException {
        object.put("source", this.source);
        object.put("courseName", this.courseName);
        object.put("teeName", this.teeName);
        object.put("color", this.color);
        object.put("title", this.title);
        object.put("gender", this.gender);
        object.put("slope", this.slope);
        object.put("rating", this.rating);
        object.put("size", this.size);

        // Entries are written in list order, so the per-hole index positions survive the round
        // trip.
        JSONArray handicapsJSONArray = new JSONArray();
        List<Integer> handicaps = getHandicaps();
        for (int i = 0; i < handicaps.size(); i++) {
            handicapsJSONArray.put(handicaps.get(i));
        }
        object.put("handicaps", handicapsJSONArray);

        JSONArray parsJSONArray = new JSONArray();
        List<Integer> pars = getPars();
        for (int i = 0; i < pars.size(); i++) {
            parsJSONArray.put(pars.get(i));
        }
        object.put("pars", parsJSONArray);

        JSONArray yardsJSONArray = new JSONArray();
        List<Integer> yards = getYards();
        for (int i = 0; i < yards.size(); i++) {
            yardsJSONArray.put(yards.get(i));
        }
        object.put("yards", yardsJSONArray);
    }

 }
