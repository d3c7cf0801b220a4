/*
 * Base of every JSON-backed model. Subclasses implement serializeToJSON and serializeFromJSON. The
 * static helpers create instances by reflection through a public no-argument constructor and then
 * fill them. toJSON stamps each object with a "__className" key holding its canonical class name,
 * which the one-argument fromJSON passes to Class.forName to choose the subclass. Failures in the
 * fromJSON family go to Assert.exception, while the opt… helpers log the stack trace instead.
 */
package com.obrebex.ghin.model;

import com.obrebex.ghin.Assert;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Objects which can be serialized into, and
 * deserialized from JSON.  Must have a public
 * default constructor.
 */


public abstract class Model {
    /**
     * Replaced by the subclass's simple name in the constructor and used as the log tag, for
     * example in Golfer's image parsing.
     */
    public String TAG = Model.class.getSimpleName();

    public Model() {
        TAG = getClass().getSimpleName();
    }

    /**
     * A null source returns null. The source must carry "__className", and an empty value fails
     * the assertion before the class lookup.
     */
    public static <T extends Model> T fromJSON(JSONObject source)
    {
        T returnValue = null;

        if (source != null)
        {
            String className = source.optString("__className", "");

            Assert.isTrue( className.isEmpty() == false,
                    "Missing fully qualified class name." );

            try
            {
                Class<? extends Model> cls = Class.forName(className)
                        .asSubclass(Model.class);

                returnValue = fromJSON( cls, source );
            }
            catch (ClassNotFoundException ex)
            {
                Assert.exception(ex);
            }
        }

        return returnValue;
    }

    public static <T extends Model> T fromJSON(Class<? extends Model> type, JSONObject source,  T defaultValue)
    {
        // returnValue is set to the new instance before serializeFromJSON runs, so defaultValue
        // survives only for a null source or a failure while constructing.
        T returnValue = defaultValue;

        if (source != null)
        {
            try
            {
                Model mdl = type.getConstructor().newInstance();
                // The cast is unchecked; a type that doesn't match T surfaces as a
                // ClassCastException at the caller.
                returnValue = (T)mdl;
                mdl.serializeFromJSON(source);
            }
            catch (NoSuchMethodException nsm){
                Logger.LogError(type.getCanonicalName(),"Class is missing a default constructor; cannot instantiate for deserialization.");
                Assert.exception(nsm);
            }
            catch (Exception ex)
            {
                Assert.exception(ex);
            }
        }
        return returnValue;
    }

    public static <T extends Model> T fromJSON(Class<? extends Model> type, JSONObject source){
        return fromJSON( type, source, null);
    }

    public static <T extends Model> List<T> fromJSONArray(Class<? extends Model> type, JSONArray source,  List<T> defaultValue)
    {
        // A null array returns defaultValue, which is null in the two-argument form, rather than
        // an empty list.
        if (source == null)
        {
            return defaultValue;
        }
        ArrayList<T> returnValue = new ArrayList<>();

        try
        {
            // Every element is built as the given type, whatever its "__className" says. A
            // non-object element stops the loop, and the elements read so far are returned.
            for (int i=0; i< source.length(); i++)
            {
                JSONObject jsonValueI = source.getJSONObject(i);
                returnValue.add(fromJSON(type, jsonValueI));
            }
        }
        catch (JSONException jex)
        {
            Assert.exception(jex);
        }

        return returnValue;
    }

    public static <T extends Model> List<T> fromJSONArray(Class<? extends Model> type, JSONArray source){
        return fromJSONArray( type, source, null);
    }

    public static <T extends Model> T fromJSONString(Class<? extends Model> type, String source){
        // A null or empty string gives null; text that isn't valid JSON is reported to Assert and
        // also gives null.
        if(source == null || source.isEmpty()){
            return null;
        }

        T returnValue = null;
        try {
            JSONObject jsonObject = new JSONObject(source);
            returnValue = fromJSON(type, jsonObject);
        } catch (JSONException e) {
            Assert.exception(e);
        }
        return returnValue;
    }

    public static <T extends Model> T optJSON(Class<? extends Model> type, JSONObject jsonObjectIntern){
        T returnValue = null;
        // Catches any exception, including runtime ones, logs it and returns null.
        try {
            returnValue = Model.fromJSON(type, jsonObjectIntern);
        }catch (Exception ex){
            Logger.LogStacktrace(ex);
        }
        return returnValue;
    }

    /**
     * A null array gives an empty list, and an element that fails to build adds a null entry. A
     * non-object element aborts the whole call, which then returns null.
     */
    public static <T extends Model> ArrayList<T> optJSONArray(Class<? extends Model> type, JSONArray jsonArray){
        try {
            ArrayList<T> returnArray = new ArrayList<>();
            if (jsonArray != null) {
                for (int x = 0; x < jsonArray.length(); x++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(x);
                    T shiftObject = optJSON(type, jsonObject);
                    returnArray.add(shiftObject);
                }
            }
            return returnArray;
        }catch (Exception ex){
            Logger.LogStacktrace(ex);
            return null;
        }
    }

    public JSONObject toJSON()
    {
        return  toJSON(this);
    }

    public static <T extends Model> JSONObject toJSON(Model model) {
        JSONObject outputJSON = new JSONObject();
        try {
            model.serializeToJSON(outputJSON);
            // A subclass may write its own "__className"; otherwise the canonical class name is
            // added after its fields.
            if (outputJSON.has("__className") == false) {
                outputJSON.put("__className", model.getClass().getCanonicalName());
            }
        } catch (JSONException e) {
            Assert.exception(e);
        }
        return outputJSON;
    }

    public static <T extends Model> JSONArray toJSONArray(List<T> source){
        JSONArray returnValue = new JSONArray();

        // source must not be null; each element is converted through toJSON and so gets
        // "__className".
        for (Model model : source){
            returnValue.put(toJSON(model));
        }
        return returnValue;
    }

    public String toJSONString()
    {
        JSONObject source = toJSON();
        String returnValue = source.toString();
        return returnValue;
    }

    public abstract void serializeFromJSON(JSONObject jsonObject) throws JSONException;
    public abstract void serializeToJSON(JSONObject jsonObject) throws JSONException;
}
