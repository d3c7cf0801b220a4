/*
 * Client-side calls to the service's REST endpoints for rounds, participants, junk profiles and
 * bets, teevites, handicaps and hole scores. Most methods build a URL from
 * DiabloService.get().getServiceURL() plus a versioned path, turn model objects into a JSONObject
 * and send it with DiabloService.get().makeRequest. The per-hole put methods instead hand their
 * payload and a request time to DiabloCache. Fetch methods parse a response only when isSuccess()
 * is true, and otherwise return null or an empty list. distributeTees uses
 * fetchTeeviteNotification and putRoundStatus to flag, expire and sort a member's rounds into
 * categories, and JSON errors are caught where they occur rather than passed to callers.
 */
package com.obrebex.ghin.service;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.handicap.StatedHandicap;
import com.obrebex.ghin.model.JunkBet;
import com.obrebex.ghin.model.JunkProfile;
import com.obrebex.ghin.model.Logger;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.Round.RoundCategory;
import com.obrebex.ghin.model.Round.RoundStatus;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.model.Score;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiabloRoundsService {

    private static final String TAG = DiabloRoundsService.class.getSimpleName();

    /**
     * Sends a DELETE to the member's junkProfile resource, with the profile's junkProfileID as the
     * only field in the body. A memberID below 1 returns before any request is made, and the
     * response is never inspected, so the caller cannot tell whether the delete worked.
     */
    public static void deleteJunkProfile(int memberID, JunkProfile junkProfile) {
        if (memberID < 1) return;

        String url = DiabloService.get().getServiceURL() + "/v1/members/" + memberID + "/junkProfile";
        JSONObject obj = new JSONObject();

        try {
            obj.put("junkProfileID", junkProfile.junkProfileID);
            DiabloService.get().makeRequest(url, "DELETE", obj);
        } catch (JSONException einner) { Logger.LogStacktrace(einner); }
    }

    /**
     * Sends a PATCH with no body to the member's teevite entry for roundID. Unlike the
     * junk-profile methods, it does not reject member IDs below 1.
     */
    public static void deleteTeeviteNotification(int memberID, int roundID) {
        String url = DiabloService.get().getServiceURL() + "/v1/members/" + memberID + "/teevites/" + roundID;
        DiabloService.get().makeRequest(url, "PATCH", null);
    }

    /**
     * Sorts rounds into UPCOMING, IN_PROGRESS, COMPLETED, DRAFT and ALL lists, and changes each
     * round along the way by setting hasNotification and expiring past rounds. Items are inserted
     * at index 0, so every list except UPCOMING comes out in reverse input order. For example, the
     * input [A upcoming, B upcoming, C done] gives UPCOMING [A, B], COMPLETED [C] and ALL [C, B,
     * A]. Null entries are skipped, drafts never reach ALL, and a DONE round without a filled date
     * lands in no list.
     */
    public static Map<RoundCategory, List<Round>> distributeTees(List<Round> roundList, User user) {

        List<Integer> teeviteList = new ArrayList<>();
        List<Round> reverseMadeRoundsList = new ArrayList<>();
        List<Round> reverseInProgressRoundsList = new ArrayList<>();
        List<Round> upcomingRoundsList = new ArrayList<>();
        List<Round> draftList = new ArrayList<>();
        List<Round> allRoundsList = new ArrayList<>();

        // When user is null the list stays empty, so every non-STARTED round gets hasNotification
        // set to false.
        if (user != null) teeviteList = fetchTeeviteNotification(user);

        for (Round r : roundList) {
            if (r == null) continue;

            // STARTED rounds keep whatever hasNotification value they already had; only other
            // rounds are recomputed from the teevite IDs.
            if (r.status != RoundStatus.STARTED) {
                boolean hasNotification = false;

                for (int i = 0; i < teeviteList.size(); i++) {
                    // The inner scan compares each teevite round ID with this round, so n rounds
                    // and m teevites cost up to n*m comparisons.
                    if (teeviteList.get(i) != r.roundID) continue;

                    hasNotification = true;
                    break;
                }

                r.hasNotification = hasNotification;
            }

            // if date has passed, set status to "Expired" for rounds which are not "Done", "Draft", "Expired" & "Started"
            if (r.hasDatePassed() && r.status != RoundStatus.DONE && r.status != RoundStatus.DRAFT && r.status != RoundStatus.EXPIRED && r.status != RoundStatus.STARTED) {
                // The status is changed before the categorising below, so a round expired here
                // falls into the hasDatePassed branch, which lists it with the completed rounds.
                r.status = RoundStatus.EXPIRED;
                // Sends a status PUT for each round expired here, on top of the single teevite
                // fetch at the start, so calling this method can make several network requests.
                putRoundStatus(r);
            }

            // A STARTED round dated today counts as in progress. A STARTED round with a past date
            // reaches the same list through the hasDatePassed branch further down.
            if (r.isDateSameAsToday() && r.status == RoundStatus.STARTED) {
                reverseInProgressRoundsList.add(0, r);
                allRoundsList.add(0, r);
            } else if (r.status == RoundStatus.DONE) {
                // A DONE round whose date is not filled is dropped from every list, including ALL.
                if (!r.checkIsDateFilled()) continue;

                reverseMadeRoundsList.add(0, r);
                allRoundsList.add(0, r);
            } else if (r.status == RoundStatus.DRAFT) {
                // Drafts go only into their own list and are never added to allRoundsList.
                draftList.add(0, r);
            } else if (r.hasDatePassed()) {
                // A STARTED round not dated today is in progress and an expired one is completed;
                // other past rounds fall through to nothing here.
                if (r.status == RoundStatus.STARTED) {
                    reverseInProgressRoundsList.add(0, r);
                    allRoundsList.add(0, r);
                } else if (r.status == RoundStatus.EXPIRED) {
                    reverseMadeRoundsList.add(0, r);
                    allRoundsList.add(0, r);
                }
            } else {
                // Upcoming rounds are appended, so this list keeps input order while ALL still
                // receives them at the front.
                upcomingRoundsList.add(r);
                allRoundsList.add(0, r);
            }
        }

        // need to return many different lists (completed, inprogress, etc)
        Map<RoundCategory, List<Round>> retval = new HashMap<>();
        // All five keys are always present and each maps to its own list, so callers get an empty
        // list rather than null for a category with no rounds.
        retval.put(RoundCategory.UPCOMING, upcomingRoundsList);
        retval.put(RoundCategory.IN_PROGRESS, reverseInProgressRoundsList);
        retval.put(RoundCategory.COMPLETED, reverseMadeRoundsList);
        retval.put(RoundCategory.DRAFT, draftList);
        retval.put(RoundCategory.ALL, allRoundsList);
        return retval;
    }

    /**
     * Fetches a round's junk bets and returns the raw objects from the roundJunkBets array without
     * converting them to models. The result is null when the request fails, the key is absent or
     * parsing fails; an empty array gives an empty list.
     */
    public static List<JSONObject> fetchAllJunkBet(int roundID) {
        long id = roundID;
        String url = DiabloService.get().getServiceURL() + "/v1/rounds/" + id + "/junkbets";
        DiabloServiceResponse<String> svc = DiabloService.get().makeRequest(url);

        if (svc.isSuccess()) {
            try {
                JSONObject obj = new JSONObject(svc.getResult());

                if (obj.has("roundJunkBets")) {
                    JSONArray array = obj.getJSONArray("roundJunkBets");
                    List<JSONObject> objList = new ArrayList<>();

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject newObj = array.getJSONObject(i);
                        objList.add(newObj);
                    }

                    return objList;
                }
            } catch (JSONException e) { Logger.LogStacktrace(e); }
        }

        return null;
    }

    /**
     * Fetches a member's junk profiles and builds a JunkProfile from each array entry with
     * readFromDBJson. The result is null for a memberID below 1 or a failed request. Because the
     * list is created before parsing, a JSON error partway through returns the profiles read so
     * far rather than null.
     */
    public static List<JunkProfile> fetchJunkProfile(int memberID) {
        if (memberID < 1) return null;

        List<JunkProfile> jpList = null;
        String url = DiabloService.get().getServiceURL() + "/v1/members/" + memberID + "/junkProfile";
        DiabloServiceResponse<String> svc = DiabloService.get().makeRequest(url);

        if (svc.isSuccess()) {
            JSONObject obj;
            jpList = new ArrayList<>();

            try {
                obj = new JSONObject(svc.getResult());
                // getJSONArray throws when the key is missing, so a success response without
                // junkProfile yields an empty list.
                JSONArray jpJSONArray =  obj.getJSONArray("junkProfile");

                for (int i = 0; i < jpJSONArray.length(); i++) {
                    JSONObject jpJSONObj = jpJSONArray.getJSONObject(i);
                    JunkProfile jp = new JunkProfile();
                    jp.readFromDBJson(jpJSONObj);
                    jpList.add(jp);
                }
            } catch (JSONException e) { Logger.LogStacktrace(e); }
        }

        return jpList;
    }

    /**
     * Uses the v2 members path. It converts the rounds array with Model.fromJSONArray and returns
     * it ordered by Round.arrangeByTime, or null when the request or parsing fails.
     */
    public static List<Round> fetchMemberRound(int memberId) {
        String url = DiabloService.get().getServiceURL() + "/v2/members/" + memberId + "/rounds";
        DiabloServiceResponse<String> svc = DiabloService.get().makeRequest(url);

        if (svc.isSuccess()) {
            try {
                JSONObject obj = new JSONObject(svc.getResult());
                JSONArray roundArray = obj.getJSONArray("rounds");
                List<Round> rounds = Model.fromJSONArray(Round.class, roundArray);
                return Round.arrangeByTime(rounds);
            } catch (JSONException e) { Logger.LogStacktrace(e); }
        }

        return null;
    }

    /**
     * Reads one round from the response's round object. The result is null when the request fails
     * or that object is missing or cannot be parsed.
     */
    public static Round fetchRound(int roundId) {
        Round round = null;
        String url = DiabloService.get().getServiceURL() + "/v1/rounds/" + (long) roundId;
        DiabloServiceResponse<String> svc = DiabloService.get().makeRequest(url);

        if (svc.isSuccess()) {
            try {
                JSONObject obj = new JSONObject(svc.getResult());
                round = (Round) Model.fromJSON(Round.class, obj.getJSONObject("round"));
            } catch (JSONException e) { Logger.LogStacktrace(e); }
        }

        return round;
    }

    /**
     * Returns the raw per-hole score objects from roundScores without converting them. The result
     * is null on a failed request or a missing key.
     */
    public static List<JSONObject> fetchRoundAllHoleScore(int roundID) {
        long id = roundID;
        String getAllScoresUrl = DiabloService.get().getServiceURL() + "/v1/rounds/" + id + "/holes";
        DiabloServiceResponse<String> svc = DiabloService.get().makeRequest(getAllScoresUrl);

        if (svc.isSuccess()) {
            try {
                JSONObject obj = new JSONObject(svc.getResult());
                JSONArray resultsArray = obj.getJSONArray("roundScores");
                List<JSONObject> jsonScores = new ArrayList<>();

                for (int i = 0; i < resultsArray.length(); i++) {
                    JSONObject sc = resultsArray.getJSONObject(i);
                    jsonScores.add(sc);
                }

                return jsonScores;
            } catch (JSONException e) { Logger.LogStacktrace(e); }
        }

        return null;
    }

    /**
     * Reads the round IDs found under teevites.roundID for the member. It never returns null: a
     * failed request gives an empty list. user must be non-null, because getMemberID is called on
     * it before any check.
     */
    public static List<Integer> fetchTeeviteNotification(User user) {
        String url = DiabloService.get().getServiceURL() + "/v1/members/" + user.getMemberID() + "/teevites";
        DiabloServiceResponse<String> svc = DiabloService.get().makeRequest(url);
        List<Integer> retval = new ArrayList<>();

        if (svc.isSuccess()) {
            try {
                JSONObject obj = new JSONObject(svc.getResult());
                JSONArray roundIDArray = obj.getJSONObject("teevites").getJSONArray("roundID");

                // A JSON error is caught without logging and stops the loop, leaving any IDs
                // already added in the returned list.
                for (int i = 0; i < roundIDArray.length(); i++) retval.add(roundIDArray.getInt(i));
            } catch (JSONException e) {  }
        }

        return retval;
    }

    /**
     * Sends the whole profile built by getFullJunkProfileJSON as a PATCH. A memberID below 1 does
     * nothing, and the response is ignored.
     */
    public static void patchJunkProfile(int memberID, JunkProfile junkProfile) {
        if (memberID < 1) return;
        
        try {
            JSONObject jpObj = junkProfile.getFullJunkProfileJSON();
            String url = DiabloService.get().getServiceURL() + "/v1/members/" + memberID + "/junkProfile";
            DiabloService.get().makeRequest(url, "PATCH", jpObj);
        } catch (JSONException e) { Assert.exception(e); }
    }

    /**
     * Sends the stated handicap as a double under inputHandicap. memberID is not range-checked
     * here.
     */
    public static void patchInputHandicap(StatedHandicap handicap, int memberID) {
        String url = DiabloService.get().getServiceURL() + "/v1/members/" + memberID + "/handicap";

        try {
            JSONObject obj = new JSONObject();
            obj.put("inputHandicap", handicap.toDouble());
            DiabloService.get().makeRequest(url, "PATCH", obj);
        } catch (JSONException e) { Assert.exception(e); }
    }

    /**
     * Sends a PATCH with the round's full editable state. Junk bets are serialized with makePatch
     * and scorecards with toJSON, and a null list becomes an empty array. junkScoringLogic must be
     * non-null because name() is called on it outside any null check.
     */
    public static void patchRound(Round round) {
        try {
            JSONArray junkBetListJSONArray = new JSONArray();
            if (round.junkBetList != null && round.junkBetList.size() > 0) {
                for (int i = 0; i < round.junkBetList.size(); i++) {
                    JunkBet jb = round.junkBetList.get(i);
                    junkBetListJSONArray.put(jb.makePatch());
                }
            }

            JSONArray scorecardListJSONArray = new JSONArray();
            if (round.scorecardList != null) {
                for (int i = 0; i < round.scorecardList.size(); i++) {
                    scorecardListJSONArray.put(round.scorecardList.get(i).toJSON());
                }
            }

            String roundTitle = round.roundName;
            JSONObject obj = new JSONObject();
            obj.put("scoreCardID", round.scorecardID);
            obj.put("numberOfHoles", round.numberOfHoles);
            obj.put("roundDate", round.roundDate);
            obj.put("roundTime", round.roundTime);
            obj.put("roundOption", round.roundOption);
            obj.put("dollarAmount", round.dollarAmount);
            obj.put("junkbetProfile", round.roundJunkName);
            obj.put("junkbetList", junkBetListJSONArray);
            obj.put("junkLogicType", round.junkScoringLogic.name());
            obj.put("roundName", roundTitle);
            obj.put("handicapType", round.junkHandicapType);
            obj.put("facilityID", round.facilityID);
            obj.put("scorecardsList", scorecardListJSONArray);
            obj.put("roundScoreType", round.roundScoreType);
            
            if (round.roundScorecard != null) {
                obj.put("roundScorecard", round.roundScorecard.toJSON());
            } else {
                // In org.json, putting a null value removes the key, so a round without a
                // scorecard sends no roundScorecard field at all.
                obj.put("roundScorecard", null);
            }

            if (round.scorecardTitle != null) {
                obj.put("scoreCardTitle", round.scorecardTitle);
            } else {
                // A missing title is sent as an empty string, whereas postRoundWithOwner leaves
                // the key out.
                obj.put("scoreCardTitle", "");
            }

            String url = DiabloService.get().getServiceURL() + "/v1/rounds/" + (long)round.roundID;
            DiabloService.get().makeRequest(url, "PATCH", obj);
        } catch (JSONException e) { Assert.exception(e); }
    }

    /**
     * Sends a PATCH with both participant lists, serialized with makePatchJSONObj, together with
     * the player handicap type and round status. participants, provisionalParticipants,
     * handicapType and status must all be non-null, since none of them is null-checked here.
     */
    public static void patchRoundParticipants(Round round) {
        try {
            JSONArray participantsJSONArray = new JSONArray();

            for (int i = 0; i < round.participants.size(); i++) {
                RoundParticipant p = round.participants.get(i);
                participantsJSONArray.put(p.makePatchJSONObj());
            }

            JSONArray ppArray = new JSONArray();

            for (int i = 0; i < round.provisionalParticipants.size(); i++) {
                RoundParticipant pp = round.provisionalParticipants.get(i);
                ppArray.put(pp.makePatchJSONObj());
            }

            String url = DiabloService.get().getServiceURL() + "/v1/rounds/" + (long) round.roundID + "/participants";
            JSONObject obj = new JSONObject();
            obj.put("participants", participantsJSONArray);
            obj.put("provisionalMembers", ppArray);
            obj.put("playerHandicapType", round.handicapType.name());
            obj.put("roundStatus", round.status.name());
            DiabloService.get().makeRequest(url, "PATCH", obj);
        } catch (JSONException e) { Assert.exception(e); }
    }

    /**
     * Sends a PATCH for one participant, using the same participants endpoint as
     * patchRoundParticipants but without the handicap type or status.
     */
    public static void patchSingleRoundParticipants(Round round, RoundParticipant rp) {
        try {
            JSONArray participantsJSONArray = new JSONArray();
            participantsJSONArray.put(rp.makePatchJSONObj());

            String url = DiabloService.get().getServiceURL() + "/v1/rounds/" + (long) round.roundID + "/participants";
            JSONObject obj = new JSONObject();

            // The single-element array goes under provisionalMembers or participants according to
            // getIsProvisionalUser, so the flag must be set correctly before this call.
            if (rp.getIsProvisionalUser()) obj.put("provisionalMembers", participantsJSONArray);
            else obj.put("participants", participantsJSONArray);

            DiabloService.get().makeRequest(url, "PATCH", obj);
        } catch (JSONException e) { Assert.exception(e); }
    }

    /**
     * Creates a junk profile from its name and the full JSON of each junk bet, and returns the
     * server's junkProfileID. It returns -1 for a memberID below 1, a failed request or a JSON
     * error, so callers must treat -1 as no profile created.
     */
    public static int postJunkProfile(int memberID, JunkProfile junkProfile) {
        if (memberID < 1) return -1;

        try {
            String url = DiabloService.get().getServiceURL() + "/v1/members/" + memberID + "/junkProfile";
            JSONArray jbArray = new JSONArray();

            if (junkProfile.junkBetList != null && junkProfile.junkBetList.size() > 0) {
                for (int x = 0; x < junkProfile.junkBetList.size(); x++) {
                    JunkBet jb = junkProfile.junkBetList.get(x);
                    JSONObject fullJunkBet = jb.getFullJunkBetJSON();
                    jbArray.put(fullJunkBet);
                }
            }

            JSONObject obj = new JSONObject();
            obj.put("junkProfileName", junkProfile.junkProfileName);
            obj.put("junkBetList", jbArray);
            DiabloServiceResponse<String> svc = DiabloService.get().makeRequest(url, "POST", obj);

            if (svc.isSuccess()) {
                JSONObject jpResult = new JSONObject(svc.getResult());
                return jpResult.getInt("junkProfileID");
            }
        } catch (JSONException e) { Assert.exception(e); }

        return -1;
    }

    /**
     * Registers provisional members and writes the returned IDs back into the same participant
     * objects, marking each as provisional. The i-th ID goes to the i-th participant, so the
     * request array must stay the same length and order as pList. An empty list is returned
     * unchanged without a request, and the response status is not checked before parsing.
     */
    public static List<RoundParticipant> postProvisionalUser(int memberID, List<RoundParticipant> pList) {
        if (pList.size() == 0) return pList;
        String url = DiabloService.get().getServiceURL() + "/v1/members/" + memberID + "/provisionalMember";
        JSONArray pArray = new JSONArray();
        JSONObject obj = new JSONObject();

        try {
            for (int j = 0; j < pList.size(); j++) {
                RoundParticipant p = pList.get(j);

                // Phone takes priority over email. A participant with neither still adds an empty
                // string, which keeps the array aligned with pList. getProvisionalPhone and
                // getProvisionalEmail must be non-null, since contentEquals is called on them.
                if (!p.getProvisionalPhone().contentEquals("")) pArray.put(p.getProvisionalPhone());
                else if (!p.getProvisionalEmail().contentEquals("")) pArray.put(p.getProvisionalEmail());
                else pArray.put("");
            }

            obj.put("provisionalMemberInfomation", pArray);
            DiabloServiceResponse<String> svc = DiabloService.get().makeRequest(url, "POST", obj);
            JSONObject pObj = new JSONObject(svc.getResult());
            JSONArray pIDArray = pObj.getJSONArray("provisionalMembersID");

            for (int i = 0; i < pIDArray.length(); i++) {
                int mId = pIDArray.getInt(i);
                RoundParticipant p = pList.get(i);
                p.setIsProvisionalUser(true);
                p.setMemberID(mId);
            }
        } catch (JSONException e) { Assert.exception(e); }

        return pList;
    }

    /**
     * Creates a round owned by memberId and returns the server's roundID, or -1 on a failed
     * request or JSON error. For both regular and provisional participants, it sends a member-ID
     * array and a status array built in the same loop, so entry i of each describes the same
     * person. Null lists become empty arrays, but handicapType, status and junkScoringLogic must
     * be non-null.
     */
    public static int postRoundWithOwner(int memberId, Round round) {
        // create arrays of data
        JSONArray participantsJSONArray = new JSONArray();
        JSONArray participantsStatusArray = new JSONArray();

        if (round.participants != null) {
            for (int i=0; i < round.participants.size(); i++) {
                RoundParticipant p = round.participants.get(i);
                participantsJSONArray.put(p.getMemberID());
                participantsStatusArray.put(p.makePatchJSONObj());
            }
        }

        JSONArray pParticipantsArray = new JSONArray();
        JSONArray pParticipantsStatusArray = new JSONArray();

        if (round.provisionalParticipants != null) {
            for (int j=0; j<round.provisionalParticipants.size(); j++) {
                RoundParticipant p = round.provisionalParticipants.get(j);
                pParticipantsArray.put(p.getMemberID());
                pParticipantsStatusArray.put(p.makePatchJSONObj());
            }
        }

        JSONArray junkBetsJSONArray = new JSONArray();
        if (round.junkBetList != null) {
            for (int j=0; j < round.junkBetList.size(); j++) {
                JunkBet b = round.junkBetList.get(j);
                JSONObject jb = b.makePatch();
                junkBetsJSONArray.put(jb);
            }
        }

        JSONArray scorecardListJSONArray = new JSONArray();
        if (round.scorecardList != null) {
            for (int j = 0; j < round.scorecardList.size(); j++) {
                scorecardListJSONArray.put(round.scorecardList.get(j).toJSON());
            }
        }

        String roundTitle = round.roundName;
        JSONObject obj = new JSONObject();

        try {
            obj.put("facilityID", round.facilityID);
            obj.put("participants", participantsJSONArray);
            obj.put("participantStatus", participantsStatusArray);
            obj.put("provisionalMemberIDs", pParticipantsArray);
            obj.put("provisionalMemberStatus", pParticipantsStatusArray);
            obj.put("scoreCardID", round.scorecardID);
            obj.put("numberOfHoles", round.numberOfHoles);
            obj.put("roundOption", round.roundOption);
            obj.put("roundDate", round.roundDate);
            obj.put("roundTime", round.roundTime);
            obj.put("dollarAmount", round.dollarAmount);
            obj.put("junkbetList", junkBetsJSONArray);
            obj.put("junkbetProfile", round.roundJunkName);
            obj.put("junkLogicType", round.junkScoringLogic.name());
            obj.put("roundName", roundTitle);
            obj.put("handicapType", round.junkHandicapType);
            obj.put("scorecardsList", scorecardListJSONArray);
            obj.put("playerHandicapType", round.handicapType.name());
            obj.put("roundScoreType", round.roundScoreType);
            obj.put("roundStatus", round.status.name());

            // The title is sent only when it is non-null and non-empty; otherwise the key is left
            // out entirely.
            if (round.scorecardTitle != null && round.scorecardTitle.contentEquals("") == false) {
                obj.put("scoreCardTitle", round.scorecardTitle);
            }

            // A null roundScorecard is left out, so the server receives no such key.
            if (round.roundScorecard != null) {
                obj.put("roundScorecard", round.roundScorecard.toJSON());
            }

            String url = DiabloService.get().getServiceURL() + "/v1/members/" + (long) memberId + "/rounds";

            DiabloServiceResponse<String> callResult = DiabloService.get().makeRequest(url, "POST", obj);

            if (callResult.isSuccess()) {
                JSONObject jsonResult = new JSONObject(callResult.getResult());
                return jsonResult.getInt("roundID");
            }
        } catch (JSONException e) { Assert.exception(e); }

        return -1;
    }

    /**
     * Queues the junk bets chosen for one member on one hole through DiabloCache instead of
     * calling the service directly, and returns whatever queueRoundRequest reports.
     * selectedJunkBetList must be non-null. Only roundID and memberID are asserted positive;
     * holeNum is not checked.
     */
    public static boolean putHoleBet(int roundID, int holeNum, int memberID, List<JunkBet> selectedJunkBetList, boolean retrying) {
        Assert.isTrue(roundID > 0, "Invalid round id.");
        Assert.isTrue(memberID > 0, "Invalid member id.");

        String url = DiabloService.get().getServiceURL() + "/v1/rounds/" + roundID + "/participants/" + memberID + "/holes/" + holeNum;
        JSONObject obj = new JSONObject();

        try {
            // load up JSON object with patch data
            JSONArray junkBetsJSONArray = new JSONArray();

            for (int x=0; x < selectedJunkBetList.size(); x++) {
                JunkBet jb = selectedJunkBetList.get(x);
                JSONObject newJB = jb.makePatch();
                junkBetsJSONArray.put(newJB);
            }

            // The same Date supplies both the formatted junkBetsTimeStamp in the body and the time
            // passed to the queue, so both describe one instant.
            Date requestTimestamp = new Date();
            String timeZoneString = DateUtil.convertTimeStamp(requestTimestamp);
            obj.put("junkBets", junkBetsJSONArray);
            obj.put("junkBetsTimeStamp", timeZoneString);

            return DiabloCache.get().queueRoundRequest(url, obj, requestTimestamp);
        } catch (JSONException ex) { Assert.exception(ex); }

        return false;
    }

    /**
     * Queues one hole update that can carry bets, a score or both, stamped with a single time
     * string. Bets and their stamp are included only when junkBets is non-null; an empty list
     * still sends an empty array. The score and its stamp are included only when holeScore is 0 or
     * more, so -1 means "no score". For example, holeScore -1 with null junkBets queues an empty
     * object.
     */
    public static boolean putHoleInformation(int roundID, int holeNum, int memberID, int holeScore, List<JunkBet> junkBets, boolean retrying) {
        Assert.isTrue(roundID > 0, "Invalid round id.");
        Assert.isTrue(memberID > 0, "Invalid member id.");

        Date requestDate = new Date();
        String url = DiabloService.get().getServiceURL() + "/v1/rounds/" + roundID + "/participants/" + memberID +"/holes/" + holeNum;
        JSONObject obj = new JSONObject();

        try {
            String stampString = DateUtil.convertTimeStamp(requestDate);

            if (junkBets != null) {
                JSONArray bets = new JSONArray();

                for (int i = 0; i < junkBets.size(); i++) {
                    JunkBet b = junkBets.get(i);
                    JSONObject jb = b.makePatch();
                    bets.put(jb);
                }

                obj.put("junkBets", bets);
                obj.put("junkBetsTimeStamp", stampString);
            }

            if (holeScore > -1) {
                obj.put("score", holeScore);
                obj.put("scoreTimeStamp", stampString);
            }

            return DiabloCache.get().queueRoundRequest(url, obj, requestDate);
        } catch (JSONException ex) { Assert.exception(ex); }

        return false;
    }

    /**
     * Queues a score-only update for one hole. A holeScore of -1 leaves the body empty, but the
     * request is still queued.
     */
    public static boolean putHoleScore(int roundID, int holeNum, int memberID, int holeScore, boolean retrying) {
        Assert.isTrue(roundID > 0, "Invalid round id.");
        Assert.isTrue(memberID > 0, "Invalid member id.");

        Date requestDate = new Date();
        String url = DiabloService.get().getServiceURL() + "/v1/rounds/" + roundID + "/participants/" + memberID +"/holes/" + holeNum;
        JSONObject obj = new JSONObject();

        try {
            String stampString = DateUtil.convertTimeStamp(requestDate);

            if (holeScore > -1) {
                obj.put("score", holeScore);
                obj.put("scoreTimeStamp", stampString);
            }

            return DiabloCache.get().queueRoundRequest(url, obj, requestDate);
        } catch (JSONException ex) {
            Assert.exception(ex);
        }

        return false;
    }

    /**
     * Sends a PUT with the current status string of the participant with memberID. It does nothing
     * when that member is not in the round.
     */
    public static void putRoundParticipantsStatus(Round round, int memberID) {
        RoundParticipant p = round.participantForID(memberID);
        if (p == null) return;

        String url = DiabloService.get().getServiceURL() + "/v1/rounds/" + (long) round.roundID + "/participants/" + memberID;
        JSONObject obj = new JSONObject();

        try {
            obj.put("status", p.getStatusString());
            DiabloService.get().makeRequest(url, "PUT", obj);
        } catch (JSONException e) { Assert.exception(e); }
    }

    /**
     * Sends every Score's toJSON under scores as a single PUT for the round. An empty list sends
     * an empty array, and the response is ignored.
     */
    public static void putRoundScore(List<Score> scoreList, Round round) {
        JSONArray scoresArray = new JSONArray();

        for (Score score : scoreList) {
            JSONObject acs = score.toJSON();
            scoresArray.put(acs);
        }

        String url = DiabloService.get().getServiceURL() + "/v1/rounds/" + round.roundID + "/scores";
        JSONObject obj = new JSONObject();
        
        try {
            obj.put("scores", scoresArray);
            DiabloService.get().makeRequest(url, "PUT", obj);
        } catch (JSONException e) { Assert.exception(e); }
    }

    /**
     * Sends a PUT with the round's status enum name to its status resource. distributeTees calls
     * this after it marks a round EXPIRED.
     */
    public static void putRoundStatus(Round round) {
        String url = DiabloService.get().getServiceURL() + "/v1/rounds/" + round.roundID + "/status";
        JSONObject obj = new JSONObject();

        try {
            obj.put("status", round.status.name());
            DiabloService.get().makeRequest(url, "PUT", obj);
        } catch (JSONException e) { Assert.exception(e); }
    }
}
