/*
 * Holds the listing fields of a facility: id, name, address parts, contact, website and
 * coordinates. These fields round-trip through JSON, and any missing key falls back to an empty
 * string or 0. Identity depends only on id: equals, hashCode and isInList all compare ids and
 * ignore every other field. getFullAddress and sortbyName format and order these records for
 * display.
 */
package com.obrebex.ghin.model;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacilitySummary extends Model {

    protected int id = 0;
    protected String name = "", address = "", city = "";
    protected String state = "", zip = "", contact = "";
    protected String website = "";
    /**
     * Both coordinates read as 0.0 when absent from the JSON.
     */
    private double lat, lon;

    public String getAddress() {
        return address;
    }
    public String getCity() {
        return city;
    }
    public String getContact() {
        return contact;
    }
    public int getId() {
        return id;
    }
    public double getLat() {
        return lat;
    }
    public double getLon() {
        return lon;
    }
    public String getName() {
        return name;
    }
    public String getState() {
        return state;
    }
    public String getWebsite() { return website; }
    public String getZip() {
        return zip;
    }
    public void setId(int _id) {
        id = _id;
    }
    public void setName(String _name) {
        name = _name;
    }

    public boolean equals(Object obj) {
        // Equal to any FacilitySummary (including a Facility) with the same id; hashCode matches.
        return (obj instanceof FacilitySummary && this.getId() == ((FacilitySummary)obj).getId());
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Appends city, state and zip with ", " separators, skipping empty parts, and cuts zip to five
     * characters: "1 Main St", "Springfield", "IL", "62704-1234" gives "1 Main St, Springfield,
     * IL, 62704".
     */
    public String getFullAddress() {
        String addr = address;

        if(!city.isEmpty())
            addr += ", " + city;

        if(!state.isEmpty())
            addr += ", " + state;

        if(!zip.isEmpty()) {

            String zipShort = (zip.length() < 5) ? zip : zip.substring(0, 5);

            addr = String.format("%s, %s", addr, zipShort);
        }

        return addr;
    }

    /**
     * A linear scan that matches by id alone, so a different-named summary with the same id counts
     * as present.
     */
    public boolean isInList(List<FacilitySummary> list) {

        for(FacilitySummary fs : list)
            if(fs.id == this.id)
                return true;

        return false;
    }

    /**
     * Sorts the list in place with case-sensitive String.compareTo, so "Zephyr" comes before
     * "apple".
     */
    public static void sortbyName(List<FacilitySummary> list) {
        Collections.sort(list, (o1, o2) -> {
            return o1.getName().compareTo(o2.getName());
        });
    }

    @Override
    public void serializeFromJSON(JSONObject o) throws JSONException {
        // Missing keys give id 0 and empty strings, never null, so getFullAddress and sortbyName
        // can call string methods on these fields after a read.
        id = o.optInt("id", 0);
        name = o.optString("name", "");
        address = o.optString("address", "");
        city = o.optString("city", "");
        state = o.optString("state", "");
        zip = o.optString("zip", "");
        contact = o.optString("contact", "");
        website = o.optString("website", "");
        lat = o.optDouble("lat", 0.0);
        lon = o.optDouble("lon", 0.0);
    }

    @Override
    public void serializeToJSON(JSONObject o) throws JSONException {
        o.put("id", id);
        o.put("name", name);
        o.put("state", state);
        o.put("city", city);
        o.put("address", address);
        o.put("zip", zip);
        o.put("contact", contact);
        o.put("lat", lat);
        o.put("lon", lon);
        o.put("website", website);
    }

}
