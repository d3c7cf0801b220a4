package com.obrebex.ghin.facilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.FacilityDetailsActivity;
import com.obrebex.ghin.activity.ScorecardActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** D3: a course row of the facility opens that course's scorecard (tees, pars, handicaps per hole). */
public class ScorecardTest extends FacilityBase {

    @Test
    public void courseRowOpensScorecard() {
        FacilityDetailsActivity details = details("cedar");
        ViewGroup row = (ViewGroup) ((ViewGroup) details.findViewById(R.id.courses_layout)).getChildAt(0);
        row.getChildAt(0).performClick();
        ScorecardActivity card = next(ScorecardActivity.class);
        assertEquals("Cedar Ridge", card.getSupportActionBar().getTitle().toString());
        List<String> texts = screenTexts(card);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Blue", "White", "Red (W)", "par", "hcp", "71.6/128", "18")));
    }
}
