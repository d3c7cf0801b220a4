/*
 * Walks the add-score flow from the Scores list. The facility is found by searching "cedar" in
 * FacilityPickerActivity and returned to PostScoreActivity, and the course is accepted from a
 * dialog, which fills in its rating. A date three days back is then picked and a score of 87
 * entered. The test checks the message for an out-of-range rating, the list growing from 20 to 21
 * rows, and a server score that matches every chosen value.
 */
package com.obrebex.ghin.scores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.FacilityPickerActivity;
import com.obrebex.ghin.activity.PostScoreActivity;
import com.obrebex.ghin.activity.ViewScoreInfoActivity;
import com.obrebex.ghin.model.Score;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.DiabloAccountService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.TimeZone;

/** Add a score from the score list: pick the facility by name, its course and the date, enter the score, post. */
public class PostScoreTest extends AppTest {

    @Test
    public void postedScoreShowsInListAndOnServer() {
        drawer(login(), "Scores");
        ViewScoreInfoActivity scores = next(ViewScoreInfoActivity.class);
        scores.findViewById(R.id.add_score_button).performClick();

        PostScoreActivity post = next(PostScoreActivity.class);
        post.findViewById(R.id.facility_selector_text_id).performClick();
        FacilityPickerActivity picker = next(FacilityPickerActivity.class);
        searchFacility(picker, "cedar");
        returnResult(picker, post);

        TextView facility = post.findViewById(R.id.facility_selector_text_id);
        waitFor("the facility", () -> facility.getText().toString().equals("Cedar Ridge Golf Course"));
        post.findViewById(R.id.add_course_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditText rating = post.findViewById(R.id.rating_text);
        // Waiting for the rating makes sure the chosen course's data has loaded before the form is
        // filled in.
        waitFor("the course's rating", () -> rating.getText().toString().equals("71.6"));
        // The date picked is the date posted, east of UTC too.
        LocalDate day = LocalDate.now().minusDays(3);
        TimeZone zone = TimeZone.getDefault();
        // Berlin is ahead of UTC, so midnight of the picked day there is still the previous day in
        // UTC; the posted date must nonetheless equal the picked day.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        // The default zone is shared by the whole JVM, so it is restored in finally to keep later
        // tests out of Berlin time.
        try {
            post.findViewById(R.id.date_display).performClick();
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // The date picker counts months from 0, so the LocalDate month is lowered by one.
            date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the picker's callback while Berlin is still the default
            // zone.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            TimeZone.setDefault(zone);
        }
        ((EditText) post.findViewById(R.id.score_text)).setText("87");
        // A rating outside the range that the form checks is refused with that range.
        rating.setText("47.9");
        // 47.9 lies just below the lower bound of 48, so the post must be refused with the range
        // message on the rating field.
        post.findViewById(R.id.post_button).performClick();
        assertEquals("Enter a course rating between 48 and 85.", rating.getError().toString());
        rating.setText("71.6");
        post.findViewById(R.id.post_button).performClick();
        waitFor("the score to post", post::isFinishing);

        scores.diabloRefreshViews();
        ListView rows = scores.findViewById(R.id.list_view);
        assertEquals(21, rows.getAdapter().getCount());
        User onServer = DiabloAccountService.fetchGolferBySavedToken(scores.getLoggedInUser().getAuthenticationToken());
        assertEquals(21, onServer.getScores().size());
        boolean posted = false;
        for (Score s : onServer.getScores()) {
            // Slope 128 is never typed in this test, so matching it shows the course's data was
            // carried into the posted score.
            posted |= s.getScore() == 87 && s.getCourse().equals("Cedar Ridge Golf Course") && s.getSlope() == 128 && s.getDatePlayed().equals(day);
        }
        assertTrue(posted);
    }
}
