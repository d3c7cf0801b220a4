/*
 * Shows a help list of the junk-scoring entries. getGameRules puts the names from JunkScoringLogic
 * under "questions" and their descriptions under "answers". onDiabloCreate takes both lists back
 * out of that map and passes them to a HelpArrayAdapter that fills the list view.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.ListView;

import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.adapter.HelpArrayAdapter;
import com.obrebex.ghin.model.JunkScoringLogic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GameRulesActivity extends DiabloActivity {

    private ListView listView;
    private HelpArrayAdapter adapter;

    /**
     * Each call builds a new HashMap. Both lists come straight from JunkScoringLogic, and this
     * class does nothing to make their lengths or order match.
     */
    public Map<String, List<String>> getGameRules(){
        List<String> questions = JunkScoringLogic.getJunkScoringList();
        List<String> answers = JunkScoringLogic.getJunkScoringInformation();
        Map<String, List<String>> map = new HashMap<>();
        map.put("questions", questions);
        map.put("answers", answers);
        return map;
    }

    public static DiabloIntentBuilder goTo(Activity caller) {
        return new DiabloIntentBuilder(caller, GameRulesActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button just finishes this screen. Other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState) {
        context = this;
        setContentView(R.layout.game_rules);
        showActionBarWithTitle("Help");

        listView = findViewById(R.id.game_rules_list_id);
        Map<String, List<String>> map = getGameRules();
        List<String> questions = map.get("questions");
        List<String> answers = map.get("answers");

        // Questions and answers go to the adapter as two separate lists, with teevite_row as the
        // row layout.
        adapter = new HelpArrayAdapter(
                context,
                R.layout.teevite_row,
                getLayoutInflater(),
                questions,
                answers);
        listView.setAdapter(adapter);
    }

    @Override protected void onDiabloSaveInstanceState(JSONObject savedInstanceState) {}
    @Override protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {}

}
