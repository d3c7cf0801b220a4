/*
 * Shows one golfer's scores through a header card and a score list, both set to the golfer and the
 * chosen handicap type and both registered for lifecycle events. The golfer and type arrive as
 * creation parameters from goTo. When the golfer is the logged-in user, the shared user object
 * takes its place, and isOwnList tests for that identity. Only on that own list are the add button
 * and the long-press delete menu enabled. Deleting asks for confirmation, removes the score on the
 * server off the UI thread, then updates the local user, the cache and the views.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obrebex.ghin.Async;
import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.databinding.ScoreListActivityBinding;
import com.obrebex.ghin.handicap.HandicapSet;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.Score;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloUserService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The scores of one golfer, marked for one handicap type. Without a golfer it shows the logged-in
 * user's scores, who can add a score and delete one with a long press.
 */
public class ScoreListActivity extends DiabloActivity {

    protected ScoreListActivityBinding binding;
    protected Golfer golfer;
    protected HandicapSet.Type handicapType = HandicapSet.Type.NONE;

    /**
     * The golfer travels as JSON and the type as its enum name, under the keys onDiabloCreate
     * reads back.
     */
    public static DiabloIntentBuilder goTo(Activity from, Golfer golfer, HandicapSet.Type handicapType) {
        return new DiabloIntentBuilder(from, ScoreListActivity.class,
                "golfer", golfer.toJSON(), "handicapType", handicapType.name());
    }

    /**
     * This is a reference comparison. It is true only when onDiabloCreate replaced the golfer with
     * the shared user object, not when the golfer is an equal copy.
     */
    protected boolean isOwnList() {
        return golfer == user;
    }

    @Override
    protected void onDiabloCreate(JSONObject params) throws JSONException {
        binding = ScoreListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;

        golfer = Model.fromJSON(Golfer.class, params.optJSONObject("golfer"));
        // The own scores are read from the shared user, so a posted or deleted score shows here.
        if (golfer == null || (user != null && golfer.getMemberID() == user.getMemberID())) {
            golfer = user;
        }
        // A missing type parameter falls back to NONE. A name that matches no constant makes
        // valueOf throw IllegalArgumentException.
        handicapType = HandicapSet.Type.valueOf(params.optString("handicapType", HandicapSet.Type.NONE.name()));

        // With NONE the title is just the golfer's name; any other type adds the type's display
        // name through the format string.
        showActionBarWithTitle(handicapType == HandicapSet.Type.NONE ? golfer.getNameOrScreenName()
                : getString(R.string.score_list_title, golfer.getNameOrScreenName(), HandicapSet.getDisplayNameForType(handicapType)));
    }

    @Override
    protected void onDiabloInitializeViews() {
        binding.headerCard.setContent(golfer, null, handicapType);
        binding.scoreList.setContent(golfer, null, handicapType);
        registerActivityLifecycleListener(binding.headerCard);
        registerActivityLifecycleListener(binding.scoreList);

        // Which scores count only means something for a handicap type.
        binding.legend.eligible.setVisibility(handicapType == HandicapSet.Type.NONE ? View.GONE : View.VISIBLE);

        binding.addScoreButton.setVisibility(isOwnList() ? View.VISIBLE : View.GONE);
        binding.addScoreButton.setOnClickListener(v -> PostScoreActivity.goTo(this).start());

        // The menu is attached only here, so a long press on another golfer's scores offers no
        // delete.
        if (isOwnList()) {
            binding.scoreList.setOnCreateContextMenuListener(this::onCreateScoreMenu);
        }
    }

    private void onCreateScoreMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The context-menu info of a list row carries the pressed position, which is used to fetch
        // that row's Score from the ListView.
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        Score score = (Score) ((ListView) v).getItemAtPosition(position);
        menu.setHeaderTitle(score.getCourse());
        menu.add(R.string.delete).setOnMenuItemClickListener(item -> {
            confirmDeleteScore(score);
            return true;
        });
    }

    public void confirmDeleteScore(Score score) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete_score_title)
                .setMessage(getString(R.string.delete_score_message, score.getScore(), score.getCourse()))
                .setPositiveButton(R.string.delete, (dialog, which) ->
                        DiabloAlert.noInternetWithRetry(this, () -> deleteScore(score)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void deleteScore(Score score) {
        ProgressDialog progress = DiabloAlert.progressSpinner(this, R.string.delete_score_title, R.string.delete_score_progress);
        Async.runInTask(() -> {
            // The server removal runs first, off the UI thread. The local list, the cache and the
            // views change only afterwards, on the UI thread.
            DiabloUserService.removeScore(user, score.getId());
            Async.runOnUIThread(() -> {
                user.removeScore(score.getId());
                // The cached copy of the user is rewritten from the user, which no longer holds
                // the deleted score.
                DiabloCache.get().cacheGolfer(user, this);
                progress.dismiss();
                // The header and list are redrawn from the updated user.
                diabloRefreshViews();
            });
        });
    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject state) {}

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject state) {}
}
