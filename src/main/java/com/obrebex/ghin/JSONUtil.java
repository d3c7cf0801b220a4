/*
 * Wraps org.json calls so a JSONException reaches callers as an AssertionError, logged and thrown
 * by Assert.exception. That method always throws, so the fallback returns after each catch (false,
 * 0, null, "") are never reached.
 */
package com.obrebex.ghin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil
{
    /**
     * Reads params as key/value pairs, and each key must be a String or the assertion fails. An
     * empty array gives an empty object, while an odd count makes params[j + 1] throw
     * ArrayIndexOutOfBoundsException at the last key.
     */
    public static JSONObject build(Object[] params )
    {
        JSONObject result = new JSONObject();
        int j = 0;
        try
        {
            while ( j < params.length )
            {
                Object key = params[j];
                Object value = params[j + 1];
                Assert.isTrue( key instanceof String );
                // In org.json, putting a null value removes the key instead of storing null.
                result.put( (String) key,value );
                j = j + 2;
            }
        }
        catch (JSONException e)
        {
            Assert.exception( e );
        }
        return result;
    }

    /**
     * Same as build but takes varargs, so callers can write buildOrAssert("a", 1).
     */
    public static JSONObject buildOrAssert(Object... params )
    {
        return build(params );
    }

    public static boolean getBooleanOrAssert(JSONObject jsonObject, String name)
    {
        try
        {
            return jsonObject.getBoolean(name);
        }
        catch (JSONException e)
        {
            Assert.exception(e);
        }
        return false;
    }

    public static double getDoubleOrAssert(JSONObject jsonObject, String name)
    {
        try
        {
            return jsonObject.getDouble(name);
        }
        catch (JSONException e)
        {
            Assert.exception(e);
        }
        return 0;
    }

    /**
     * getInt also accepts numeric strings and truncates doubles; the int is widened to double on
     * return.
     */
    public static double getIntOrAssert(JSONObject jsonObject, String name)
    {
        try
        {
            return jsonObject.getInt(name);
        }
        catch (JSONException e)
        {
            Assert.exception(e);
        }
        return 0;
    }

    public static JSONArray getJSONArray(JSONObject jsonObject, String name)
    {
        try
        {
            return jsonObject.getJSONArray(name);
        }
        catch (JSONException e)
        {
            Assert.exception(e);
        }
        return null;
    }

    public static JSONObject getJSONObject(JSONObject jsonObject, String name)
    {
        try
        {
            return jsonObject.getJSONObject(name);
        }
        catch (JSONException e)
        {
            Assert.exception(e);
        }
        return null;
    }

    public static long getLongOrAssert(JSONObject jsonObject, String name)
    {
        try
        {
            return jsonObject.getLong(name);
        }
        catch (JSONException e)
        {
            Assert.exception(e);
        }
        return 0;
    }

    public static String getStringOrAssert(JSONObject jsonObject, String name)
    {
        try
        {
            return jsonObject.getString(name);
        }
        catch (JSONException e)
        {
            Assert.exception(e);
        }
        return "";
    }

    /**
     * Malformed text fails the assertion instead of returning null.
     */
    public static JSONArray newJSONArray( String value )
    {
        JSONArray result = null;
        try
        {
            result = new JSONArray( value );
        }
        catch (JSONException e)
        {
            Assert.exception(e);
        }
        return result;
    }

    /**
     * Malformed text fails the assertion instead of returning null.
     */
    public static JSONObject newJSONObject( String value )
    {
        JSONObject result = null;
        try
        {
            result = new JSONObject( value );
        }
        catch (JSONException e)
        {
            Assert.exception(e);
        }
        return result;
    }

    /**
     * org.json throws for a null name or a NaN or infinite number, which here becomes an assertion
     * failure.
     */
    public static <T> void put(JSONObject jsonObject, String name, T value)
    {
        try
        {
            jsonObject.put( name, value);
        }
        catch (JSONException e)
        {
            Assert.exception(e);
        }
    }
}
