/*
 * Shows the current user's handicaps, one row per handicap type, and lets the user change their
 * stated handicap. Tapping the stated row goes through DiabloAlert.noInternetWithRetry, which is
 * given the input dialog as its action. Submitting the dialog shows a spinner and sends the value
 * to the backend on a background task. Then, on the UI thread, it stores the value on the user,
 * caches the user and refreshes the views.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.obrebex.ghin.Async;
import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.databinding.HandicapDashboardActivityBinding;
import com.obrebex.ghin.handicap.Handicap;
import com.obrebex.ghin.handicap.HandicapSet;
import com.obrebex.ghin.handicap.StatedHandicap;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloRoundsService;

import org.json.JSONObject;

public class HandicapDashboardActivity extends DiabloActivity {

    HandicapDashboardActivityBinding binding;

    public static DiabloIntentBuilder goTo(Activity from) {
        return new DiabloIntentBuilder(from, HandicapDashboardActivity.class);
    }

    /**
     * Prefills the input with the current stated handicap's display string when one is defined;
     * otherwise the box starts empty.
     */
    public void showStatedHandicapInputDialog() {
        Handicap inputHandicap = user.getHandicapSet().getByType(HandicapSet.Type.STATED);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Stated Handicap");
        builder.setMessage("Input your stated handicap.");

        final EditText inputBox = new EditText(context);
        String initialText = "";
        if (inputHandicap.isDefined()) {
            initialText = inputHandicap.getDisplayString();
        }
        inputBox.setText(initialText);
        builder.setView(inputBox);

        builder.setPositiveButton("Submit", (dialog, which) -> {
            ProgressDialog alert = DiabloAlert.progressSpinner(this, "Posting Stated Handicap", "Posting your stated handicap.");
            // The text is read and wrapped when Submit is pressed, on the UI thread, before the
            // background task starts.
            StatedHandicap statedHandicap = new StatedHandicap(inputBox.getText().toString());

            Async.runInTask(() -> {
                // The local user is updated only after this call returns, so the screen does not
                // show the new value before the request completes.
                DiabloRoundsService.patchInputHandicap(statedHandicap, user.getMemberID());

                Async.runOnUIThread(()->{
                    user.setInputHandicap(statedHandicap);
                    // Caching the updated user keeps the new stated handicap available outside
                    // this screen.
                    DiabloCache.get().cacheGolfer(user, context);
                    diabloRefreshViews();
                    // The spinner is dismissed only after the views are refreshed.
                    alert.dismiss();
                });
            });
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
        // Focus is requested after show, so the input box is ready for typing as soon as the
        // dialog appears.
        inputBox.requestFocus();
    }

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState) {
        binding = HandicapDashboardActivityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        showActionBarWithTitle(R.string.menu_handicap_dashboard);

        // Each row is bound to the same activity and user and differs only in the handicap type it
        // displays.
        binding.classicRow.setContent(this, user, HandicapSet.Type.CLASSIC);
        binding.classicLow12Row.setContent(this, user, HandicapSet.Type.CLASSIC_LOW_12);
        binding.worldRow.setContent(this, user, HandicapSet.Type.WORLD);
        binding.worldLhiRow.setContent(this, user, HandicapSet.Type.WORLD_LHI);
        binding.worldLow12Row.setContent(this, user, HandicapSet.Type.WORLD_LOW_12);
        binding.statedRow.setContent(this, user, HandicapSet.Type.STATED);

        binding.statedRow.setOnClickListener(b ->
                DiabloAlert.noInternetWithRetry(this, this::showStatedHandicapInputDialog));

        binding.viewScoresButton.setOnClickListener(b -> ViewScoreInfoActivity.goTo(this).start());
    }

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject p) {}

    @Override
    protected void onDiabloSaveInstanceState(JSONObject p) {}
}
