/*
 * Collects one round (facility, course segments, date played, slope, rating, gross score and
 * tournament flag) and posts it to the user's record. The facility comes either from the launching
 * intent, in which case the picker is disabled, or from FacilityPickerActivity through
 * onActivityResult, which fetches the full facility before calling updateFacility. enableSections
 * and enableScoreSection unlock the score inputs and the Post button only once a date and facility
 * are set, segments are chosen where courses exist, slope and rating carry no errors, and a score
 * is entered. postScoreAction checks ranges, posts on a background call, refetches the golfer and
 * finishes. Score, facility and segments are kept across recreation as JSON state.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.JSONUtil;
import com.obrebex.ghin.R;
import com.obrebex.ghin.databinding.PostScoreActivityBinding;
import com.obrebex.ghin.model.CourseSegment;
import com.obrebex.ghin.model.Facility;
import com.obrebex.ghin.model.FacilitySummary;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.Score;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.DiabloAccountService;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloFacilitiesService;
import com.obrebex.ghin.service.DiabloService;
import com.obrebex.ghin.service.DiabloServiceResponse;
import com.obrebex.ghin.service.DiabloServiceStatus;
import com.obrebex.ghin.service.DiabloUserService;
import com.obrebex.ghin.util.DateUtil;
import com.obrebex.ghin.view.CourseSegmentPicker;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class PostScoreActivity extends DiabloActivity
{

    PostScoreActivityBinding binding;

    /**
     * The chosen course segments. They are handed to the course picker in updateFacility, cleared
     * when a different facility is picked, and saved in instance state.
     */
    List<CourseSegment> segments = new ArrayList<CourseSegment>();
    /**
     * Filled in step by step by the date picker, updateFacility and postScoreAction, then sent as
     * one record.
     */
    private Score score = new Score();

    private Facility facility;
    /**
     * True only when the intent carried no facility, so a facility passed in cannot be changed.
     */
    private boolean enableFacilityPicker;

    /**
     * Request code used to match the facility picker's result in onActivityResult.
     */
    private static final int FACILITY_ACTIVITY = 10;

    /**
     * Each call also hides the game error message. Post is enabled only when the section is
     * enabled, neither slope nor rating has an error set, and the score box is not empty.
     */
    public void enableScoreSection(boolean enable)
    {
        binding.gamesSectionLayout.setAlpha(enable ? ENABLED_ALPHA : DISABLED_ALPHA);

        binding.slopeText.setEnabled(enable);
        binding.ratingText.setEnabled(enable);
        binding.scoreText.setEnabled(enable);
        binding.tournamentSwitch.setEnabled(enable);
        binding.gameErrorMessage.setVisibility(View.GONE);

        boolean valid = binding.slopeText.getError() == null && binding.ratingText.getError() == null;
        boolean hasScore = !binding.scoreText.getText().toString().isEmpty();
        binding.postButton.setEnabled(enable && valid && hasScore);
    }

    /**
     * Example: with a date and a facility that has two courses but no segments chosen, the picker
     * shows and the score section stays disabled. With a facility that has no courses, the picker
     * hides and the section is enabled, but the errors set in updateFacility keep Post off.
     */
    public void enableSections()
    {
        CourseSegmentPicker segmentPicker = binding.coursePicker;
        boolean segments = false;


        boolean baseSheetComplete = !binding.dateDisplay.getText().toString().isEmpty() && score.hasFacility();

        if (baseSheetComplete && segmentPicker.courses.size() > 0) {
            segments = true;
        }

        boolean segmentError = segments && segmentPicker.segments.size() == 0;

        segmentPicker.setVisible(segments);

        enableScoreSection(baseSheetComplete && !segmentError);
    }

    // ---------- Intent Builders ----------

    public static DiabloIntentBuilder goTo(Activity source)
    {
        return new DiabloIntentBuilder(source, PostScoreActivity.class);
    }

    /**
     * A null facility falls back to the plain builder, so no "facility" key is sent and the picker
     * stays enabled.
     */
    public static DiabloIntentBuilder goTo(Activity source, Facility chosenCourse)
    {
        if (chosenCourse == null){
            return goTo(source);
        }

        return new DiabloIntentBuilder(source, PostScoreActivity.class, "facility", chosenCourse.toJSON());
    }


    // ---------- Activity Results ----------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without an Intent are ignored.
        if (data == null) return;

        switch (requestCode)
        {
            case FACILITY_ACTIVITY:
                Bundle bundle = data.getExtras();
                if (!data.hasExtra("chosenFacility")) return;

                String json = bundle.getString("chosenFacility", "");
                // An empty string means no facility was chosen, so nothing is fetched.
                if (json.contentEquals("")) return;

                FacilitySummary facilitySummary = Model.fromJSONString(FacilitySummary.class,json);
                if (facilitySummary == null) return;

                // The spinner is shown before the fetch starts and dismissed first thing in the UI
                // callback, whatever the outcome.
                ProgressDialog progressDialog = DiabloAlert.progressSpinner(this, "Loading", "Loading facility data.");

                DiabloService.<PostScoreActivity>asyncCall(this, (handler) -> {
                    DiabloServiceResponse<Facility> fetchResponse = DiabloFacilitiesService.fetchFacility(facilitySummary.getId(), true);
                    handler.handleResponse((activity) -> {
                        progressDialog.dismiss();

                        // On a failure status a popup is shown. Its retry re-enters
                        // onActivityResult with the same arguments, which repeats the whole fetch.
                        boolean isPopupShowing = DiabloService.showPopupOnStatus(activity, fetchResponse, () -> {
                            activity.onActivityResult(requestCode, resultCode, data);
                        });

                        if (isPopupShowing) {
                            return;
                        }

                        Facility fetchedFacility = fetchResponse.getResult();

                        // Re-picking the same facility keeps the segment choices. A different id
                        // clears them before the picker is rebuilt.
                        if (activity.facility == null || activity.facility.getId() != fetchedFacility.getId()) {
                            activity.segments.clear();
                            activity.facility = fetchedFacility;
                            activity.updateFacility();
                        }
                    });
                });
        }
    }

    // ---------- Actions ----------

    private void postScoreAction()
    {
        String strScore = binding.scoreText.getText().toString();
        String strSlope = binding.slopeText.getText().toString();
        String strRating = binding.ratingText.getText().toString();
        // An empty field is parsed as 0. For slope and rating that falls outside the ranges below,
        // but the score itself is not range-checked.
        score.setScore(Integer.parseInt(strScore.isEmpty() ? "0" : strScore));
        score.setSlope(Double.parseDouble(strSlope.isEmpty() ? "0" : strSlope));
        score.setRating(Double.parseDouble(strRating.isEmpty() ? "0" : strRating));
        score.setType(binding.tournamentSwitch.isChecked() ? "T" : "A");

        boolean errorFree = true;
        // Accepted slope is 55 to 155 inclusive, so 55 passes and 160 sets the slope error.
        if (score.getSlope() < 55 || score.getSlope() > 155)
        {
            binding.slopeText.setError(getString(R.string.msg_invalid_slope));
            errorFree = false;
        }

        // Accepted rating is 48 to 85 inclusive. For example, 47.9 fails and 72.3 passes.
        if (score.getRating() < 48 || score.getRating() > 85)
        {
            binding.ratingText.setError(getString(R.string.msg_invalid_ratings));
            errorFree = false;
        }

        if (!errorFree) {
            // Re-evaluates the section with the new errors in place, which turns the Post button
            // off.
            enableScoreSection(true);
            return;
        }

        // A hole count of 0 is treated as unset and defaults to 18.
        if (score.getHoles() == 0) {
            score.setHoles(18);
        }

        ProgressDialog progressDialog = DiabloAlert.progressSpinner(PostScoreActivity.this, "Posting Score", "Posting score to your record.");

        DiabloService.<PostScoreActivity>asyncCallWithRetryPopup(this, (handler) -> {
            // The golfer is refetched by saved token only after a successful post, so the
            // refreshed score list includes the new round.
            DiabloServiceStatus postScoreResponse = DiabloUserService.putSingleScore(score, PostScoreActivity.this.user.getMemberID());

            User updatedUser = null;

            if (postScoreResponse.isSuccess()) {
                updatedUser = DiabloAccountService.fetchGolferBySavedToken(user.getAuthenticationToken());
            }

            // Copied into an effectively final local so the UI lambda can capture it.
            User freezeUser = updatedUser;

            progressDialog.dismiss();
            handler.showPopupOrUpdateUI(postScoreResponse, (activity) -> {
                // Replaces the session user's scores with the refreshed ones and caches the golfer
                // before the screen finishes.
                PostScoreActivity.this.user.setScores(freezeUser.getScores());
                DiabloCache.get().cacheGolfer(PostScoreActivity.this.user, activity);
                progressDialog.dismiss();
                finish();
            });
        });
    }


    // ---------- Update UI ----------

    private void updateFacility()
    {
        // Nothing to show until a facility is known, either from the intent or from the picker.
        if (facility == null) return;

        binding.facilitySelectorTextId.setText(facility.getName());
        // The score records both the facility id and its name as the course.
        score.setFacilityID(facility.getId());
        score.setCourse(facility.getName());

        binding.coursePicker.setCourses(facility.getCourses(), segments);

        // A facility with no courses marks both slope and rating with an error, which keeps Post
        // disabled through enableScoreSection until a value is supplied.
        if (facility.getCourses().size() == 0)
        {
            binding.slopeText.setError(getString(R.string.msg_no_course_information));
            binding.ratingText.setError(getString(R.string.msg_no_course_information));
        }
        enableSections();
    }

    /**
     * When force is true both values are recomputed from the selected segments. Otherwise only
     * empty fields are filled, so a typed value survives a focus change.
     */
    public void updateSlopeAndRating(boolean force)
    {
        CourseSegmentPicker segmentPicker = binding.coursePicker;

        // With no segments selected there is nothing to average, so the fields are left as they
        // are.
        if (segmentPicker.segments.size() == 0) return;

        if (force || binding.ratingText.getText().toString().isEmpty())
        {
            // Locale.US keeps a dot as the decimal mark so parseDouble in postScoreAction reads it
            // back. For example, an average of 72.25 becomes "72.3".
            String rating = String.format(Locale.US, "%.1f", CourseSegment.getRatingAverage(segmentPicker.courses, segmentPicker.segments));
            binding.ratingText.setText(rating);
            // Clearing the error here also removes a "no course information" error set earlier.
            binding.ratingText.setError(null);
        }
        if (force || binding.slopeText.getText().toString().isEmpty())
        {
            // The slope is shown as a whole number, so an average of 127.5 becomes "128".
            String slope = String.format(Locale.US, "%.0f", CourseSegment.getSlopeAverage(segmentPicker.courses, segmentPicker.segments));
            binding.slopeText.setText(slope);
            binding.slopeText.setError(null);
        }
    }

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState)
    {
        binding = PostScoreActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showActionBarWithTitle("Post Score");
        context = this;

        // The launch data arrives as JSON; the "facility" key is present only when goTo was given
        // a facility.
        facility = Model.fromJSON(Facility.class, savedInstanceState.optJSONObject("facility"));

        enableFacilityPicker = facility == null;
    }

    @Override
    protected void onDiabloInitializeViews()
    {
        binding.coursePicker.setContent();
        binding.coursePicker.setOnChangeListener(() -> {
            // Changing the segments always overwrites slope and rating with fresh averages, then
            // re-gates the sections.
            updateSlopeAndRating(true);
            enableSections();
        });

        binding.facilitySelectorTextId.setEnabled(enableFacilityPicker);
        binding.facilitySelectorTextId.setOnClickListener(v -> {
            FacilityPickerActivity.goTo(PostScoreActivity.this, false)
                .result(FACILITY_ACTIVITY)
                .start();
        });

        binding.dateDisplay.setText(DateUtil.format_ddMMMyyyy_space(score.getDatePlayed()));
        binding.dateDisplay.setOnClickListener(v -> {
            DatePickerDialog.OnDateSetListener listener = (view1, year, monthOfYear, dayOfMonth) -> {
                score.setDatePlayed(DateUtil.from(year, monthOfYear, dayOfMonth));
                binding.dateDisplay.setText(DateUtil.format_ddMMMyyyy_space(score.getDatePlayed()));
                enableSections();
            };

            LocalDate date = score.getDatePlayed();
            // DatePickerDialog takes a zero-based month
            DatePickerDialog pickerDialog = new DatePickerDialog(PostScoreActivity.this, listener, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            DatePicker picker = pickerDialog.getDatePicker();
            // The upper limit is one second before now, so a future date cannot be chosen.
            picker.setMaxDate(System.currentTimeMillis() - 1000);
            pickerDialog.show();
        });

        // When slope, rating or score loses focus, empty slope or rating fields are filled from
        // the segments without overwriting typed values, and the Post button is re-evaluated.
        View.OnFocusChangeListener listener = (v, hasFocus) -> {
            if (!hasFocus) {
                updateSlopeAndRating(false);
                enableSections();
            }
        };

        binding.slopeText.setOnFocusChangeListener(listener);
        binding.ratingText.setOnFocusChangeListener(listener);
        binding.scoreText.setOnFocusChangeListener(listener);
        binding.postButton.setOnClickListener(v -> {
            DiabloAlert.noInternetWithRetry(PostScoreActivity.this, () -> {
                postScoreAction();
            });
        });

        // Shows a facility that came with the intent, then sets the initial enabled state.
        updateFacility();
        enableSections();
    }

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject savedState)
    {
        // Restores the score, facility and segment list written by onDiabloSaveInstanceState
        // below, keyed "score", "facility" and "segments".
        score = (Score) Model.fromJSON(Score.class, savedState.optJSONObject("score"), score);

        facility = (Facility) Model.fromJSON(Facility.class, savedState.optJSONObject("facility"), facility);

        segments = (List<CourseSegment>) Model.fromJSONArray(CourseSegment.class, savedState.optJSONArray("segments"), segments);
    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject savedState)
    {
        // The facility is saved only once one has been chosen. The score and segments are always
        // written.
        if (facility != null) {
            JSONUtil.put(savedState,"facility", facility.toJSON());
        }

        JSONUtil.put(savedState, "score", score.toJSON());
        JSONUtil.put(savedState, "segments", Model.toJSONArray(segments));
    }
}
