/*
 * Checks that Round, Golfer and Scorecard objects survive toJSONString followed by
 * Model.fromJSONString. It also checks that a round changed locally and sent with
 * DiabloRoundsService.patchRound reads back from StandInServer with those changes. Each test
 * starts from seed data fetched through the service classes and compares whole JSON strings, so
 * any field lost or altered on the way fails it.
 */
package com.obrebex.ghin.rules;

import static org.junit.Assert.assertEquals;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.handicap.HandicapSet.Type;
import com.obrebex.ghin.handicap.StatedHandicap;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.Scorecard;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.service.DiabloRoundsService;

import org.junit.Test;

import stubserver.StandInServer;

/** Model JSON round trips (as the cache and the server store them) and the round PATCH. */
public class ModelJsonTest extends AppTest {

    @Test
    public void roundKeepsEveryFieldAndPlusHandicaps() {
        Round round = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
        // The plus handicap must come back as the text "+2.4", sign included, not as a plain or
        // negative number.
        round.participants.get(0).setHandicap(new StatedHandicap("+2.4"));
        Round copy = Model.fromJSONString(Round.class, round.toJSONString());
        assertEquals("+2.4", copy.participants.get(0).getHandicap().toString());
        // Comparing the whole re-serialized text catches any field that parsing drops, not just
        // the handicap checked above.
        assertEquals(round.toJSONString(), copy.toJSONString());
    }

    @Test
    public void golferKeepsPhoneHandicapAndScores() {
        Golfer pat = DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID);
        pat.setInputHandicap(new StatedHandicap("+2.4"));
        Golfer copy = Model.fromJSONString(Golfer.class, pat.toJSONString());
        assertEquals("15555550101", copy.getPhoneNumber());
        assertEquals("+2.4", copy.getInputHandicap().toString());
        assertEquals(pat.toJSONString(), copy.toJSONString());
        // Every Type value is compared, so a type added to the enum is covered without editing the
        // test.
        for (Type type : Type.values()) {
            assertEquals(pat.getHandicapSet().getByType(type).toString(), copy.getHandicapSet().getByType(type).toString());
        }
    }

    @Test
    public void patchRoundStoresTheChangedScorecards() {
        Round round = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
        // Parsing a copy of the first card makes Gold a separate object, so retitling it leaves
        // the first card as it was.
        Scorecard gold = Model.fromJSONString(Scorecard.class, round.scorecardList.get(0).toJSONString());
        gold.setTitle("Gold");
        gold.setTeeName("Gold");
        round.scorecardList.add(gold);
        round.roundName = "Sunday Match";
        DiabloRoundsService.patchRound(round);

        // A fresh fetch reads the round the server stored, so the new name and each card, Gold
        // included, must have gone through the PATCH.
        Round stored = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
        assertEquals("Sunday Match", stored.roundName);
        assertEquals(round.scorecardList.size(), stored.scorecardList.size());
        for (int i = 0; i < round.scorecardList.size(); i++) {
            assertEquals(round.scorecardList.get(i).toJSONString(), stored.scorecardList.get(i).toJSONString());
        }
    }
}
