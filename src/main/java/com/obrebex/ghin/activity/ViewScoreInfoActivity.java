/*
 * Scores screen that reuses ScoreListActivity's onDiabloCreate and only changes the action bar
 * title to "Scores". goTo builds its launch intent with no extras, and saving or restoring state
 * does nothing here.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;

import com.obrebex.ghin.DiabloIntentBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewScoreInfoActivity extends ScoreListActivity {


    public static DiabloIntentBuilder goTo(Activity contextActivity) {

        return new DiabloIntentBuilder(contextActivity, ViewScoreInfoActivity.class);

    }

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState) throws JSONException {
        super.onDiabloCreate(savedInstanceState);
        showActionBarWithTitle("Scores");
    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject savedInstanceState) {

    }

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {

    }
}
