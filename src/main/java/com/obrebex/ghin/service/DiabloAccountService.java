/*
 * Account calls to a remote service: each static method builds a URL from DiabloService's service
 * URL, fills a JSONObject body, sends it through makeRequest with a chosen HTTP verb and reads the
 * JSON reply. Replies with a "status" of "ERROR" mark a rejection, and the methods turn it into a
 * message string, an invalid User or false. Member data comes from the reply's "member" object via
 * Model.fromJSON, with any "sessionToken" copied onto the User as its authentification token. The
 * class keeps no state of its own; everything shared sits behind DiabloService.get(), and JSON
 * failures are logged and mostly end in null.
 */
package com.obrebex.ghin.service;

import android.content.Context;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.model.Logger;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.User;

import org.json.JSONException;
import org.json.JSONObject;

public class DiabloAccountService {
    /**
     * Tag passed to Logger.LogError when the email check is rejected.
     */
    private static final String TAG = "DiabloAccountService";

    /**
     * Returns the server's message when it rejects the request, else null.
     */
    public static String confirmUserEmail(String email, int golfID, String urlType) {
        String url = DiabloService.get().getServiceURL() + "/v1/verifier/email";

        JSONObject json = new JSONObject();

        try {
            json.put("email", email);
            json.put("urlType", urlType);
            // memberID is sent only for positive IDs, so golfID 0 sends a body with just email and
            // urlType.
            if (golfID > 0)json.put("memberID", golfID);

            DiabloServiceResponse<String> response = DiabloService.get().makeRequest(url, "POST", json);
            // An unsuccessful response skips parsing and falls through to null, so null means no
            // rejection message was read, not that the server accepted.
            if(response.isSuccess()) {
                JSONObject resultStatus = new JSONObject(response.getResult());
                // getString throws when "status" is absent; the catch below logs it and the method
                // returns null.
                if(resultStatus.getString("status").contentEquals("ERROR")){
                    Logger.LogError(TAG, resultStatus.optString("message", ""));
                    return resultStatus.optString("message", "");
                }
            }
        } catch (JSONException e) {
            Logger.LogStacktrace(e);
        }
        return null;
    }

    public static String confirmUserPhoneNumber(String phoneNumber, String urlType, int golfID) {
        String url = DiabloService.get().getServiceURL() + "/v1/twiliomessage";

        JSONObject json = new JSONObject();

        try {
            json.put("mobileNumber", phoneNumber);
            json.put("urlType", urlType);

            if (golfID > 0)json.put("memberID", golfID);

            // The body is parsed without checking isSuccess; a non-JSON body makes the JSONObject
            // constructor throw, which ends in null.
            String result = DiabloService.get().makeRequest(url, "POST", json).getResult();

            JSONObject resultStatus = new JSONObject(result);
            if(resultStatus.getString("status").contentEquals("ERROR")){
                    // getString here, unlike optString in the email check, throws on a missing
                    // message, so such a reply returns null.
                    return resultStatus.getString("message");
            }
        } catch (JSONException e) {
            Logger.LogStacktrace(e);
        }

        return null;
    }

    public static User createGolfer(User golfer, String sessionToken) {
        String password = golfer.getPassword();

        String url = DiabloService.get().getServiceURL() + "/v1/signup";

        JSONObject json = new JSONObject();

        try {
            json.put("email", golfer.getEmail());
            json.put("screenName", golfer.getScreenname());
            json.put("password", password);
            json.put("type", golfer.getType());
            json.put("sessionToken", sessionToken);

            DiabloServiceResponse<String> response = DiabloService.get().makeRequest(url, "PUT", json);

            JSONObject result = new JSONObject(response.getResult());

            // handle the case where the string came back with "status"
            User golferResult = new User();
            // Only a status of "ERROR" counts as failure; any other status value falls through to
            // reading the member.
            if (result.has("status")) {

                if (result.getString("status").contentEquals("ERROR")) {
                    // The server message is stored as the status code and the User marked invalid,
                    // so callers get a non-null User on rejection.
                    golferResult.setStatusCode(result.getString("message"));
                    golferResult.setValid(false);
                    return golferResult;
                }
            }

            // getJSONObject throws if "member" is missing, so a reply with neither ERROR nor
            // member returns null.
            golferResult = Model.fromJSON(User.class, result.getJSONObject("member"));
            // make sure we have the authentificationToken
            if (result.has("sessionToken")) {
                golferResult.setAuthentificationToken(result.getString("sessionToken"));
            }
            return golferResult;
        } catch (JSONException e) {
            Logger.LogStacktrace(e);
        }
        return null;
    }

    public static void deleteFCMToken(int memberID) {

        // Sends DELETE with no body to clear the member's notification token.
        String url = DiabloService.get().getServiceURL() + "/v1/members/" + memberID + "/notificationToken";

        DiabloService.get().makeRequest(url, "DELETE", null);
    }

    public static void deleteMember(int memberID) {

        // IDs below 1 send no request at all.
        if (memberID < 1) return;

        String url = DiabloService.get().getServiceURL() + "/v1/members/" + memberID;

        JSONObject json = new JSONObject();

        // An empty JSON object is sent as the body, unlike the null body used for the other DELETE
        // calls.
        DiabloService.get().makeRequest(url, "DELETE", json);
    }

    /**
     * Exchanges a saved session token for the member and a fresh token; there is no status check,
     * so an error reply without "member" returns null.
     */
    public static User fetchGolferBySavedToken(String accountToken) {

        String url = DiabloService.get().getServiceURL() + "/v1/refresh";

        JSONObject json = new JSONObject();

        try {
            json.put("sessionToken", accountToken);

            DiabloServiceResponse<String> response = DiabloService.get().makeRequest(url, "POST", json);
            JSONObject result = new JSONObject(response.getResult());
            User golferResult = Model.fromJSON(User.class, result.getJSONObject("member"));
            // make sure we have the authentificationToken
            if (result.has("sessionToken")) {
                golferResult.setAuthentificationToken(result.getString("sessionToken"));
            }
            return golferResult;
        } catch (JSONException e) {
            Logger.LogStacktrace(e);
        }

        return null;
    }

    // fetches the user using the email and password
    public static User getDiabloGolfer(String email, String password, Context context) {
        // Null credentials return null without any request, the same result as a JSON failure.
        if (email == null || password == null) return null;

        email = email.trim();
        // The password is trimmed and Base64-encoded before being sent under "endcodePassword";
        // the email is only trimmed.
        password = Base64.encodeString(password.trim());

        String url;
        url = DiabloService.get().getServiceURL() + "/v1/login";

        JSONObject json = new JSONObject();

        try {
            json.put("email", email);
            json.put("endcodePassword", password);

            DiabloServiceResponse<String> response = DiabloService.get().makeRequest(url, "POST", json);

            JSONObject result = new JSONObject(response.getResult());
            JSONObject jusetObj = result.getJSONObject("member");

            User golfer = new User();

            // An empty member object gives a User marked invalid, while a missing "member" key
            // throws and gives null.
            if (jusetObj.length() == 0) {
                golfer.setValid(false);
            } else {
                golfer = Model.fromJSON(User.class, jusetObj);
                // make sure we have the authentificationToken
                if (result.has("sessionToken")) {
                    golfer.setAuthentificationToken(result.getString("sessionToken"));
                }
            }

            return golfer;
        } catch (JSONException e) {
            Logger.LogStacktrace(e);
        }
        return null;
    }

    public static void putFCMToken(User golfer) {
        if (golfer == null) return;

        String url = DiabloService.get().getServiceURL() + "/v1/members/" + golfer.getMemberID() + "/notificationToken";

        JSONObject json = new JSONObject();

        // No request is made when DiabloService has no Firebase token yet.
        String FCMToken = DiabloService.get().getFirebaseToken();

        if (FCMToken != null) {
            try {
                json.put("notificationToken", FCMToken);

                DiabloService.get().makeRequest(url, "PUT", json);

            } catch (JSONException e) {
                // JSON errors here go to Assert.exception rather than Logger.
                Assert.exception(e);
            }
        }
    }

    public static void removePhoneNumber(int golfID) {

        // Clears the phone number through the service's debug path, with no body.
        String url = DiabloService.get().getServiceURL() + "/v1/debug/" + golfID + "/phoneNumber";

        DiabloService.get().makeRequest(url, "DELETE", null);
    }

    public static boolean updatePassword(String password, String sessionToken) {
        // Stays false unless the response succeeds and its status is not "ERROR".
        Boolean didUpdatePassword = false;
        String url = DiabloService.get().getServiceURL() + "/v1/reset/password";

        // password must be non-null; it is trimmed and Base64-encoded the same way as the login
        // password.
        String encodedPassword = Base64.encodeString(password.trim());

        JSONObject json = new JSONObject();
        try {
            json.put("sessionToken", sessionToken);
            json.put("newPassword", encodedPassword);

            DiabloServiceResponse<String> response = DiabloService.get().makeRequest(url, "PATCH", json);

            if (response.isSuccess()) {
                JSONObject result = new JSONObject(response.getResult());
                // A reply without "status" throws here and the method returns false.
                if (!result.getString("status").contentEquals("ERROR")) {
                    didUpdatePassword = true;
                }
            }
        } catch (JSONException e) {
            Assert.exception(e);
        }

        return didUpdatePassword;
    }

    public static Boolean verifyEmailWithToken(String sessionToken) {
        String url = DiabloService.get().getServiceURL() + "/v1/verification/email";

        JSONObject json = new JSONObject();
        try {
            json.put("sessionToken", sessionToken);

            DiabloServiceResponse<String> response = DiabloService.get().makeRequest(url, "PATCH", json);

            // Any unsuccessful response counts as a failed verification before the body is read.
            if (!response.isSuccess()) {
                return false;
            }

            JSONObject result = new JSONObject(response.getResult());

            // An absent "status" counts as success, so a reply of {} returns true.
            if (result.has("status")) {
                if (result.getString("status").contentEquals("ERROR")) {
                    return false;
                }
            }

            return true;

        } catch (JSONException e) {
            Assert.exception(e);
        }

        return true;
    }

    public static Boolean verifyPhoneWithToken(String sessionToken) {
        // Same flow as the email verification, sent to the phone endpoint.
        String url = DiabloService.get().getServiceURL() + "/v1/verification/phone";

        JSONObject json = new JSONObject();
        try {
            json.put("sessionToken", sessionToken);

            DiabloServiceResponse<String> response = DiabloService.get().makeRequest(url, "PATCH", json);

            if (!response.isSuccess()) {
                return false;
            }

            JSONObject result = new JSONObject(response.getResult());
            if (result.has("status")) {
                // Only an explicit "ERROR" status rejects; any other status value falls through to
                // true.
                if (result.getString("status").contentEquals("ERROR")) {
                    return false;
                }
            }

            return true;

        } catch (JSONException e) {
            Assert.exception(e);
        }

        return true;
    }
}
