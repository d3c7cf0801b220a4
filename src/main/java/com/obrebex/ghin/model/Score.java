/*
 * Holds one posted round: gross score, holes, course rating and slope, play date and a type code,
 * and derives the differential from score, rating and slope. getTypeCode maps type codes to
 * display labels, and isTournament tests for the tournament letter. Reading JSON accepts alternate
 * keys for the facility and the date, and writing always emits the date under scoreDate, so a
 * round trip goes through the date-string branch.
 */
package com.obrebex.ghin.model;

import com.obrebex.ghin.handicap.USGAHandicap;
import com.obrebex.ghin.util.DateUtil;

import java.time.LocalDate;

import org.json.JSONException;
import org.json.JSONObject;

public class Score extends Model {

    /**
     * Score type codes stored in type; AWAY_TYPE is the default for a new Score.
     */
    public static final String AWAY_TYPE = "A";
    public static final String TOURNAMENT_LEGACY_TYPE = "TI";
    public static final String TOURNAMENT_TYPE = "T";

    private String course = ""; // name of course
    /**
     * Defaults to today until a constructor, setter or JSON date replaces it.
     */
    private LocalDate datePlayed = LocalDate.now();
    private int facilityID;
    private int holes = 18;
    private int id;
    private boolean isInSeason = true;
    private boolean isSingleScore;
    private double rating;
    private int score;
    private double slope;
    /**
     * Written out by serializeToJSON and replaced by serializeFromJSON, but not copied by
     * copyScore.
     */
    private String source = "android";
    private String teeName = "";
    private String type = AWAY_TYPE;

    public Score() {
    }

    public Score(String type, String date, int score, double slope, double rating, String teeName, String course, boolean isInSeason, int holes, boolean isSingleScore) {
        this.type = type;
        this.score = score;
        this.holes = holes;
        this.slope = slope;
        this.rating = rating;
        this.course = course;
        this.isSingleScore = isSingleScore;
        // The date text is converted by DateUtil.parse, the same parser applied to the scoreDate
        // JSON key.
        this.datePlayed = DateUtil.parse(date);
    }

    public String getCourse() {
        // Null is reported as an empty string, and serializeToJSON goes through this getter, so
        // the course key is never null.
        return this.course == null ? "" : this.course;
    }

    public LocalDate getDatePlayed() {
        return this.datePlayed;
    }

    public int getFacilityID() {
        return this.facilityID;
    }

    public int getHoles() {
        return this.holes;
    }

    public int getId() {
        return this.id;
    }

    public double getRating() {
        return this.rating;
    }

    public int getScore() {
        return this.score;
    }

    public double getSlope() {
        return this.slope;
    }

    public String getTeeName() {
        return this.teeName;
    }

    public String getType() {
        return this.type;
    }

    public boolean hasFacility() {
        // Zero, which is both the int default and the JSON fallback, means no facility; negative
        // IDs also count as none.
        return this.facilityID > 0;
    }

    public boolean isInSeason() {
        return this.isInSeason;
    }

    public boolean isSingleScore() {
        return this.isSingleScore;
    }

    public boolean isTournament() {
        // This is a substring test: T and TI both match, and so does any other code containing T.
        return this.type.contains(TOURNAMENT_TYPE);
    }

    public void setDatePlayed(LocalDate datePlayed) {
        this.datePlayed = datePlayed;
    }

    public void setFacilityID(int facilityID) {
        this.facilityID = facilityID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHoles(int holes) {
        this.holes = holes;
    }

    public void setIsSingleScore(boolean isSingleScore) {
        this.isSingleScore = isSingleScore;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSlope(double slope) {
        this.slope = slope;
    }

    public void setTeeName(String teeName) {
        this.teeName = teeName;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Copies every field except source, which keeps this instance's own value.
     */
    public void copyScore(Score score) {
        this.course = score.course;
        this.datePlayed = score.datePlayed;
        this.facilityID = score.facilityID;
        this.holes = score.holes;
        this.id = score.id;
        this.isInSeason = score.isInSeason;
        this.isSingleScore = score.isSingleScore;
        this.rating = score.rating;
        this.score = score.score;
        this.slope = score.slope;
        this.teeName = score.teeName;
        this.type = score.type;
    }

    public String getTypeCode() {
        String typeCode;
        // Switching on a null String throws NullPointerException, so type must be set. An unknown
        // code such as X yields Not Listed, while HI maps to Home.
        switch (this.type) {
            case AWAY_TYPE:
            case "I":
            case "AI":
                typeCode = "Away";
                break;
            case "C":
            case "CI":
                typeCode = "Combined";
                break;
            case "H":
            case "HI":
                typeCode = "Home";
                break;

            case TOURNAMENT_TYPE:
            case TOURNAMENT_LEGACY_TYPE:
                typeCode = "Tournament";
                break;
            default:
                typeCode = "Not Listed";
                break;
        }
        return typeCode;
    }

    // differential = (113 / Slope) * (Score - Rating)
    public double getDifferential() {
        double s = getScore();
        double r = getRating();
        // Example: score 90, rating 72.0 and slope 130 give (18 * 113) / 130 = 15.646..., which
        // USGAHandicap.roundToTenths then rounds. With a slope of 0, the default, the double
        // division gives infinity or NaN.
        double diff = ((s - r) * 113) / getSlope();
        return USGAHandicap.roundToTenths(diff);
    }

    @Override
    public void serializeFromJSON(JSONObject object) throws JSONException {
        this.course = object.optString("course", "");
        // The facilityID key wins, facility_id is the fallback, and the value is 0 when both are
        // missing.
        this.facilityID = object.optInt("facilityID", object.optInt("facility_id", 0));
        // Missing holes become 0 here, not the 18 a new Score starts with.
        this.holes = object.optInt("holes", 0);
        this.id = object.optInt("id", 0);
        // isInSeason travels as the integer 1 or 0, matching what serializeToJSON writes.
        this.isInSeason = object.optInt("isInSeason", 0) == 1;
        this.isSingleScore = object.optBoolean("isSingleScore", false);
        this.rating = object.optDouble("rating", 0.0);
        this.score = object.optInt("score", 0);
        this.slope = object.optDouble("slope", 0.0);
        this.source = object.optString("source", "");
        this.teeName = object.optString("teeName", "");
        this.type = object.optString("type", "");
        // datePlayed is read as a timestamp in seconds. scoreDate, if present, is applied
        // afterwards and so overrides it, and with neither key the existing date is kept.
        if (object.has("datePlayed")) {
            this.datePlayed = DateUtil.fromTimestampInSeconds(object.getString("datePlayed"));
        }
        if (object.has("scoreDate")) {
            this.datePlayed = DateUtil.parse(object.getString("scoreDate"));
        }
    }

    @Override
    public void serializeToJSON(JSONObject jsonObject) throws JSONException {
        jsonObject.put("course", this.getCourse());
        jsonObject.put("facilityID", this.getFacilityID());
        jsonObject.put("holes", this.getHoles());
        jsonObject.put("id", this.getId());
        jsonObject.put("isInSeason", this.isInSeason ? 1 : 0);
        jsonObject.put("isSingleScore", this.isSingleScore);
        jsonObject.put("rating", this.getRating());
        jsonObject.put("score", this.getScore());
        jsonObject.put("slope", this.getSlope());
        jsonObject.put("source", this.source);
        // Only the scoreDate form is written, so reading it back goes through DateUtil.parse
        // rather than the timestamp branch.
        jsonObject.put("scoreDate", DateUtil.format_yyyyMMdd_hyphen(this.datePlayed));
        jsonObject.put("teeName", this.teeName);
        jsonObject.put("type", this.getType());
    }
}
