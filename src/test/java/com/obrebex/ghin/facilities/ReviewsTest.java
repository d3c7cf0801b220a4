/*
 * Opens the harbor facility's review row and checks that the review list holds its two seeded
 * reviews, each shown with the reviewer's screen name and text.
 */
package com.obrebex.ghin.facilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.ReviewListActivity;

import java.util.Arrays;

import org.junit.Test;

/** The facility's review row opens its reviews. */
public class ReviewsTest extends FacilityBase {

    @Test
    public void reviewRowListsReviews() {
        details("harbor").findViewById(R.id.review_layout).performClick();
        ReviewListActivity reviews = next(ReviewListActivity.class);
        ListView list = reviews.findViewById(R.id.reviewlistview);
        // The count comes from the adapter, so it includes rows that are not laid out yet.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(list).containsAll(Arrays.asList("patmorgan", "Fast greens and a great view of the bay.",
                "samtaylor", "Windy back nine, bring an extra sleeve.")));
    }
}
