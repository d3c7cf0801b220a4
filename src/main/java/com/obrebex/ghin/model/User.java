/*
 * Holds the signed-in golfer's account data on top of Golfer and round-trips it through JSON.
 * serializeToJSON and serializeFromJSON each call the Golfer version first and then handle the
 * fields added here. The birthday is kept as a LocalDate and written as epoch seconds at UTC
 * midnight. Reading accepts either epoch seconds or a text date. The password, status code,
 * success and valid flags are not written to or read from JSON.
 */
package com.obrebex.ghin.model;

import com.obrebex.ghin.util.DateUtil;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in golfer: a Golfer plus session and account data. The session token and the other
 * User fields go through the Model JSON, so the cached user keeps them; the password does not.
 */
public class User extends Golfer {
    protected final List<Golfer> friends = new ArrayList<>();
    protected String authenticationToken = "";
    protected String sex = "";
    protected LocalDate birthday = null;
    protected String password = "";
    protected String type = "";
    protected String statusCode = "";
    /**
     * The default "1" makes getSuccess return true until a caller sets exactly "0"; any other
     * value, including null, also counts as success.
     */
    protected String success = "1";
    protected boolean valid = true;
    protected boolean verifiedEmail;
    protected boolean verifiedPhone;

    private final static String friendsKey = "friends";
    private final static String sessionTokenKey = "sessionToken";
    private final static String sexKey = "sex";
    private final static String birthdayKey = "birthday";
    private final static String verifiedEmailKey = "verifiedEmail";
    private final static String verifiedPhoneKey = "verifiedPhone";
    private final static String typeKey = "type";

    public User() {
    }

    public boolean isValid() { return valid; }
    public void setValid(boolean valid) { this.valid = valid; }

    public String getAuthenticationToken() { return authenticationToken; }
    /**
     * A null token is stored as an empty string, so getAuthenticationToken never returns null and
     * serializeToJSON never writes a null session token.
     */
    public void setAuthentificationToken(String token) { this.authenticationToken = token == null ? "" : token; }

    /**
     * Always the same mutable list, so adapters holding it see adds and removals.
     */
    public List<Golfer> getFriends() { return friends; }

    public void addFriend(Golfer friend) { friends.add(friend); }

    public void removeFriend(String screenName) {
        // Removes only the first friend whose screen name matches. It returns at once, so a later
        // duplicate stays and the index shift caused by remove never matters.
        for (int i = 0; i < friends.size(); i++) {
            if (friends.get(i).getScreenname().equals(screenName)) {
                friends.remove(i);
                return;
            }
        }
    }

    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex == null ? "" : sex; }

    /**
     * Takes epoch seconds as a decimal string (the server's form) or a date DateUtil.parse reads;
     * null or blank clears it.
     */
    public void setBirthday(String value) {
        if (value == null || value.trim().isEmpty()) {
            birthday = null;
        } else if (value.trim().matches("-?\\d+")) {
            birthday = DateUtil.fromTimestampInSeconds(value.trim());
        } else {
            birthday = DateUtil.parse(value.trim());
        }
    }

    public String getFormattedBirthday() {
        return birthday == null ? "" : DateUtil.format_ddMMMyyyy_space(birthday);
    }

    public String getBirthdayInSeconds() {
        // Midnight UTC of the stored date, in whole seconds. For example, 2000-01-01 gives
        // "946684800", which setBirthday reads back through its numeric branch.
        return birthday == null ? null : String.valueOf(birthday.atStartOfDay(ZoneOffset.UTC).toEpochSecond());
    }

    public boolean isVerifedEmail() { return verifiedEmail; }
    public void setVerifedEmail(boolean verified) { this.verifiedEmail = verified; }

    public boolean isVerifedPhone() { return verifiedPhone; }
    public void setVerifedPhone(boolean verified) { this.verifiedPhone = verified; }

    /**
     * False only after setSuccess("0"), which marks a failed update.
     */
    public boolean getSuccess() { return !"0".equals(success); }
    public void setSuccess(String success) { this.success = success; }

    public String getStatusCode() { return statusCode; }
    public void setStatusCode(String statusCode) { this.statusCode = statusCode; }

    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    @Override
    public void serializeFromJSON(JSONObject jsonObject) throws JSONException {
        super.serializeFromJSON(jsonObject);
        authenticationToken = jsonObject.optString(sessionTokenKey, "");
        sex = jsonObject.optString(sexKey, "");
        // A missing key yields "", which makes setBirthday clear the birthday instead of keeping a
        // stale one.
        setBirthday(jsonObject.optString(birthdayKey, ""));
        verifiedEmail = jsonObject.optBoolean(verifiedEmailKey, false);
        verifiedPhone = jsonObject.optBoolean(verifiedPhoneKey, false);
        type = jsonObject.optString(typeKey, "");
        JSONArray friendsArray = jsonObject.optJSONArray(friendsKey);
        // The list is cleared rather than replaced because the field is final and shared through
        // getFriends. Repeated reads therefore replace the friends instead of appending to them.
        friends.clear();
        if (friendsArray != null) {
            List<Golfer> parsed = fromJSONArray(Golfer.class, friendsArray);
            for (Golfer friend : parsed) {
                // Null elements from the parsed array are dropped, so the friends list holds only
                // real Golfer objects.
                if (friend != null) {
                    friends.add(friend);
                }
            }
        }
    }

    @Override
    public void serializeToJSON(JSONObject jsonObject) throws JSONException {
        super.serializeToJSON(jsonObject);
        jsonObject.put(sessionTokenKey, authenticationToken);
        jsonObject.put(sexKey, sex);
        // The key is omitted when there is no birthday. On the next read its absence clears the
        // birthday, so a null birthday survives the round trip.
        if (birthday != null) {
            jsonObject.put(birthdayKey, getBirthdayInSeconds());
        }
        jsonObject.put(verifiedEmailKey, verifiedEmail);
        jsonObject.put(verifiedPhoneKey, verifiedPhone);
        jsonObject.put(typeKey, type);
        jsonObject.put(friendsKey, toJSONArray(friends));
    }
}
