/*
 * Opens the lakeside facility's details and chooses its second menu item to reach the report
 * screen, which names the facility. It sends an issue text, then reads the server's stored issues
 * by reflection. There must be exactly one report, for facility 103, with that text.
 */
package com.obrebex.ghin.facilities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.FacilityDetailsActivity;
import com.obrebex.ghin.activity.ReportIssueActivity;

import org.junit.Test;

/** Report an issue about a facility from its details; the server records it for that facility. */
public class ReportIssueTest extends FacilityBase {

    @Test
    public void reportIssueFromDetails() {
        FacilityDetailsActivity details = details("lakeside");
        shadowOf(details).clickMenuItem(android.view.Menu.FIRST + 1);
        ReportIssueActivity report = next(ReportIssueActivity.class);
        assertEquals("Lakeside Municipal Links", ((TextView) report.findViewById(R.id.course)).getText().toString());
        ((EditText) report.findViewById(R.id.course_issue)).setText("The phone number is out of date.");
        report.findViewById(R.id.send).performClick();
        // The reply dialog is fetched before the store is read, so the send has been answered by
        // then.
        dialog();
        assertEquals(1, issues().size());
        // The stored id goes through Number so it compares correctly whatever numeric type the
        // parsed request left in the map.
        assertEquals(103, ((Number) issues().get(0).get("facilityID")).intValue());
        assertEquals("The phone number is out of date.", issues().get(0).get("issue"));
    }
}
