/*
 * Opens a blank round screen and taps the start icon of its game field. That must open the game
 * rules, with one row for each entry of the scoring list.
 */
package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.GameRulesActivity;
import com.obrebex.ghin.activity.TeeviteDetailsActivity;
import com.obrebex.ghin.model.JunkScoringLogic;

import org.junit.Test;

import stubserver.StandInServer;

/** The round's game section opens the game rules, one row per question. */
public class GameRulesTest extends RoundsBase {
    @Test
    public void gameSectionOpensTheRules() {
        fromPush(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD).findViewById(R.id.add_round_button).performClick();
        TeeviteDetailsActivity details = next(TeeviteDetailsActivity.class);
        TextInputLayout game = details.findViewById(R.id.game_text_layout);
        // The icon's id belongs to the Material library, because the field is a TextInputLayout.
        game.findViewById(com.google.android.material.R.id.text_input_start_icon).performClick();
        GameRulesActivity rules = next(GameRulesActivity.class);
        ListView list = rules.findViewById(R.id.game_rules_list_id);
        assertEquals(JunkScoringLogic.getJunkScoringList().size(), list.getAdapter().getCount());
        // Only the second entry's label is looked for, as a sample showing that the rows carry the
        // list's names.
        assertNotNull(rowWith(list, JunkScoringLogic.getJunkScoringList().get(1), false));
    }
}
