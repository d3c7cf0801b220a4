/*
 * Keeps the app's cached golf data in memory in one eagerly built instance and mirrors most of it
 * into a single private SharedPreferences file, so a round can be scored offline and queued
 * requests survive a restart. DiabloCacheSetContext is the entry point. On its first call it reads
 * every stored section back, flushes both upload queues, and then keeps a context and editor for
 * later writes. Most setters called before that update memory only, since each write is skipped
 * while the editor is null. Outgoing calls go through two persisted queues: a general request
 * queue sent on a background task, and a score queue of PUT requests sent on the calling thread
 * and retried on a 20 second timer while offline. A third, in-memory list of uploaded requests
 * lets cacheRequest drop stale queued work, and the checkIf methods read the score queue to
 * overlay unsent hole values for a round and member.
 */
package com.obrebex.ghin.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.JSONUtil;
import com.obrebex.ghin.Reachability;
import com.obrebex.ghin.model.Course;
import com.obrebex.ghin.model.Facility;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.JunkBet;
import com.obrebex.ghin.model.JunkProfile;
import com.obrebex.ghin.model.Logger;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.Score;
import com.obrebex.ghin.model.Scorecard;
import com.obrebex.ghin.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//This is used to store data on the phone's storage. This is important regarding retaining offline functionality
//Offline functionality includes scoring when offline and continuing all previous requests when network comes back online.


public class DiabloCache {
    /**
     * Created when the class loads, so get() never returns null, and every caller shares the lists
     * and fields below.
     */
    private static DiabloCache instance = new DiabloCache();
    /**
     * Replaced by the caller's own list in cacheAllRound, and stored under SAVED_ALL_ROUND wrapped
     * as {"Rounds": [...]}.
     */
    private List<Round> allRound = new ArrayList<>();
    /**
     * Stored under FAV_FACILITIES, and the found list under FOUND_FACILITIES, each wrapped as
     * {"facilities": [...]}.
     */
    private List<Facility> favouriteFacilities = new ArrayList<>();
    private List<Facility> foundFacilities = new ArrayList<>();
    /**
     * Restored from ONGOING_FRIEND and written by setOngoingFriends. clearOngoingCache sets it to
     * null, so unlike the other lists it can be null.
     */
    private List<Golfer> ongoingFriends = new ArrayList<>();
    //requests that didn't get committed yet are saved here in case of force closes.
    private List<JSONObject> uploadArray = Collections.synchronizedList(new ArrayList<>());
    /**
     * Queue of score PUT requests persisted under UPLOAD_SCORE; each entry holds url, method, body
     * and timestamp. It is a synchronized list because the timer thread and callers both change
     * it.
     */
    public List<JSONObject> uploadRoundArray = Collections.synchronizedList(new ArrayList<>());
    /**
     * Requests recorded by checkAndRemoveCache and consulted by cacheRequest. It is never written
     * to storage, so it starts empty after every process start.
     */
    private List<JSONObject> lastUploadedArray = Collections.synchronizedList(new ArrayList<>());
    /**
     * Stored under SAVED_JUNK_PROFILES as {"junkProfiles": [...]}.
     */
    private List<JunkProfile> junkProfiles = new ArrayList<>();

    /**
     * Null until DiabloCacheSetContext or cacheGolfer runs. DiabloCacheSetContext loads stored
     * data only while this is still null, and uploadScoresCache sends broadcasts only when it is
     * set.
     */
    private Context mContext;
    private SharedPreferences sharedPref;
    /**
     * Shared by every write in the class; each put is followed by commit, which writes
     * synchronously on the calling thread.
     */
    private SharedPreferences.Editor sharedPrefEditor;

    /**
     * Keys inside the one preferences file. Values written under them are JSON strings, apart from
     * the booleans read or written under SAVED_ALL_ROUND_TYPE and ONGOING_IS_OWNER.
     */
    private static final String FOUND_FACILITIES = "foundFacility";
    private static final String FAV_FACILITIES = "favouriteFacility";
    private static final String SAVED_GOLFER = "savedGolfer";
    private static final String UPLOAD_REQUEST = "uploadRequest";
    private static final String UPLOAD_SCORE = "uploadScore";
    private static final String COURSE = "course";
    private static final String SAVED_ALL_ROUND_TYPE = "savedAllRoundType";
    private static final String SAVED_ALL_ROUND = "savedAllRounds";
    private static final String DETAILS_ROUND = "detailsRound";
    private static final String DETAILS_FACILITIY = "detailsFacility";
    private static final String SAVED_JUNK_PROFILES = "savedJunkProfiles";

    //ASSOCIATED WITH ONGOING. DELETEABLE
    private static final String ONGOING_ROUND = "ongoingRoundCache";
    private static final String ONGOING_PS_SCORE = "postScoreObj";
    private static final String ONGOING_PS_SCORECARDS = "postScoreScorecardsList";
    private static final String ONGOING_PS_SCORECARDS_MODIFIERS = "postScoreScorecardsModifiers";

    private static final String ONGOING_FACILITY = "ongoingFacility";
    private static final String ONGOING_IS_OWNER = "ongoingIsOwner";
    private static final String ONGOING_SCORECARD = "ongoingRoundScorecard";
    private static final String ONGOING_FRIEND = "ongoingFriends";

    //ASSOCIATED WITH ROUND SELECTOR. DELETEABLE
    private static final String SELECTOR_ROUND = "selectorRound";
    private static final String SELECTOR_FACILITY = "selectorFacility";
    private static final String SELECTOR_COURSE = "selectorCourse";
    private static final String SELECTOR_SCORECARD_LIST = "selectorScorecardList";
    private static final String SELECTOR_SCORECARDS_MODIFIERS = "selectorScorecardsModifiers";

    //key constants for uploading cache
    public static final String UPLOAD_KEY_URL = "url";
    /**
     * Field names of each queued request object. The queue readers also use the same words as
     * literal strings, so renaming one needs both changed.
     */
    public static final String UPLOAD_KEY_METHOD = "method";
    public static final String UPLOAD_KEY_BODY = "body";
    public static final String UPLOAD_KEY_TIMESTAMP = "timestamp";
    //save everything in Shared preferences. 1 preference to contain all data
    private static final String DIABLO_CACHE = "diabloCache";
    /**
     * Log tag for the upload messages in uploadScoresCache.
     */
    private static final String TAG = "DiabloCache";

    /**
     * Pending retry for the score queue. uploadScoresCache cancels it on entry, so a new flush
     * replaces a waiting retry instead of adding another.
     */
    private Timer uploadRoundTimer;

    public static DiabloCache get() {
        return instance;
    }

    //all user cached data is put here
    private User savedGolfer;
    private Facility ongoingFacility;
    /**
     * Returned by getOngoingScore and set back to null by clearScore.
     */
    private Score postScoreScoreObj;

    private Round ongoingRound;
    /**
     * Read from SAVED_ALL_ROUND_TYPE as a boolean, false when absent, and returned by
     * getRoundTypeToday.
     */
    private boolean isArchive;
    private Round selectorRound;
    private Facility selectorFacility;
    /**
     * Emptied together with the other selector state in clearSelectorInformation.
     */
    private List<Course> selectorCourseList = new ArrayList<>();
    private List<Scorecard> selectorScorecardList = new ArrayList<>();
    private List<Scorecard> postScoreScorecardsList = new ArrayList<>();
    private Scorecard ongoingScorecard;
    private Round detailsRound;
    private Facility detailsFacility;
    /**
     * Boxed, so it is null until getOngoingInformation or setOwner assigns it.
     * getOngoingInformation stores false when nothing is saved.
     */
    private Boolean isOwner;

    /**
     * Returns the live list. Changes made through it reach storage only when cacheAllRound is
     * called with it again.
     */
    public List<Round> getAllRound() {
        return allRound;
    }

    public List<Facility> getFavouriteFacilities() {
        return favouriteFacilities;
    }

    public List<Facility> getFoundFacilities() {
        return foundFacilities;
    }

    public List<JunkProfile> getJunkProfiles() {
        return junkProfiles;
    }

    public User getSavedGolfer() {
        return savedGolfer;
    }

    public Facility getOngoingFacility() {
        return ongoingFacility;
    }

    public Score getOngoingScore() {
        return postScoreScoreObj;
    }

    public Round getOngoingRound() {
        return ongoingRound;
    }


    public List<Scorecard> getPostScoreScorecardsList() {
        return postScoreScorecardsList;
    }


    /**
     * Uses the editor without a null check, so DiabloCacheSetContext or cacheGolfer must have run
     * first. The stored score is removed and committed before the in-memory list and score object
     * are emptied.
     */
    public void clearScore() {
        sharedPrefEditor.remove(ONGOING_PS_SCORE);
        sharedPrefEditor.commit();
        postScoreScorecardsList.clear();
        postScoreScoreObj = null;
    }

    /**
     * Favourites are written before found facilities, each with its own commit under its own key.
     */
    public void cacheFacilities(List<Facility> favouriteFacilities, List<Facility> foundFacilities) {
        this.setFavouriteFacilities(favouriteFacilities);
        this.setFoundFacilities(foundFacilities);
    }

    /**
     * The context passed here also becomes the cache's context and reopens its preferences and
     * editor.
     */
    public void cacheGolfer(User golfer, Context to) {
        this.setSavedGolfer(golfer, to);
    }

    /**
     * A null list empties the current list in place instead of replacing it. The result is stored
     * as {"junkProfiles": [...]}, the shape readJunkProfiles parses, and the write is skipped
     * while the editor is null.
     */
    public void cacheJunkProfiles(List<JunkProfile> junkProfiles) throws JSONException {
        if (junkProfiles != null)
            this.junkProfiles = junkProfiles;
        else
            this.junkProfiles.clear();

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < this.junkProfiles.size(); i++) {
            jsonArray.put(this.junkProfiles.get(i).getJunkProfileJSON());
        }

        JSONObject junkProfilesObject = new JSONObject();
        try {
            junkProfilesObject.put("junkProfiles", jsonArray);
        } catch (JSONException e) {
            Assert.exception(e);
        }

        String jsonString = junkProfilesObject.toString();
        if (sharedPrefEditor != null) {
            sharedPrefEditor.putString(SAVED_JUNK_PROFILES, jsonString);
            sharedPrefEditor.commit();
        }
    }

    /**
     * Each part is saved by its own setter with its own commit. A null round, scorecard, friends
     * list or owner leaves that part as it was.
     */
    public void cacheOngoingRound(Round round, Scorecard scorecard, List<Golfer> friends, Boolean isOwner) {
        this.setOngoingRound(round);
        this.setScorecard(scorecard);
        this.setOngoingFriends(friends);
        this.setOwner(isOwner);
    }

    /**
     * Queues one request for later upload and replaces any queued request to the same url and
     * method whose body's first key is in the new body. For example, with PUT /a {"score":4}
     * queued, caching PUT /a {"score":5} removes the first and appends the second, leaving one
     * entry. The new request is not added when an uploaded entry with the same url, method and
     * first key has a later timestamp.
     */
    public void cacheRequest(String url, String method, JSONObject body, Date timestamp) {
        //first checks if the previously last uploaded thing has the same body with the same key.
        Boolean addedToLastArray = true;

        // Uploaded entries are checked first. A match here only decides whether the new request is
        // added; queued matches below are removed either way.
        for (int i = 0; i < lastUploadedArray.size(); i++) {
            JSONObject lastUploadedObject = lastUploadedArray.get(i);
            try {
                String lastUploadedUrl = lastUploadedObject.getString("url");
                String lastUploadedMethod = lastUploadedObject.getString("method");
                JSONObject lastUploadedBody = lastUploadedObject.getJSONObject("body");
                // The timestamp was stored as Date.toString text, so it is parsed back with the
                // string constructor of Date.
                Date lastDateTimestamp = new Date(lastUploadedObject.getString("timestamp"));

                if (url.contentEquals(lastUploadedUrl) && method.contentEquals(lastUploadedMethod)) {
                    // Only the first key of the stored body is compared. A stored body with no
                    // keys matches nothing, as in checkAndRemoveCache.
                    Boolean hasSameKeys = lastUploadedBody.keys().hasNext() && body.has((String) lastUploadedBody.keys().next());
                    if (hasSameKeys) {
                        //not only does the key have to be the same, the last upload has to be newer
                        if (lastDateTimestamp.compareTo(timestamp) > 0) {
                            addedToLastArray = false;
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                Assert.exception(e);
            }
        }

        // Iterates a snapshot, because removing from uploadArray while walking it by index would
        // shift the entries. Copying a synchronized list goes through its locked toArray, so the
        // snapshot is consistent. remove then finds the very object taken from the snapshot.
        List<JSONObject> uploadArrayCopy = new ArrayList<>(uploadArray);
        for (int i = 0; i < uploadArrayCopy.size(); i++) {
            JSONObject request = uploadArrayCopy.get(i);

            try {
                final String savedUrl = request.getString("url");
                final String savedMethod = request.getString("method");
                final JSONObject savedBody = (request.getJSONObject("body"));
                if (url.contentEquals(savedUrl) && method.contentEquals(savedMethod)) {
                    Boolean hasSameKeys = savedBody.keys().hasNext() && body.has((String) savedBody.keys().next());
                    if (hasSameKeys)
                        uploadArray.remove(request);
                }
            } catch (JSONException e) {
                Assert.exception(e);
            }
        }

        // Adding comes after the removals; if the new entry were already in the queue it would
        // match itself by url, method and key and be removed.
        if (addedToLastArray == true) {
            //now add this new request into the pool
            JSONObject request = new JSONObject();
            try {
                request.put(UPLOAD_KEY_URL, url);
                request.put(UPLOAD_KEY_METHOD, method);
                request.put(UPLOAD_KEY_BODY, body);
                // Saved as Date.toString text, the form the comparison above parses back.
                request.put(UPLOAD_KEY_TIMESTAMP, timestamp.toString());
                uploadArray.add(request);
            } catch (JSONException e) {
                Assert.exception(e);
            }
        }

        //save it into the array
        this.saveListOfJsonObject(uploadArray, UPLOAD_REQUEST);
    }

    /**
     * A null round is ignored, so the stored details round stays as it was.
     */
    public void cacheDetailsRound(Round round) {
        if (round != null)
            this.setDetailsRound(round);
    }


    /**
     * Writes the list as {"scorecardList": [...]}, the shape readScorecardList expects. The list
     * must not be null, so callers pass the already non-null field.
     */
    private void cacheScorecardList(List<Scorecard> scorecardlist, String key) {

        JSONArray scorecardListJSONArr = new JSONArray();
        for (int i = 0; i < scorecardlist.size(); i++) {
            scorecardListJSONArr.put(scorecardlist.get(i).toJSON());
        }

        JSONObject scorecardlistJSONObj = new JSONObject();
        try {
            scorecardlistJSONObj.put("scorecardList", scorecardListJSONArr);
        } catch (JSONException e) {
            Assert.exception(e);
        }
        if (sharedPrefEditor != null) {
            String jsonString = scorecardlistJSONObj.toString();
            sharedPrefEditor.putString(key, jsonString);
            sharedPrefEditor.commit();
        }
    }


    public void cacheSelectorRound(Round round) {
        this.setSelectorRound(round);
    }

    /**
     * A null list empties the current list in place; either way the result is stored under
     * SELECTOR_SCORECARD_LIST.
     */
    public void cacheSelectorScorecards(List<Scorecard> scorecards) {
        if (scorecards != null)
            this.selectorScorecardList = scorecards;
        else
            this.selectorScorecardList.clear();
        this.cacheScorecardList(this.selectorScorecardList, SELECTOR_SCORECARD_LIST);
    }

    /**
     * Stores the list under SAVED_ALL_ROUND in the {"Rounds": [...]} shape getRoundsJson reads. A
     * null list empties the current list, and that empty wrapper is still stored.
     */
    public void cacheAllRound(List<Round> rounds) {
        if (rounds != null)
            this.allRound = rounds;
        else
            this.allRound.clear();

        String roundsJSONStr = getRoundsJSONStr(this.allRound);
        if (sharedPrefEditor != null && roundsJSONStr.contentEquals("") == false) {
            sharedPrefEditor.putString(this.SAVED_ALL_ROUND, roundsJSONStr);
            sharedPrefEditor.commit();
        }
    }

    /**
     * Records a request in lastUploadedArray, then removes the queued requests it covers and
     * persists the queue. If an entry with the same url and method exists and its body's first key
     * is in the new body, only that key's value is copied into the stored body, and its timestamp
     * stays unchanged. Otherwise a new entry is appended, so at most one entry is kept per url,
     * method and first body key.
     */
    public void checkAndRemoveCache(String url, String method, JSONObject body, Date timestamp) {
        Boolean addedToLastArray = true;
        for (int i = 0; i < lastUploadedArray.size(); i++) {
            JSONObject lastUploadedObject = lastUploadedArray.get(i);
            try {
                String lastUploadedUrl = lastUploadedObject.getString("url");
                String lastUploadedMethod = lastUploadedObject.getString("method");
                // Entries without a body are passed over here instead of failing in getJSONObject.
                if (lastUploadedObject.has("body")) {
                    JSONObject lastUploadedBody = lastUploadedObject.getJSONObject("body");
                    if (url.contentEquals(lastUploadedUrl) && method.contentEquals(lastUploadedMethod)) {
                        Boolean hasSameKeys = lastUploadedBody.keys().hasNext();
                        if (hasSameKeys) {
                            String key = (String) lastUploadedBody.keys().next();
                            if (body.has(key) == false) {
                            } else {
                                // Only this one key is refreshed; any other keys in the stored
                                // body keep their older values.
                                lastUploadedBody.put(key, body.get(key));
                                addedToLastArray = false;
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Assert.exception(e);
            }
        }
        if (addedToLastArray == true) {
            JSONObject request = new JSONObject();
            try {
                request.put(UPLOAD_KEY_URL, url);
                request.put(UPLOAD_KEY_METHOD, method);
                request.put(UPLOAD_KEY_BODY, body);
                request.put(UPLOAD_KEY_TIMESTAMP, timestamp.toString());
                lastUploadedArray.add(request);
            } catch (JSONException e) {
                Assert.exception(e);
            }
        }

        // removeRequest applies the same first-key rule as cacheRequest, so any queued copy the
        // body covers is dropped before the queue is saved.
        this.removeRequest(url, method, body);

        this.saveListOfJsonObject(uploadArray, UPLOAD_REQUEST);
    }

    /**
     * Returns 18 slots, one per hole index 0 to 17. Each slot holds the junk bets from a queued
     * PUT to that hole, or null when none is queued.
     */
    public List<List<JunkBet>> checkIfJunkBetNeedsUpdating(int roundID, int memberID) {
        //only queued requests for this round and member are considered
        String checkWithURL = "/v1/rounds/" + roundID + "/participants/" + memberID + "/holes/";
        List<List<JunkBet>> junkBetList = new ArrayList<List<JunkBet>>();
        for (int j = 0; j < 18; j++) {
            junkBetList.add(null);
        }

        // When several queued requests target the same hole, the later one in the queue wins
        // because it is set last.
        if (uploadRoundArray.size() > 0) {
            for (int i = 0; i < uploadRoundArray.size(); i++) {
                JSONObject o = uploadRoundArray.get(i);
                try {
                    String url = o.getString("url");
                    String method = o.getString("method");
                    JSONObject body = o.getJSONObject("body");
                    //check if is the same URL
                    if (url.contains(checkWithURL) && method.contentEquals("PUT")) {
                        // Unlike the score version there is no break; only the exact hole matches.
                        for (int j = 0; j < junkBetList.size(); j++) {
                            // Matching on the whole prefix keeps holes apart. For round 5 and
                            // member 7, a url ending "/v1/rounds/5/participants/7/holes/11"
                            // matches only j = 11, because it does not end with the prefix plus
                            // "1".
                            if (url.endsWith(checkWithURL + j)) {
                                // A queued request without junkBets, such as a score-only PUT,
                                // leaves the slot as it was.
                                if (body.has("junkBets")) {
                                    JSONArray betsJSON = body.getJSONArray("junkBets");
                                    List<JunkBet> bet = new ArrayList<>();
                                    for(int k = 0; k < betsJSON.length(); k++) {
                                        JSONObject jsonBet = betsJSON.getJSONObject(k);
                                        JunkBet thisBet = new JunkBet();
                                        thisBet.readJSONFromDB(jsonBet);
                                        bet.add(thisBet);
                                    }
                                    junkBetList.set(j, bet);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    Assert.exception(e);
                }
            }
        }

        return junkBetList;
    }

    //-1 marks holes without a queued score
    public List<Integer> checkIfScoreNeedsUpdating(int roundID, int memberID) {
        //only queued requests for this round and member are considered
        String checkWithURL = "/v1/rounds/" + roundID + "/participants/" + memberID + "/holes/";
        // Each queued PUT for this round and member that carries a score writes it into its hole
        // slot. For two queued PUTs to hole 3 scoring 4 and then 5, slot 3 ends as 5.
        List<Integer> scores = new ArrayList<>();
        for (int j = 0; j < 18; j++) {
            scores.add(-1);
        }

        if (uploadRoundArray.size() > 0) {
            for (int i = 0; i < uploadRoundArray.size(); i++) {
                JSONObject o = uploadRoundArray.get(i);
                try {
                    String url = o.getString("url");
                    String method = o.getString("method");
                    JSONObject body = o.getJSONObject("body");
                    //check if is the same URL
                    if (url.contains(checkWithURL) && method.contentEquals("PUT")) {
                        // Stops at the index of the exact hole in the URL when its body has a score.
                        for (int j = 0; j < 18; j++) {
                            if (url.endsWith(checkWithURL + j)) {
                                if (body.has("score")) {
                                    // If getInt throws JSONException, the catch below skips only
                                    // this request, and the outer loop continues with the next
                                    // one.
                                    int score = body.getInt("score");
                                    scores.set(j, score);
                                    break;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    Assert.exception(e);
                }
            }
        }

        return scores;
    }

    /**
     * Clears memory only. The stored ongoing keys remain until DiabloCacheClear removes them, and
     * isOwner keeps its value.
     */
    public void clearOngoingCache() {
        this.ongoingRound = null;
        this.ongoingFacility = null;
        this.ongoingScorecard = null;
        this.ongoingFriends = null;
    }

    /**
     * Returns before touching memory when there is no editor, so selector fields set earlier
     * remain. Otherwise the storage keys are removed and committed before the in-memory fields are
     * cleared.
     */
    public void clearSelectorInformation() {
        if (sharedPrefEditor == null)
            return;

        sharedPrefEditor.remove(SELECTOR_ROUND);
        sharedPrefEditor.remove(SELECTOR_FACILITY);
        sharedPrefEditor.remove(SELECTOR_SCORECARD_LIST);
        sharedPrefEditor.remove(SELECTOR_SCORECARDS_MODIFIERS);

        sharedPrefEditor.commit();

        this.selectorFacility = null;
        this.selectorRound = null;
        this.selectorScorecardList.clear();
        this.selectorCourseList.clear();
    }

    /**
     * Removes stored keys and the favourite and found facilities in memory; the other lists and
     * fields in memory keep their values. DETAILS_ROUND,
     * DETAILS_FACILITIY and COURSE are not in this list and stay stored.
     */
    public void DiabloCacheClear() {
        // Without a context there is nothing to reopen, so the call does nothing, not even
        // clearing the facility lists.
        if (this.mContext == null)
            return;
        sharedPref = mContext.getSharedPreferences(DIABLO_CACHE, Context.MODE_PRIVATE);
        sharedPrefEditor = sharedPref.edit();

        sharedPrefEditor.remove(SAVED_ALL_ROUND);
        sharedPrefEditor.remove(DIABLO_CACHE);
        sharedPrefEditor.remove(FAV_FACILITIES);
        sharedPrefEditor.remove(FOUND_FACILITIES);
        sharedPrefEditor.remove(SAVED_GOLFER);
        sharedPrefEditor.remove(ONGOING_PS_SCORE);
        sharedPrefEditor.remove(ONGOING_ROUND);
        sharedPrefEditor.remove(ONGOING_FRIEND);
        sharedPrefEditor.remove(ONGOING_FACILITY);
        sharedPrefEditor.remove(ONGOING_IS_OWNER);
        sharedPrefEditor.remove(ONGOING_SCORECARD);

        sharedPrefEditor.remove(SELECTOR_ROUND);
        sharedPrefEditor.remove(SELECTOR_FACILITY);
        sharedPrefEditor.remove(SELECTOR_SCORECARD_LIST);
        sharedPrefEditor.remove(SELECTOR_SCORECARDS_MODIFIERS);
        sharedPrefEditor.remove(UPLOAD_SCORE);
        sharedPrefEditor.remove(UPLOAD_REQUEST);

        sharedPrefEditor.remove(SAVED_ALL_ROUND_TYPE);


        sharedPrefEditor.remove(SAVED_JUNK_PROFILES);

        // One commit applies every removal above together.
        sharedPrefEditor.commit();
        favouriteFacilities.clear();
        foundFacilities.clear();
    }

    /**
     * Loads stored data only on the first call, while mContext is still null; later calls just
     * swap the context and reopen the editor. Because setSavedGolfer also assigns mContext,
     * calling cacheGolfer before this method means the load never runs.
     */
    public void DiabloCacheSetContext(Context context) {
        if (this.mContext == null) {
            sharedPref = context.getSharedPreferences(
                    DIABLO_CACHE, Context.MODE_PRIVATE);
            // The editor is opened before loading because uploadCachedData saves the queues
            // through it.
            sharedPrefEditor = sharedPref.edit();

            //read all data
            this.favouriteFacilities = getFacilitiesJson(FAV_FACILITIES);
            this.foundFacilities = getFacilitiesJson(FOUND_FACILITIES);
            this.allRound = getRoundsJson(SAVED_ALL_ROUND);
            this.isArchive = sharedPref.getBoolean(SAVED_ALL_ROUND_TYPE, false);
            this.getOngoingInformation();
            this.getRoundDetailsInformation();

            // The queues are read before uploadCachedData, so the flush sends what was stored by
            // the last run.
            this.getRequestData();
            // mContext is still null during this flush, so uploadScoresCache sends no
            // UploadedRound broadcasts for these requests.
            this.uploadCachedData();
            this.readJunkProfiles();

            // A missing or empty value leaves savedGolfer as it was.
            String savedJson = sharedPref.getString(SAVED_GOLFER, "");
            if (savedJson != null && savedJson.contentEquals("") == false) {
                this.savedGolfer = (User) Model.fromJSONString(User.class, savedJson);
            }
        }

        // Assigned after loading, on every call, together with a fresh preferences handle and
        // editor.
        this.mContext = context;
        sharedPref = this.mContext.getSharedPreferences(
                DIABLO_CACHE, Context.MODE_PRIVATE);
        sharedPrefEditor = sharedPref.edit();
    }

    public Round getDetailsRound() {
        return this.detailsRound;
    }

    /**
     * Reads the {"facilities": [...]} wrapper from the given key. A missing key or empty value
     * gives an empty list, and a JSONException is reported through Assert.exception. It reads
     * sharedPref directly, so the preferences must be opened first.
     */
    public List<Facility> getFacilitiesJson(String key) {
        List<Facility> list = new ArrayList<>();
        String savedJson = sharedPref.getString(key, "");
        if (savedJson != null) {
            try {
                if (savedJson.equals("") == false) {
                    JSONObject o = new JSONObject(savedJson);
                    JSONArray array = o.getJSONArray("facilities");
                    list.addAll(Model.fromJSONArray(Facility.class, array));
                }
            } catch (JSONException e) {
                Assert.exception(e);
            }
        }
        return list;
    }

    /**
     * Restores each ongoing part that has a non-empty stored value and leaves the others
     * untouched. isOwner is always reassigned, to false when nothing is stored.
     */
    public void getOngoingInformation() {

        String savedJson = sharedPref.getString(ONGOING_ROUND, "");
        if (savedJson != null && savedJson.equals("") == false) {
            this.ongoingRound = (Round) Model.fromJSONString(Round.class, savedJson);
        }

        String facilityJson = sharedPref.getString(ONGOING_FACILITY, "");
        if (facilityJson != null && facilityJson.equals("") == false) {
            this.ongoingFacility = (Facility) Model.fromJSONString(Facility.class, facilityJson);
        }

        String friendsJSON = sharedPref.getString(ONGOING_FRIEND, "");
        if (friendsJSON != null && friendsJSON.equals("") == false) {
            // The JSONUtil helpers declare no JSONException, so no try block is needed here,
            // unlike the other readers.
            JSONObject o = JSONUtil.newJSONObject(friendsJSON);
            JSONArray array = JSONUtil.getJSONArray(o, "friends");
            this.ongoingFriends = Model.fromJSONArray(Golfer.class, array);
        }

        String scorecardJson = sharedPref.getString(ONGOING_SCORECARD, "");
        if (scorecardJson != null && scorecardJson.equals("") == false) {
            this.ongoingScorecard = (Scorecard) Model.fromJSONString(Scorecard.class, scorecardJson);
        }
        this.isOwner = sharedPref.getBoolean(ONGOING_IS_OWNER, false);
    }

    /**
     * Returns null until getOngoingInformation or setOwner has run.
     */
    public Boolean getOwner() {
        return isOwner;
    }

    /**
     * Each queue is replaced by its stored JSON array only when the stored value is non-empty and
     * parses as an array. Otherwise the in-memory queue keeps its entries.
     */
    public void getRequestData() {

        String uploadArrayJsonStr = sharedPref.getString(UPLOAD_REQUEST, "");
        if (uploadArrayJsonStr != null && uploadArrayJsonStr.equals("") == false) {
            try {
                JSONArray uploadArrayJSONArr = new JSONArray(uploadArrayJsonStr);
                this.uploadArray.clear();
                for (int i = 0; i < uploadArrayJSONArr.length(); i++) {
                    JSONObject tempRequest = uploadArrayJSONArr.getJSONObject(i);
                    this.uploadArray.add(tempRequest);
                }
            } catch (JSONException e) {
                Assert.exception(e);
            }
        }

        // The score queue uses its own key, UPLOAD_SCORE, in the same bare-array form.
        uploadArrayJsonStr = sharedPref.getString(UPLOAD_SCORE, "");
        if (uploadArrayJsonStr != null && uploadArrayJsonStr.equals("") == false) {
            try {
                JSONArray uploadArrayJSONArr = new JSONArray(uploadArrayJsonStr);
                this.uploadRoundArray.clear();
                for (int i = 0; i < uploadArrayJSONArr.length(); i++) {
                    JSONObject tempRequest = uploadArrayJSONArr.getJSONObject(i);
                    this.uploadRoundArray.add(tempRequest);
                }
            } catch (JSONException e) {
                Assert.exception(e);
            }
        }
    }

    /**
     * Restores the details round and facility when a non-empty value is stored; otherwise the
     * fields keep their values.
     */
    public void getRoundDetailsInformation() {

        String savedJson = sharedPref.getString(DETAILS_ROUND, "");
        if (savedJson != null && savedJson.equals("") == false) {
            this.detailsRound = (Round) Model.fromJSONString(Round.class, savedJson);
        }

        String facilityJson = sharedPref.getString(DETAILS_FACILITIY, "");
        if (facilityJson != null && facilityJson.equals("") == false) {
            this.detailsFacility = (Facility) Model.fromJSONString(Facility.class, facilityJson);
        }
    }

    /**
     * Reads the {"Rounds": [...]} wrapper written by getRoundsJSONStr. Missing or empty data gives
     * an empty list.
     */
    public List<Round> getRoundsJson(String key) {
        List<Round> roundList = new ArrayList<>();
        String savedJson = sharedPref.getString(key, "");
        if (savedJson != null) {
            try {
                if (savedJson.equals("") == false) {
                    JSONObject o = new JSONObject(savedJson);
                    JSONArray array = o.getJSONArray("Rounds");
                    roundList.addAll(Model.fromJSONArray(Round.class, array));
                }
            } catch (JSONException e) {
                Assert.exception(e);
            }
        }
        return roundList;
    }

    /**
     * Wrapper key for stored rounds; getRoundsJson uses the same text as a literal, so both must
     * change together.
     */
    final String ROUNDS = "Rounds";

    private String getRoundsJSONStr(List<Round> list) {
        JSONArray roundsJSONArr = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            roundsJSONArr.put(Model.toJSON(list.get(i)));
        }

        JSONObject roundsJSONObj = new JSONObject();
        try {
            roundsJSONObj.put(ROUNDS, roundsJSONArr);
        } catch (JSONException e) {
            Assert.exception(e);
        }

        String jsonString = roundsJSONObj.toString();
        return jsonString;
    }

    public boolean getRoundTypeToday() {
        return this.isArchive;
    }

    /**
     * Appends a PUT to the score queue, persists the queue, and then flushes it at once on the
     * calling thread. It returns uploadScoresCache's result, which is false when a request had to
     * wait for the network. Unlike cacheRequest, it puts the timestamp as the Date object itself.
     */
    public boolean queueRoundRequest(String url, JSONObject body, Date timestamp) {
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            object.put("method", "PUT");
            object.put("body", body);
            object.put("timestamp", timestamp);
            uploadRoundArray.add(object);
        } catch (JSONException e) {
            Assert.exception(e);
        }
        // Saved before the flush, so the request stays in storage if the process ends during the
        // upload.
        saveListOfJsonObject(uploadRoundArray, UPLOAD_SCORE);

        return uploadScoresCache();
    }

    /**
     * Always replaces junkProfiles with a new list, so a missing or empty value leaves it empty. A
     * JSONException partway through keeps the profiles parsed before it.
     */
    public void readJunkProfiles() {
        List<JunkProfile> fromSavedArray = new ArrayList<>();
        String jsonData = sharedPref.getString(SAVED_JUNK_PROFILES, "");
        if (jsonData != null) {
            try {
                if (jsonData.equals("") == false) {
                    JSONObject profilesObj = new JSONObject(jsonData);
                    JSONArray array = profilesObj.getJSONArray("junkProfiles");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject junkProfileObj = array.getJSONObject(i);
                        JunkProfile junkProfile = new JunkProfile();
                        junkProfile.readJunkProfileJson(junkProfileObj);
                        fromSavedArray.add(junkProfile);
                    }
                }
            } catch (JSONException e) {
                Assert.exception(e);
            }
        }
        this.junkProfiles = fromSavedArray;
    }

    /**
     * Fills the caller's list in place after emptying it. Entries are collected in a separate list
     * and added only after all of them parse, so a JSONException leaves the list empty.
     */
    private void readScorecardList(String key, List<Scorecard> currentList) {
        currentList.clear();
        String jsonData = sharedPref.getString(key, "");
        if (jsonData != null) {
            try {
                if (jsonData.equals("") == false) {
                    JSONObject scorecardRoundObj = new JSONObject(jsonData);
                    JSONArray scorecardListJSONArr = scorecardRoundObj.getJSONArray("scorecardList");

                    List<Scorecard> scorecardList = new ArrayList<>();
                    for (int i = 0; i < scorecardListJSONArr.length(); i++) {
                        scorecardList.add((Scorecard) (Model.fromJSON(Scorecard.class, scorecardListJSONArr.getJSONObject(i))));
                    }

                    currentList.addAll(scorecardList);
                }
            } catch (JSONException e) {
                Assert.exception(e);
            }
        }
    }

    /**
     * Drops every queued request with this url and method whose first body key also appears in
     * body. A queued body with no keys is never removed. It does not persist the queue, so callers
     * save it afterwards, as checkAndRemoveCache does.
     */
    public void removeRequest(String url, String method, JSONObject body) {
        if (uploadArray.size() > 0) {
            List<JSONObject> uploadArrayCopy = new ArrayList<>(uploadArray);

            for (int i = 0; i < uploadArrayCopy.size(); i++) {
                JSONObject request = uploadArrayCopy.get(i);
                try {
                    final String savedUrl = request.getString("url");
                    final String savedMethod = request.getString("method");
                    final JSONObject savedBody = (request.getJSONObject("body"));
                    if (savedUrl.contentEquals(url) && savedMethod.contentEquals(method)) {
                        Boolean bodyHasKey = savedBody.keys().hasNext() && body.has((String) savedBody.keys().next());
                        if (bodyHasKey)
                            uploadArray.remove(request);
                    }
                } catch (JSONException e) {
                    Assert.exception(e);
                }
            }
        }
    }

    /**
     * Writes the {"facilities": [...]} wrapper that getFacilitiesJson reads; the write is skipped
     * while the editor is null.
     */
    public void saveFacilitiesJson(List<Facility> unpackedJsonList, String key) {
        JSONArray facilityJSONArr = new JSONArray();
        for (int i = 0; i < unpackedJsonList.size(); i++) {
            facilityJSONArr.put(Model.toJSON(unpackedJsonList.get(i)));
        }

        JSONObject facilitiesJSONObj = new JSONObject();
        try {
            facilitiesJSONObj.put("facilities", facilityJSONArr);
        } catch (JSONException e) {
            Assert.exception(e);
        }

        String jsonString = facilitiesJSONObj.toString();
        if (sharedPrefEditor != null) {
            sharedPrefEditor.putString(key, jsonString);
            sharedPrefEditor.commit();
        }
    }

    /**
     * A null list returns without writing, so earlier stored friends stay. Otherwise the list is
     * stored as {"friends": [...]}, the shape getOngoingInformation reads.
     */
    public void saveFriendsJson(List<Golfer> unpackedJsonList, String key) {
        if (unpackedJsonList == null)
            return;

        JSONArray facilityJSONArr = new JSONArray();
        for (int i = 0; i < unpackedJsonList.size(); i++) {
            facilityJSONArr.put(Model.toJSON(unpackedJsonList.get(i)));
        }

        JSONObject facilitiesJSONObj = new JSONObject();
        try {
            facilitiesJSONObj.put("friends", facilityJSONArr);
        } catch (JSONException e) {
            Assert.exception(e);
        }

        String jsonString = facilitiesJSONObj.toString();
        if (sharedPrefEditor != null) {
            sharedPrefEditor.putString(key, jsonString);
            sharedPrefEditor.commit();
        }
    }

    /**
     * Written as a bare JSON array, the form getRequestData parses. The queues are changed from
     * the upload threads too, so the list is read and written while holding its lock.
     */
    public void saveListOfJsonObject(List<JSONObject> jsonList, String key) {
        // Collections.synchronizedList locks on the wrapper itself, so this block excludes other
        // threads' add and remove calls until the array is built and committed.
        synchronized (jsonList) {
            JSONArray uploadArrayJSONArr = new JSONArray();
            for (int i = 0; i < jsonList.size(); i++) {
                uploadArrayJSONArr.put(jsonList.get(i));
            }

            String jsonString = uploadArrayJSONArr.toString();
            if (sharedPrefEditor != null) {
                this.sharedPrefEditor.putString(key, jsonString);
                sharedPrefEditor.commit();
            }
        }
    }

    /**
     * Shared by the details and selector setters. It writes the round's JSON under the given key
     * and skips the write while the editor is null.
     */
    public void saveRound(Round round, String key) {
        JSONObject o = Model.toJSON(round);
        String jsonString = o.toString();
        if (sharedPrefEditor != null) {
            sharedPrefEditor.putString(key, jsonString);
            sharedPrefEditor.commit();
        }
    }

    /**
     * A null round is ignored; otherwise memory is updated even when the write is skipped.
     */
    public void setDetailsRound(Round round) {
        if (round == null)
            return;

        this.detailsRound = round;
        saveRound(round, DETAILS_ROUND);
    }

    /**
     * The given list itself becomes the field, while a null list empties the current one in place;
     * the result is stored under FAV_FACILITIES.
     */
    public void setFavouriteFacilities(List<Facility> favouriteFacilities) {
        if (favouriteFacilities != null)
            this.favouriteFacilities = favouriteFacilities;
        else
            this.favouriteFacilities.clear();

        saveFacilitiesJson(this.favouriteFacilities, FAV_FACILITIES);
    }

    /**
     * Same rule as the favourites setter, stored under FOUND_FACILITIES.
     */
    public void setFoundFacilities(List<Facility> foundFacilities) {
        if (foundFacilities != null)
            this.foundFacilities = foundFacilities;
        else
            this.foundFacilities.clear();

        saveFacilitiesJson(this.foundFacilities, FOUND_FACILITIES);
    }

    /**
     * A null list keeps the current friends, which are written again unless the field itself is
     * null.
     */
    public void setOngoingFriends(List<Golfer> golfers) {
        if (golfers != null)
            this.ongoingFriends = golfers;

        saveFriendsJson(this.ongoingFriends, ONGOING_FRIEND);
    }

    /**
     * A null round is ignored. The in-memory round is set before the write, so it changes even
     * without an editor.
     */
    public void setOngoingRound(Round round) {
        if (round == null)
            return;

        this.ongoingRound = round;
        JSONObject roundJSON = Model.toJSON(round);
        String jsonString = roundJSON.toString();
        if (sharedPrefEditor != null) {
            sharedPrefEditor.putString(ONGOING_ROUND, jsonString);
            sharedPrefEditor.commit();
        }
    }

    /**
     * A null owner keeps the current value, as the other parts of cacheOngoingRound do.
     */
    public void setOwner(Boolean owner) {
        if (owner == null)
            return;

        this.isOwner = owner;
        if (sharedPrefEditor != null) {
            sharedPrefEditor.putBoolean(ONGOING_IS_OWNER, owner);
            sharedPrefEditor.commit();
        }
    }

    /**
     * Also serves as a way to supply a context: the passed context replaces mContext, and the
     * preferences and editor are reopened from it. A null golfer removes the stored key, and the
     * field is set only after the commit.
     */
    private void setSavedGolfer(User golfer, Context mContext) {
        Assert.isTrue(mContext != null);
        this.mContext = mContext;
        Assert.isTrue((sharedPref = this.mContext.getSharedPreferences(
                DIABLO_CACHE, Context.MODE_PRIVATE)) != null);
        Assert.isTrue((sharedPrefEditor = sharedPref.edit()) != null);
        if (golfer != null) {
            sharedPrefEditor.putString(SAVED_GOLFER, Model.toJSON(golfer).toString());
        } else {
            sharedPrefEditor.remove(SAVED_GOLFER);
        }
        sharedPrefEditor.commit();

        this.savedGolfer = golfer;
    }


    /**
     * A null scorecard is ignored. The scorecard's own toJSONString output is stored under
     * ONGOING_SCORECARD.
     */
    private void setScorecard(Scorecard scorecard) {
        if (scorecard != null) {
            this.ongoingScorecard = scorecard;
        } else
            return;

        String jsonString = scorecard.toJSONString();
        if (sharedPrefEditor != null) {
            sharedPrefEditor.putString(ONGOING_SCORECARD, jsonString);
            sharedPrefEditor.commit();
        }
    }

    /**
     * A null round is ignored, so the stored selector round stays.
     */
    public void setSelectorRound(Round round) {
        if (round == null)
            return;

        this.selectorRound = round;
        saveRound(round, SELECTOR_ROUND);
    }

    /**
     * Starts a new Timer whose thread runs uploadScoresCache once after 20000 ms, or 20 seconds.
     * That run cancels this timer on entry and schedules a new one if the network is still down,
     * so retries repeat every 20 seconds while offline.
     */
    public void scheduleUploadRefresh() {
        uploadRoundTimer = new Timer();
        uploadRoundTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                uploadScoresCache();
            }
        }, 20000);
    }

    /**
     * Starts the background send of the general queue, then flushes the score queue on the calling
     * thread; nothing orders the two against each other.
     */
    public void uploadCachedData() {
        this.uploadTimeoutCache();
        this.uploadScoresCache();
    }

    /**
     * Sends queued score requests in order on the calling thread, removing each after makeRequest
     * returns and announcing it with an UploadedRound local broadcast. At the first request found
     * without connectivity, it schedules a retry, stops, and returns false, leaving that request
     * and the rest queued. Otherwise, including when the queue is empty, it returns true.
     */
    public boolean uploadScoresCache() {
        Logger.LogInfo(TAG, "FLUSHING SCORES INFORMATION ");
        if (uploadRoundTimer != null)
            uploadRoundTimer.cancel();

        // Works on a snapshot, so requests queued while it runs wait for the next flush.
        List<JSONObject> uploadRoundArrayCopy = new ArrayList<>(uploadRoundArray);
        //false once an upload had to be rescheduled
        boolean uploadedAll = true;

        for (int j = 0; j < uploadRoundArrayCopy.size(); j++) {
            try {
                JSONObject request = uploadRoundArrayCopy.get(j);
                String url = request.getString("url");
                String method = request.getString("method");
                JSONObject body = request.getJSONObject("body");

                Logger.LogInfo(TAG, "Making request for " + url + " body " + body);

                // Connectivity is checked for each request, so losing the network midway stops the
                // flush at that request.
                boolean isConnected = Reachability.hasInternetConnection();
                if (isConnected) {
                    DiabloService.get().makeRequest(url, method, body, false);
                }

                if (isConnected == false) {
                    Logger.LogInfo(TAG, "UPLOAD FAILED. RESCHEDULING");
                    this.scheduleUploadRefresh();
                    uploadedAll = false;
                    break;
                }

                if (mContext != null) {
                    Intent intent = new Intent("UploadedRound");
                    intent.putExtra("url", url);
                    intent.putExtra("method", method);
                    intent.putExtra("body", body.toString());
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }

                // Removed only after the request call and broadcast. An entry that throws
                // JSONException stays queued, and the loop moves on.
                this.uploadRoundArray.remove(request);
            } catch (JSONException e) {
                Assert.exception(e);
            }
        }

        // Persisted even when a retry was scheduled, so only the requests sent so far leave
        // storage.
        this.saveListOfJsonObject(uploadRoundArray, UPLOAD_SCORE);

        return uploadedAll;
    }

    /**
     * Sends the general queue on an AsyncTask background thread when connected, removing each
     * entry after makeRequest returns; when offline, nothing is sent. The queue is saved in
     * onPostExecute on the main thread whether or not anything was sent.
     */
    public void uploadTimeoutCache() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                Boolean isConnected = Reachability.hasInternetConnection();
                if (isConnected) {
                    final List<JSONObject> uploadArrayCopy = new ArrayList<>(uploadArray);

                    for (int i = 0; i < uploadArrayCopy.size(); i++) {
                        JSONObject request = uploadArrayCopy.get(i);
                        try {
                            final String savedUrl = request.getString("url");
                            final String savedMethod = request.getString("method");
                            JSONObject savedBody = null;
                            // A queued request without a body is sent with null as its body.
                            if (request.has("body"))
                                savedBody = (request.getJSONObject("body"));
                            DiabloService.get().makeRequest(savedUrl, savedMethod, savedBody);
                            DiabloCache.this.uploadArray.remove(request);
                        } catch (JSONException e) {
                            Assert.exception(e);
                        }
                    }

                }
                return null;
            }

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(Void result) {
                DiabloCache.this.saveListOfJsonObject(DiabloCache.this.uploadArray, DiabloCache.UPLOAD_REQUEST);
            }
        }.execute((Void) null);
    }

    /**
     * Holds one hole's junk bets for a round and member, with a JSON form keyed roundID, index,
     * memberID and junkBet.
     */
    static class betToUpload {
        int roundID;
        int index;
        int memberID;
        List<JunkBet> junkBetList;

        /**
         * Each bet goes into the array through makePatch, so the array holds the patch form of
         * each bet.
         */
        public JSONObject getJunkUpload() {
            JSONObject betJson = new JSONObject();
            try {
                betJson.put("roundID", roundID);
                betJson.put("index", index);
                betJson.put("memberID", memberID);
                JSONArray _bet = new JSONArray();
                for (int i = 0; i < junkBetList.size(); i++) {
                    _bet.put(junkBetList.get(i).makePatch());
                }

                betJson.put("junkBet", _bet);
            } catch (JSONException e) {
                Assert.exception(e);
            }

            return betJson;
        }

        /**
         * Reads the keys getJunkUpload writes, turning each junkBet entry into a JunkBet through
         * readJSONFromDB. On a JSONException, the fields read before it keep their new values, and
         * junkBetList keeps the bets read so far.
         */
        public void readJunkUpload(JSONObject jsonObject) {
            try {
                roundID = jsonObject.getInt("roundID");
                index = jsonObject.getInt("index");
                memberID = jsonObject.getInt("memberID");
                junkBetList = new ArrayList<JunkBet>();
                JSONArray _bet = jsonObject.getJSONArray("junkBet");
                for (int i = 0; i < _bet.length(); i++) {
                    JSONObject betJson = _bet.getJSONObject(i);
                    JunkBet bet = new JunkBet();
                    bet.readJSONFromDB(betJson);
                    junkBetList.add(bet);
                }
            } catch (JSONException e) {
                Assert.exception(e);
            }
        }
    }

}
