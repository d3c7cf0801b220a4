/*
 * Handicap entered directly rather than computed. It stores one number, treats INVALID_HANDICAP as
 * not set, and can be built from a number, another instance or text.
 */
package com.obrebex.ghin.handicap;

import com.obrebex.ghin.model.Logger;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatedHandicap extends Handicap {

    private double handicap = INVALID_HANDICAP;

    public StatedHandicap() { }

    public StatedHandicap(double nHandicap) {
        // Values above MAX_HANDICAP become undefined; negative values, shown as plus handicaps,
        // are kept.
        handicap = (nHandicap <= MAX_HANDICAP ? nHandicap : INVALID_HANDICAP);
    }

    public StatedHandicap(StatedHandicap other) {
        this.handicap = other.handicap;
    }

    public StatedHandicap(String sHandicap) {
        handicap = INVALID_HANDICAP;

        // Nothing special happens if handicap is not specified
        if(sHandicap == null || sHandicap.contentEquals("null") || sHandicap.contentEquals("NAN"))
            return;

        // Strips the letter markers, then turns '+' into '-' so a plus handicap parses as
        // negative: "+2.4R" becomes "+2.4", then "-2.4".
        String cleaned = sHandicap.replace("M", "").replace("R", "");

        cleaned = cleaned.replace("NH", "");
        cleaned = cleaned.replace("+", "-");

        // empty handicaps stay undefined
        if(cleaned.isEmpty())
            return;

        try {
            // Unparseable text is logged and leaves the value undefined; parsed values above 54
            // are dropped the same way, without logging.
            double value = Double.parseDouble(cleaned);
            if(value <= MAX_HANDICAP)
                handicap = value;
        }
        catch(NumberFormatException e) {
            Logger.LogError("Handicap Parsing", "Handicap is not a double ", e);
            Logger.LogStacktrace(e);
        }
    }

    @Override
    public String getDisplayString() {
        return toString();
    }

    @Override
    public boolean isDefined() {
        return handicap != INVALID_HANDICAP;
    }

    @Override
    public boolean isEmpty() {
        return !isDefined();
    }

    public double toDouble() {
        return handicap;
    }

    @Override
    public void serializeFromJSON(JSONObject json) throws JSONException {
        // A missing key yields MAX_HANDICAP, so the result is defined at 54 rather than undefined.
        handicap = json.optDouble("handicap", MAX_HANDICAP);
    }

    @Override
    public void serializeToJSON(JSONObject json) throws JSONException {
        json.put("handicap", handicap);
    }

    @Override
    public String toString() {
        String out = "NH";
        // Negative values print with a leading '+' and one decimal: -2.4 shows as "+2.4", 12 as
        // "12.0".
        if(isDefined())
            out = String.format(Locale.US, "%s%.1f", (handicap < 0 ? "+" : ""), Math.abs(handicap));
        return out;
    }
}
