package com.obrebex.ghin.facilities;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.FacilityDetailsActivity;
import com.obrebex.ghin.activity.FacilityPickerActivity;
import com.obrebex.ghin.activity.FacilitySearchActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;

/** Reaches a facility's screens the way a member does: drawer Facilites, search by name, tap the result. */
abstract class FacilityBase extends AppTest {

    static void deliver(Activity from, Activity to) {
        waitFor("the screen to finish", from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** A field of the stand-in's store (favourites and issue reports have no route that reads them back). */
    @SuppressWarnings("unchecked")
    static <T> T stored(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Set<Integer> favorites(int memberId) {
        Map<Integer, Object> members = stored(stored(server, "s"), "members");
        return stored(members.get(memberId), "favorites");
    }

    static List<Map<String, Object>> issues() {
        return stored(stored(server, "s"), "issues");
    }

    FacilityPickerActivity facilities() {
        // As if the member had allowed location access earlier; the request would otherwise open the system's dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        drawer(login(), "Facilites");
        return next(FacilityPickerActivity.class);
    }

    FacilityDetailsActivity details(FacilityPickerActivity picker, String query) {
        picker.findViewById(R.id.course_search).performClick();
        FacilitySearchActivity search = next(FacilitySearchActivity.class);
        TextView bar = search.findViewById(R.id.search_bar);
        bar.setText(query);
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.facility_list_view);
        waitFor("search results", () -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        deliver(search, picker);
        FacilityDetailsActivity details = next(FacilityDetailsActivity.class);
        waitFor("the facility's courses", () -> ((android.view.ViewGroup) details.findViewById(R.id.courses_layout)).getChildCount() > 0);
        return details;
    }

    FacilityDetailsActivity details(String query) {
        return details(facilities(), query);
    }
}
