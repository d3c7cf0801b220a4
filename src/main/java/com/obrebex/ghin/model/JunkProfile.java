/*
 * Groups a named list of JunkBets with the scoring game and dollar amount used to settle them,
 * plus an editable flag. getJunkProfileJSON and readJunkProfileJson round-trip the whole profile,
 * storing each bet through Model.toJSON and JunkBet.serializeFromJSON. readFromDBJson reads a
 * different shape keyed by "id", "name" and "junkBetList", with bets in the "junk…" form of
 * readJSONFromDB. getFullJunkProfileJSON writes bets in that "junk…" form under the profile ID and
 * name keys, but omits the scoring and editable state.
 */
package com.obrebex.ghin.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JunkProfile {

    public int junkProfileID;
    public String junkProfileName;
    public List<JunkBet> junkBetList;

    /**
     * Scoring game that settles the bets; both constructors start it at STROKES.
     */
    public JunkScoringLogic.JunkProfileScoringGame junkScoringLogic;

    /**
     * Boxed Double; copyJunkProfile shares the same object.
     */
    public Double junkScoringLogicDollar;

    /**
     * Both readers reset this to true when the key is absent.
     */
    public boolean junkIsEditable;

    public JunkProfile(){
        this.junkProfileID = -1;
        this.junkProfileName = "";
        this.junkBetList = new ArrayList<>();
        this.junkScoringLogic = JunkScoringLogic.JunkProfileScoringGame.STROKES;
        this.junkScoringLogicDollar = 0.0;
        this.junkIsEditable = true;
    }

    public JunkProfile(int junkProfileID, String junkProfileName, List<JunkBet> junkBets)
    {
        this.junkProfileID = junkProfileID;
        this.junkProfileName = junkProfileName;
        // Stores the caller's list itself, so later changes to that list show up in this profile.
        this.junkBetList = junkBets;
        this.junkScoringLogic = JunkScoringLogic.JunkProfileScoringGame.STROKES;
        this.junkScoringLogicDollar = 0.0;
        this.junkIsEditable = true;
    }

    /**
     * The bet list is copied deeply: each bet is a new JunkBet filled by copyJunkBet, so editing a
     * copied bet leaves the source profile untouched.
     */
    public void copyJunkProfile(JunkProfile copyProfile)
    {
        this.junkProfileID = copyProfile.junkProfileID;
        this.junkProfileName = copyProfile.junkProfileName;

        this.junkBetList = new ArrayList<>();
        for(int i = 0; i < copyProfile.junkBetList.size(); i++)
        {
            JunkBet thisBet = copyProfile.junkBetList.get(i);
            JunkBet addBet = new JunkBet("", 0, "");
            addBet.copyJunkBet(thisBet);
            this.junkBetList.add(addBet);
        }

        this.junkScoringLogic = copyProfile.junkScoringLogic;
        this.junkScoringLogicDollar = copyProfile.junkScoringLogicDollar;
        this.junkIsEditable = copyProfile.junkIsEditable;
    }

    public JSONObject getFullJunkProfileJSON() throws JSONException {
        JSONObject returnProfile = new JSONObject();
        returnProfile.put("junkProfileID", this.junkProfileID);
        returnProfile.put("junkProfileName", this.junkProfileName);
        JSONArray junkBetArray = new JSONArray();
        for(int i =0; i < junkBetList.size(); i++){
            JSONObject bet = junkBetList.get(i).getFullJunkBetJSON();
            junkBetArray.put(bet);
        }
        returnProfile.put("junkBetList", junkBetArray);
        return returnProfile;
    }

    /**
     * Bets go through Model.toJSON, giving "junkBet…" keys plus "__className". The scoring game is
     * stored by its enum constant name so that readJunkProfileJson can restore it with valueOf.
     */
    public JSONObject getJunkProfileJSON()throws JSONException {
        JSONObject rObj = new JSONObject();
        rObj.put("junkProfileID", this.junkProfileID);
        rObj.put("junkProfileName", this.junkProfileName);
        JSONArray bets = new JSONArray();
        for(int i =0; i < junkBetList.size(); i++){
            JSONObject bet = junkBetList.get(i).toJSON();
            bets.put(bet);
        }
        rObj.put("junkProfileBets", bets);

        //save the scoring logic and dollar amount:
        rObj.put("junkProfileScoringLogic", this.junkScoringLogic.name());
        rObj.put("junkProfileScoringDollar", this.junkScoringLogicDollar);

        //editable status:
        rObj.put("junkIsEditable", this.junkIsEditable);

        return rObj;
    }

    public void readJunkProfileJson(JSONObject jObj) throws JSONException {
        // The ID and name are required; a missing one throws JSONException. The bet list is always
        // reset, so an absent bets key leaves it empty.
        junkProfileID = jObj.getInt("junkProfileID");
        junkProfileName = jObj.getString("junkProfileName");
        junkBetList = new ArrayList<>();
        if(jObj.has("junkProfileBets")) {
            JSONArray rArray = jObj.getJSONArray("junkProfileBets");
            for (int i = 0; i < rArray.length(); i++) {
                JunkBet addBet = new JunkBet("", 0, "");
                JSONObject newBetObj = rArray.getJSONObject(i);
                // Reads each bet directly through JunkBet.serializeFromJSON; any "__className"
                // entry is not used.
                addBet.serializeFromJSON(newBetObj);
                junkBetList.add(addBet);
            }
        }

        //scoring logic and dollar amount:
        if(jObj.has("junkProfileScoringLogic")) {
            // valueOf throws IllegalArgumentException for an unknown name. An absent key leaves
            // the current game unchanged, whereas the dollar amount and editable flag below are
            // reset.
            junkScoringLogic = JunkScoringLogic.JunkProfileScoringGame.valueOf(JunkScoringLogic.JunkProfileScoringGame.class, jObj.getString("junkProfileScoringLogic"));
        }
        if(jObj.has("junkProfileScoringDollar")) {
            junkScoringLogicDollar =  jObj.getDouble("junkProfileScoringDollar");
        }else{junkScoringLogicDollar = 0.0;}

        //editable status:
        if(jObj.has("junkIsEditable")) {
            junkIsEditable = jObj.getBoolean("junkIsEditable");
        }else{junkIsEditable = true;}
    }

    /**
     * Leaves the scoring game and dollar amount at their current values, because this shape does
     * not carry them.
     */
    public void readFromDBJson(JSONObject jObj) throws JSONException {
        junkProfileID = jObj.getInt("id");
        junkProfileName = jObj.getString("name");
        junkBetList = new ArrayList<>();
        if(jObj.has("junkBetList")){
            JSONArray newBets = jObj.getJSONArray("junkBetList");
            for(int i = 0; i < newBets.length(); i++){
                JunkBet newBet  = new JunkBet("",0,"");
                JSONObject newBetObj = newBets.getJSONObject(i);
                newBet.readJSONFromDB(newBetObj);
                junkBetList.add(newBet);
            }
        }
        if(jObj.has("junkIsEditable")) {
            junkIsEditable = jObj.getBoolean("junkIsEditable");
        }else{junkIsEditable = true;}
    }
}
