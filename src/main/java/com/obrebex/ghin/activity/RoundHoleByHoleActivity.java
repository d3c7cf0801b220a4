/*
 * Runs the live hole-by-hole scoring screen for one ongoing round. It loads the round from the
 * server, then from the cache, then from the intent JSON. From it, the screen builds the
 * per-player stroke, handicap-stroke and junk-bet lists, and gives those same lists to a
 * ParsAdapter for display and to a JunkScoringLogic for totals. getRound leads to getScorecard,
 * whose onPostExecute runs getFriendsAndHandicap and then initRest; every later step expects the
 * lists that chain fills. Score and bet edits come back through updateScore and updateJunkBet,
 * which upload each change and roll the adapter back when an upload fails. A snapping hole
 * scrubber moves parsIndex with a slide animation, while a ten-second timer and an "UploadedRound"
 * broadcast receiver pull in changes from other devices.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.NumberPickerView;
import com.obrebex.ghin.R;
import com.obrebex.ghin.Reachability;
import com.obrebex.ghin.adapter.HolesSelectorAdapter;
import com.obrebex.ghin.adapter.ParsAdapter;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.JunkBet;
import com.obrebex.ghin.model.JunkScoringLogic;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.Par;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.model.Score;
import com.obrebex.ghin.model.Scorecard;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.service.DiabloRoundsService;
import com.obrebex.ghin.service.DiabloService;
import com.obrebex.ghin.service.ScoreResponse;
import com.obrebex.ghin.util.CallbackFunc;
import com.obrebex.ghin.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoundHoleByHoleActivity extends DiabloActivity {
    /**
     * Request code for the junk-bet selector. goToJunkBetSelector and onActivityResult both use
     * the literal 105, which has to stay equal to this constant.
     */
    public static final int JUNK_SELECTOR = 105;
    /**
     * Shown in postScore's onPreExecute and dismissed in its onPostExecute; being static, it is
     * held at class level rather than per screen.
     */
    private static ProgressDialog progressDialog;
    /**
     * Number of uploads in progress. updateScore, updateJunkBet and refreshUploadedDataUI raise it
     * before their work and lower it afterwards. The timer refresher and the scrubber skip their
     * server refreshes while it is not zero. Being static, it is shared by every instance of this
     * screen.
     */
    private static int uploadCount;
    /**
     * Per player, one extra-stroke count per played hole, in the same order as parList.
     * getFriendsAndHandicap fills it with zeros and distributeHandicap then adds to those slots by
     * position.
     */
    private List<List<Float>> addedHandicapStroke;
    private List<Golfer> allFriends;
    /**
     * Per player, the strokes shown and scored. getStrokes gives each player 18 entries, each the
     * cached value or, when the cache holds -1, the server value. updateScore replaces the whole
     * outer list with the one the adapter passes in.
     */
    private List<List<Integer>> allStrokes;
    private Round currentRound;
    private String dateStr;
    private boolean editScore;
    private int endIndex;
    private Animation enterAnimation;
    private Animation exitAnimation;
    private String facilityName;
    /**
     * Per player, the server's strokes alone, without the cached values that allStrokes may carry;
     * handed to the adapter next to allStrokes.
     */
    private List<List<Integer>> fetchedAllStrokes;
    /**
     * Server-only counterparts of junkBetList and junkBetNameList, filled in the same passes by
     * getBetList and getAllHoleJunkBet.
     */
    private List<List<List<JunkBet>>> fetchedJunkBetList;
    private List<List<String>> fetchedJunkBetNameList;
    /**
     * Per player handicap as a float. When there are two or more players it is lowered by the
     * group's smallest handicap, so the best player sits at 0 and distributeHandicap hands out
     * only the difference.
     */
    private List<Float> friendsHandicap;
    private TextView handicapHolder;
    /**
     * Hole handicap ratings for the whole scorecard, not only the played holes, so code reads them
     * at startIndex plus a parList position.
     */
    private List<Integer> holeRatings;
    private LinearLayout holeScorecardLayout;
    private HolesSelectorAdapter holesAdapter;
    private RecyclerView holesScrubbber;
    private boolean isAnimating;
    private boolean isFront;
    private boolean isNine;
    /**
     * Taken from the intent's isOwner flag; only an owner gets the delete and restart flows.
     */
    private Boolean isOwner;
    /**
     * Per player and per hole, the junk bets in use: the cached list when the cache has one,
     * otherwise the server's. junkBetNameList holds the matching icon strings joined with no
     * separator.
     */
    private List<List<List<JunkBet>>> junkBetList;
    private List<List<String>> junkBetNameList;
    /**
     * largestHandicap and smallestHandicap bound the hole ratings that distributeHandicap cycles
     * through, wrapping from the largest back to the smallest.
     */
    private int largestHandicap;
    private LinearLayout loadingIndicator;
    private BroadcastReceiver messageReceiver;
    /**
     * Smallest attending handicap. onDiabloCreate starts it at 99999 so that the first handicap
     * read replaces it.
     */
    private float minHandicap;
    private NumberPickerView numberPicker;
    private RelativeLayout numberPickerHolder;
    /**
     * Player row and hole that the number picker was opened for; setNumberPickerValue resets both
     * to -1 once a value is committed.
     */
    private int openParIndex;
    private int openPlayerIndex;
    /**
     * Holes actually played, from startIndex up to endIndex, each labelled with its real hole
     * number.
     */
    private List<Par> parList;
    private ListView parListView;
    /**
     * Par for every hole on the scorecard, or numberOfHoles zeros from initEmptyScorecard.
     */
    private List<Integer> pars;
    private ParsAdapter parsAdapter;
    /**
     * Selected scrubber position. Values below parList.size() are holes; a value equal to
     * parList.size() stands for the summary cell that follows the last hole.
     */
    private int parsIndex;
    private ScrollView playerScrollView;
    private double rating;
    private int rowId;
    private Score score;
    private List<Integer> scoreValues;
    private Animation scorecardLeftScorecardAnimation;
    private Animation scorecardLeftScreenshotAnimation;
    private Animation scorecardRightScorecardAnimation;
    private Animation scorecardRightScreenshotAnimation;
    private JunkScoringLogic scoringLogic;
    private ImageView screenshotImage;
    private RelativeLayout screenshotLayout;
    /**
     * Latest NumberPickerView scroll state; the tap handler treats 0 as not scrolling.
     */
    private int scrollState;
    private RelativeLayout scrubberLayout;
    private SharedPreferences sharedPref;
    private double slope;
    private int smallestHandicap;
    private SnapHelper snapper;
    /**
     * startIndex and endIndex bound the played range within pars: 0 to 18 for a full card, 0 to 9
     * for a front nine, 9 to 18 for a back nine on an 18-par card.
     */
    private int startIndex;
    private RelativeLayout summaryLayout;
    private Timer timer;
    /**
     * Index of the device user among the players. getFriendsAndHandicap moves that user to the
     * front of the participants, so the value stays 0.
     */
    public int deviceUserIndex = 0;
    private boolean isEditing = false;
    /**
     * Passed to the adapter; postScore also checks it before showing its failure toasts.
     */
    private Boolean showTimeout = true;

    /**
     * Takes a bitmap of the current scorecard and lays it on top, so the old hole can slide out
     * while the live layout slides in with the new hole's data. The forward argument picks the
     * direction: true means moving to a later hole. A second call made while an animation is
     * running is dropped. isAnimating is cleared only by the animation listeners set up in
     * setAnimator.
     */
    public void animateScorecard(boolean forward) {
        if (this.isAnimating) {
            return;
        }
        this.isAnimating = true;
        // The drawing cache is enabled only for this capture and switched off right after the
        // bitmap is taken.
        this.holeScorecardLayout.setDrawingCacheEnabled(true);
        Bitmap createBitmap = Bitmap.createBitmap(this.holeScorecardLayout.getDrawingCache());
        this.holeScorecardLayout.setDrawingCacheEnabled(false);
        this.screenshotImage.setImageBitmap(createBitmap);
        // bringToFront lays the frozen image over the live scorecard, so one can slide away while
        // the other slides in beneath it.
        this.screenshotLayout.bringToFront();
        if (forward) {
            this.screenshotLayout.startAnimation(this.scorecardRightScreenshotAnimation);
            this.holeScorecardLayout.startAnimation(this.scorecardRightScorecardAnimation);
        } else {
            this.screenshotLayout.startAnimation(this.scorecardLeftScreenshotAnimation);
            this.holeScorecardLayout.startAnimation(this.scorecardLeftScorecardAnimation);
        }
    }

    // Hands out each player's handicap strokes one per hole, starting at the hardest-rated hole and wrapping around.
    public void distributeHandicap() {
        // Players are handled in turn. Each one starts a fresh pass at smallestHandicap, with no
        // strokes given yet, and adds only to its own row of addedHandicapStroke.
        int player = 0;
        while (true) {
            int hole = 0;
            if (player >= this.addedHandicapStroke.size()) {
                return;
            }
            float relativeHandicap = this.friendsHandicap.get(player).floatValue();
            float strokesGiven = 0.0f;
            // The hole handicap rating served on the current pass. Passes start at the
            // easiest-to-stroke rating, smallestHandicap, and go upward.
            int rating = this.smallestHandicap;
            // With one hole or none on the card, nothing is spread and the player keeps all-zero
            // extra strokes.
            if (this.pars.size() > 1) {
                loop0:
                while (true) {
                    while (true) {
                        // Strokes are counted in whole units, so a fractional handicap rounds up.
                        // For example, 2.5 stops only after the third stroke, once strokesGiven
                        // reaches 3. A handicap of 0 gives no strokes at all.
                        if (relativeHandicap <= strokesGiven) {
                            break loop0;
                        } else if (this.holeRatings.get(this.startIndex + hole).intValue() == rating) {
                            this.addedHandicapStroke.get(player).set(hole, Float.valueOf(this.addedHandicapStroke.get(player).get(hole).floatValue() + 1.0f));
                            strokesGiven += 1.0f;
                        }

                        // Each pass walks every played hole. Only holes with that rating get
                        // a stroke, so one pass usually gives exactly one stroke.
                        hole++;
                        // The end of a pass is reached after parList.size() played holes; the next
                        // pass moves to the next rating up.
                        if (hole == this.parList.size()) {
                            hole = 0;
                            rating++;
                            if (rating > this.largestHandicap) {
                                rating = this.smallestHandicap;
                            }
                        }
                    }
                }
            }
            player++;
        }
    }

    /**
     * Merges the server's per-hole scores into allStrokes and fetchedAllStrokes, recomputes each
     * player's total in scoreValues, then gives the strokes to the scoring logic. It does nothing
     * when offline or when the fetch returns null. The scrubber, the timer refresher and
     * validateAndPostScore call it from doInBackground, off the main thread.
     */
    public void getAllHoleScore() {
        if (!Reachability.hasInternetConnection()) {
            return;
        }

        List<JSONObject> jSONObjectList = DiabloRoundsService.fetchRoundAllHoleScore(this.currentRound.roundID);
        if (jSONObjectList == null) {
            return;
        } else {
            int i = 0;
            while (i < this.allFriends.size()) {
                Golfer golfer = this.allFriends.get(i);
                List<Integer> checkIfScoreNeedsUpdating = DiabloCache.get().checkIfScoreNeedsUpdating(this.currentRound.roundID, golfer.getMemberID());
                // n sums only the server scores found for this player and becomes the player's
                // total in scoreValues, replacing the previous total.
                int n = 0;
                for (int m = 0; m < jSONObjectList.size(); ++m) {
                    // A cached value of -1 stands for no local entry, so the server score is used;
                    // any other cached value wins. Example: cache -1 and 5 with server 4 and 6
                    // give allStrokes 4 and 5, fetchedAllStrokes 4 and 6, and a total of 10.
                    int stroke = checkIfScoreNeedsUpdating.get(m);
                    JSONObject jSONObject = jSONObjectList.get(m);
                    // Each hole object is keyed by the member ID as a string. A hole with no entry
                    // for this player leaves both stroke lists and the total untouched.
                    if (jSONObject.has("" + golfer.getMemberID())) try {
                        int score = jSONObject.getInt("" + golfer.getMemberID());

                        if (stroke == -1) {
                            stroke = score;
                        }

                        allStrokes.get(i).set(m, stroke);
                        fetchedAllStrokes.get(i).set(m, score);
                        n += score;
                    } catch (JSONException e) {
                        Assert.exception(e);
                    }
                }
                scoreValues.set(i, n);
                i++;
            }
        }

        scoringLogic.setAllNewScoreHole(allStrokes, addedHandicapStroke, parList, isNine);
    }

    /**
     * Rebuilds every player's junk bets for each hole from the server and the cache, then passes
     * junkBetList to the scoring logic. It returns early offline or when the fetch gives null. It
     * writes with set on the outer lists, so getBetList must already have added one entry per
     * player.
     */
    public void getAllHoleJunkBet() {
        if (!Reachability.hasInternetConnection()) {
            return;
        }

        List<JSONObject> jSONObjectList = DiabloRoundsService.fetchAllJunkBet(this.currentRound.roundID);
        if (jSONObjectList == null) {
            return;
        } else {
            List<List<JunkBet>> linkedList;
            List<List<JunkBet>> linkedList2;
            for (int i = 0; i < this.allFriends.size(); i++) {
                Golfer golfer = this.allFriends.get(i);
                linkedList = new ArrayList<List<JunkBet>>();
                linkedList2 = new ArrayList<List<JunkBet>>();
                List<String> linkedList3 = new ArrayList<String>();
                List<String> linkedList4 = new ArrayList<String>();
                List<List<JunkBet>> checkIfJunkBetNeedsUpdating = DiabloCache.get().checkIfJunkBetNeedsUpdating(this.currentRound.roundID, golfer.getMemberID());
                for (int i2 = 0; i2 < jSONObjectList.size(); i2++) {
                    // A non-null cached list for the hole takes priority over the server's bets
                    // for junkBetList and its names; a null entry means the server's bets are
                    // used.
                    List<JunkBet> list = checkIfJunkBetNeedsUpdating.get(i2);
                    JSONObject jSONObject = jSONObjectList.get(i2);
                    List<JunkBet> linkedList5 = new ArrayList<JunkBet>();
                    StringBuilder stringBuilder = new StringBuilder();
                    List<JunkBet> arrayList = new ArrayList<JunkBet>();
                    StringBuilder stringBuilder2 = new StringBuilder();
                    if (jSONObject.has("" + golfer.getMemberID())) {
                        try {
                            JSONArray jsonArray = jSONObject.getJSONArray("" + golfer.getMemberID());
                            for (int i3 = 0; i3 < jsonArray.length(); i3++) {
                                JSONObject jSONObject2 = jsonArray.getJSONObject(i3);
                                JunkBet junkBet = new JunkBet();
                                junkBet.readJSONFromDB(jSONObject2);
                                linkedList5.add(junkBet);
                                // A hole's display name is its bets' icon strings joined with no
                                // separator, in server order.
                                stringBuilder.append(junkBet.iconImage);
                            }
                        } catch (JSONException e) {
                            Assert.exception(e);
                        }
                    }
                    if (list != null) {
                        for (int i4 = 0; i4 < list.size(); i4++) {
                            JunkBet junkBet2 = list.get(i4);
                            arrayList.add(junkBet2);
                            stringBuilder2.append(junkBet2.iconImage);
                        }
                        linkedList.add(arrayList);
                        linkedList3.add(stringBuilder2.toString());
                    } else {
                        linkedList.add(linkedList5);
                        linkedList3.add(stringBuilder.toString());
                    }
                    // The fetched lists always get the server's bets for the hole, whichever
                    // source junkBetList used.
                    linkedList2.add(linkedList5);
                    linkedList4.add(stringBuilder.toString());
                }
                junkBetList.set(i, linkedList);
                junkBetNameList.set(i, linkedList3);
                fetchedJunkBetList.set(i, linkedList2);
                fetchedJunkBetNameList.set(i, linkedList4);
            }
            scoringLogic.setAllJunkBet(junkBetList);
        }
    }

    /**
     * First build of the four junk-bet lists, appending one entry per player with one entry per
     * hole up to the round's numberOfHoles. Unlike getAllHoleJunkBet it has no connectivity check
     * and carries on when the fetch returns null, leaving every server-side hole list empty, so
     * then only cached bets appear in junkBetList.
     */
    public void getBetList() {
        List<JSONObject> jSONObjectList = DiabloRoundsService.fetchAllJunkBet(this.currentRound.roundID);
        List<List<JunkBet>> linkedList;
        int size = this.allFriends.size();
        for (int i = 0; i < size; i++) {
            List<List<JunkBet>> list = new ArrayList<List<JunkBet>>();
            List<String> linkedList3 = new ArrayList<String>();
            linkedList = new ArrayList<List<JunkBet>>();
            List<String> linkedList4 = new ArrayList<String>();
            Golfer golfer = this.allFriends.get(i);
            List<List<JunkBet>> checkIfJunkBetNeedsUpdating = DiabloCache.get().checkIfJunkBetNeedsUpdating(this.currentRound.roundID, golfer.getMemberID());
            for (int i2 = 0; i2 < this.currentRound.numberOfHoles; i2++) {
                List<JunkBet> list3 = checkIfJunkBetNeedsUpdating.get(i2);
                List<JunkBet> linkedList6 = new ArrayList<JunkBet>();
                List<JunkBet> arrayList = new ArrayList<JunkBet>();
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder stringBuilder2 = new StringBuilder();
                if (jSONObjectList != null) {
                    try {
                        // Reads the server's object for hole i2, so it expects the server list to
                        // hold at least numberOfHoles objects.
                        JSONObject jSONObject = jSONObjectList.get(i2);
                        if (jSONObject.has("" + golfer.getMemberID())) {
                            JSONArray jsonArray = jSONObject.getJSONArray("" + golfer.getMemberID());
                            for (int i3 = 0; i3 < jsonArray.length(); i3++) {
                                JSONObject jSONObject2 = jsonArray.getJSONObject(i3);
                                JunkBet junkBet = new JunkBet();
                                junkBet.readJSONFromDB(jSONObject2);
                                linkedList6.add(junkBet);
                                stringBuilder.append(junkBet.iconImage);
                            }
                        }
                    } catch (JSONException e) {
                        Assert.exception(e);
                    }
                }
                if (list3 != null) {
                    for (int i4 = 0; i4 < list3.size(); i4++) {
                        JunkBet junkBet2 = list3.get(i4);
                        arrayList.add(junkBet2);
                        stringBuilder2.append(junkBet2.iconImage);
                    }
                    list.add(arrayList);
                    linkedList3.add(stringBuilder2.toString());
                } else {
                    list.add(linkedList6);
                    linkedList3.add(stringBuilder.toString());
                }
                linkedList.add(linkedList6);
                linkedList4.add(stringBuilder.toString());
            }
            this.junkBetList.add(list);
            this.junkBetNameList.add(linkedList3);
            this.fetchedJunkBetList.add(linkedList);
            this.fetchedJunkBetNameList.add(linkedList4);
        }
    }

    /**
     * Turns the round's participants into the player lists and handicaps, sets the played-hole
     * range and parList, spreads handicap strokes and restores the saved scrubber position. It
     * runs once, from getScorecard's onPostExecute, after pars and holeRatings have been set.
     */
    public void getFriendsAndHandicap() {
        // Looks for the device user among the participants. If the user is missing, i falls back
        // to 0 and the order is left alone.
        int i = 0;
        while (true) {
            if (i >= this.currentRound.participants.size()) {
                i = 0;
                break;
            } else if (this.currentRound.participants.get(i).getMemberID() == user.getMemberID()) {
                break;
            } else {
                i++;
            }
        }
        // Moves the device user to the front, so index 0 refers to this device's player whenever
        // that user is a participant.
        if ((i == 0 ? 1 : 0) == 0) {
            RoundParticipant roundParticipant = this.currentRound.participants.get(i);
            this.currentRound.participants.remove(i);
            this.currentRound.participants.add(0, roundParticipant);
        }

        for (int i2 = 0; i2 < this.currentRound.participants.size(); i2++) {
            RoundParticipant roundParticipant2 = this.currentRound.participants.get(i2);
            // Only attending participants become players. Each gets a Golfer from the server, or
            // one built from the participant's own names, ID and screen name when that lookup
            // returns null.
            if (roundParticipant2.isAttending()) {
                Golfer fetchBaseGolferByID = DiabloMembersService.fetchBaseGolferByID(roundParticipant2.getMemberID());
                if (fetchBaseGolferByID == null) {
                    fetchBaseGolferByID = new Golfer();
                    fetchBaseGolferByID.setFirstName(roundParticipant2.getFirstName());
                    fetchBaseGolferByID.setLastName(roundParticipant2.getLastName());
                    fetchBaseGolferByID.setMemberID(roundParticipant2.getMemberID());
                    fetchBaseGolferByID.setScreenname(roundParticipant2.getScreenName());
                }
                this.allFriends.add(fetchBaseGolferByID);
                this.addedHandicapStroke.add(new ArrayList<Float>());
                // A participant with an undefined handicap counts as 0, which can also lower
                // minHandicap to 0.
                double d = 0.0d;
                if (roundParticipant2.getHandicap().isDefined()) {
                    d = roundParticipant2.getHandicap().toRoundedDouble();
                }
                if (d < this.minHandicap) {
                    this.minHandicap = (float) d;
                }
                this.friendsHandicap.add(Float.valueOf((float) d));
                this.scoreValues.add(0);
            }
        }
    // finish() is requested when no participant is attending.
    if (this.allFriends.size() <= 0) {
        finish();
    }

    // Handicaps become relative to the best player only when there are two or more players.
    // Example: 12, 5 and 20 become 7, 0 and 15, while a lone player keeps the full handicap.
    if (this.friendsHandicap.size() > 1) {
        for (int i3 = 0; i3 < this.friendsHandicap.size(); i3++) {
            float floatValue = this.friendsHandicap.get(i3).floatValue();
            this.friendsHandicap.set(i3, floatValue - this.minHandicap);
        }
    }
        // getStrokes and getBetList walk allFriends, so they run only after the player loop has
        // filled it.
        getStrokes();
        getBetList();
        this.startIndex = 0;
        this.endIndex = this.pars.size();
        // A front nine ends at 9. A back nine starts at 9 only when the card has more than nine
        // pars, so a card with nine pars stays at 0 to 9. With no pars both indexes stay 0.
        if (this.endIndex != 0) {
            if (this.isNine && this.isFront) {
                this.endIndex = 9;
            } else if (this.isNine && this.pars.size() > 9) {
                this.startIndex = 9;
            }
        }
    // An empty range still gives each player one zero slot in addedHandicapStroke.
    if (this.startIndex == this.endIndex) {
        for (int i4 = 0; i4 < this.addedHandicapStroke.size(); i4++) {
            this.addedHandicapStroke.get(i4).add(Float.valueOf(0.0f));
        }
    }

    for (int i5 = this.startIndex; i5 < this.endIndex; i5++) {
        // Labels use the absolute hole number, so a back nine shows Hole 10 to Hole 18. Each
        // played hole also gets a zero slot per player for distributeHandicap to fill.
        this.parList.add(new Par("Hole " + (i5 + 1), this.pars.get(i5), 0));
        for (int i6 = 0; i6 < this.addedHandicapStroke.size(); i6++) {
            this.addedHandicapStroke.get(i6).add(Float.valueOf(0.0f));
        }
    }
    // Runs only after the zero slots exist, because it adds to them by position.
    distributeHandicap();
    this.parsIndex = 0;
    try {
        // Restores the position stored under "indexes" as {"parIndex": n}; a missing or empty
        // value leaves it at 0.
        String string = this.sharedPref.getString("indexes", "");
        if (string != null && !string.contentEquals("")) {
            this.parsIndex = new JSONObject(string).getInt("parIndex");
        }
    } catch (JSONException e) {
        Assert.exception(e);
    }
}

    /**
     * Matches a member ID string against allFriends. An ID not among the players maps to 0, the
     * device user's row.
     */
    private int getFriendIndex(String str) {
        for (int i = 0; i < this.allFriends.size(); i++) {
            if (str.contentEquals("" + this.allFriends.get(i).getMemberID())) {
                return i;
            }
        }
        return 0;
    }

    public String getHoleScoringLogicText(int i) {
        return this.scoringLogic.getCurrentHoleScoringInfo(this.parsIndex, i);
    }

    /**
     * Reads the round's scorecard and settings, caches the round, then runs getFriendsAndHandicap
     * and initRest. doInBackground does nothing, so all of this happens in onPostExecute on the
     * main thread, shortly after execute is called.
     */
    public void getScorecard() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPostExecute(Void v) {
                Scorecard roundScorecard = currentRound.roundScorecard;
                isNine = false;
                isFront = false;

                // A nine-hole round counts as the front nine unless roundOption is exactly BACK.
                if (currentRound.numberOfHoles == 9) {
                    isNine = true;
                    if (!currentRound.roundOption.contentEquals("BACK")) {
                        isFront = true;
                    }
                }

                facilityName = currentRound.roundFacilityName;
                // Without a round date, today's date is built as year-month-day with no zero
                // padding. Calendar months start at 0, hence the +1: month index 2 is written as
                // 3.
                if (currentRound.roundDate != null) {
                    dateStr = currentRound.roundDate;
                } else {
                    Calendar instance = Calendar.getInstance();
                    int i = instance.get(Calendar.MONTH);
                    int i2 = instance.get(Calendar.DAY_OF_MONTH);
                    int i3 = instance.get(Calendar.YEAR);
                    dateStr = (i3 + "-" + (i + 1) + "-" + i2);
                }
                rowId = 0;
                editScore = false;
                if (roundScorecard != null) {
                    pars = roundScorecard.getPars();
                    rating = roundScorecard.getRating();
                    slope = roundScorecard.getSlope();
                    facilityName = currentRound.roundFacilityName;
                    // The rating bounds start inverted at 0 and 18, so the first hole rating read
                    // sets both. Example: ratings 1 to 18 give smallestHandicap 1 and
                    // largestHandicap 18.
                    largestHandicap = 0;
                    smallestHandicap = 18;
                    List handicaps = roundScorecard.getHandicaps();
                    for (int i4 = 0; i4 < handicaps.size(); i4++) {
                        int intValue = ((Integer) handicaps.get(i4)).intValue();
                        holeRatings.add(intValue);
                        if (largestHandicap < intValue) {
                            largestHandicap = intValue;
                        }
                        if (smallestHandicap > intValue) {
                            smallestHandicap = intValue;
                        }
                    }
                } else {
                    // A round with no scorecard gets zero pars and zero ratings for each of its
                    // holes.
                    initEmptyScorecard();
                }
                // allFriends is still empty here; getFriendsAndHandicap fills it just afterwards.
                DiabloCache.get().cacheOngoingRound(currentRound, roundScorecard, allFriends, isOwner);
                getFriendsAndHandicap();
                initRest();
            }

            protected void onPreExecute() {
            }

            @Override
            protected Void doInBackground(Void... voidArr) {
                return null;
            }
        }.execute((Void) null);
    }

    /**
     * Builds allStrokes and fetchedAllStrokes from scratch, with 18 entries per player whatever
     * the round length. When the fetch returns null every server value is 0, so a cached -1
     * becomes 0.
     */
    public void getStrokes() {
        List<JSONObject> jSONObjectList = DiabloRoundsService.fetchRoundAllHoleScore(this.currentRound.roundID);
        this.allStrokes = new ArrayList<List<Integer>>();
        this.fetchedAllStrokes = new ArrayList<List<Integer>>();
        int size = this.allFriends.size();
        for (int i = 0; i < size; i++) {
            Golfer golfer = this.allFriends.get(i);
            List<Integer> checkIfScoreNeedsUpdating = DiabloCache.get().checkIfScoreNeedsUpdating(this.currentRound.roundID, golfer.getMemberID());
            List<Integer> arrayList = new ArrayList<Integer>();
            List<Integer> arrayList2 = new ArrayList<Integer>();
            // The fixed count of 18 expects the cached list, and the server list when present, to
            // hold at least 18 entries.
            for (int i2 = 0; i2 < 18; i2++) {
                int intValue = checkIfScoreNeedsUpdating.get(i2);
                int i3 = 0;
                if (jSONObjectList != null) {
                    JSONObject jSONObject = jSONObjectList.get(i2);
                    String valueOf = String.valueOf(golfer.getMemberID());
                    if (jSONObject.has(valueOf)) {
                        try {
                            i3 = jSONObject.getInt(valueOf);
                        } catch (JSONException e) {
                            Assert.exception(e);
                        }
                    }
                }
                if (intValue == -1) {
                    intValue = i3;
                }
                arrayList.add(intValue);
                arrayList2.add(i3);
            }
            this.allStrokes.add(arrayList);
            this.fetchedAllStrokes.add(arrayList2);
        }
    }

    public int getSummaryWinnerIndex() {
        return this.scoringLogic.getWinnerIndex();
    }

    public String getSummaryScoringLogicText(int i) {
        return this.scoringLogic.getSummaryScoringInfo(i);
    }

    public String getUnfilledMessage() {
        return this.parsAdapter.getUnfilledMessage();
    }

    /**
     * Packs the round as JSON along with its ID and the owner flag; onDiabloCreate and getRound
     * read these same keys back.
     */
    public static DiabloIntentBuilder goTo(Activity activity, Round round, boolean isOwner) {
        return new DiabloIntentBuilder(activity, RoundHoleByHoleActivity.class, "round", round.toJSON(), "roundID", round.roundID, "isOwner", isOwner);
    }

    /**
     * The selector's result comes back to onActivityResult under request code 105.
     */
    public void goToJunkBetSelector(List<JunkBet> list) {
        JunkBetSelectorActivity.goTo(this, this.currentRound.junkBetList, list).result(105).noAnim().start();
    }

    public void hideNumberPicker() {
        // The picker keeps its layout space and position.
        this.numberPickerHolder.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills pars with numberOfHoles zeros and gives every hole rating 0, so smallestHandicap and
     * largestHandicap are both 0; rating and slope are set to 100. holeRatings is replaced by a
     * new list rather than added to.
     */
    public void initEmptyScorecard() {
        Integer valueOf = 0;
        this.pars = new ArrayList<Integer>();
        List<Integer> arrayList = new ArrayList<Integer>();
        for (int i = 0; i < this.currentRound.numberOfHoles; i++) {
            this.pars.add(valueOf);
            arrayList.add(valueOf);
        }
        this.rating = 100.0d;
        this.slope = 100.0d;
        this.largestHandicap = 0;
        this.smallestHandicap = 0;
        this.holeRatings = new ArrayList<Integer>();
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            int intValue = arrayList.get(i2);
            this.holeRatings.add(intValue);
            if (this.largestHandicap < intValue) {
                this.largestHandicap = intValue;
            }
            if (this.smallestHandicap > intValue) {
                this.smallestHandicap = intValue;
            }
        }
    }

    /**
     * Loads the fade animations with fill-after off, so views go back to their own state when an
     * animation ends. It then clears isAnimating and builds the scorecard slide animations through
     * setAnimator.
     */
    public void initKeyboard() {
        this.enterAnimation    = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_alpha_enter);
        this.enterAnimation.setFillAfter(false);

        this.exitAnimation     = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_alpha_exit);
        this.exitAnimation.setFillAfter(false);

        this.isAnimating       = false;

        setAnimator();
    }

    /**
     * Second stage of setup, run after getFriendsAndHandicap. It configures the scoring logic from
     * the round, creates the ParsAdapter over the current lists, wires the player list, header and
     * scrubber, sets the action bar and animations, and starts the refresh timer.
     */
    public void initRest() {
        this.scoringLogic.deviceUserIndex = deviceUserIndex;
        this.scoringLogic.scoringLogicAmount = this.currentRound.dollarAmount;
        this.scoringLogic.scoringLogicType = this.currentRound.junkScoringLogic;
        this.scoringLogic.scoringHandicapType = this.currentRound.junkHandicapType;

        this.scoringLogic.setAllNewScoreHole(this.allStrokes, this.addedHandicapStroke, this.parList, this.isNine);
        this.scoringLogic.setAllJunkBet(this.junkBetList);

        // The scoring logic is told whether the round has any junk bets and whether it is a back
        // nine.
        this.scoringLogic.hasJunkBet = this.currentRound.junkBetList.size() > 0;
        this.scoringLogic.isBack9 = (this.currentRound.numberOfHoles == 9 && this.currentRound.roundOption.contentEquals("BACK"));

        boolean hasJunkBet     = this.currentRound.junkBetList.size() > 0;
        // hasHandicap is true only for the NET handicap type; isPortrait is taken from the
        // orientation at setup time.
        boolean hasHandicap    = this.currentRound.junkHandicapType == JunkScoringLogic.JunkHandicapType.NET;
        boolean isPortrait     = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        this.parsAdapter = new ParsAdapter(this, R.layout.players_no_pars_row, this.parList, this.allFriends, this.allStrokes, this.addedHandicapStroke, this.friendsHandicap, this.junkBetList, this.junkBetNameList, this.fetchedAllStrokes, this.fetchedJunkBetList, this.fetchedJunkBetNameList, this.parsIndex, this.isOwner.booleanValue(), hasJunkBet, hasHandicap, this.isFront, isPortrait, this.showTimeout);
        this.holeScorecardLayout = findViewById(R.id.handicap_holder_id);
        boolean empty = this.holeRatings.isEmpty();
        String text = "";
        // Header example: a par 4 rated 7 with scoring list name X reads "Par 4 | Handicap 7 | X",
        // and without a name the last part is left off. The text stays empty when there are no
        // ratings or when parsIndex points at the summary cell.
        if (!empty && this.parsIndex < this.parList.size()) {
            String junkScoringListName = this.scoringLogic.getJunkScoringListName();
            String str = "Par " + this.parList.get(this.parsIndex).parValue + " | Handicap " + String.valueOf(this.holeRatings.get(this.parsIndex + this.startIndex));
            text = !junkScoringListName.contentEquals("") ? str + " | " + this.scoringLogic.getJunkScoringListName() : str;
        }
        this.summaryLayout.setVisibility(View.GONE);
        this.handicapHolder.setText(text);
        this.parListView = findViewById(R.id.par_listView);
        this.parListView.setAdapter(this.parsAdapter);
        // Returning true while the picker is visible consumes the touch, so the player list does
        // not scroll under an open picker.
        this.playerScrollView.setOnTouchListener(new View.OnTouchListener () {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return numberPickerHolder.getVisibility() == View.VISIBLE;
            }
        });
        DiabloActivityUtil.setHeightOfListView(this, this.parListView, (ParsAdapter)this.parsAdapter);
        this.loadingIndicator = findViewById(R.id.loading_indicator_layout);
        this.loadingIndicator.setVisibility(View.INVISIBLE);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.scrubberLayout.setVisibility(View.VISIBLE);
        } else {
            this.scrubberLayout.setVisibility(View.GONE);
            this.handicapHolder.setVisibility(View.GONE);
            this.summaryLayout.setVisibility(View.GONE);
        }
        initTopScrubber();
        setActionBarTitle(this.currentRound);
        initKeyboard();
        // The refresher first runs 10 seconds after setup and then every 10 seconds until
        // onDestroy cancels the timer.
        this.timer = new Timer();
        this.timer.schedule(new roundHoleRefresher(), 10000, 10000);
    }

    /**
     * Sets up the hole scrubber, a snapping horizontal RecyclerView. Each time it settles, the
     * snapped position becomes parsIndex and drives the slide animation, a background refresh,
     * both adapters and the choice between header and summary.
     */
    public void initTopScrubber() {
        this.holesScrubbber = findViewById(R.id.holes_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        this.holesScrubbber.setLayoutManager(linearLayoutManager);

        this.holesAdapter = new HolesSelectorAdapter(this, this.parList, this.isNine, this.isFront, this.parsIndex);
        // This horizontal manager (orientation 0) replaces the one set just above and is the one
        // the scroll listener reads positions from.
        final LinearLayoutManager finalLayoutManager = new LinearLayoutManager(this, 0, false);
        this.holesScrubbber.setLayoutManager(finalLayoutManager);
        this.holesScrubbber.setAdapter(this.holesAdapter);
        this.holesScrubbber.smoothScrollToPosition(this.parsIndex);

        // In landscape heightPixels, the shorter side, is used, so padding follows the portrait
        // width. Padding is half that width minus 50dp on each side: 1080 pixels at density 3 give
        // 540 - 150 = 390 pixels, leaving room for the first and last cells to scroll toward the
        // middle.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        float padding = (width / 2.0f) - (50 * context.getResources().getDisplayMetrics().density);

        this.holesScrubbber.setPadding((int) padding, 0, (int) padding, 0);
        this.screenshotLayout = findViewById(R.id.screenshot_id);
        this.screenshotImage = findViewById(R.id.screenshot_image_id);
        this.holeScorecardLayout.bringToFront();
        // LinearSnapHelper settles the cell nearest the center; the override keeps the default
        // target.
        this.snapper = (SnapHelper) new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }
        };

        this.snapper.attachToRecyclerView(this.holesScrubbber);
        this.holesScrubbber.addOnScrollListener (new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Work happens only once scrolling has stopped and a cell has snapped into place.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapper.findSnapView(finalLayoutManager);
                    if(snapView != null) {
                        int nextPosition = finalLayoutManager.getPosition(snapView);
                        // The slide follows the move: a later hole slides forward, an earlier one
                        // backward, and the same hole does not animate.
                        if (nextPosition > parsIndex) {
                            animateScorecard(true);
                        } else if (nextPosition < parsIndex) {
                            animateScorecard(false);
                        }
                        parsIndex = nextPosition;
                        // The background refresh is skipped while a score is being edited or an
                        // upload is in progress, so it never runs alongside either.
                        if (!parsAdapter.isEditing && uploadCount == 0) {
                            new AsyncTask<Void, Void, Void>() {
                                protected void onPostExecute(Void v) { }
                                protected void onPreExecute() { }
                                protected Void doInBackground(Void... voidArr) {
                                    getAllHoleScore();
                                    getAllHoleJunkBet();
                                    return null;
                                }
                            }.execute((Void) null);
                        }
                        holesAdapter.selectedIndex = nextPosition;
                        parsAdapter.setParsIndex(nextPosition);
                        holesAdapter.notifyDataSetChanged();
                        parsAdapter.notifyDataSetChanged();
                        DiabloActivityUtil.setHeightOfListView(RoundHoleByHoleActivity.this, parListView, (ParsAdapter) parsAdapter);
                        // A real hole shows the par and rating header. The summary position hides
                        // it and fills in the round's weekday and month, day, year, time and
                        // scoring description instead.
                        if ((parsIndex >= parList.size() ? 1 : 0) == 0) {
                            String junkScoringListName = scoringLogic.getJunkScoringListName();
                            String text = ("Par " + parList.get(parsIndex).parValue + " | Handicap " + String.valueOf(holeRatings.get(parsIndex + startIndex)));
                            if (!junkScoringListName.contentEquals("")) {
                                text += " | " + scoringLogic.getJunkScoringListName();
                            }
                            handicapHolder.setText(text);
                            handicapHolder.setVisibility(View.VISIBLE);
                            summaryLayout.setVisibility(View.GONE);
                        } else {
                            handicapHolder.setVisibility(View.GONE);
                            summaryLayout.setVisibility(View.VISIBLE);
                            Calendar calendarDateObject = currentRound.getCalendarDateObject();
                            String dayName = currentRound.getDayName(calendarDateObject.get(Calendar.DAY_OF_WEEK));
                            String monthName = currentRound.getMonthName(calendarDateObject.get(Calendar.MONTH));
                            ((TextView) findViewById(R.id.dateHolder)).setText(dayName + " , " + monthName + " " + calendarDateObject.get(Calendar.DAY_OF_MONTH));
                            ((TextView) findViewById(R.id.yearHolder)).setText("" + calendarDateObject.get(Calendar.YEAR));
                            ((TextView) findViewById(R.id.timeHolder)).setText(currentRound.getTimeObject());
                            ((TextView) findViewById(R.id.scoringLogicHolder)).setText(scoringLogic.getJunkScoringLogicInfo());
                        }
                        // Changing holes closes any open picker.
                        hideNumberPicker();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Builds the receiver for "UploadedRound" broadcasts, which onResume registers and onPause
     * unregisters. Broadcasts that arrive before the round is loaded, or whose url lacks this
     * round's participants path, are ignored.
     */
    public void initializeBroadcastListener() {
        this.messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (currentRound == null) {
                    return;
                }
                String roundParticipantsURL = "/v1/rounds/" + currentRound.roundID + "/participants/";
                String uploadedURL = intent.getStringExtra("url");
                if (!uploadedURL.contains(roundParticipantsURL)) {
                    return;
                }
                final String responseBodyString = intent.getStringExtra("body");
                // The last URL segment is the hole number and the third from last is the player's
                // member ID. Example: a url ending in 123, any segment, then 4 gives player 123
                // and hole 4. A player not on this screen maps to index 0.
                String[] split = uploadedURL.split("/");
                final int holeNumber = Integer.parseInt(split[split.length - 1]);
                String playerID = split[split.length - 3];
                final int finalFriendIndex = RoundHoleByHoleActivity.this.getFriendIndex(playerID);
                RoundHoleByHoleActivity.this.refreshUploadedDataUI(finalFriendIndex, responseBodyString, holeNumber);
            }
        };
    }

    /**
     * Handles the junk-bet selector's result. It rebuilds the chosen bets from the JSON extras
     * selectedBets0 up to the count in selectedBetsIndex and gives them, with a display name, to
     * the adapter for the current hole.
     */
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 105 && intent != null && intent.hasExtra("selectedName")) {
            Bundle extras = intent.getExtras();
            String string = extras.getString("selectedName", "");
            int i3 = extras.getInt("selectedBetsIndex", 0);
            int parsInteger = Integer.parseInt(this.parList.get(this.parsIndex).parValue);
            List<JunkBet> junkBetList = new ArrayList<JunkBet>();
            for (int i4 = 0; i4 < i3; i4++) {
                junkBetList.add((JunkBet) Model.fromJSONString(JunkBet.class, extras.getString("selectedBets" + i4)));
            }
            // When the selected player is over par on this hole, bets with a non-negative
            // junkBetNumber are dropped and the name is rebuilt from the remaining bets' icons,
            // separated by spaces. Example: par 4, score 5, bets numbered 1.0 and -1.0 keep only
            // the second. If nothing is dropped, the selector's name is kept.
            if (this.parsAdapter.selectedPlayerIndex >= 0 && this.allStrokes.get(this.parsAdapter.selectedPlayerIndex).get(this.parsIndex).intValue() > parsInteger) {
                List<JunkBet> linkedList = new ArrayList<JunkBet>();
                String str = "";
                for (JunkBet junkBet : junkBetList) {
                    if (junkBet.junkBetNumber >= 0.0d) {
                        linkedList.add(junkBet);
                    } else if (str.contentEquals("")) {
                        str = "" + junkBet.iconImage;
                    } else {
                        str += " " + junkBet.iconImage;
                    }
                }
                if (linkedList.size() > 0) {
                    junkBetList.removeAll(linkedList);
                    string = str;
                }
            }
            this.parsAdapter.setLastSelectedBetList(junkBetList, string, false, this.parsIndex);
        }
    }

    /**
     * Landscape hides the scrubber, header and summary. Portrait brings back the scrubber and then
     * either the header or the summary, depending on parsIndex. The adapter is created only in
     * initRest, so it can still be null here, hence the null checks.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.scrubberLayout.setVisibility(View.GONE);
            hideNumberPicker();
            ParsAdapter parsAdapter= this.parsAdapter;
            if(parsAdapter != null) {
                parsAdapter.changeOrientation(false);
            }
            this.handicapHolder.setVisibility(View.GONE);
            this.summaryLayout.setVisibility(View.GONE);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.scrubberLayout.setVisibility(View.VISIBLE);
            hideNumberPicker();
            ParsAdapter parsAdapter2= this.parsAdapter;
            if(parsAdapter2 != null) {
                parsAdapter2.changeOrientation(true);
            }
            if (this.parsIndex < this.parList.size()) {
                this.handicapHolder.setVisibility(View.VISIBLE);
                this.summaryLayout.setVisibility(View.GONE);
            } else {
                this.handicapHolder.setVisibility(View.GONE);
                this.summaryLayout.setVisibility(View.VISIBLE);
            }
        }
        ParsAdapter parsAdapter3 = this.parsAdapter;
        if(parsAdapter3 != null) {
            DiabloActivityUtil.setHeightOfListView(this, this.parListView, (ParsAdapter) this.parsAdapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.active_round_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // cancel stops future refresher runs and purge clears the cancelled task from the timer's
        // queue.
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer.purge();
        }
        super.onDestroy();
    }

    /**
     * Clears the cached ongoing round before closing, so getRound's cache fallback does not return
     * it.
     */
    public void onInvalidRound() {
        DiabloCache.get().clearOngoingCache();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        final SharedPreferences.Editor edit = this.sharedPref.edit();
        int itemId = menuItem.getItemId();
        // Leaving through Home resets the saved hole to 0, so the next visit opens on the first
        // hole.
        if (itemId == android.R.id.home) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("parIndex", 0);
                edit.putString("indexes", jSONObject.toString());
                edit.apply();
            } catch (JSONException e) {
                Assert.exception(e);
            }
            finish();
            return true;
        } else if (itemId == R.id.delete) {
            // Only the owner can delete. The confirmation is built inside the callback given to
            // DiabloAlert.noInternetWithRetry. Confirming removes the saved strokes and
            // information, clears the cached round, sends the CANCELLED status with
            // putRoundStatus, resets the saved hole and closes the screen.
            if (this.isOwner.booleanValue()) {
                DiabloAlert.noInternetWithRetry(RoundHoleByHoleActivity.this, new CallbackFunc() {
                    @Override
                    public void call() {
                        new AlertDialog.Builder(RoundHoleByHoleActivity.this).setMessage(R.string.msg_delete_active_round).setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                edit.remove("savedStrokes");
                                edit.remove("saveInformation");
                                edit.apply();
                                DiabloCache.get().clearOngoingCache();
                                if (currentRound != null) {
                                    currentRound.status = Round.RoundStatus.CANCELLED;
                                    DiabloRoundsService.putRoundStatus(currentRound);
                                }
                                try {
                                    JSONObject jSONObject = new JSONObject();
                                    jSONObject.put("parIndex", 0);
                                    edit.putString("indexes", jSONObject.toString());
                                    edit.apply();
                                } catch (JSONException e) {
                                    Assert.exception(e);
                                }
                                RoundHoleByHoleActivity.this.finish();
                            }
                        }).setNegativeButton(R.string.button_cancel, null).show();
                    }
                });
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.msg_delete_active_round_non_owner).setNegativeButton(R.string.button_cancel, null).show();
            }
            return true;
        } else if (itemId == R.id.restart) {
            restartRound();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Binds the views, configures the number picker and its listeners, and creates every list
     * before getRound, whose scorecard step fills them. It ends by building the broadcast receiver
     * that onResume registers.
     */
    @Override
    protected void onDiabloCreate(JSONObject jSONObject) {
        setContentView(R.layout.round_hole_by_hole);
        context = this;
        this.scrubberLayout = findViewById(R.id.scrubber_id);
        this.handicapHolder = findViewById(R.id.handicap_number_holder);
        this.summaryLayout = findViewById(R.id.summary_date_holder);
        this.numberPickerHolder = findViewById(R.id.pars_left_numberPicker_layoutID);
        this.numberPicker = findViewById(R.id.pars_left_numberPickerID);
        this.playerScrollView = findViewById(R.id.player_scroll);
        setUpNumberPicker();
        this.numberPicker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The picker's height is split into thirds. Example: on a 300-pixel picker, a tap
                // at y 50 steps down, one at 250 steps up, and one at 150 commits the current
                // value.
                int y = (int) motionEvent.getY();
                float height = numberPicker.getHeight() / 3.0f;
                // Action 1 is ACTION_UP. A tap in the top third of the picker steps down and one
                // in the bottom third steps up, wrapping between 1 and 15. A tap in the middle
                // commits the current value. This happens only when the picker is not scrolling
                // and a score cell opened it.
                if (motionEvent.getAction()== 1) {
                    int value = numberPicker.getValue();
                    int minValue = numberPicker.getMinValue();
                    int maxValue = numberPicker.getMaxValue();
                    if (scrollState == 0 && parsAdapter.isEditing) {
                        float f = y;
                        if (f < height) {
                            if (value == minValue) {
                                value = maxValue;
                            } else {
                                value--;
                            }
                        } else if (f > height * 2.0f) {
                            if (value == maxValue) {
                                value = minValue;
                            } else {
                                value++;
                            }
                        }
                        setNumberPickerValue(value);
                    }
                }
                // Returning false lets the picker's own touch handling run as well.
                return false;
            }
        });
        this.numberPicker.setOnScrollListener(new NumberPickerView.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPickerView numberPickerView, int i) {
                // When the wheel comes to rest, its value is committed just as a tap would commit
                // it.
                scrollState = i;
                if (i == 0) {
                    int value = numberPickerView.getValue();
                    RoundHoleByHoleActivity.this.setNumberPickerValue(value);
                }
            }
        });
        this.pars = new ArrayList<Integer>();
        this.allStrokes = new ArrayList<List<Integer>>();
        this.parList = new ArrayList<Par>();
        this.allFriends = new ArrayList<Golfer>();
        this.addedHandicapStroke = new ArrayList<List<Float>>();
        this.scoreValues = new ArrayList<Integer>();
        this.holeRatings = new ArrayList<Integer>();
        this.friendsHandicap = new ArrayList<Float>();
        this.junkBetList = new ArrayList<List<List<JunkBet>>>();
        this.junkBetNameList = new ArrayList<List<String>>();
        this.fetchedJunkBetList = new ArrayList<List<List<JunkBet>>>();
        this.fetchedJunkBetNameList = new ArrayList<List<String>>();
        // optBoolean gives false when the flag is missing, so a screen opened without it acts as a
        // non-owner.
        this.isOwner = Boolean.valueOf(jSONObject.optBoolean("isOwner", false));
        this.minHandicap = 99999.0f;
        this.sharedPref = getSharedPreferences("ongoingFacilities", 0);
        this.currentRound = null;
        this.scoringLogic = new JunkScoringLogic();
        getRound(jSONObject);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(2, 1);
        initializeBroadcastListener();
    }

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject jSONObject) {
    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject jSONObject) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so broadcasts reach this screen only while
        // it is in the foreground.
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.messageReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.messageReceiver, new IntentFilter("UploadedRound"));
    }

    /**
     * Scores can be posted only from the summary position, one past the last hole.
     */
    public void onSubmitButtonAction() {
        if (this.parsIndex != this.parList.size()) {
            return;
        }
        validateAndPostScore();
    }

    /**
     * Posts one total score per player for the round, then removes the saved strokes and
     * information, clears the cached round and opens the score view. The confirmation dialog is
     * passed in so it can be dismissed once the post is done.
     */
    private void postScore(final DialogInterface dialogInterface) {
        new AsyncTask <Void, Void, Void> () {
            DiabloService service = null;
            ScoreResponse scoreResponse  = null;

            @Override
            protected void onPreExecute() {
                progressDialog = new ProgressDialog(context);
                progressDialog.setTitle(R.string.pd_posting_score);
                progressDialog.setMessage(context.getString(R.string.pd_posting_score_message));
                progressDialog.setCancelable(true);
                progressDialog.setCancelable(true);
                progressDialog.setIndeterminate(true);
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... voidArr) {
                this.service = DiabloService.get();
                // A template score holding the round's type, date, slope, rating and course, with
                // 9 or 18 holes, is copied once per player and then given that player's total from
                // scoreValues.
                score = new Score();
                String roundScoreType = currentRound.roundScoreType;
                score.setType(roundScoreType);
                score.setDatePlayed(DateUtil.parse(dateStr));
                score.setSlope(slope);
                score.setRating(rating);
                score.setCourse(facilityName);
                int i = 18;
                if (isNine) {
                    i = 9;
                }
                score.setHoles(i);
                List<Score> arrayList = new ArrayList<Score>();
                for (int i2 = 0; i2 < allStrokes.size(); i2++) {
                    Score score2 = new Score();
                    int intValue = scoreValues.get(i2).intValue();
                    score2.copyScore(score);
                    score2.setScore(intValue);
                    Golfer golfer = (allFriends.get(i2));
                    arrayList.add(score2);
                }
                DiabloRoundsService.putRoundScore(arrayList, currentRound);
                return null;
            }

            @Override
            protected void onPostExecute(Void r5) {
                // Nothing is touched when the screen is already finishing.
                if (RoundHoleByHoleActivity.this.isFinishing()) {
                    return;
                }
                if (RoundHoleByHoleActivity.progressDialog != null) {
                    RoundHoleByHoleActivity.progressDialog.dismiss();
                }
                SharedPreferences.Editor edit = RoundHoleByHoleActivity.this.sharedPref.edit();
                edit.remove("savedStrokes");
                edit.remove("saveInformation");
                // commit writes synchronously, so the saved round data is gone before the next
                // screen starts.
                edit.commit();
                DiabloCache.get().clearOngoingCache();
                // With no current round, scoreResponse decides between the score view and a toast,
                // and toasts appear only when showTimeout is set. Otherwise the dialog is closed
                // and the score view opens.
                if (RoundHoleByHoleActivity.this.currentRound == null) {
                    if (this.scoreResponse != null) {
                        if (this.scoreResponse.isSuccess()) {
                            dialogInterface.dismiss();
                            ViewScoreInfoActivity.goTo(RoundHoleByHoleActivity.this).start();
                            return;
                        } else if (RoundHoleByHoleActivity.this.showTimeout) {
                            String str = RoundHoleByHoleActivity.this.getString(R.string.msg_post_score_fail) + this.scoreResponse.getMessage();
                            Toast.makeText(RoundHoleByHoleActivity.this, str, Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            return;
                        }
                    } else if (RoundHoleByHoleActivity.this.showTimeout) {
                        Toast.makeText(RoundHoleByHoleActivity.this, RoundHoleByHoleActivity.this.getString(R.string.msg_post_score_error_gen), 1).show();
                        return;
                    } else {
                        return;
                    }
                }
                dialogInterface.dismiss();
                ViewScoreInfoActivity.goTo(RoundHoleByHoleActivity.this).start();
            }
        }.execute((Void) null);
    }

    /**
     * Takes the round from the server when online with a positive roundID, otherwise from the
     * ongoing-round cache, and falls back to the round JSON in the intent. A round that is still
     * missing, or is CANCELLED or DONE, ends the screen through onInvalidRound. Any other status
     * moves on to getScorecard.
     */
    public void getRound(JSONObject jSONObject) {
        int optInt = jSONObject.optInt("roundID", 0);
        if (Reachability.hasInternetConnection() && optInt > 0) {
            this.currentRound = DiabloRoundsService.fetchRound(optInt);
        } else {
            this.currentRound =  DiabloCache.get().getOngoingRound();
        }
        if (this.currentRound == null) {
            if (jSONObject.has("round")) {
                this.currentRound = (Round) Model.fromJSON(Round.class, jSONObject.optJSONObject("round"));
            }
            if (this.currentRound == null) {
                onInvalidRound();
                return;
            }
        }
        if (this.currentRound.status != Round.RoundStatus.CANCELLED && this.currentRound.status != Round.RoundStatus.DONE) {
            getScorecard();
            return;
        }
        onInvalidRound();
    }

    /**
     * Applies the body of an upload broadcast to the adapter on the UI thread; a body may carry a
     * score, junkBets or both. uploadCount stays raised while the body is parsed. Bad JSON is
     * reported through Assert.exception, and the count is still lowered afterwards.
     */
    private void refreshUploadedDataUI(final int finalFriendIndex, final String responseBodyString, final int holeNumber) {
        uploadCount++;
        try {
            JSONObject jSONObject = new JSONObject(responseBodyString);
            if (jSONObject.has("score")) {
                final int param = jSONObject.getInt("score");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parsAdapter.setScoreUploaded(finalFriendIndex, holeNumber, param);
                    }
                });
            }
            if (jSONObject.has("junkBets")) {
                JSONArray jSONArray = jSONObject.getJSONArray("junkBets");
                final List<JunkBet> junkbetsList = new ArrayList<JunkBet>();
                String str = "";
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    JunkBet junkBet = new JunkBet();
                    junkBet.readJSONFromDB(jSONObject2);
                    junkbetsList.add(junkBet);
                    str = str + junkBet.iconImage;
                }
                final String finalName = str;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        parsAdapter.setBetUploaded(finalFriendIndex, holeNumber, junkbetsList, finalName);
                    }
                });
            }
        } catch (JSONException e) {
            Assert.exception(e);
        }
        uploadCount--;
    }

    /**
     * Owners confirm a restart inside the DiabloAlert.noInternetWithRetry callback. Confirming
     * posts a duplicate of the round with status SCHEDULED and ID 0, owned by the device user, and
     * marks the current round CANCELLED. Non-owners only see a message.
     */
    public void restartRound() {
        if (this.isOwner.booleanValue()) {
            DiabloAlert.noInternetWithRetry(RoundHoleByHoleActivity.this, new CallbackFunc() {
                @Override
                public void call() {
                    new AlertDialog.Builder(RoundHoleByHoleActivity.this).setMessage(R.string.msg_restart_active_round).setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Round duplicateRound = currentRound.duplicateRound();
                            duplicateRound.status = Round.RoundStatus.SCHEDULED;
                            duplicateRound.roundID = 0;
                            currentRound.status = Round.RoundStatus.CANCELLED;
                            DiabloRoundsService.putRoundStatus(currentRound);
                            // The ID returned by postRoundWithOwner becomes the duplicate's ID.
                            // Only a positive ID opens the new round's details and closes this
                            // screen; 0 or less keeps this screen open.
                            if ((duplicateRound.roundID = DiabloRoundsService.postRoundWithOwner(DiabloActivity.user.getMemberID(), duplicateRound)) > 0) {
                                TeeviteDetailsActivity.goTo(RoundHoleByHoleActivity.this, duplicateRound).noAnim().start();
                                RoundHoleByHoleActivity.this.finish();
                            }
                        }
                    }).setNegativeButton(R.string.button_cancel, null).show();
                }
            });
            return;
        }
        new AlertDialog.Builder(this).setMessage(R.string.msg_restart_active_round_non_owner).setNegativeButton(R.string.button_cancel, null).show();
    }

    /**
     * Stores {"parIndex": i} under "indexes", the same form that getFriendsAndHandicap reads back
     * on the next setup.
     */
    private void saveParIndexToSharedPref(int i) {
        SharedPreferences.Editor edit = this.sharedPref.edit();
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("parIndex", i);
            edit.putString("indexes", jSONObject.toString());
        } catch (JSONException e) {
            Assert.exception(e);
        }
        edit.apply();
    }

    /**
     * Puts each player's strokes into a JSON array under Strokes0, Strokes1 and so on. The fixed
     * 18 needs every row to hold 18 entries, as getStrokes builds them.
     */
    public void saveStrokeToSharedPref() {
        SharedPreferences.Editor edit = this.sharedPref.edit();
        try {
            JSONObject jSONObject = new JSONObject();
            for (int i = 0; i < this.allStrokes.size(); i++) {
                JSONArray jSONArray = new JSONArray();
                for (int i2 = 0; i2 < 18; i2++) {
                    jSONArray.put(this.allStrokes.get(i).get(i2));
                }
                jSONObject.put("Strokes" + i, jSONArray);
            }
        } catch (JSONException e) {
            Assert.exception(e);
        }
        edit.apply();
    }

    /**
     * Handles a tap on a hole cell. A tap on the current hole does nothing. Otherwise it starts
     * the slide, scrolls the scrubber to the cell, updates both adapters' selection and saves the
     * position. parsIndex itself changes when the scroll listener sees the scrubber settle.
     */
    public void scrollToIndex(View view) {
        int childLayoutPosition = this.holesScrubbber.getChildLayoutPosition(view);
        int i = this.parsIndex;
        if (i == childLayoutPosition) {
            return;
        }
        animateScorecard(childLayoutPosition > i);
        animateScorecard(true);
        this.holesScrubbber.smoothScrollToPosition(childLayoutPosition);
        this.holesAdapter.selectedIndex = childLayoutPosition;
        this.parsAdapter.setParsIndex(childLayoutPosition);
        saveParIndexToSharedPref(childLayoutPosition);
    }

    /**
     * The title is the facility name. The subtitle is the course and tee of the scorecard that
     * covers the current hole, or the round's scorecardTitle when either one is null or empty.
     */
    private void setActionBarTitle(Round round) {
        ActionBar supportActionBar = getSupportActionBar();
        if (round == null) {
            supportActionBar.setTitle("");
            return;
        }
        int i = 0;
        if (round.scorecardList.size() == 1) {
            i = 0;
        } else {
            // parsIndex / 9 picks the scorecard, so parsIndex 12 gives index 1. The clamp below
            // keeps the index on the last scorecard for higher positions.
            i = (int) Math.floor(parsIndex / 9);
        }

        if (i >= round.scorecardList.size()) {
            i = round.scorecardList.size() - 1;
        }
        Scorecard scorecard = round.scorecardList.get(i);

        String courseName = scorecard.getCourseName();
        String teeName = scorecard.getTeeName();

        String text = (courseName == null || teeName == null || courseName.equals("") || teeName.equals("")) ? round.scorecardTitle : courseName + ", " + teeName;

        supportActionBar.setTitle(facilityName);
        supportActionBar.setSubtitle(text);
    }

    /**
     * Builds both slide pairs. Forward pairs exit-left for the screenshot with enter-right for the
     * live scorecard, and backward pairs exit-right with enter-left. The screenshot animations
     * show the overlay when they start and hide it when they end, and all four clear isAnimating
     * when they end.
     */
    public void setAnimator() {
        this.scorecardRightScreenshotAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scorecard_exit_left);
        this.scorecardRightScorecardAnimation  = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scorecard_enter_right);
        this.scorecardRightScreenshotAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                RoundHoleByHoleActivity.this.screenshotLayout.setVisibility(View.VISIBLE);
                RoundHoleByHoleActivity.this.screenshotImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RoundHoleByHoleActivity.this.isAnimating = false;
                RoundHoleByHoleActivity.this.screenshotLayout.setVisibility(View.GONE);
                RoundHoleByHoleActivity.this.screenshotImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.scorecardRightScorecardAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RoundHoleByHoleActivity.this.isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.scorecardLeftScorecardAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scorecard_enter_left);
        this.scorecardLeftScreenshotAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scorecard_exit_right);
        this.scorecardLeftScorecardAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RoundHoleByHoleActivity.this.isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        this.scorecardLeftScreenshotAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                RoundHoleByHoleActivity.this.screenshotLayout.setVisibility(View.VISIBLE);
                RoundHoleByHoleActivity.this.screenshotImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }


            @Override
            public void onAnimationEnd(Animation animation) {
                RoundHoleByHoleActivity.this.isAnimating = false;
                RoundHoleByHoleActivity.this.screenshotLayout.setVisibility(View.GONE);
                RoundHoleByHoleActivity.this.screenshotImage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Commits a value to the cell that showNumberPicker recorded, then clears that record to -1.
     */
    public void setNumberPickerValue(int i) {
        hideNumberPicker();
        this.parsAdapter.onValueSelected(i, this.openPlayerIndex, this.openParIndex);
        this.openPlayerIndex = -1;
        this.openParIndex = -1;
    }

    /**
     * Shows the labels 1 to 15 for picker values 1 to 15, with bold sans-serif text.
     */
    void setUpNumberPicker() {
        String[] strArr = new String[15];
        for (int i = 0; i < 15; i++) {
            strArr[i] = String.valueOf(i + 1);
        }
        this.numberPicker.setDisplayedValues(strArr);

        this.numberPicker.setMinValue(1);
        this.numberPicker.setMaxValue(15);
        this.numberPicker.setDividerColor(getColor(R.color.white));
        this.numberPicker.setHintTextColor(getColor(R.color.black));
        this.numberPicker.setContentTextTypeface(Typeface.create ("sans-serif", Typeface.BOLD));
        this.numberPicker.setNormalTextColor(getColor(R.color.black));
    }

    /**
     * Runs setUpNumberPicker again, places the picker holder at the given screen position,
     * preselects i and records which player and hole the picker serves.
     */
    public void showNumberPicker(float f, float f2, int i, int openPlayerIndex, int openParIndex) {
        setUpNumberPicker();
        this.numberPickerHolder.setX(f);
        this.numberPickerHolder.setY(f2);
        this.numberPicker.setValue(i);
        this.numberPickerHolder.setVisibility(View.VISIBLE);
        this.openParIndex = openParIndex;
        this.openPlayerIndex = openPlayerIndex;
    }

    /**
     * Applies a player's new junk bets for a hole to the scoring logic. Unless z is true, it then
     * uploads them. A failed upload posts a rollback to the adapter on the UI thread with the old
     * list, the old name and the new name.
     */
    public void updateJunkBet(final int friendPosition, final List<JunkBet> list, final List<JunkBet> oldJunkBetList, final String oldJunkBetName, final String newName, boolean z, final int parIndex) {
        this.scoringLogic.setSingleJunkBet(list, parIndex, friendPosition);
        if (!z) {
            uploadCount++;
            Golfer golfer = (allFriends.get(friendPosition));
            if (!DiabloRoundsService.putHoleBet(currentRound.roundID, parIndex, golfer.getMemberID(), list, false)) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        parsAdapter.setTimeoutJunkBet(friendPosition, parIndex, oldJunkBetList, oldJunkBetName, newName);
                    }
                });
            }
            uploadCount--;
        }
    }

    /**
     * Records a new stroke value that comes from the adapter. It saves the strokes, updates the
     * player's total, lets the scoring logic add any bets the score earns, rescores the hole and
     * uploads. If the upload fails, the old score is restored on the UI thread, together with the
     * old bets when some were added.
     */
    public void updateScore(List<List<Integer>> allStrokes, int totalScore, final int friendPosition, final int newScore, final int oldScore, final int parIndex) {
        this.allStrokes = allStrokes;
        saveStrokeToSharedPref();
        this.scoreValues.set(friendPosition, Integer.valueOf(totalScore));
        // parValue is a string and is parsed to an int for the par comparisons.
        int parsInteger = Integer.parseInt(this.parList.get(parIndex).parValue);
        final List<Integer> handicapList = this.scoringLogic.checkIfJunkBetFulfilled(newScore, parsInteger);
        // The hole's old bets and name are read before addSelectedJunkBet runs, so a failed upload
        // can hand them back to the adapter.
        final List<JunkBet> oldList = this.junkBetList.get(friendPosition).get(parIndex);
        final String oldBetString = this.junkBetNameList.get(friendPosition).get(parIndex);
        // The last argument is true when the new score is over par on this hole.
        final boolean addSelectedJunkBet = this.scoringLogic.addSelectedJunkBet(handicapList, this.currentRound.junkBetList, this.junkBetList.get(friendPosition), this.junkBetNameList.get(friendPosition), parIndex, newScore > parsInteger);
        if (addSelectedJunkBet) {
            this.parsAdapter.selectedPlayerIndex = friendPosition;
            this.parsAdapter.setLastSelectedBetList(this.junkBetList.get(friendPosition).get(parIndex), this.junkBetNameList.get(friendPosition).get(parIndex), true, parIndex);
        }
        this.scoringLogic.setSingleScore(this.allStrokes, parIndex, this.addedHandicapStroke, this.parList);
        uploadCount++;
        Golfer golfer = (this.allFriends.get(friendPosition));
        // When bets were added, putHoleInformation sends the score and the bets together;
        // otherwise putHoleScore sends the score alone.
        boolean putHoleInformation = addSelectedJunkBet ? DiabloRoundsService.putHoleInformation(this.currentRound.roundID, parIndex, golfer.getMemberID(), newScore, this.junkBetList.get(friendPosition).get(parIndex), false) : DiabloRoundsService.putHoleScore(this.currentRound.roundID, parIndex, golfer.getMemberID(), newScore, false);
        if (!putHoleInformation) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (addSelectedJunkBet) {
                        parsAdapter.setTimeoutJunkBet(friendPosition, parIndex, oldList, oldBetString, junkBetNameList.get(friendPosition).get(parIndex));
                    }
                    parsAdapter.setTimeoutScore(friendPosition, parIndex, oldScore, newScore);
                }
            });
        }
        uploadCount--;
    }

    /**
     * Refreshes scores and bets in the background, then checks on the main thread. Missing entries
     * show the adapter's unfilled message. When online, a confirmation leads to postScore. When
     * offline, the no-internet alert's callback runs this method again.
     */
    private void validateAndPostScore() {
        new AsyncTask <Void, Void, Void> () {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Void doInBackground(Void... voidArr) {
                RoundHoleByHoleActivity.this.getAllHoleScore();
                RoundHoleByHoleActivity.this.getAllHoleJunkBet();
                return null;
            }

            @Override
            protected void onPostExecute(Void r5) {
                // onPostExecute already runs on the main thread, so runOnUiThread runs this block
                // at once.
                RoundHoleByHoleActivity.this.runOnUiThread(new Runnable () {

                    @Override
                    public void run() {
                        parsAdapter.notifyDataSetChanged();
                        if (!parsAdapter.isAllSet()) {
                            new AlertDialog.Builder(RoundHoleByHoleActivity.this).setMessage(RoundHoleByHoleActivity.this.getUnfilledMessage()).setNegativeButton(R.string.button_close, null).show();
                        } else if (Reachability.hasInternetConnection()) {
                            new AlertDialog.Builder(RoundHoleByHoleActivity.this).setMessage("Are you sure you want to post all the scores?").setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    RoundHoleByHoleActivity.this.postScore(dialogInterface);
                                }
                            }).setNegativeButton(R.string.button_cancel, null).show();
                        } else {
                            DiabloAlert.noInternet(RoundHoleByHoleActivity.this, new CallbackFunc() {
                                public void call() {
                                    validateAndPostScore();
                                }
                            });
                        }
                    }
                });
            }
        }.execute((Void) null);
    }

    // Periodically pulls the latest scores and junk bets unless an upload or edit is in progress.
    class roundHoleRefresher extends TimerTask {
        @Override
        public void run() {
            // A one-element array gives the task's callbacks a shared flag they can write.
            final boolean[] shouldRefreshParsAdapter = new boolean[1];
            // The timer thread only starts the task; the fetching runs in doInBackground and the
            // list redraw in onPostExecute.
            new AsyncTask <Void, Void, Void> () {
                @Override
                protected void onPreExecute() {
                    shouldRefreshParsAdapter[0] = false;
                }

                @Override
                protected Void doInBackground(Void... voidArr) {
                    // A tick is skipped while an upload is in progress or a cell is being edited;
                    // the flag then stays false and the list is not redrawn.
                    if (uploadCount != 0 || parsAdapter.isEditing) {
                        return null;
                    }

                    RoundHoleByHoleActivity.this.getAllHoleScore();
                    RoundHoleByHoleActivity.this.getAllHoleJunkBet();
                    RoundHoleByHoleActivity.this.scoringLogic.getOverallScore();
                    shouldRefreshParsAdapter[0] = true;
                    return null;
                }

                @Override
                protected void onPostExecute(Void r3) {
                    if (shouldRefreshParsAdapter[0]) {
                        RoundHoleByHoleActivity.this.runOnUiThread(new Runnable () {
                            @Override
                            public void run() {
                                parsAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }.execute((Void) null);
        }
    }

}
