/*
 * Logs in as the seed member, then acts as the second seed member to post a score of 60 for them.
 * It restores the first session and opens that friend from the Friends list. The details' World
 * row must show the display string computed from the server's golfer record. Tapping that row must
 * open a score list titled with the friend's name and holding as many rows as the server has
 * scores.
 */
package com.obrebex.ghin.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.FriendDetailsActivity;
import com.obrebex.ghin.activity.FriendListActivity;
import com.obrebex.ghin.activity.HandicapDashboardActivity;
import com.obrebex.ghin.activity.ScoreListActivity;
import com.obrebex.ghin.handicap.HandicapSet;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.DiabloAccountService;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.service.DiabloService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import stubserver.StandInServer;

/** A friend's details show their handicaps from the server; a handicap row opens the friend's scores behind it. */
public class FriendDetailsTest extends AppTest {

    @Test
    public void friendHandicapsAndScores() {
        HandicapDashboardActivity home = login();
        // After Pat's login Sam posts a 60 from his own phone: the details show the handicaps the server now computes.
        User samOnHisPhone = DiabloAccountService.getDiabloGolfer(StandInServer.SEED_EMAIL_2, StandInServer.SEED_PASSWORD_2, RuntimeEnvironment.getApplication());
        // The session token is set to the friend's only for the post and set back right after, so
        // the Friends screens below are fetched as the logged-in member.
        DiabloService.get().setSessionToken(samOnHisPhone.getAuthenticationToken());
        postScore(StandInServer.SEED_MEMBER_ID_2, 60);
        DiabloService.get().setSessionToken(home.getLoggedInUser().getAuthenticationToken());
        drawer(home, "Friends");
        ListView list = next(FriendListActivity.class).findViewById(R.id.friendlistview);
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper is idled so the rows exist, the click goes to child 0 at position 0,
        // the list's first row.
        list.performItemClick(list.getChildAt(0), 0, 0);

        FriendDetailsActivity details = next(FriendDetailsActivity.class);
        // Fetched after the post, so the expected World string already takes the 60 into account.
        Golfer sam = DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID_2);
        String world = sam.getHandicapSet().getByType(HandicapSet.Type.WORLD).getDisplayString();
        ViewGroup worldRow = details.findViewById(R.id.world_row);
        // Waits on the text instead of asserting at once, because the row is filled only after the
        // details screen has loaded.
        waitFor("the friend's World handicap", () -> texts(worldRow).contains(world));
        assertTrue(screenTexts(details).toString(), screenTexts(details).contains(StandInServer.SEED_SCREEN_NAME_2));

        worldRow.getChildAt(0).performClick();
        ScoreListActivity scores = next(ScoreListActivity.class);
        assertTrue(scores.getSupportActionBar().getTitle().toString().startsWith("Sam Taylor"));
        assertEquals(sam.getScores().size(), ((ListView) scores.findViewById(R.id.list_view)).getAdapter().getCount());
    }
}
