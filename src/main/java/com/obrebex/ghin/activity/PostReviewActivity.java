/*
 * Lets the user rate a facility on three one-to-five scales (clubhouse score, value and course
 * quality) with free text, then posts the review. goTo packs the course name, course id, a finish
 * flag and any earlier review as JSON. onDiabloCreate reads these back and pre-checks the radio
 * buttons from the earlier review. onCheckedChanged keeps three int fields in step with the
 * segmented groups, where 0 means not yet rated. postScore checks that all three are set and asks
 * for confirmation; postReviewAction then sends the review on an AsyncTask behind a modal progress
 * dialog, and finishReview closes the screen.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.SegmentedRadioGroup;
import com.obrebex.ghin.model.Facility;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.Review;
import com.obrebex.ghin.service.DiabloUserService;

import org.json.JSONObject;

public class PostReviewActivity extends DiabloActivity implements RadioGroup.OnCheckedChangeListener {
    int courseId;
    String courseName;
    SegmentedRadioGroup courseQuality;
    SegmentedRadioGroup courseValue;
    TextView displayName;
    SegmentedRadioGroup facilityScore;
    /**
     * When true, closing the screen also opens ViewScoreInfoActivity, and shows a toast if the
     * review was posted.
     */
    boolean finish;
    Review previousReview;
    ProgressDialog progressDialog;
    /**
     * quality, score and value each hold 0 while unrated, otherwise 1 to 5 as set by the radio
     * groups.
     */
    int quality;
    /**
     * Copied from the text box in postScore just before the confirmation dialog, so the background
     * post sends what was typed at that moment.
     */
    String review;
    int score;
    EditText userReview;
    int value;

    @Override
    protected void onDiabloCreate(JSONObject passedData) {
        setContentView(R.layout.post_review);
        showActionBarWithTitle(R.string.post_review_title);
        // context is used later for the progress dialog and for string lookups in the prompts.
        super.context = this;
        this.courseName = passedData.optString("course_name");
        this.courseId = passedData.optInt("course_id");
        // A missing key yields false, so the screen then simply finishes.
        this.finish = passedData.optBoolean("finish");
        // The else branch below handles the case where no earlier review came through.
        this.previousReview = Model.fromJSON(Review.class, passedData.optJSONObject("review"));
        setupHeader();
        this.displayName = findViewById(R.id.course_name);
        this.displayName.setText(this.courseName);
        this.facilityScore = findViewById(R.id.facility_score);
        this.courseValue = findViewById(R.id.course_value);
        this.courseQuality = findViewById(R.id.course_quality);
        this.userReview = findViewById(R.id.user_review);
        // The saved ratings are copied into the fields first, and the switches only mirror them in
        // the UI.
        if (this.previousReview != null) {
            this.userReview.setText(this.previousReview.getUserReview());
            this.score = this.previousReview.getClubhouseRating();
            this.value = this.previousReview.getValueRating();
            this.quality = this.previousReview.getCourseQualityRating();
            // A rating outside 1 to 5, such as 0, leaves its group unchecked. A 0 makes postScore
            // prompt for that rating.
            switch (this.score) {
                case 1:
                    this.facilityScore.check(R.id.score_one);
                    break;
                case 2:
                    this.facilityScore.check(R.id.score_two);
                    break;
                case 3:
                    this.facilityScore.check(R.id.score_three);
                    break;
                case 4:
                    this.facilityScore.check(R.id.score_four);
                    break;
                case 5:
                    this.facilityScore.check(R.id.score_five);
                    break;
            }
            switch (this.value) {
                case 1:
                    this.courseValue.check(R.id.value_one);
                    break;
                case 2:
                    this.courseValue.check(R.id.value_two);
                    break;
                case 3:
                    this.courseValue.check(R.id.value_three);
                    break;
                case 4:
                    this.courseValue.check(R.id.value_four);
                    break;
                case 5:
                    this.courseValue.check(R.id.value_five);
                    break;
            }
            switch (this.quality) {
                case 1:
                    this.courseQuality.check(R.id.quality_one);
                    break;
                case 2:
                    this.courseQuality.check(R.id.quality_two);
                    break;
                case 3:
                    this.courseQuality.check(R.id.quality_three);
                    break;
                case 4:
                    this.courseQuality.check(R.id.quality_four);
                    break;
                case 5:
                    this.courseQuality.check(R.id.quality_five);
                    break;
            }
        } else {
            // Everything is reset to unrated so that postScore will require all three choices.
            this.facilityScore.clearCheck();
            this.courseValue.clearCheck();
            this.courseQuality.clearCheck();
            this.score = 0;
            this.value = 0;
            this.quality = 0;
        }
        // The listeners are attached only after the initial check calls. The fields already hold
        // those values, so nothing needs to flow back through onCheckedChanged.
        this.facilityScore.setOnCheckedChangeListener(this);
        this.courseValue.setOnCheckedChangeListener(this);
        this.courseQuality.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject savedState) {
    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject savedState) {
    }

    private void setupHeader() {
    }

    public void cancelPost(View view) {
        finishReview(false);
    }

    /**
     * toastPosted matters only when finish is set. The activity is finished in every case.
     */
    public void finishReview(boolean toastPosted) {
        if (this.finish) {
            if (toastPosted) {
                Toast.makeText(this, R.string.review_submitted, Toast.LENGTH_SHORT).show();
            }
            ViewScoreInfoActivity.goTo(this).start();
        }
        finish();
    }

    /**
     * The finish flag is fixed at false here. A null earlier review is passed as a null "review"
     * value.
     */
    public static DiabloIntentBuilder goTo(Activity source, Facility chosenFacility, Review previousReview) {
        return new DiabloIntentBuilder(source, PostReviewActivity.class, "finish", false, "course_name", chosenFacility.getName(), "course_id", chosenFacility.getId(), "review", previousReview == null ? null : previousReview.toJSON());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        // The group is matched by identity. An id that matches no button, such as the -1 sent when
        // a group is cleared, leaves the field unchanged.
        if (group == this.facilityScore) {
            if (id == R.id.score_one) {
                this.score = 1;
            } else if (id == R.id.score_two) {
                this.score = 2;
            } else if (id == R.id.score_three) {
                this.score = 3;
            } else if (id == R.id.score_four) {
                this.score = 4;
            } else if (id == R.id.score_five) {
                this.score = 5;
            }
        } else if (group == this.courseValue) {
            if (id == R.id.value_one) {
                this.value = 1;
            } else if (id == R.id.value_two) {
                this.value = 2;
            } else if (id == R.id.value_three) {
                this.value = 3;
            } else if (id == R.id.value_four) {
                this.value = 4;
            } else if (id == R.id.value_five) {
                this.value = 5;
            }
        } else if (group == this.courseQuality) {
            if (id == R.id.quality_one) {
                this.quality = 1;
            } else if (id == R.id.quality_two) {
                this.quality = 2;
            } else if (id == R.id.quality_three) {
                this.quality = 3;
            } else if (id == R.id.quality_four) {
                this.quality = 4;
            } else if (id == R.id.quality_five) {
                this.quality = 5;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar home button is handled here. It closes the screen without a toast,
        // like cancelPost.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finishReview(false);
        return true;
    }

    public void postReviewAction() {
        // The AsyncTask is created inside the connectivity callback, so nothing is posted until a
        // connection is available or the user retries.
        DiabloAlert.noInternetWithRetry(this, () -> new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                PostReviewActivity.this.progressDialog = new ProgressDialog(PostReviewActivity.this.context);
                PostReviewActivity.this.progressDialog.setTitle(R.string.pd_posting_review);
                PostReviewActivity.this.progressDialog.setMessage(PostReviewActivity.this.context.getString(R.string.pd_posting_review_message));
                // Non-cancelable, so the user cannot dismiss it while the post is in flight; it is
                // removed in onPostExecute.
                PostReviewActivity.this.progressDialog.setCancelable(false);
                PostReviewActivity.this.progressDialog.setIndeterminate(true);
                PostReviewActivity.this.progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // This runs on the AsyncTask's background thread. The course id is sent as its
                // decimal string, with the three ratings in score, quality, value order followed
                // by the text.
                DiabloUserService.postReview(DiabloActivity.user, Integer.toString(PostReviewActivity.this.courseId), PostReviewActivity.this.score, PostReviewActivity.this.quality, PostReviewActivity.this.value, PostReviewActivity.this.review);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (PostReviewActivity.this.progressDialog != null) {
                    PostReviewActivity.this.progressDialog.dismiss();
                }
                // Runs on the UI thread after the background call returns, and closes the screen
                // with the "posted" toast enabled.
                PostReviewActivity.this.finishReview(true);
            }
        }.execute((Void) null));
    }

    public void postScore(View view) {
        // The text is read before validation, so a rejected attempt still updates the field; that
        // does no harm because it is re-read on every attempt.
        this.review = this.userReview.getText().toString();
        // The ratings are checked in a fixed order: clubhouse score, then value, then quality.
        // Only the first missing one is reported, as its prompt followed by the course name and a
        // period.
        if (this.score == 0) {
            new AlertDialog.Builder(this).setTitle(R.string.course_review_error).setMessage(this.context.getString(R.string.post_facility_review_prompt) + " " + this.courseName + ".").setPositiveButton(R.string.okay, (DialogInterface.OnClickListener) null).show();
        } else if (this.value == 0) {
            new AlertDialog.Builder(this).setTitle(R.string.course_review_error).setMessage(this.context.getString(R.string.post_course_value_review_prompt) + " " + this.courseName + ".").setPositiveButton(R.string.okay, (DialogInterface.OnClickListener) null).show();
        } else if (this.quality == 0) {
            new AlertDialog.Builder(this).setTitle(R.string.course_review_error).setMessage(this.context.getString(R.string.post_course_quality_review_prompt) + " " + this.courseName + ".").setPositiveButton(R.string.okay, (DialogInterface.OnClickListener) null).show();
        } else {
            // Only when all three ratings are set does the user get a Yes/No confirmation. Yes
            // starts postReviewAction.
            new AlertDialog.Builder(this).setTitle(R.string.confirm_review).setMessage(this.context.getString(R.string.post_review_confirm) + " " + this.courseName + "?").setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PostReviewActivity.this.postReviewAction();
                }
            }).setNegativeButton(R.string.no, (DialogInterface.OnClickListener) null).show();
        }
    }
}
