package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.TeeviteListActivity;
import com.obrebex.ghin.activity.TeevitesFilterActivity;

import org.junit.Test;

import stubserver.StandInServer;

/** From the push, the member's rounds by category; the seeded upcoming round is listed. */
public class BrowseRoundsTest extends RoundsBase {
    @Test
    public void upcomingRoundsAreListed() {
        TeevitesFilterActivity filter = fromPush(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD);
        // Another push arrives while this screen, opened from a notification and so without the drawer, is on top.
        push();
        // The category list must still open from this screen after the second push.
        TeeviteListActivity list = category(filter, "Upcoming");
        ListView rounds = list.findViewById(R.id.teevite_list_id);
        assertNotNull(rowWith(rounds, "Saturday Match", false));
    }
}
