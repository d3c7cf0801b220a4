package com.obrebex.ghin.facilities;

import android.Manifest;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.FacilityDetailsActivity;
import com.obrebex.ghin.activity.FacilityPickerActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Reaches a facility's screens the way a member does: drawer Facilites, search by name, tap the result. */
abstract class FacilityBase extends AppTest {

    /** A field of the stand-in's store (favourites and issue reports have no route that reads them back). */
    @SuppressWarnings("unchecked")
    static <T> T stored(Object owner, String name) {
        // Reads a private field by name; a renamed field fails the test with an AssertionError
        // instead of passing silently.
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Set<Integer> favorites(int memberId) {
        // The member map of the store in the server's field s, keyed by member id; an unknown id
        // gives null and the next read throws.
        Map<Integer, Object> members = stored(stored(server, "s"), "members");
        return stored(members.get(memberId), "favorites");
    }

    static List<Map<String, Object>> issues() {
        return stored(stored(server, "s"), "issues");
    }

    FacilityPickerActivity facilities() {
        // As if the member had allowed location access earlier; the request would otherwise open the system's dialog.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        drawer(login(), "Facilites");
        return next(FacilityPickerActivity.class);
    }

    FacilityDetailsActivity details(FacilityPickerActivity picker, String query) {
        searchFacility(picker, query);
        FacilityDetailsActivity details = next(FacilityDetailsActivity.class);
        // The details screen opens before its courses arrive; waiting for a course row keeps
        // callers from reading a half-filled screen.
        waitFor("the facility's courses", () -> ((android.view.ViewGroup) details.findViewById(R.id.courses_layout)).getChildCount() > 0);
        return details;
    }

    FacilityDetailsActivity details(String query) {
        return details(facilities(), query);
    }
}
