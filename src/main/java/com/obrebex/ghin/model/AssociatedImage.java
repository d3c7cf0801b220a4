/*
 * Holds one uploaded image record (id, name, thumbnail path, full path and a default flag) and
 * converts it to and from JSON through the Model serialization hooks. Reading accepts two key
 * spellings per field and prefers the image-prefixed one. Writing emits only the image-prefixed
 * keys plus "default", so an object written here reads back with the same values.
 */
package com.obrebex.ghin.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data class for holding information related to uploaded images associated to any object that has an id
 */
public class AssociatedImage extends Model {
    private int id = 0;
    private String fullPath = "";
    private String thumbPath = "";
    private String name = "";

    private boolean isDefault = false;

    public String getFullPath() {
        return fullPath;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Only a non-null "imageName" counts; an object that carries just the alternate "name" key
     * returns false even though serializeFromJSON could read it.
     */
    public static Boolean isJSON(JSONObject obj) {
        return (obj.has("imageName") && !obj.isNull("imageName"));
    }

    /**
     * A null reference or an id of zero or below is invalid; because id starts at 0, an instance
     * that was never filled from JSON or setId is invalid.
     */
    public static boolean isValid(AssociatedImage ai) {
        if(ai == null)
            return false;
        return (ai.id > 0);
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setFullPath(String _fullPath) {
        fullPath = _fullPath;
    }

    public void setId(int _id) {
        id = _id;
    }

    public void setName(String _name) {
        name =_name;
    }

    public void setThumbPath(String _thumbPath) {
        thumbPath = _thumbPath;
    }

    @Override
    public void serializeFromJSON(JSONObject o) throws JSONException {
        // The nested optInt gives "imageID" first priority, then "id", then 0. For example,
        // {"id":7} yields 7, and {} yields 0, which isValid rejects.
        setId(o.optInt("imageID", o.optInt("id", 0)));
        setName(o.optString("imageName", o.optString("name", "")));
        setThumbPath(o.optString("imageThumb", o.optString("thumbPath", "")));
        setFullPath(o.optString("imageFull", o.optString("fullPath", "")));
        setDefault(o.optBoolean("default", false));
    }

    @Override
    public void serializeToJSON(JSONObject o) throws JSONException {
        o.put("imageID", getId());
        o.put("imageName", getName());
        o.put("imageThumb", getThumbPath());
        o.put("imageFull", getFullPath());
        o.put("default", isDefault());
    }
}
