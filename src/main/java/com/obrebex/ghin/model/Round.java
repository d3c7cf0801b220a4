/*
 * Holds one scheduled round: its facility, date and time strings, status, regular and provisional
 * participants, junk bets, scorecards, and handicap and scoring settings. serializeFromJSON fills
 * these public fields from a JSONObject, and serializeToJSON writes them back under the same
 * static key names, with "company" carrying the facility name. The date helpers parse roundDate as
 * "yyyy-MM-dd" and roundTime as "HH:mm" into Calendar objects. Those Calendars feed validation
 * (checkIsFilled), the comparison with today, and the chronological sort in arrangeByTime. The
 * participant helpers filter the two participant lists by attendance, pending, deleted or owner
 * flags, without changing either list.
 */
package com.obrebex.ghin.model;

import android.content.Context;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.R;
import com.obrebex.ghin.handicap.HandicapSet;
import com.obrebex.ghin.xml.Data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Round extends Model {
    /**
     * Instance-level log tag, passed to Logger when the player handicap type in the JSON cannot be
     * parsed.
     */
    public String TAG = "round";
    public int facilityID = 0;
	/**
	 * Starts as DRAFT; serializeFromJSON replaces it only when the JSON has a status name that
	 * matches a RoundStatus constant.
	 */
	public RoundStatus status = RoundStatus.DRAFT;
    private static final String statusKey = "status";
    private static final String facilityIDKey = "facilityID";
    private static final String roundIDKey = "roundID";
    private static final String companyKey = "company";
    private static final String dollarAmountKey = "dollarAmount";
    private static final String facilityNameKey = "facilityName";
    private static final String handicapTypeKey = "handicapType";
    private static final String junkLogicTypeKey = "junkLogicType";
    private static final String junkbetListKey = "junkbetList";
    private static final String junkbetProfileKey = "junkbetProfile";
    private static final String numberOfHolesKey = "numberOfHoles";
    private static final String participantsKey = "participants";
    private static final String playerHandicapTypeKey = "playerHandicapType";
    private static final String provisionalParticipantKey = "provisionalParticipant";
    private static final String roundCreationDateKey = "roundCreationDate";
    private static final String roundDateKey = "roundDate";
    private static final String roundNameKey = "roundName";
    private static final String roundOptionKey = "roundOption";
    private static final String roundScoreTypeKey = "roundScoreType";
    private static final String roundTimeKey = "roundTime";
    private static final String scoreCardIDKey = "scoreCardID";
    private static final String scoreCardKey = "scoreCard";
    private static final String scoreCardTitleKey = "scoreCardTitle";
    private static final String scorecardsListKey = "scorecardsList";
    private static final String scorecardsModifiersKey = "scorecardsModifiers";
	/**
	 * Left unchanged by serializeFromJSON when the JSON has no dollarAmount entry, so a reused
	 * instance keeps its earlier value.
	 */
	public double dollarAmount;
	public JunkScoringLogic.JunkProfileScoringGame junkScoringLogic = JunkScoringLogic.JunkProfileScoringGame.NONE;
	public JunkScoringLogic.JunkHandicapType junkHandicapType = JunkScoringLogic.JunkHandicapType.NET;
	public int numberOfHoles = 0;

    public List<RoundParticipant> participants = new ArrayList<>();
    /**
     * Members whose RoundParticipant objects are flagged provisional by serializeFromJSON. Lookups
     * such as participantForID and getGoingPendingParticipants search this list after
     * participants.
     */
    public List<RoundParticipant> provisionalParticipants = new ArrayList<>();
    
    public List<JunkBet> junkBetList = new ArrayList<>();
    public boolean hasNotification;

    public String roundOption;

    public String roundJunkName;
    public HandicapSet.Type handicapType = HandicapSet.Type.WORLD;
    public String scorecardTitle;
    public String roundCreationDate;

    /**
     * Expected in "yyyy-MM-dd" form. Null means no date, and the date helpers treat that as unset.
     */
    public String roundDate = null;
    public String roundFacilityName = "";
    public int roundID = 0;
    public String roundName = "";
	public Scorecard roundScorecard = null;
    public String roundScoreType = "A";

    /**
     * Expected in 24-hour "HH:mm" form, for example "14:30".
     */
    public String roundTime = null;
    /**
     * The default of 11 matches the fallback serializeFromJSON uses when scoreCardID is absent, so
     * new and parsed rounds agree.
     */
    public int scorecardID = 11;
    public List<Scorecard> scorecardList = new ArrayList<>();

    /**
     * Returns the player handicap system. serializeToJSON writes it under playerHandicapType, and
     * junkHandicapType is a separate field under handicapType.
     */
    public HandicapSet.Type getHandicapType() {
        return handicapType;
    }

    /**
     * Status of the given round.
     */
    public enum RoundStatus {
        /**
         * serializeFromJSON resolves these constants by name with Enum.valueOf, so renaming one
         * breaks reading of stored JSON that uses the old name.
         */
        SCHEDULED,
        STARTED,
        CANCELLED,
        DONE,
        EXPIRED,
        DRAFT
    }

    /**
     * Header categories for rounds.
     */
    public enum RoundCategory {
        UPCOMING,
        IN_PROGRESS,
        COMPLETED,
        DRAFT,
        ALL
    }

    /**
     * A null participant is ignored, so the list never holds null entries added through this
     * method.
     */
    public void addParticipant(RoundParticipant participant) {
        if (participant == null) {return;}
        participants.add(participant);
    }

    public void addProvisionalParticipant(RoundParticipant participant) {
        if (participant == null) {return;}
        provisionalParticipants.add(participant);
    }

    /**
     * Insertion sort that returns a new list ordered from earliest to latest full date-time,
     * leaving the input list as it was. A null input gives an empty list. For each round,
     * insertIndex counts the sorted rounds that are strictly earlier. The scan stops at the first
     * round that is later, and rounds with an equal time are passed without counting. With sorted
     * [A 10:00, B 11:00] and a new C 10:00, A is equal and B is later, so C goes in at index 0,
     * ahead of A. Ties therefore end up in reverse input order. Each pass calls
     * getFullCalendarObject again on the sorted rounds, which is quadratic in the list size.
     */
    public static List<Round> arrangeByTime(List<Round> rounds)
    {
        List<Round> resultRounds = new ArrayList<>();
        if(rounds != null) {
            for (int i = 0; i < rounds.size(); i++) {
                Round round = rounds.get(i);
                // A round without both date and time gets the current instant here, and each call
                // takes a fresh instant, so several such rounds compare by when they were
                // evaluated.
                Calendar roundDate = round.getFullCalendarObject();

                int insertIndex = 0;
                for (int k=0; k<resultRounds.size(); k++)
                {
                    Round resRound = resultRounds.get(k);
                    Calendar resRoundDate = resRound.getFullCalendarObject();

                    int dateComparison = resRoundDate.compareTo(roundDate);
                    if (dateComparison < 0)
                        insertIndex++;
                    else if(dateComparison > 0)
                        break;
                }

                resultRounds.add(insertIndex, round);
            }


        }

        return resultRounds;
    }

    /**
     * True only for a non-null, non-empty roundDate. Whether the format is valid is not checked
     * here.
     */
    public boolean checkIsDateFilled() {
        if (roundDate != null && !roundDate.contentEquals("")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkIsNameFilled() {
        if (roundName != null && !roundName.contentEquals("")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkIsTimeFilled() {
        if (roundTime != null && !roundTime.contentEquals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * All of these must hold: a non-empty name, a positive facilityID (0 is the unset value from
     * serializeFromJSON), a date, a time and at least one scorecard. Any failure returns false at
     * once.
     */
    public boolean checkRequiredIsFilled() {

        if (!checkIsNameFilled()) {
            return false;
        }
        if (facilityID <= 0) {
            return false;
        }

        if (!checkIsDateFilled()) {
            return false;
        }

        if (!checkIsTimeFilled()) {
            return false;
        }

        if (scorecardList.size() == 0) {
            return false;
        }

        return true;

    }

    /**
     * Adds to the required-field check that the date is today or later, so a round dated today
     * still counts as filled.
     */
    public boolean checkIsFilled() {
        if (!checkRequiredIsFilled()) {
            return false;
        }

        // check if old date
        boolean dateHasPassed = hasDatePassed();

        if(dateHasPassed == false) {
            return true;
        }
        else {
            return false;
        }

    }

    /**
     * Returns Calendar.compareTo of now against the round's date: positive when today is after the
     * round date, 0 on the same day, negative when the round is in the future. A null roundDate
     * gives -1, which hasDatePassed reads as not passed.
     */
    public int compareDateToToday(){

        if (roundDate == null) {
            return -1;
        }

        Calendar cal = Calendar.getInstance();
        Date today = cal.getTime();

        int dateComparison = 0;

        // Splits "yyyy-MM-dd" into year, month and day parts. The month is taken down by one below
        // because Calendar months are zero-based, so "05" becomes 4.
        String dateArr[] = roundDate.split("-");

        Calendar roundDateCal = Calendar.getInstance();

        roundDateCal.clear();
        // Copying today's instant first gives roundDateCal the same time of day as cal. Only the
        // date then differs, so a same-day round compares exactly equal, giving 0 rather than a
        // sign from the hours.
        roundDateCal.setTime(today);
        roundDateCal.set(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]) - 1 , Integer.parseInt(dateArr[2]));

        dateComparison = cal.compareTo(roundDateCal);

        return dateComparison;
    }

    // duplicate from the round
    public Round duplicateRound() {
        Round duplicateRound = new Round();

        // variables that should not change
        duplicateRound.roundName = roundName;
        duplicateRound.facilityID = facilityID;

        duplicateRound.participants = new ArrayList<>();
        duplicateRound.provisionalParticipants = new ArrayList<>();

        for (int i = 0; i<participants.size(); i++) {
            RoundParticipant participant = participants.get(i);
            // Uses the RoundParticipant copy constructor, so the two rounds never share a
            // participant object.
            RoundParticipant duplicateParticipant = new RoundParticipant(participant);

            duplicateRound.participants.add(duplicateParticipant);
        }

        for (int i = 0; i<provisionalParticipants.size(); i++) {
            RoundParticipant participant = provisionalParticipants.get(i);
            RoundParticipant duplicateParticipant = new RoundParticipant(participant);

            duplicateRound.provisionalParticipants.add(duplicateParticipant);
        }

        duplicateRound.junkBetList = new ArrayList<>();

        for (int j = 0; j<junkBetList.size(); j++) {
            JunkBet sourceJunkBet = junkBetList.get(j);
            JunkBet duplicateJunkBet = new JunkBet();
            duplicateJunkBet.copyJunkBet(sourceJunkBet);

            duplicateRound.junkBetList.add(duplicateJunkBet);
        }

        duplicateRound.scorecardList = new ArrayList<>();

        for (int s = 0; s<scorecardList.size(); s++) {
            Scorecard sourceJunkBet = scorecardList.get(s);
            Scorecard duplicateScorecard = new Scorecard();
            // copyScorecard is called on a new Scorecard rather than reusing the source instance,
            // so each round owns its scorecardList entries.
            duplicateScorecard.copyScorecard(sourceJunkBet);

            duplicateRound.scorecardList.add(duplicateScorecard);
        }

        // variables that can change
        duplicateRound.roundID = roundID;
        duplicateRound.status = this.status;
        duplicateRound.scorecardID = scorecardID;
        duplicateRound.numberOfHoles = numberOfHoles;

        duplicateRound.roundOption = this.roundOption;
        duplicateRound.roundDate = this.roundDate;
        duplicateRound.roundTime = this.roundTime;
        duplicateRound.roundCreationDate = this.roundCreationDate;
        duplicateRound.scorecardTitle = this.scorecardTitle;
        duplicateRound.roundJunkName = this.roundJunkName;
        duplicateRound.dollarAmount = this.dollarAmount;
        duplicateRound.junkScoringLogic = this.junkScoringLogic;
        duplicateRound.junkHandicapType = this.junkHandicapType;
        duplicateRound.numberOfHoles = this.numberOfHoles;

        duplicateRound.roundFacilityName = this.roundFacilityName;
        duplicateRound.roundScorecard = this.roundScorecard;

        duplicateRound.handicapType = this.handicapType;
        duplicateRound.roundScoreType = this.roundScoreType;

        // TODO: copy other ones as well

        return duplicateRound;
    }

    /**
     * Return a Calendar object representing the full day time of the round.
     * Defaults to current date.
     */
    public Calendar getCalendarDateObject() {

        // Returns null for a null date. A date that fails to parse instead leaves dateObj at the
        // current instant, so the Calendar holds now.
        if (roundDate == null) {
            return null;
        }

        Date dateObj = new Date();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            dateObj = dateFormat.parse(roundDate);
        } catch (ParseException e) {
            Assert.exception(e);
        }

        Calendar cal = Calendar.getInstance();
        if (dateObj != null) {
            cal.setTime(dateObj);
        }
        return cal;
    }

    /**
     * Picks a color resource id from whether getHandicapHasNotChanged reports the participant's
     * handicap as unchanged: black if so, pending_red otherwise.
     */
    public int getCustomHandicapColor(RoundParticipant participant) {
        int colorCode;
        if (getHandicapHasNotChanged(participant)) {
            colorCode = R.color.black;
        } else {
            colorCode = R.color.pending_red;
        }

        return colorCode;
    }

    // TODO: change this logic to see if handicap has changed or not
    private boolean getHandicapHasNotChanged(RoundParticipant participant) {

        return true;
    }

    /**
     * Gives "" instead of null, so callers can treat a missing date as an empty string.
     */
    public String getDate() {
        String dateStr = roundDate;

        if (dateStr == null) {
            dateStr = "";
        }

        return dateStr;
    }

    /**
     * The numbering follows Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7. Any other
     * value gives "".
     */
    public String getDayName(int dayNum) {
        String dayName;

        switch(dayNum) {
            case 1 : dayName = "Sunday";
                break;
            case 2 : dayName = "Monday";
                break;
            case 3 : dayName = "Tuesday";
                break;
            case 4 : dayName = "Wednesday";
                break;
            case 5 : dayName = "Thursday";
                break;
            case 6 : dayName = "Friday";
                break;
            case 7 : dayName = "Saturday";
                break;
            default : dayName = "";
                break;
        }

        return dayName;
    }

    /**
     * The numbering follows the zero-based Calendar.MONTH, where January is 0 and December is 11.
     * Any other value gives "".
     */
    public String getMonthName(int monthNum) {
        String monthName;

        switch(monthNum) {
            case 0 : monthName = "January";
                break;
            case 1 : monthName = "Feburary";
                break;
            case 2 : monthName = "March";
                break;
            case 3 : monthName = "April";
                break;
            case 4 : monthName = "May";
                break;
            case 5 : monthName = "June";
                break;
            case 6 : monthName = "July";
                break;
            case 7 : monthName = "August";
                break;
            case 8 : monthName = "September";
                break;
            case 9 : monthName = "October";
                break;
            case 10 : monthName = "November";
                break;
            case 11 : monthName = "December";
                break;
            default : monthName = "";
                break;
        }

        return monthName;
    }

    /**
     * Return a Calendar object representing the date and time of the round.
     * If it can't be determined, just returns current calendar time.
     */
    public Calendar getFullCalendarObject() {
        // Both strings must be present and non-empty. Otherwise the current instant is returned
        // rather than a partial date or time.
        boolean hasTime = false;
        if (roundTime != null) {
            if (!roundTime.contentEquals("")) {
                hasTime = true;
            }
        }

        boolean hasDate = false;
        if (roundDate != null) {
            if (!roundDate.contentEquals("")) {
                hasDate = true;
            }
        }

        if (hasTime && hasDate) {


            Date dateObj = new Date();

            // Joins the parts into one string that the "yyyy-MM-dd HH:mm" pattern parses. For
            // example, date D and time "14:30" become "D 14:30".
            String fullDateHourStr = roundDate + " " + roundTime;

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            try {
                // If parsing fails, dateObj keeps the new Date() above, so the result falls back
                // to the current instant.
                dateObj = dateFormat.parse(fullDateHourStr);
            } catch (ParseException e) {
                Assert.exception(e);
            }

            Calendar cal = Calendar.getInstance();
            if (dateObj != null) {
                cal.setTime(dateObj);
            }
            return cal;
        } else {
            return Calendar.getInstance();
        }
    }

    /**
     * Return name of junk game based on internal scoring logic.
     * This is the function that is used to label the game.
     */
    public static String getGameBetTitleString(Context context, JunkScoringLogic.JunkProfileScoringGame game) {
        // A non-empty label from JunkScoringLogic takes priority. The string resource is used only
        // when the label for this game is empty.
        String title = JunkScoringLogic.getGameDollarDistributionLabel(game);
        if (!title.isEmpty()) {
            return title;

        } else {

            title = Data.getRString(context, R.string.game_bet_title);
            return title;
        }
    }

    /**
     * Participants who are attending
     */
    public List<RoundParticipant> getGoingParticipants() {
        // Only the regular participants list is searched here. Provisional participants are not
        // included.
        List<RoundParticipant> goingParticipants = new ArrayList<>();

        for(RoundParticipant participant : participants) {
            if (participant.isAttending()) {
                goingParticipants.add(participant);
            }

        }

        return goingParticipants;
    }

    /**
     * Participants whose status is pending
     */
    public List<RoundParticipant> getGoingPendingParticipants() {
        // Pending members from both lists are collected, regular participants first and then
        // provisional ones.
        List<RoundParticipant> pendingParticipants = new ArrayList<>();

        for(RoundParticipant participant : participants) {
            if (participant.isPending()) {
                pendingParticipants.add(participant);
            }

        }

        for(RoundParticipant participant : provisionalParticipants) {
            if (participant.isPending()) {
                pendingParticipants.add(participant);
            }

        }

        return pendingParticipants;
    }

    /**
     * For round (not provisional object), return the owner of round
     */
    public RoundParticipant getOwner() {

        // Returns the first regular participant flagged as owner, or null if none is. Provisional
        // participants are never considered.
        for(int i=0;i<participants.size();i++) {
            RoundParticipant participant = participants.get(i);

            if (participant.isOwner()) {
                return participant;
            }
        }

        return null;
    }

    /**
     * Return member ID of the owner of this round (-1 if there is none).
     */
    public int getOwnerID() {
        RoundParticipant owner = getOwner();

        if (owner == null) {
            return -1;
        }

        // With no owner the result is -1, so callers can tell that apart from a real member ID.
        return owner.getMemberID();
    }

    /**
     * Returns a new list of regular participants that are not flagged deleted. The round's own
     * list is not changed.
     */
    public List<RoundParticipant> getParticipantsWithoutDeleted() {

        List<RoundParticipant> activeParticipants = new ArrayList<>();

        for(int i=0;i<participants.size();i++) {
            RoundParticipant participant = participants.get(i);
            if (!participant.isDeleted()) {
                activeParticipants.add(participant);
            }
        }

        return activeParticipants;
    }

    /**
     * Despite its name, this keeps only the regular participants whose isPending() is true.
     */
    public List<RoundParticipant> getParticipantWithoutNotGoing() {

        List<RoundParticipant> pendingParticipants = new ArrayList<>();
        for(int i=0;i<participants.size();i++) {
            RoundParticipant participant = participants.get(i);
            if (participant.isPending()) {
                pendingParticipants.add(participant);
            }
        }

        return pendingParticipants;
    }

    /**
     * Same filter as getParticipantsWithoutDeleted, applied to the provisional list.
     */
    public List<RoundParticipant> getProvisionalParticipantsWithoutDeleted() {

        List<RoundParticipant> activeParticipants = new ArrayList<>();

        for(int i=0;i<provisionalParticipants.size();i++) {
            RoundParticipant participant = provisionalParticipants.get(i);
            if (!participant.isDeleted()) {
                activeParticipants.add(participant);
            }
        }

        return activeParticipants;
    }

    /**
     * Suffix appended after the bet count. The leading space gives texts such as "3 active".
     */
    public static final String SIDEBET_SELECTED = " active";
    /**
     * An empty list gives "" rather than "0 active", so nothing is shown when there are no side
     * bets.
     */
    public static String getSideBetsCountText(List<JunkBet> sideBets) {
        String betsCountText = "";

        if (!sideBets.isEmpty()) {
            betsCountText = sideBets.size() + SIDEBET_SELECTED;
        }

        return betsCountText;
    }

    /**
     * Return a Calendar object representing the time of the round.
     * Defaults to current time.
     */
    public Calendar getTimeCalanderObject() {
        // Parsing only "HH:mm" gives a Date on the SimpleDateFormat default day (1 January 1970),
        // so only the hour and minute of the result reflect the round. With no time set, the
        // Calendar holds the current instant.
        Date dateObj = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

        try {
            if (roundTime != null) {
                if (!roundTime.contentEquals("")) {
                    dateObj = dateFormat.parse(roundTime);
                }
            }
        } catch (ParseException e) {
            Assert.exception(e);
        }

        Calendar cal = Calendar.getInstance();
        if (dateObj != null) {
            cal.setTime(dateObj);
        }
        return cal;
    }

    /**
     * Converts the stored 24-hour time to 12-hour text with an AM/PM marker, for example "14:30"
     * to "02:30 PM". The marker text depends on the default locale. A null or empty time returns
     * null.
     */
    public String getTimeObject() {

        if (roundTime == null || roundTime.contentEquals("")) {
            return null;
        }

        Date dateObj = new Date();

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat fullDateFormat = new SimpleDateFormat("hh:mm aa");

        try {
            dateObj = dateFormat.parse(roundTime);
        } catch (ParseException e) {
            Assert.exception(e);
        }

        return fullDateFormat.format(dateObj);
    }

    /**
     * Passed means today is strictly after the round date. A round today, in the future or with no
     * date counts as not passed.
     */
    public boolean hasDatePassed(){

        int dateComparison = compareDateToToday();

        boolean datePassed = true;

        if (dateComparison > 0) {
            datePassed = true;
        }
        else {
            datePassed = false;
        }

        return datePassed;
    }

    /**
     * True only when compareDateToToday returns 0. A null date gives -1 and so is never today.
     */
    public boolean isDateSameAsToday() {

        int dateComparison = compareDateToToday();

        boolean dateIsToday = true;

        if (dateComparison == 0) {
            dateIsToday = true;
        }
        else {
            dateIsToday = false;
        }

        return dateIsToday;
    }

    /**
     * Return whether game has expired or is done, based only on its
     * status. Does not compute whether the time has passed or not.
     */
    public boolean isExpiredOrDone() {

        if (status == RoundStatus.EXPIRED || status == RoundStatus.DONE) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Regular participants are searched before provisional ones, so if a member ID appears in both
     * lists, the regular entry is returned.
     */
    public RoundParticipant participantForID(int memberID) {

        for(int i=0;i<participants.size();i++) {
            RoundParticipant participant = participants.get(i);
            if (participant.getMemberID() == memberID) {
                return participant;
            }
        }
        for(int i=0;i<provisionalParticipants.size();i++) {
            RoundParticipant participant = provisionalParticipants.get(i);
            if (participant.getMemberID() == memberID) {
                return participant;
            }
        }

        return null;
    }

    @Override
    public void serializeFromJSON(JSONObject aJSON) throws JSONException {
        // roundID is required: getInt throws JSONException when it is missing, and parsing stops
        // before any other field is set.
        roundID = aJSON.getInt(roundIDKey);

        boolean hasFacilityID = false;
        // A key that is present but holds JSON null is treated as absent, so facilityID stays 0
        // and checkRequiredIsFilled rejects the round.
        if ((!aJSON.isNull(facilityIDKey)) && (aJSON.has(facilityIDKey))) {
            hasFacilityID = true;
        }
        facilityID = 0;
        if (hasFacilityID) {
            facilityID = aJSON.getInt(facilityIDKey);
        }

        // These two lists are reset before reading, so their entries come only from this JSON.
        // participants and scorecardList are not reset.
        provisionalParticipants = new ArrayList<>();
        junkBetList = new ArrayList<>();

        junkScoringLogic = JunkScoringLogic.JunkProfileScoringGame.STROKES;

        if(aJSON.has(statusKey)) {
            String readStatus = aJSON.getString(statusKey);
            try {
                // An unknown status name goes to Assert.exception and status is not assigned.
                status = Enum.valueOf(RoundStatus.class, readStatus);
            } catch (IllegalArgumentException ex) {
                Assert.exception(ex);
            }
        }
        String companyKey = "company";
        String facilityNameKey = "facilityName";
        // "company" is preferred over "facilityName". serializeToJSON writes the facility name
        // under "company", so a round-trip restores it.
        if(aJSON.has(companyKey)) {
            roundFacilityName = aJSON.optString(companyKey, "");
        }
        else {
            roundFacilityName = aJSON.optString(facilityNameKey, "");
        }

        String roundDateKey = "roundDate";
        // The null fallback keeps roundDate and roundTime null when their keys are absent, which
        // the check methods and compareDateToToday read as unset.
        roundDate = aJSON.optString(roundDateKey, null);
        String roundTimeKey = "roundTime";
        roundTime = aJSON.optString(roundTimeKey, null);
        String scoreCardIDKey = "scoreCardID";
        // The fallbacks of 11 and "A" match the field initializers, so a missing key gives the
        // same values as a fresh Round.
        scorecardID = aJSON.optInt(scoreCardIDKey, 11);
        String numberOfHolesKey = "numberOfHoles";
        numberOfHoles = aJSON.optInt(numberOfHolesKey, 0);
        String roundOptionKey = "roundOption";
        roundOption = aJSON.optString(roundOptionKey, "");
        String scoreCardTitleKey = "scoreCardTitle";
        scorecardTitle = aJSON.optString(scoreCardTitleKey, "");
        String roundScoreTypeKey = "roundScoreType";
        roundScoreType = aJSON.optString(roundScoreTypeKey, "A");

        // parse arrays
        String participantsKey = "participants";
        if(aJSON.has(participantsKey)) {
            JSONArray participantsJSON = aJSON.getJSONArray(participantsKey);
            // Replaced only when the key is present. Otherwise the existing participants list is
            // kept. Each parsed entry is marked as not provisional.
            participants = RoundParticipant.fromJSONArray(RoundParticipant.class, participantsJSON);
            for (RoundParticipant participant : participants) {
                participant.setIsProvisionalUser(false);
            }
        }

        String provisionalParticipantKey = "provisionalParticipant";
        if(aJSON.has(provisionalParticipantKey)) {
            JSONArray provisionalParticipantsJSON = aJSON.getJSONArray(provisionalParticipantKey);
            // Entries from this array are flagged provisional, which sets them apart from regular
            // participants.
            provisionalParticipants = RoundParticipant.fromJSONArray(RoundParticipant.class, provisionalParticipantsJSON);
            for (RoundParticipant participant : provisionalParticipants) {
                participant.setIsProvisionalUser(true);
            }
        }


        String junkLogicTypeKey = "junkLogicType";
        // A missing key gives STROKES, but a name that does not parse gives NONE after the
        // exception is reported.
        if (aJSON.has(junkLogicTypeKey)) {
            String junkLogicTypeName = aJSON.getString(junkLogicTypeKey);
            try {
                junkScoringLogic = Enum.valueOf(JunkScoringLogic.JunkProfileScoringGame.class, junkLogicTypeName);
            } catch (IllegalArgumentException ex) {
                Assert.exception(ex);
                junkScoringLogic = JunkScoringLogic.JunkProfileScoringGame.NONE;
            }
        }
        else {
            junkScoringLogic = JunkScoringLogic.JunkProfileScoringGame.STROKES;
        }

        String dollarAmountKey = "dollarAmount";
        if (aJSON.has(dollarAmountKey)) {
            dollarAmount = aJSON.getDouble("dollarAmount");
        }

        String junkbetListKey = "junkbetList";
        if (aJSON.has(junkbetListKey)) {

            JSONArray boolListJSON = aJSON.getJSONArray(junkbetListKey);

            // Each element is read into a new JunkBet through readJSONFromDB and appended in array
            // order.
            for (int i=0; i<boolListJSON.length(); i++) {
                JSONObject singleJunkbetJSON = boolListJSON.getJSONObject(i);

                JunkBet bet = new JunkBet();
                bet.readJSONFromDB(singleJunkbetJSON);

                junkBetList.add(bet);
            }
        }

        String junkbetProfileKey = "junkbetProfile";
        if (aJSON.has(junkbetProfileKey)) {
            roundJunkName = aJSON.getString(junkbetProfileKey);
        }
        else {
            roundJunkName = "";
        }

        if (aJSON.has(roundNameKey)) {
            roundName = aJSON.getString(roundNameKey);
        }
        else {
            roundName = "";
        }

        if (aJSON.has(handicapTypeKey)) {
            String handicapTypeName = aJSON.getString(handicapTypeKey);
            // This valueOf has no catch, so an unknown name throws IllegalArgumentException out of
            // serializeFromJSON.
            junkHandicapType = Enum.valueOf(JunkScoringLogic.JunkHandicapType.class, handicapTypeName);
        }
        else {
            junkHandicapType = JunkScoringLogic.JunkHandicapType.NET;
        }

        if (aJSON.has(roundCreationDateKey)) {
            roundCreationDate = aJSON.getString(roundCreationDateKey);
        }
        else {
            roundCreationDate = "";
        }

        if (aJSON.has(scoreCardKey)) {
            JSONObject scoreCardJSON = aJSON.getJSONObject(scoreCardKey);
            // The title of the embedded scorecard overrides the scoreCardTitle value read earlier,
            // so this step must stay after that read.
            roundScorecard = (Scorecard) fromJSON(Scorecard.class, aJSON.getJSONObject(scoreCardKey));
            scorecardTitle = roundScorecard.getTitle();
        }

        if (aJSON.has(scorecardsListKey)) {
            JSONArray scorecardsList = aJSON.getJSONArray(scorecardsListKey);

            for (int a=0; a<scorecardsList.length(); a++) {
                JSONObject scorecardJSON = scorecardsList.getJSONObject(a);

                // Parsed scorecards are added to whatever scorecardList already holds.
                scorecardList.add((Scorecard) fromJSON(Scorecard.class, scorecardJSON));
            }
        }

        // Set to WORLD first, so an absent or unparseable player handicap type falls back to
        // WORLD. The failure is only logged.
        handicapType = HandicapSet.Type.WORLD;
        if (aJSON.has(playerHandicapTypeKey)) {
            String handicapTypeStr = aJSON.getString(playerHandicapTypeKey);

            try{
                handicapType = Enum.valueOf(HandicapSet.Type.class, handicapTypeStr);
            } catch(IllegalArgumentException ex) {
                Logger.LogInfo(TAG, "Invalid handicap type; falling back on default.");
            }
        }


        hasNotification = false;
    }

    @Override
    public void serializeToJSON(JSONObject json) throws JSONException {
        json.put(roundIDKey, roundID);
        json.put(facilityIDKey, facilityID);
        json.put(statusKey,status);
        json.put(roundDateKey, roundDate);
        json.put(dollarAmountKey, dollarAmount);
        json.put(junkLogicTypeKey, junkScoringLogic);
        json.put(roundNameKey, roundName);
        json.put(junkbetProfileKey, roundJunkName);
        json.put(handicapTypeKey, junkHandicapType);
        json.put(playerHandicapTypeKey, handicapType);
        json.put(numberOfHolesKey, numberOfHoles);
        json.put(roundOptionKey, roundOption);
        json.put(scoreCardTitleKey, scorecardTitle);
        json.put(scoreCardIDKey, scorecardID);
        json.put(roundCreationDateKey, roundCreationDate);
        json.put(companyKey, roundFacilityName);
        json.put(roundTimeKey, roundTime);
        json.put(roundScoreTypeKey, roundScoreType);

        json.put(participantsKey, toJSONArray(participants));
        json.put(provisionalParticipantKey, toJSONArray(provisionalParticipants));

        // Each bet and scorecard is written through its own toJSON into a fresh array.
        // roundScorecard is written only when it is set.
        if (junkBetList != null) {
            JSONArray junkBetArray = new JSONArray();

            for (int i=0; i<junkBetList.size(); i++) {
                junkBetArray.put(junkBetList.get(i).toJSON());
            }

            json.put(junkbetListKey, junkBetArray);
        }


        if (roundScorecard != null) {
            json.put(scoreCardKey, roundScorecard.toJSON());
        }
        if (scorecardList != null) {
            JSONArray scorecardListArray = new JSONArray();

            for (int i=0; i<scorecardList.size(); i++) {
                scorecardListArray.put(scorecardList.get(i).toJSON());
            }

            json.put(scorecardsListKey, scorecardListArray);
        }

    }

}
