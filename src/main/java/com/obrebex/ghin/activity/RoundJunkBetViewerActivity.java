/*
 * Shows, without editing, the side bets handed to goTo. The list is serialized to a JSON array
 * under JUNKBET_KEY, read back from the creation parameters in onDiabloCreate and given to a
 * JunkBetViewerAdapter that fills the list view. Both state hooks are empty.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;

import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.adapter.JunkBetViewerAdapter;
import com.obrebex.ghin.databinding.JunkViewerListBinding;
import com.obrebex.ghin.model.JunkBet;
import com.obrebex.ghin.model.Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Read-only list of a round's side bets.
 */
public class RoundJunkBetViewerActivity extends DiabloActivity {
    private static final String JUNKBET_KEY = "junkBet";

    private JunkViewerListBinding binding;

    public static DiabloIntentBuilder goTo(Activity parent, List<JunkBet> betsList) {
        return new DiabloIntentBuilder(parent, RoundJunkBetViewerActivity.class, JUNKBET_KEY, Model.toJSONArray(betsList));
    }

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState) {
        context = this;
        binding = JunkViewerListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showActionBarWithTitle(R.string.rounds_side_bets_title);

        // The last argument is the fallback list, so parameters without an array under JUNKBET_KEY
        // give an empty list and an empty screen.
        List<JunkBet> bets = Model.fromJSONArray(JunkBet.class, savedInstanceState.optJSONArray(JUNKBET_KEY), new ArrayList<JunkBet>());
        binding.junkBetListId.setAdapter(new JunkBetViewerAdapter(this, R.layout.junk_bet_viewer_row, getLayoutInflater(), bets));
    }

    @Override protected void onDiabloSaveInstanceState(JSONObject savedInstanceState) {}
    @Override protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {}
}
