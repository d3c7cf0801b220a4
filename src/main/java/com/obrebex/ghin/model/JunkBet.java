/*
 * Holds one side bet: its name, point value, icon, description and selection flag. It converts to
 * three JSON shapes. The Model serializers use "junkBet…" keys. getFullJunkBetJSON and
 * readJSONFromDB use "junk…" keys. makePatch writes only the name, points and icon. Because the
 * key sets differ, data must be read back by the method that matches the one that wrote it.
 */
package com.obrebex.ghin.model;

import com.obrebex.ghin.Assert;

import org.json.JSONException;
import org.json.JSONObject;

public class JunkBet extends Model {

    public String junkBetName;
    public double junkBetNumber;
    public String iconImage;
    public Boolean junkIsSelected;
    public String junkBetDescription;

    /**
     * Copies every field; the strings and the Boolean are shared by reference.
     */
    public void copyJunkBet(JunkBet copyBet) {
        this.junkBetNumber = copyBet.junkBetNumber;
        this.junkBetName = copyBet.junkBetName;
        this.iconImage = copyBet.iconImage;
        this.junkIsSelected = copyBet.junkIsSelected;
        this.junkBetDescription = copyBet.junkBetDescription;
    }

    public JunkBet(){
        this.junkBetName = "";
        this.junkBetNumber = 0;
        this.iconImage = "";
        this.junkBetDescription = "";
        this.junkIsSelected = false;
    }

    /**
     * The float point value is widened to double; the description starts empty and the bet starts
     * unselected.
     */
    public JunkBet(String name, float junkBetNumber, String iconImage){
        this.junkBetName = name;
        this.junkBetNumber = junkBetNumber;
        this.iconImage = iconImage;
        this.junkBetDescription = "";
        this.junkIsSelected = false;

    }

    public JSONObject getFullJunkBetJSON() throws JSONException {
        JSONObject returnBet = new JSONObject();
        returnBet.put("junkTitle", junkBetName);
        returnBet.put("junkPoint", junkBetNumber);
        returnBet.put("junkIcon", iconImage);
        returnBet.put("junkSelected", junkIsSelected);
        returnBet.put("junkDescription", junkBetDescription);
        return  returnBet;
    }

    /**
     * org.json rejects a NaN or infinite point value. That exception is passed to
     * Assert.exception, and the partly filled object is returned.
     */
    public JSONObject makePatch(){
        JSONObject object = new JSONObject();
        try{
            object.put("junkTitle", this.junkBetName);
            object.put("junkPoint", this.junkBetNumber);
            object.put("junkIcon", this.iconImage);
        }catch (JSONException jsonex){
            Assert.exception(jsonex);
        }
        return object;
    }

    public void readJSONFromDB(JSONObject obj) throws JSONException {
        junkBetName = obj.optString("junkTitle", "");
        junkBetNumber = obj.optDouble("junkPoint", 0);
        iconImage = obj.optString("junkIcon", "");
        // The description and selection flag are overwritten only when their keys exist; otherwise
        // the current values stay.
        if(obj.has("junkDescription")){ this.junkBetDescription = obj.getString("junkDescription"); }
        if(obj.has("junkSelected")){ this.junkIsSelected = obj.getBoolean("junkSelected"); }
    }

    //region JSON
    @Override
    public void serializeFromJSON(JSONObject jsonObject) throws JSONException {
        // The name, number and icon are required, and getString or getDouble throw if any is
        // missing. The description key is the same string serializeToJSON writes, so a round trip
        // keeps it.
        this.junkBetName = jsonObject.getString("junkBetName");
        this.junkBetNumber = jsonObject.getDouble("junkBetNumber");
        this.iconImage = jsonObject.getString("junkBetIcon");
        this.junkIsSelected = jsonObject.optBoolean("junkBetSelected", false);
        this.junkBetDescription = jsonObject.optString("junkBetDesciption", "");
    }

    @Override
    public void serializeToJSON(JSONObject jsonObject) throws JSONException {
        jsonObject.put("junkBetName", junkBetName);
        jsonObject.put("junkBetNumber", junkBetNumber);
        jsonObject.put("junkBetIcon", iconImage);
        jsonObject.put("junkBetSelected", junkIsSelected);
        jsonObject.put("junkBetDesciption", junkBetDescription);
    }
    //endregion
}
