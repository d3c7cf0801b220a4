/*
 * Opens the cedar facility, taps the first child of its first course row, and checks the
 * scorecard's title, tee names and header texts. It then finds the par rows among the row headers.
 * Each matching row of the cell table must hold, in order, the pars the server returns for that
 * course's first scorecard.
 */
package com.obrebex.ghin.facilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TableLayout;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.FacilityDetailsActivity;
import com.obrebex.ghin.activity.ScorecardActivity;
import com.obrebex.ghin.service.DiabloFacilitiesService;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** A course row of the facility opens that course's scorecard (tees, pars, handicaps per hole). */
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
        // Each par row (row headers in one table, cells in another) holds the course's pars as the server has them, hole by hole.
        List<String> pars = new java.util.ArrayList<>();
        for (Object par : DiabloFacilitiesService.fetchFacility(102, true).getResult().getCourses().get(0).scorecards.get(0).getPars()) {
            pars.add(String.valueOf(par));
        }
        // Row headers and cells sit in two separate tables whose rows share indices, so row r of
        // headers labels row r of cells.
        TableLayout headers = (TableLayout) ((ViewGroup) card.findViewById(3)).getChildAt(0);
        TableLayout cells = (TableLayout) ((ViewGroup) ((ViewGroup) card.findViewById(4)).getChildAt(0)).getChildAt(0);
        int parRows = 0;
        for (int r = 0; r < headers.getChildCount(); r++) {
            if (texts(headers.getChildAt(r)).contains("par")) {
                // Only the first 18 cells are compared, one per hole. For example, a par row at
                // header index 2 means the cells of row 2 must read the server's pars in hole
                // order.
                assertEquals(pars, texts(cells.getChildAt(r)).subList(0, 18));
                parRows++;
            }
        }
        // Makes sure at least one par row was actually checked, so the loop cannot pass with
        // nothing compared.
        assertTrue(parRows > 0);
    }
}
