/*
 * Shows a checklist of junk bets and returns the checked ones when the Up button is pressed. goTo
 * packs the full list and the already-selected list as JSON arrays under two keys, and
 * onDiabloCreate reads both back from its JSONObject argument under the same keys. It then marks
 * each bet that appears in the selected list. The result intent carries the selected names, a
 * count, and each chosen bet as a numbered JSON string.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.adapter.JunkBetAdapter;
import com.obrebex.ghin.model.JunkBet;
import com.obrebex.ghin.model.Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JunkBetSelectorActivity extends DiabloActivity {
    private static final String JUNKBET_KEY = "junkBet";
    private static final String SELECTED_JUNKBET_KEY = "selectedJunkBets";
    private List<JunkBet> junkBetsList;
    private List<JunkBet> selectedjunkBetsList;
    private List<Boolean> junkBetsSelected;
    private ListView junkListView;
    private JunkBetAdapter junkBetAdapter;
    /**
     * Result layout: "selectedBetsIndex" holds the count, and the bets follow under
     * "selectedBets0" through "selectedBets" + (count - 1). For example, two selections produce a
     * count of 2 with keys selectedBets0 and selectedBets1.
     */
    public void finishSelectorAction(){
        Intent intent = new Intent();
        intent.putExtra("selectedName",junkBetAdapter.getSelectedBetsName());
        List<JunkBet> selectedBets = junkBetAdapter.getSelectedBetsList();
        intent.putExtra("selectedBetsIndex",selectedBets.size());
        for(int i = 0; i<selectedBets.size(); i++) {
            intent.putExtra("selectedBets"+i,selectedBets.get(i).toJSONString());
        }
        setResult(RESULT_OK, intent);
        finish();
    }
    public static DiabloIntentBuilder goTo(Activity parent, List<JunkBet> betsList,List<JunkBet> selectedBetsList){
        return  new DiabloIntentBuilder(parent, JunkBetSelectorActivity.class, JUNKBET_KEY, Model.toJSONArray(betsList), SELECTED_JUNKBET_KEY, Model.toJSONArray(selectedBetsList));
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item){
        // The Up button delivers the current selection instead of closing without a result.
        if(item.getItemId() == android.R.id.home){
            finishSelectorAction();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState) {
        setContentView(R.layout.hole_by_hole_bet_selector_list);
        showActionBarWithTitle("Select Junk");
        context = this;
        junkListView = findViewById(R.id.junk_bet_list_selector_id);

        junkBetsList = new ArrayList<>();
        junkBetsSelected = new ArrayList<>();
        selectedjunkBetsList = new ArrayList<>();
        selectedjunkBetsList = Model.fromJSONArray(JunkBet.class,savedInstanceState.optJSONArray(SELECTED_JUNKBET_KEY));
        junkBetsList = Model.fromJSONArray(JunkBet.class,savedInstanceState.optJSONArray(JUNKBET_KEY));
        // A bet counts as selected when its name, number and icon image all equal those of an
        // entry in the selected list. The matched entry is then removed, so each selected entry
        // checks at most one bet. If "Birdie" appears twice in the full list but once in the
        // selected list, only the first is checked.
        for (int i = 0; i < junkBetsList.size(); i++) {
            JunkBet toCheck = junkBetsList.get(i);
            boolean isJunkFound = false;
            for (int j =0; j < selectedjunkBetsList.size(); j++){
                JunkBet selectedJunk = selectedjunkBetsList.get(j);
                if(selectedJunk.junkBetName.contentEquals(toCheck.junkBetName) && selectedJunk.junkBetNumber == toCheck.junkBetNumber && selectedJunk.iconImage.contentEquals(toCheck.iconImage)){
                    selectedjunkBetsList.remove(j);
                    isJunkFound = true;
                    break;
                }
            }
            // junkBetsSelected stays parallel to junkBetsList by index, and the adapter relies on
            // that pairing.
            junkBetsSelected.add(isJunkFound);
        }
        junkBetAdapter = new JunkBetAdapter(context, R.layout.junk_bet_display_row,getLayoutInflater(),junkBetsList,junkBetsSelected, false/*Created to select bets and not to display bets*/);
        junkListView.setAdapter(junkBetAdapter);
    }

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {

    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject outState) {

    }
}
