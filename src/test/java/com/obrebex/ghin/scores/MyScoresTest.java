/*
 * Checks the Scores screen reached from the drawer: its title, 20 rows, the count and a facility
 * name among the visible texts, and the eligible legend hidden since this list is tied to no
 * handicap type.
 */
package com.obrebex.ghin.scores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.ViewScoreInfoActivity;

import org.junit.Test;

/** The drawer's Scores row lists all of the member's posted scores. */
public class MyScoresTest extends AppTest {

    @Test
    public void drawerScoresListsAllScores() {
        drawer(login(), "Scores");
        ViewScoreInfoActivity scores = next(ViewScoreInfoActivity.class);
        assertEquals("Scores", scores.getSupportActionBar().getTitle().toString());
        ListView rows = scores.findViewById(R.id.list_view);
        assertEquals(20, rows.getAdapter().getCount());
        assertTrue(screenTexts(scores).contains("20"));
        assertTrue(screenTexts(scores).contains("Harbor Pines Golf Club"));
        assertEquals(View.GONE, scores.findViewById(R.id.eligible).getVisibility());
    }
}
