/*
 * Fetches golfer records from the Diablo members web service and turns the JSON replies into
 * Golfer objects. Each method builds a URL from the base URL of the shared DiabloService instance,
 * makes a request, and passes the "member" JSON (one object or an array) to Model.fromJSON.
 * Lookups of a single golfer return null when no golfer can be built. The two list searches
 * differ: golferSearch returns null on failure, but searchMembers returns an empty list.
 * fetchGolferByPhoneNumber is built on searchMembers and keeps only its first match.
 */
package com.obrebex.ghin.service;

import android.net.Uri;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.Logger;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The members API manages accessing member information for the golfer.
 */
public class DiabloMembersService {
    private static final String TAG = "DiabloMembersService";

    /**
     * Loads a golfer by numeric ID from the /v1/members/{id} path, so ID 42 gives
     * ".../v1/members/42". Returns null if the request fails or the reply has no "member" object;
     * the parse error is logged.
     */
    public static Golfer fetchBaseGolferByID(int golferID) {
        String url = DiabloService.get().getServiceURL() + "/v1/members/" + golferID;
        DiabloServiceResponse<String> response = DiabloService.get().makeRequest(url);
        if (response.isSuccess()) {
            try {
                JSONObject object = new JSONObject(response.getResult());
                return (Golfer) Model.fromJSON(Golfer.class, object.getJSONObject("member"));
            } catch (JSONException e) {
                Logger.LogStacktrace(e);
            }
        }
        return null;
    }

    /**
     * Fetch a user by a phone number.
     */
    public static Golfer fetchGolferByPhoneNumber(String phoneNumber, User user) {
        List<Golfer> golfers = searchMembers("PHONE_NUMBER", phoneNumber, user);
        if (golfers != null && golfers.size() != 0) {
            // Only the first match is used when several golfers share the number, and an empty
            // result gives null.
            return golfers.get(0);
        }
        return null;
    }

    public static Golfer fetchGolferByUsername(String mUsername) {
        // The screen name is URL-encoded as a query parameter, so characters such as spaces or "&"
        // cannot break the query string.
        String url = DiabloService.get().getServiceURL() + "/v1/members?screenname=" + Uri.encode(mUsername);
        DiabloServiceResponse<String> response = DiabloService.get().makeRequest(url);
        if (response.isSuccess()) {
            try {
                JSONObject object = new JSONObject(response.getResult());
                return (Golfer) Model.fromJSON(Golfer.class, object.getJSONObject("member"));
            } catch (JSONException e) {
                Logger.LogStacktrace(e);
            }
        }
        return null;
    }

    /**
     * Get a golfer based on something like phone number or email address.
     */
    public static Golfer getMember(String contactInfo) {
        String url = DiabloService.get().getServiceURL() + "/v1/members?contactinfo=" + Uri.encode(contactInfo);
        try {
            DiabloServiceResponse<String> response = DiabloService.get().makeRequest(url);
            // Any reply that is not JSON holding a "member" object ends in the catch block and
            // returns null.
            JSONObject object = new JSONObject(response.getResult()).getJSONObject("member");
            // The service signals no match with an empty "member" object, which serializes as
            // "{}". That case becomes null instead of an empty Golfer.
            if (!object.toString().equals("{}")) {
                return (Golfer) Model.fromJSON(Golfer.class, object);
            } else {
                return null;
            }
        } catch (JSONException e) {
            Logger.LogStacktrace(e);
            return null;
        }
    }

    /**
     * Search for golfers based on a query string.
     */
    public static List<Golfer> golferSearch(String searchText, User user) {
        // The search text is encoded as a single path segment.
        String url = DiabloService.get().getServiceURL() +
                "/v1/members/" + user.getMemberID() + "/search/" + Uri.encode(searchText);

        DiabloServiceResponse<String> response = DiabloService.get().makeRequest(url);
        if (response.isSuccess()) {
            try {
                List<Golfer> golfers = new ArrayList<Golfer>();
                JSONObject object = new JSONObject(response.getResult());
                // When hasMembers is false the result is an empty list, which differs from the
                // null returned when the request fails or the JSON cannot be parsed.
                boolean hasMembersBool = object.getBoolean("hasMembers");
                if (hasMembersBool) {
                    JSONArray membersArray = object.getJSONArray("member");
                    Logger.LogInfo(TAG, "Retrieved " + membersArray.length() + " members.");
                    int length = membersArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject memberObject = membersArray.getJSONObject(i);
                        if (memberObject != null) {
                            Golfer golfer = (Golfer) Model.fromJSON(Golfer.class, memberObject);
                            golfers.add(golfer);
                        }
                    }
                }
                return golfers;
            } catch (JSONException e) {
                Logger.LogStacktrace(e);
            }
        }
        return null;
    }

    /**
     * Search members based on a specified type, such as 'PHONE_NUMBER'.
     */
    public static List<Golfer> searchMembers(String searchType, String searchValue, User user) {
        // The type and value become path segments. For example, member 42 with type "PHONE_NUMBER"
        // and value "12345" gives ".../v2/members/42/PHONE_NUMBER/12345/type".
        String url = DiabloService.get().getServiceURL() +
                "/v2/members/" + user.getMemberID() + "/" + searchType + "/"
                + searchValue + "/type";

        DiabloServiceResponse<String> response = DiabloService.get().makeRequest(url);
        // The list is created before the request, so a failed request or a parse error still
        // returns an empty list rather than null. Callers therefore cannot tell "no match" from
        // "failure".
        List<Golfer> golfers = new ArrayList<Golfer>();
        if (response.isSuccess()) {
            try {
                JSONObject object = new JSONObject(response.getResult());
                boolean hasMembersBool = object.getBoolean("hasMembers");
                if (hasMembersBool) {
                    JSONArray membersArray = object.getJSONArray("member");
                    Logger.LogInfo(TAG, "Retrieved " + membersArray.length() + " members.");
                    int length = membersArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject memberObject = membersArray.getJSONObject(i);
                        if (memberObject != null) {
                            Golfer golfer = (Golfer) Model.fromJSON(Golfer.class, memberObject);
                            golfers.add(golfer);
                        }
                    }
                }
            } catch (JSONException e) {
                // Parse errors go to Assert.exception rather than the logger. Golfers parsed
                // before the error stay in the returned list.
                Assert.exception(e);
            }
        }
        return golfers;
    }

}
