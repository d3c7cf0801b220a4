/*
 * Holds one golfer's profile, photos and posted scores, and reads and writes them through the
 * Model JSON contract using the key constants below. Handicap figures are built lazily:
 * getHandicapSet builds a HandicapSet from the stated input handicap and the score list, then
 * caches it. addScore, removeScore and serializeFromJSON (when scores are present) clear that
 * cache, and setScores replaces it, so the next call reflects the new scores. setInputHandicap
 * stores its own StatedHandicap and also pushes the value into a cached set if one exists. The
 * image methods move the default flag between entries of imageList, and getDefaultImage falls back
 * to a standalone placeholder.
 */
package com.obrebex.ghin.model;

import com.obrebex.ghin.handicap.Handicap;
import com.obrebex.ghin.handicap.HandicapSet;
import com.obrebex.ghin.handicap.StatedHandicap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Golfer extends Model {
    protected String clubName;
    /**
     * "-1" is also the value serializeFromJSON uses when the "club" key is absent.
     */
    protected String clubNumber = "-1";
    protected String city;
    protected String email = "";
    protected String ghinNumber = "";
    protected String contactDisplayName = "";
    protected String firstName = "";
    protected String lastName = "";
    protected String screenname = "";
    protected String state = "";
    protected boolean isFriend;
    protected String friendStatus = "";
    protected List<AssociatedImage> imageList = new ArrayList<>();
    /**
     * Fallback returned by getDefaultImage when no entry in imageList is flagged default.
     */
    protected AssociatedImage defaultImage = new AssociatedImage();
    /**
     * Zero, the initial value, and any negative value make isProvisional return true.
     */
    protected int memberID = 0;
    protected String phoneNumber = "";
    protected String zip = "";
    protected String hcpDate = ""; // the date of the hcp
    protected List<Score>        scores = new ArrayList<>();
    /**
     * Cache for getHandicapSet; null means it must be rebuilt from inputHandicap and scores on the
     * next request.
     */
    protected HandicapSet handicapSet = null;
    protected StatedHandicap inputHandicap = new StatedHandicap();

    /**
     * These strings are the stored JSON field names. Renaming one means data written under the old
     * name is no longer read back.
     */
    private final static String memberIDKey = "id";
    private final static String firstNameKey = "firstName";
    private final static String lastNameKey = "lastName";
    private final static String handicapNumKey = "handicapNum";
    private final static String scoreAverageKey = "scoreAverage";
    private final static String handicapKey = "handicap";
    private final static String lowestHandicapKey = "lowestHandicap";
    private final static String handicapAvgKey = "handicapAvg";
    private final static String tournamentHandicapKey = "tournamentHandicap";
    private final static String inputHandicapKey = "inputHandicap";
    private final static String phoneNumberKey = "phoneNumber";
    private final static String emailKey = "email";
    private final static String screenNameKey = "screenName";
    private final static String cityKey = "city";
    private final static String stateKey = "state";
    private final static String clubKey = "club";
    private final static String effectiveDateKey = "effective_date";
    private final static String clubNameKey = "clubName";
    private final static String scoresKey = "scores";
    private final static String imagesKey = "profileImage";
    private final static String zipKey = "zipcode";
    private final static String isFriendKey = "isFriend";

    //region Getters/Setters
    public String getCity() {
        return city;
    }

    public boolean isFriend() {return isFriend;}
    public String getClubName() {return clubName;}

    public String getClubNumber() {
        return clubNumber;
    }

    public String getContactDisplayName() {
        return contactDisplayName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFriendStatus() { return friendStatus; }

    public String getGhinNumber() {
        return ghinNumber;
    }

    public String getHcpDate() {
        return hcpDate;
    }
    public List<AssociatedImage> getImageList() {return imageList;}

    public Handicap getInputHandicap()
    {
        return inputHandicap;
    }

    public String getLastName() {
        return lastName;
    }

    public int getMemberID() {
        return memberID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneNumberNumeric() {
        // Keeps only the digits, so "(12) 34-56" becomes "123456"; an empty or all-symbol number
        // gives "".
        return phoneNumber.replaceAll("[^0-9]", "");
    }
    /**
     * Returns the list of scores the Golfer has.
     * @return A list of all of the scores across all courses that a golfer has posted, stored in the my scores section.
     */
    public List<Score> getScores() {
        // Returns the live list, not a copy. Edits made through it do not clear handicapSet,
        // unlike addScore and removeScore.
        return scores;
    }

    public String getScreenname() {
        return screenname;
    }

    public String getState() { return state; }

    public String getZip() {
        return zip;
    }

    public boolean isProvisional() {
        // Only a positive member ID counts as a registered, non-provisional golfer.
        if (memberID > 0) {
            return false;
        } else {
            return true;
        }
    }
    //endregion Getters/Setters

    //region Setters

    public void setCity(String city) {
        this.city = city;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setClubNumber(String clubNumber) {
        this.clubNumber = clubNumber;
    }

    public void setContactDisplayName(String contactDisplayName) {
        this.contactDisplayName = contactDisplayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setFriendStatus(String friendStatus) {
        this.friendStatus = friendStatus;
    }

    public void setGhinNumber(String ghinNumber) {
        this.ghinNumber = ghinNumber;
    }

    public void setHcpDate(String hcpDate) {
        this.hcpDate = hcpDate;
    }
    public void setImageList(List<AssociatedImage> images) { this.imageList = images; }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public void setMemberID(int memberID) {
        this.memberID = memberID;
    }

    public void setPhoneNumber(String phoneNumber) {this.phoneNumber = phoneNumber;}

    public void setScreenname(String screenname) {
        this.screenname = screenname;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZip(String zip) { this.zip = zip; }
    //endregion Setters

    //region Methods

    public void addAssociatedImage(AssociatedImage associatedImage) {
        imageList.add(associatedImage);
    }

    public void addScore(Score score) {
        this.scores.add(score);
        // Drops the cached set so the next getHandicapSet includes the new score.
        handicapSet = null;
    }

    /**
     * Returns the first image in list order whose default flag is set. If none is set, it returns
     * the defaultImage field. That field is rebuilt as a placeholder named "null" with empty paths
     * only when it is null.
     */
    public AssociatedImage getDefaultImage() {
        for (AssociatedImage image : imageList) {
            if (image.isDefault()) {
                return image;
            }
        }
        if(defaultImage == null){
            defaultImage = new AssociatedImage();
            defaultImage.setDefault(true);
            defaultImage.setName("null");
            defaultImage.setFullPath("");
            defaultImage.setThumbPath("");
        }
        return defaultImage;
    }

    public String getFullName() {
        String firstName = this.firstName;
        // The separator is added only when a first name exists: ("Ann", "Lee") gives "Ann Lee",
        // while ("", "Lee") gives "Lee" with no leading space.
        return String.format("%s%s%s", firstName, (firstName.isEmpty() ? "" : " "), lastName);
    }

    public StringBuilder getNameBuilder() {
            // Unlike getFullName, this always inserts the space, so an empty first name gives "
            // Lee".
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append(getFirstName());
            nameBuilder.append(" ");
            nameBuilder.append(getLastName());
            return nameBuilder;
        }

    public String getNameOrScreenName()
    {
        String fullname = getFirstName() + " " + getLastName();
        // The result is exactly " " only when both names are empty; in that case the screen name
        // is shown instead.
        if (fullname.equals(" "))
        {
            fullname = getScreenname();
        }
        return fullname;
    }

    public HandicapSet getHandicapSet()
        {
            // Built once and reused until a score change or setScores clears or replaces it.
            if (handicapSet == null)
            {
                handicapSet = new HandicapSet(inputHandicap, scores);
            }
            return handicapSet;
        }

        public List<Score> getScores(FacilitySummary filter)
        {
            List<Score> filteredScores;
            // A null filter returns the live scores list itself. Otherwise a new list is built
            // holding only scores whose course exactly matches the facility name; the match is
            // case-sensitive.
            if (filter == null)
            {
                filteredScores = scores;
            } else
                {
                filteredScores = new ArrayList<>();
                for(Score score : scores)
                {
                    boolean isInFilter = score.getCourse().contentEquals(filter.getName());
                    if (isInFilter == true)
                    {
                        filteredScores.add(score);
                    }
                }
            }
            return filteredScores;
        }
        /**
         * Strips the markers "+", "M", "R" and "NH", then parses what remains. "+2.4" gives 2.4,
         * so the plus sign does not survive. "12.0M" gives 12.0. A null or empty string gives 0.
         * Text that still isn't a number is logged with its stack trace and also gives 0.
         */
        public static float parseHandicap(String hcpString) {

            if (hcpString == null) hcpString = "";

            // remove any symbols and then parse the rest
            hcpString = hcpString.replace("+", "");
            hcpString = hcpString.replace("M", "");
            hcpString = hcpString.replace("R", "");
            hcpString = hcpString.replace("NH", "");

            // A value made only of markers, such as "NH", becomes empty here and returns 0 without
            // being parsed.
            if (hcpString.contentEquals("")) {
                return 0;
            }
            float hcpFloat = 0.0f;
            try {
                hcpFloat = Float.parseFloat(hcpString);
            } catch (NumberFormatException e) {
                Logger.LogStacktrace(e);
            }
            return hcpFloat;
        }

    public void removeAssociatedImage(AssociatedImage associatedImage) {
        imageList.remove(associatedImage);
    }

    public void removeScore(int id)
    {
        // Removes every score with that ID, including duplicates, then drops the cached set.
        scores.removeIf(score -> score.getId() == id);
        handicapSet = null;
    }

    public void setInputHandicap(double newInputHCP)
    {
        // Wraps the number so both overloads share one path that also updates any cached
        // HandicapSet.
        setInputHandicap(new StatedHandicap(newInputHCP));
    }

    public void setInputHandicap(StatedHandicap newInputHandicap)
    {
        // The field receives a new StatedHandicap built from the argument. The cached set, by
        // contrast, is given the argument object itself.
        inputHandicap = new StatedHandicap(newInputHandicap);
        // With no cached set, nothing needs updating; the next getHandicapSet builds from the new
        // value.
        if (handicapSet != null)
        {
            handicapSet.setStatedHandicap(newInputHandicap);
        }
    }

    /**
     * Passing null as the set forces a rebuild on the next getHandicapSet.
     */
    public void setScores(List<Score> scores) {setScores(scores, null);}

    public void setScores(List<Score> scores, HandicapSet handicapSet) {
        // Refills the existing list object rather than replacing it, so a list obtained earlier
        // from getScores sees the new contents. The given HandicapSet is trusted to match these
        // scores.
        this.scores.clear();
        this.scores.addAll(scores);
        this.handicapSet = handicapSet;
    }

    public void swapDefaultImage(int imageID) {
        for (AssociatedImage image : imageList)
        {
            // The image whose ID matches becomes the default and every other image is cleared. If
            // no ID matches, no image is default and getDefaultImage falls back to defaultImage.
            image.setDefault(image.getId() == imageID);
        }
    }

    public void UpdateAndSwapImage(AssociatedImage newAssociatedImage){
        //New image will always get the default.
        for (AssociatedImage image : imageList)
        {
            // Only the first default found is cleared before the loop stops.
            if(image.isDefault() == true){
                image.setDefault(false);
                break;
            }
        }

        // A null image still clears the existing default, leaving getDefaultImage to fall back.
        if(newAssociatedImage != null) {
            newAssociatedImage.setDefault(true);
            imageList.add(newAssociatedImage);
        }
    }


    @Override
    public void serializeFromJSON(JSONObject jsonObject) throws JSONException {

        // Every missing key falls back to a default. The GHIN number defaults to "0" here,
        // although a new Golfer starts with "".
        memberID = jsonObject.optInt(memberIDKey, 0);
        email = jsonObject.optString(emailKey, "");
        firstName = jsonObject.optString(firstNameKey, "");
        lastName = jsonObject.optString(lastNameKey, "");
        this.screenname  = jsonObject.optString(screenNameKey, "");
        setGhinNumber(jsonObject.optString(handicapNumKey, "0"));
        this.phoneNumber  = jsonObject.optString(phoneNumberKey,"");
        city = jsonObject.optString(cityKey, "");
        state = jsonObject.optString(stateKey,"");
        zip = jsonObject.optString(zipKey, "");
        clubName = jsonObject.optString(clubNameKey, "");
        clubNumber = jsonObject.optString(clubKey, "-1");
        isFriend = jsonObject.optBoolean(isFriendKey, false);

        hcpDate = jsonObject.optString(effectiveDateKey, "");
        // Goes through setInputHandicap so a cached HandicapSet is updated too. A missing key
        // stores Handicap.INVALID_HANDICAP.
        setInputHandicap(jsonObject.optDouble(inputHandicapKey, Handicap.INVALID_HANDICAP));
        try{
            JSONArray imagesArray = jsonObject.optJSONArray(imagesKey);
            // When the images key is absent, the current image list is kept; any failure while
            // parsing the images resets the list to empty.
            if(imagesArray != null)
            {
                // Each element is built as an AssociatedImage through its default constructor; any
                // "__className" it carries is not used to choose the type.
                imageList = fromJSONArray(AssociatedImage.class, imagesArray);
            }
        }
        catch (Exception ex)
        {
            Logger.LogInfo(TAG, "Bad AssociatedImage data in serialized Golfer", ex);
            imageList = new ArrayList<AssociatedImage>();
        }
        // Scores are replaced only when the key is present. A non-array value makes getJSONArray
        // throw out of this method.
        if(jsonObject.has(scoresKey)){
            scores = fromJSONArray(Score.class, jsonObject.getJSONArray(scoresKey));
            handicapSet = null;
        }
    }

    /**
     * Images and scores are written through toJSONArray, so each element carries a "__className"
     * entry. clubName and city have no initial value, and org.json's put with a null value removes
     * the key. A golfer never given those values is therefore written without them and reads back
     * with empty strings.
     */
    @Override
    public void serializeToJSON(JSONObject jsonObject) throws JSONException {
        jsonObject.put(memberIDKey, getMemberID());
        jsonObject.put(emailKey, getEmail());
        jsonObject.put(firstNameKey, getFirstName());
        jsonObject.put(lastNameKey, getLastName());
        jsonObject.put(screenNameKey, getScreenname());
        jsonObject.put(inputHandicapKey, inputHandicap.toDouble());
        jsonObject.put(handicapNumKey, getGhinNumber());
        jsonObject.put(effectiveDateKey, getHcpDate());
        jsonObject.put(clubNameKey, getClubName());
        jsonObject.put(clubKey, getClubNumber());
        jsonObject.put(cityKey, getCity());
        jsonObject.put(stateKey, getState());
        jsonObject.put(zipKey, getZip());
        jsonObject.put(phoneNumberKey, phoneNumber);

        jsonObject.put(isFriendKey, isFriend);
        jsonObject.put(imagesKey, toJSONArray(imageList));

        JSONArray scoresArray = toJSONArray(scores);
        jsonObject.put(scoresKey, scoresArray);
    }


    //endregion
}
