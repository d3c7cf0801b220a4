/*
 * Holds a course's name, size and its list of Scorecard tees, and round-trips them through Model's
 * JSON array helpers.
 */
package com.obrebex.ghin.model;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Course extends Model {

    public String name;
    public int size;
    public List<Scorecard> scorecards;

    public Course() { }

    /**
     * Returns the first scorecard whose tee title matches case-insensitively, or defaultIndex when
     * none does. scorecards must be non-null before this is called.
     */
    public int findScorecardIndexByTeeTitle(String teeTitle, int defaultIndex) {
        for(int i = 0; i< scorecards.size(); i++)
            if(scorecards.get(i).getTeeTitle().equalsIgnoreCase(teeTitle))
                return i;

        return defaultIndex;
    }

    @Override
    public void serializeFromJSON(JSONObject obj) throws JSONException {
        name = obj.optString("name", "");
        size = obj.optInt("size", 0);

        scorecards = Model.fromJSONArray(Scorecard.class, obj.optJSONArray("scorecards"));

    }

    @Override
    public void serializeToJSON(JSONObject obj) throws JSONException {
        obj.put("name", name);
        obj.put("size", size);
        obj.put("scorecards", Model.toJSONArray(scorecards));
    }

}
