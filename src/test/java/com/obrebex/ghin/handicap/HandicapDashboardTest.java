/*
 * Compares the dashboard's six handicap rows with a HandicapSet computed in the test from the
 * member's server scores and input handicap, both written as name-and-display strings in the same
 * order. After a score of 66 is posted outside the app, a relaunched dashboard must match the
 * recomputed set. It must also show changed World and Classic values and date the Classic row
 * today.
 */
package com.obrebex.ghin.handicap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.TextView;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.HandicapDashboardActivity;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.util.DateUtil;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.StandInServer;

/** The dashboard shows the six handicap types computed from the member's scores on the server; a new score changes them. */
public class HandicapDashboardTest extends AppTest {
    /**
     * ROWS and TYPES run in parallel: row i of one shows type i of the other, so shown and
     * fromServerScores give lists that compare element by element. Index 0 is World, 3 is Classic
     * and 5 is Stated.
     */
    private static final int[] ROWS = {R.id.world_row, R.id.world_lhi_row, R.id.world_low12_row, R.id.classic_row, R.id.classic_low12_row, R.id.stated_row};
    private static final HandicapSet.Type[] TYPES = {HandicapSet.Type.WORLD, HandicapSet.Type.WORLD_LHI, HandicapSet.Type.WORLD_LOW_12,
            HandicapSet.Type.CLASSIC, HandicapSet.Type.CLASSIC_LOW_12, HandicapSet.Type.STATED};

    private static List<String> shown(Activity dash) {
        List<String> out = new ArrayList<>();
        for (int row : ROWS) {
            // Title and display string are joined with one space, the same shape as the strings
            // fromServerScores builds.
            out.add(((TextView) dash.findViewById(row).findViewById(R.id.handicap_entry_title)).getText() + " "
                    + ((TextView) dash.findViewById(row).findViewById(R.id.handicap_entry_display_string)).getText());
        }
        return out;
    }

    /** The handicap classes applied to the scores the server holds. */
    private static List<String> fromServerScores() {
        Golfer me = DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID);
        // The stated handicap comes from the member's input handicap and the scores from the
        // server record, so this set follows any score posted outside the app.
        HandicapSet set = new HandicapSet(new StatedHandicap(me.getInputHandicap().toDouble()), me.getScores());
        List<String> out = new ArrayList<>();
        for (HandicapSet.Type type : TYPES) {
            out.add(HandicapSet.getDisplayNameForType(type) + " " + set.getByType(type).getDisplayString());
        }
        return out;
    }

    @Test
    public void dashboardFollowsTheScores() {
        HandicapDashboardActivity dash = login();
        List<String> before = shown(dash);
        assertEquals(fromServerScores(), before);
        // The seed member's stated handicap displays as NH.
        assertEquals("Stated Handicap NH", before.get(5));

        // A round of 66 on a 72.0/113 course today, posted from another device: differential -6.0.
        postScore(StandInServer.SEED_MEMBER_ID, 66);

        // A fresh dashboard is launched so its rows are built after the post.
        launch();
        HandicapDashboardActivity again = next(HandicapDashboardActivity.class);
        List<String> after = shown(again);
        assertEquals(fromServerScores(), after);
        // World and Classic must move with the new differential; the other rows only have to match
        // the computed set.
        assertNotEquals(before.get(0), after.get(0));
        assertNotEquals(before.get(3), after.get(3));
        // The Classic row's date must equal today as formatted by DateUtil.format_MMddyy_slash,
        // the day the new score was posted.
        assertEquals(DateUtil.format_MMddyy_slash(LocalDate.now()),
                ((TextView) again.findViewById(R.id.classic_row).findViewById(R.id.handicap_date)).getText().toString());
    }
}
