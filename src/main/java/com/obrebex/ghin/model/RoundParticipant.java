/*
 * Represents one golfer's place in a round: identity, a stated handicap, an invitation status,
 * and, for provisional users, the phone or email used to reach them. Instances start empty for
 * JSON loading, or are built from a Golfer (as INVITED or with a given status), or are copied from
 * another participant. The is* predicates group status values into the states callers test for,
 * and updateStatusOnSelectionChange moves a participant between them when a selection toggles. The
 * display name falls back from real name to screen name to provisional contact data, and can
 * resolve names from a golfer list. serializeToJSON and serializeFromJSON round-trip the same
 * keys, while makePatchJSONObj sends only member, status and handicap.
 */
package com.obrebex.ghin.model;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.handicap.Handicap;
import com.obrebex.ghin.handicap.StatedHandicap;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoundParticipant extends Model {
    private static final String TAG = "roundParticipant";
    private String firstName = "";
    private Handicap handicap = new StatedHandicap();
    private boolean isProvisionalUser = false;
    private String lastName = "";
    /**
     * -1 marks a participant with no member record; setIsProvisionalUser(true) resets the ID to
     * this value.
     */
    private int memberID = -1;
    private String provisionalEmail = "";
    private String provisionalPhone = "";
    private String screenName = "";
    private RoundParticipantsStatus status = RoundParticipantsStatus.INVITED;

    public RoundParticipant() {
    }

    public RoundParticipant(Golfer golfer) {
        this.memberID = golfer.getMemberID();
        this.firstName = golfer.getFirstName();
        this.lastName = golfer.getLastName();
        this.screenName = golfer.getScreenname();
        this.status = RoundParticipantsStatus.INVITED;
        this.isProvisionalUser = false;
        // The handicap is rebuilt from the golfer's input handicap text, so the participant holds
        // its own new StatedHandicap object.
        this.handicap = new StatedHandicap(golfer.getInputHandicap().toString());

        // This overrides the false set just above; only provisional golfers bring email and the
        // numeric phone form along.
        this.isProvisionalUser = golfer.isProvisional();
        if (this.isProvisionalUser) {
            this.provisionalEmail = golfer.getEmail();
            this.provisionalPhone = golfer.getPhoneNumberNumeric();
        }
    }

    public RoundParticipant(RoundParticipant participant) {
        this.memberID = participant.memberID;
        this.firstName = participant.firstName;
        this.lastName = participant.lastName;
        this.screenName = participant.screenName;
        this.status = participant.status;
        // The handicap reference is shared, so both participants point at the same Handicap
        // object; setHandicap replaces it rather than changing it.
        this.handicap = participant.handicap;
        this.isProvisionalUser = participant.isProvisionalUser;
        this.provisionalEmail = participant.provisionalEmail;
        this.provisionalPhone = participant.provisionalPhone;
    }

    public String getFirstName() {
        return firstName;
    }

    public Handicap getHandicap() {
        return handicap;
    }

    public boolean getIsProvisionalUser() {
        return isProvisionalUser;
    }

    public String getLastName() {
        return lastName;
    }

    public int getMemberID() {
        return memberID;
    }

    /**
     * The separating space is always present, so two empty names give " ", which
     * getParticipantNameOrScreenName treats as no name.
     */
    public String getParticipantName() {
        return firstName + " " + lastName;
    }




    public String getProvisionalEmail() {
        return provisionalEmail;
    }

    public String getProvisionalPhone() {
        return provisionalPhone;
    }

    public String getScreenName() {
        return screenName;
    }

    public RoundParticipantsStatus getStatus() {
        return status;
    }

    public String getStatusString() {
        return status.name();
    }

    public boolean isAdded() {
        return this.status == RoundParticipantsStatus.ADDED;
    }

    public boolean isAttending() {
        return status == RoundParticipantsStatus.OWNER || status == RoundParticipantsStatus.GOING;
    }

    public boolean isDeleted() {
        return this.status == RoundParticipantsStatus.DELETED;
    }

    public boolean isDone() {
        return this.status == RoundParticipantsStatus.DONE;
    }

    public boolean isGoing() {
        return this.status == RoundParticipantsStatus.GOING;
    }

    public boolean isInvited() {
        return this.status == RoundParticipantsStatus.INVITED;
    }

    public boolean isMaybe() {
        return this.status == RoundParticipantsStatus.MAYBE;
    }

    public boolean isNew() {
        return status == RoundParticipantsStatus.INVITED
                || status == RoundParticipantsStatus.SELECTED
                || status == RoundParticipantsStatus.ADDED;
    }

    public boolean isNotGoing() {
        return this.status == RoundParticipantsStatus.NOT_GOING;
    }

    /**
     * Both OWNER and OWNER_NOT_GOING count here, so ownership survives a declined attendance;
     * isOwnerGoing checks only OWNER.
     */
    public boolean isOwner() {
        return this.status == RoundParticipantsStatus.OWNER || this.status == RoundParticipantsStatus.OWNER_NOT_GOING;
    }

    public boolean isOwnerGoing() {
        return this.status == RoundParticipantsStatus.OWNER;
    }

    public boolean isPending() {
        // True for every status except OWNER_NOT_GOING and DELETED, so INVITED, GOING, NOT_GOING,
        // MAYBE and DONE all count.
        return this.status != RoundParticipantsStatus.OWNER_NOT_GOING && this.status != RoundParticipantsStatus.DELETED;
    }


    public boolean isRefused() {
        return status == RoundParticipantsStatus.NOT_GOING || status == RoundParticipantsStatus.OWNER_NOT_GOING;
    }

    public boolean isSelected() {
        return status == RoundParticipantsStatus.SELECTED;
    }

    public void setHandicap(Handicap handicap) {
        // Stores a fresh StatedHandicap built from the numeric value, so the passed Handicap
        // object, whatever its subtype, is not kept.
        this.handicap = new StatedHandicap(handicap.toDouble());
    }

    public void setMemberID(int memberID) {
        this.memberID = memberID;
    }

    public void setProvisionalEmail(String provisionalEmail) {
        this.provisionalEmail = provisionalEmail;
    }

    public void setProvisionalPhone(String provisionalPhone) {
        this.provisionalPhone = provisionalPhone;
    }

    public void setStatus(RoundParticipantsStatus status) {
        this.status = status;
    }

    /**
     * Unlike the Golfer constructor, this marks the participant ADDED, forces it non-provisional,
     * and leaves provisional email and phone untouched.
     */
    public void copyFromGolfer(Golfer golfer) {
        this.memberID = golfer.getMemberID();
        this.firstName = golfer.getFirstName();
        this.lastName = golfer.getLastName();
        this.screenName = golfer.getScreenname();
        this.status = RoundParticipantsStatus.ADDED;
        this.isProvisionalUser = false;
        this.handicap = new StatedHandicap(golfer.getInputHandicap().toString());
    }

    public String getParticipantNameOrScreenName() {
        String name = getParticipantName();
        return (name.contentEquals("") || name.contentEquals(" ")) ? this.screenName : name;
    }

    /**
     * A provisional participant starts with its phone or email as the label, but any real or
     * screen name is preferred. Without one, each golfer in the list is checked: a phone match
     * takes the golfer's number stripped to digits, either bare or with a +1 prefix, and an email
     * match needs exact equality. A match also overwrites this participant's firstName and
     * lastName, and since the loop never stops early, the last matching golfer wins.
     */
    public String getParticipantNameOrContactInformation(List<Golfer> golfers) {
        String name;
        if (!this.isProvisionalUser) {
            name = getParticipantNameOrScreenName();
        } else {
            name = getProvisionalInfo();
            if (!getParticipantNameOrScreenName().contentEquals("")) {
                name = getParticipantNameOrScreenName();
            } else if (golfers != null) {
                for (Golfer user : golfers) {
                    String userEmail = user.getEmail();
                    String userPhoneNumber = user.getPhoneNumber();
                    // Keeps digits only; e.g. (555) 123-4567 becomes 5551234567, which matches a
                    // stored phone of 5551234567 or +15551234567.
                    String userPhoneNumberDigits = userPhoneNumber != null ? userPhoneNumber.replaceAll("[^0-9]", "") : "";

                    if (!(this.provisionalPhone == null || this.provisionalPhone.contentEquals(""))) {
                        if (this.provisionalPhone.contentEquals(userPhoneNumberDigits) || this.provisionalPhone.contentEquals("+1" + userPhoneNumberDigits)) {
                            name = user.getFirstName() + " " + user.getLastName();
                            firstName = user.getFirstName();
                            lastName = user.getLastName();
                        }
                    }

                    if (!(provisionalEmail == null || provisionalEmail.contentEquals(""))) {
                        if (!(provisionalEmail.contentEquals(userEmail))) {
                            // A different email skips only this golfer's email match; a phone
                            // match already applied above stays.
                            continue;
                        }
                        name = user.getFirstName() + " " + user.getLastName();
                        firstName = user.getFirstName();
                        lastName = user.getLastName();
                    }
                }
            }
        }
        return name;


    }

    /**
     * Phone wins over email, null or empty values are skipped, and with neither present the result
     * is empty.
     */
    public String getProvisionalInfo() {
        String str = "";
        if (!(this.provisionalPhone == null || this.provisionalPhone.contentEquals(""))) {
            str = this.provisionalPhone;
        } else if (!(this.provisionalEmail == null || this.provisionalEmail.contentEquals(""))) {
            str = this.provisionalEmail;
        }
        return str;
    }


    /**
     * Only the fields a status update needs are sent. A JSONException is handed to
     * Assert.exception, and whatever was put before it is still returned.
     */
    public JSONObject makePatchJSONObj() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("memberID", this.memberID);
            obj.put("status", this.status.name());
            obj.put("handicap", this.handicap.toDouble());
        } catch (JSONException e) {
            Assert.exception(e);
        }
        return obj;
    }

    public RoundParticipant(Golfer golfer, RoundParticipantsStatus status) {
        this(golfer);
        setStatus(status);
    }

    public void setIsProvisionalUser(boolean isProvisionalUser) {
        this.isProvisionalUser = isProvisionalUser;
        if (isProvisionalUser) {
            // A provisional user has no member record, so the ID is cleared to -1; setting false
            // afterwards does not restore it.
            this.memberID = -1;
        }
    }

    /**
     * Selecting an owner, going or not, makes it OWNER; selecting anyone else who is not already
     * GOING makes it SELECTED, so GOING is kept. Deselecting gives OWNER_NOT_GOING for owners and
     * DELETED for everyone else.
     */
    public void updateStatusOnSelectionChange(boolean selected) {
        if (selected) {
            if (isOwner()) {
                setStatus(RoundParticipantsStatus.OWNER);
            } else if (!isAttending()) {
                setStatus(RoundParticipantsStatus.SELECTED);
            }
        } else {
            setStatus(isOwner() ? RoundParticipantsStatus.OWNER_NOT_GOING : RoundParticipantsStatus.DELETED);
        }
    }

    /**
     * memberID is required, and getInt throws JSONException without it. A missing or empty status
     * becomes INVITED, and valueOf throws IllegalArgumentException for a name not in the enum. A
     * missing handicap gives an unset StatedHandicap, and a stored value of exactly -1 is read as
     * unset too.
     */
    @Override
    public void serializeFromJSON(JSONObject object) throws JSONException {
        this.memberID = object.getInt("memberID");
        this.firstName = object.optString("firstName", "");
        this.lastName = object.optString("lastName", "");
        this.screenName = object.optString("screenName", "");
        String statusString = object.optString("status", "");
        this.status = statusString.isEmpty() ? RoundParticipantsStatus.INVITED : RoundParticipantsStatus.valueOf(statusString);
        double hdc = object.optDouble("handicap", -1);
        this.handicap = (hdc == -1) ? new StatedHandicap() : new StatedHandicap(hdc);
        this.isProvisionalUser = object.optBoolean("isProvisionalUser", false);
        this.provisionalPhone = object.optString("phone_number", "");
        this.provisionalEmail = object.optString("email", "");
    }

    @Override
    public void serializeToJSON(JSONObject object) throws JSONException {
        object.put("memberID", this.memberID);
        object.put("firstName", this.firstName);
        object.put("lastName", this.lastName);
        object.put("screenName", this.screenName);
        // The enum keeps its default toString, which equals its name, so valueOf in
        // serializeFromJSON can read it back.
        object.put("status", this.status.toString());
        object.put("isProvisionalUser", this.isProvisionalUser);
        // Contact fields use the phone_number and email keys, the same ones serializeFromJSON
        // reads.
        object.put("phone_number", this.provisionalPhone);
        object.put("email", this.provisionalEmail);
        object.put("handicap", this.handicap.toDouble());
    }

    /**
     * The is* predicates group these values; e.g. OWNER and GOING count as attending, while
     * NOT_GOING and OWNER_NOT_GOING count as refused.
     */
    public enum RoundParticipantsStatus {
        OWNER,
        OWNER_NOT_GOING,
        ADDED,
        SELECTED,
        INVITED,
        GOING,
        NOT_GOING,
        DELETED,
        MAYBE,
        DONE }

}
