package com.obrebex.ghin.activity;

import android.app.Activity;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.adapter.ScorecardGridAdapter;
import com.obrebex.ghin.model.Course;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.view.ScorecardView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One course's scorecards (tees, yards, pars and handicaps per hole) in a scrolling grid.
 */
public class ScorecardActivity extends DiabloActivity {

    private Course course;

    public static DiabloIntentBuilder goTo(Activity from, Course course) {
        return new DiabloIntentBuilder(from, ScorecardActivity.class, "course", course.toJSON());
    }

    @Override
    protected void onDiabloCreate(JSONObject params) {
        // A missing course fails the assertion; the grid has nothing to show without one.
        Assert.isTrue((course = Model.fromJSON(Course.class, params.optJSONObject("course"))) != null);
        // An absent scorecards list becomes empty, so the adapter gets a list rather than null.
        if (course.scorecards == null) {
            course.scorecards = new ArrayList<>();
        }
        context = this;

        // ScorecardView has no XML constructor, so it is built here and is the whole screen.
        ScorecardView scorecardView = new ScorecardView(this);
        scorecardView.setAdapter(new ScorecardGridAdapter(course));
        setContentView(scorecardView);
        // An empty course name falls back to the generic course title.
        showActionBarWithTitle(course.name.isEmpty() ? getString(R.string.course) : course.name);
    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject state) {}

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject state) {}
}
