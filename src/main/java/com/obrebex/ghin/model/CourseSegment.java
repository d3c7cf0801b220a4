/*
 * Points into a course list by index, first the course and then a scorecard inside it, and marks a
 * run of holes by start and length. The static helpers take the same course list plus a list of
 * segments to build a slash-joined name summary, average rating and slope, and a total hole count.
 * Indices are not bounds-checked, so they must be valid for the list passed in or List.get throws.
 */
package com.obrebex.ghin.model;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseSegment extends Model {

    private static final String START = "start";
    private static final String LENGTH = "length";

    /**
     * courseIndex selects from the list given to getCourse; scorecardIndex then selects from that
     * course's scorecards.
     */
    public int courseIndex = 0;
    public int scorecardIndex = 0;
    public int start = 0;
    public int length = 0;

    public static enum ScorecardHoleType {
        ALL_18,
        FRONT_9,
        BACK_9
    };

    public CourseSegment() { }

    public CourseSegment(int _courseIndex, int _scorecardIndex) {
        this.courseIndex = _courseIndex;
        this.scorecardIndex = _scorecardIndex;
    }

    public Course getCourse(List<Course> courseList) {
        return courseList.get(this.courseIndex);
    }

    public static String getCourseSummary(List<Course> courseList, List<CourseSegment> segmentList) {
        StringBuilder _sb = new StringBuilder();
        String _prefix;
        Scorecard _scorecard;

        for(CourseSegment _seg : segmentList) {
            // The slash is added only once text exists, giving "North/South" rather than
            // "/North/South".
            _prefix = (_sb.length() == 0) ? "" : "/";
            _scorecard = _seg.getScorecard(courseList);
            _sb.append(String.format("%s%s", _prefix, _scorecard.getCourseName()));
        }

        return _sb.toString();
    }

    /**
     * An empty list returns 0.0 rather than dividing by zero. Each segment counts equally whatever
     * its length, so ratings 71.2 and 70.0 average to 70.6.
     */
    public static double getRatingAverage(List<Course> courseList, List<CourseSegment> segmentList) {

        if(segmentList.size() == 0)
            return 0.0;

        double _sum = 0;

        for(CourseSegment _seg : segmentList)
            _sum += _seg.getScorecard(courseList).getRating();

        return _sum / segmentList.size();
    }

    public static double getSlopeAverage(List<Course> courseList, List<CourseSegment> segmentList) {

        if(segmentList.size() == 0)
            return 0.0;

        // Slopes are summed as an int and cast before dividing, so the fraction is kept: 113 + 120
        // = 233 gives 116.5, not 116.
        int _sum = 0;

        for(CourseSegment _seg : segmentList)
            _sum += _seg.getScorecard(courseList).getSlope();

        return (double) _sum / segmentList.size();
    }

    /**
     * Adds up segment lengths, so two nine-hole segments give 18 and an empty list gives 0.
     */
    public static int getTotalScorecardHoleCount(List<CourseSegment> segmentList) {
        int _sum = 0;
        for(CourseSegment _seg : segmentList)
            _sum += _seg.length;

        return _sum;
    }

    public Scorecard getScorecard(Course course) {
        return course.scorecards.get(scorecardIndex);
    }

    public Scorecard getScorecard(List<Course> courseList) {
        return getScorecard(getCourse(courseList));
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setStart(int start) {
        this.start = start;
    }

    /**
     * start is a zero-based hole offset, so BACK_9 covers holes 10 to 18. Passing null throws from
     * the switch.
     */
    public void setScorecardMod(ScorecardHoleType type) {

        switch(type) {
            case ALL_18:
                setStart(0);
                setLength(18);
                break;

            case FRONT_9:
                setStart(0);
                setLength(9);
                break;

            case BACK_9:
                setStart(9);
                setLength(9);
                break;
        }
    }

    @Override
    public void serializeFromJSON(JSONObject obj) throws JSONException {
        // getInt makes all four keys mandatory; a missing key throws JSONException instead of
        // defaulting to 0.
        this.courseIndex = obj.getInt("courseIndex");
        this.scorecardIndex = obj.getInt("scorecardIndex");
        this.start = obj.getInt("start");
        this.length = obj.getInt("length");
    }

    @Override
    public void serializeToJSON(JSONObject obj) throws JSONException {
        obj.put("courseIndex", this.courseIndex);
        obj.put("scorecardIndex", this.scorecardIndex);
        obj.put("start", this.start);
        obj.put("length", this.length);
    }

}
