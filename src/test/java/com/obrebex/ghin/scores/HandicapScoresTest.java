package com.obrebex.ghin.scores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.HandicapDashboardActivity;
import com.obrebex.ghin.activity.ScoreListActivity;

import org.junit.Test;

/** The dashboard's Classic row opens the scores behind that handicap, marked for it. */
public class HandicapScoresTest extends AppTest {

    @Test
    public void classicRowShowsItsScores() {
        HandicapDashboardActivity dash = login();
        ((ViewGroup) dash.findViewById(R.id.classic_row)).getChildAt(0).performClick();

        ScoreListActivity list = next(ScoreListActivity.class);
        // The title reads as the member's name followed by the handicap type.
        assertEquals("Pat Morgan: Classic Handicap", list.getSupportActionBar().getTitle().toString());
        ListView rows = list.findViewById(R.id.list_view);
        // Every one of the member's 20 scores is listed, not only the 10 that the handicap counts.
        assertEquals(20, rows.getAdapter().getCount());
        assertTrue(screenTexts(list).contains("20"));
        // Own list: a score can be added; the eligible-score legend belongs to a handicap type.
        assertEquals(View.VISIBLE, list.findViewById(R.id.add_score_button).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.eligible).getVisibility());
        // Marked for it: the ball marks exactly the best 10 of the 20 scores, those the Classic handicap uses.
        int marked = 0;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Passing a null convertView builds each row afresh, so rows that are off screen are
            // counted too.
            marked += rows.getAdapter().getView(i, null, rows).findViewById(R.id.scorePropertyID).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(10, marked);
    }
}
