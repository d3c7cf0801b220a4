/*
 * Drives the Facilities picker through three paths. A simulated GPS fix near Monterey fills the
 * list with a Nearby section led by the harbor club, and a name search opens another facility's
 * details. Finally a search screen shows results, loses the server and searches again; the failed
 * search must hide the loading indicator and leave no rows of the earlier results. The server is
 * restarted on the same port whatever the outcome.
 */
package com.obrebex.ghin.facilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.FacilityDetailsActivity;
import com.obrebex.ghin.activity.FacilityPickerActivity;
import com.obrebex.ghin.activity.FacilitySearchActivity;
import com.obrebex.ghin.model.FacilitySummary;

import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

import stubserver.StandInServer;

/** The Facilities screen lists facilities near the device, and finds one by name. */
public class FindFacilityTest extends FacilityBase {

    @Test
    public void nearbyThenByName() {
        FacilityPickerActivity picker = facilities();
        ShadowLocationManager gps = shadowOf(picker.getSystemService(LocationManager.class));
        Location monterey = new Location(LocationManager.GPS_PROVIDER);
        monterey.setLatitude(36.60);
        monterey.setLongitude(-121.89);
        // The fix goes through the shadow of the picker's LocationManager, which hands it to the
        // location listeners the picker registered.
        gps.simulateLocation(monterey);

        ListView list = picker.findViewById(R.id.facility_list_view);
        waitFor("nearby facilities", () -> list.getAdapter().getCount() > 0);
        assertEquals("Harbor Pines Golf Club", ((FacilitySummary) list.getItemAtPosition(0)).getName());
        assertTrue(texts(list).contains("Nearby"));

        FacilityDetailsActivity details = details(picker, "lakeside");
        assertEquals("Lakeside Municipal Links", details.getSupportActionBar().getTitle().toString());
        assertTrue(screenTexts(details).contains("300 Lakeshore Boulevard, Sacramento, CA, 95822"));

        // A search that fails, here with the server gone, after another one has shown results.
        picker.findViewById(R.id.course_search).performClick();
        FacilitySearchActivity search = next(FacilitySearchActivity.class);
        TextView bar = search.findViewById(R.id.search_bar);
        ListView results = search.findViewById(R.id.facility_list_view);
        bar.setText("harbor");
        // The search is triggered by the IME search action, the way a keyboard's search key would
        // send it.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search results", () -> results.getAdapter().getCount() > 0);
        // The server is stopped only after the first results are on screen, so the second search
        // can fail only at the network, with old rows present to be cleared.
        server.stop();
        try {
            bar.setText("lakeside");
            bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor("the failed search", () -> search.findViewById(R.id.loading_indicator).getVisibility() == View.GONE);
            // No row of the earlier results stays on screen.
            assertEquals(0, results.getChildCount());
        } finally {
            // Inside finally, so the shared server is back on 7777 for whatever runs next, even
            // when an assertion above failed.
            server = StandInServer.start(7777);
        }
    }
}
