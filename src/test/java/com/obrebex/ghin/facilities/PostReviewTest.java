/*
 * From the harbor facility's reviews, the first menu item opens the member's own review, filled in
 * with its text and score. The test rewrites the text, picks value two, posts, confirms, and hands
 * the post screen's result back to the review list. It then checks that the list still has two
 * reviews, one with the new text, and that the server's copy for member 1 has the new text and
 * value rating 2.
 */
package com.obrebex.ghin.facilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.PostReviewActivity;
import com.obrebex.ghin.activity.ReviewListActivity;
import com.obrebex.ghin.model.Review;
import com.obrebex.ghin.service.DiabloFacilitiesService;

import org.junit.Test;

/** Edit my review of a facility from its reviews; the edited review shows there and on the server. */
public class PostReviewTest extends FacilityBase {

    @Test
    public void editMyReview() {
        details("harbor").findViewById(R.id.review_layout).performClick();
        ReviewListActivity reviews = next(ReviewListActivity.class);
        // Menu.FIRST is the id of the item clicked; it leads to the post screen for the existing
        // review.
        shadowOf(reviews).clickMenuItem(android.view.Menu.FIRST);

        PostReviewActivity post = next(PostReviewActivity.class);
        EditText text = post.findViewById(R.id.user_review);
        assertEquals("Fast greens and a great view of the bay.", text.getText().toString());
        assertTrue(((RadioButton) post.findViewById(R.id.score_four)).isChecked());
        text.setText("Greens were aerated, still a great view.");
        post.findViewById(R.id.value_two).performClick();
        post.findViewById(R.id.button_post).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The post screen's result is handed to the review list as if the post screen had
        // finished, before the list is read.
        returnResult(post, reviews);

        ListView list = reviews.findViewById(R.id.reviewlistview);
        waitFor("the edited review", () -> texts(list).contains("Greens were aerated, still a great view."));
        // The count is still two, so the edit replaced the member's review instead of adding a
        // third.
        assertEquals(2, list.getAdapter().getCount());
        Review mine = DiabloFacilitiesService.fetchFacility(101, true).getResult().getUserReview(1);
        assertEquals("Greens were aerated, still a great view.", mine.getUserReview());
        assertEquals(2, mine.getValueRating());
    }
}
