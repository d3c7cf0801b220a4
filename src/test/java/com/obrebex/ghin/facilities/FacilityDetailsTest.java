/*
 * Opens the harbor facility from the Facilities picker and checks its details text and that the
 * favourite icon starts half transparent. It then taps the favourite row and confirms the change
 * in two places: the server's stored favourites for member 1, and the picker's list, whose first
 * section then holds the facility under Favorites.
 */
package com.obrebex.ghin.facilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.FacilityDetailsActivity;
import com.obrebex.ghin.activity.FacilityPickerActivity;
import com.obrebex.ghin.model.FacilitySummary;
import com.foound.widget.AmazingAdapter;

import java.util.Arrays;

import org.junit.Test;

/** A facility's details (address, phone, fees, courses) and marking it a favourite, which the Facilities list then shows. */
public class FacilityDetailsTest extends FacilityBase {

    @Test
    public void detailsAndFavourite() {
        FacilityPickerActivity picker = facilities();
        FacilityDetailsActivity details = details(picker, "harbor");
        assertTrue(screenTexts(details).toString(), screenTexts(details).containsAll(Arrays.asList("Harbor Pines Golf Club",
                "1 Harbor View Drive, Monterey, CA, 93940", "(831) 555-0140", "$125 weekend / $95 weekday / $60 twilight",
                "Harbor", "Pines", "2 reviews")));
        // Alpha 0.5, within a 0.01 tolerance, is the not-a-favourite look; the click below must
        // raise it to exactly 1.
        assertEquals(0.5f, details.findViewById(R.id.favorite_image).getAlpha(), 0.01);

        details.findViewById(R.id.favorite_layout).performClick();
        waitFor("the favourite", () -> details.findViewById(R.id.favorite_image).getAlpha() == 1f);
        // Read straight from the server's store by reflection, since no route returns it: the
        // favourites of member id 1 must now include facility 101.
        assertTrue(favorites(1).contains(101));

        // The picker sits under the details screen and is not recreated, so its views are rebuilt
        // by hand to pick up the new favourite before the list is read.
        picker.diabloRefreshViews();
        ListView list = picker.findViewById(R.id.facility_list_view);
        assertEquals("Harbor Pines Golf Club", ((FacilitySummary) list.getItemAtPosition(0)).getName());
        assertEquals("Favorites", ((AmazingAdapter) list.getAdapter()).getSections()[0]);
    }
}
