/*
 * Shows the rounds of one category (upcoming, in progress, completed, draft or all) in a list. The
 * list is filled first from the JSON handed over in the launch intent and later from refreshed
 * data. onDiabloCreate reads the category and that JSON, builds the adapter through
 * setUpList(JSONObject), and starts a timer that calls fetchTeevitesWithoutOwner every ten seconds
 * while the window has focus. Each fetch loads the member's rounds from the network, or from
 * DiabloCache when offline, and distributeRound splits them into the five category fields on the
 * UI thread. setUpList() then hands the field for the current category to the existing adapter.
 * deleteGame and deleteTeevite change a round on the server and then start the same fetch.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.Reachability;
import com.obrebex.ghin.adapter.TeeArrayAdapter;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloRoundsService;
import com.obrebex.ghin.service.DiabloService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class TeeviteListActivity extends DiabloActivity {

    private TeeArrayAdapter teeArrayAdapter;
    private SharedPreferences lastSceneTeeviteCategoryPref;
    private Round.RoundCategory roundCategory;
    private ListView listView;
    /**
     * Only creates and schedules the Timer and then ends; the periodic refresh runs on the Timer's
     * own thread.
     */
    private Thread timerThread;
    private Timer timer;
    /**
     * The five category lists are replaced as whole objects by distributeRound, never edited in
     * place, and setUpList() reads whichever one matches roundCategory.
     */
    private List<Round> allRounds = new ArrayList<>();
    private List<Round> completedRounds = new ArrayList<>();
    private List<Round> draftRounds = new ArrayList<>();
    private List<Round> inProgressRounds = new ArrayList<>();
    private List<Round> upcomingRounds = new ArrayList<>();

    private LinearLayout spinnerLinearLayout;
    /**
     * Set in onPreExecute and cleared in onPostExecute of the fetch task.
     */
    private boolean isExecuting = false;
    private boolean isRestart = false;


    // Clears the saved junk selection of the round
    private void clearJunkSave(final Round round){
        // The keys are per round, so a round with roundID 42 uses "42_round_junkID" and
        // "42_round_junkName"; apply() writes them to disk in the background.
        SharedPreferences roundJunkProfile = getSharedPreferences("roundJunkProfile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = roundJunkProfile.edit();
        editor.remove(round.roundID+"_round_junkID");
        editor.remove(round.roundID+"_round_junkName");
        editor.apply();
    }

    // Cancels the round if the user owns it
    public void deleteGame(final Round round) {
        DiabloAlert.noInternetWithRetry(this, () -> {
            // Only the owner can cancel; for anyone else this callback does nothing.
            if(round.getOwnerID() == user.getMemberID()){
                // The status is set locally first, so putRoundStatus sends CANCELLED; the server
                // calls then run on a separate thread to stay off the UI thread.
                round.status = Round.RoundStatus.CANCELLED;
                clearJunkSave(round);
                new Thread(new Runnable() {
                    public void run() {
                        DiabloRoundsService.putRoundStatus(round);
                        // One server call per participant removes that member's notification for
                        // this round.
                        for (int i = 0; i < round.participants.size(); i++){
                            DiabloRoundsService.deleteTeeviteNotification(round.participants.get(i).getMemberID(), round.roundID);
                        }
                        // Refreshes without the spinner once the server calls above have returned.
                        fetchTeevitesWithoutOwner(false);
                    }
                }).start();
            }
        });
    }

    // Removes the user from a round owned by someone else
    public void deleteTeevite(final Round round){
        DiabloAlert.noInternetWithRetry(this, () -> {
            int ownerID = round.getOwnerID();
            // Marks only the first entry matching the user, and only when the user is not the
            // owner; an owner's own entry is left unchanged.
            for(RoundParticipant participant: round.participants){
                if(participant.getMemberID() == user.getMemberID() && ownerID != user.getMemberID()){
                    participant.setStatus(RoundParticipant.RoundParticipantsStatus.DELETED);
                    break;
                }
            }
            new Thread(new Runnable() {
                public void run() {
                    // Removes user from participant list and removes notification from Teevite list
                    DiabloRoundsService.deleteTeeviteNotification(user.getMemberID(), round.roundID);
                    // The round passed here carries the DELETED status set on the UI thread above.
                    DiabloRoundsService.patchRoundParticipants(round);
                    fetchTeevitesWithoutOwner(false);
                }
            }).start();
        });
    }

    // Splits the rounds into the category lists
    private void distributeRound(List<Round> rounds) {
        // A null list leaves the category fields as they were.
        if (rounds == null) {
            return;
        }

        // distributeTees returns one list per category, keyed by RoundCategory, including ALL.
        final Map<Round.RoundCategory, List<Round>> roundMap = DiabloRoundsService.distributeTees(rounds, user);

        // INFO: Seperation of fetching and setupList
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All five fields are reassigned together in one UI-thread action, the same thread
                // on which onPostExecute calls setUpList().
                upcomingRounds = roundMap.get(Round.RoundCategory.UPCOMING);
                inProgressRounds = roundMap.get(Round.RoundCategory.IN_PROGRESS);
                completedRounds = roundMap.get(Round.RoundCategory.COMPLETED);
                draftRounds = roundMap.get(Round.RoundCategory.DRAFT);
                allRounds = roundMap.get(Round.RoundCategory.ALL);
            }
        });
    }

    // Fetches the member's rounds, or the cached ones when offline
    private void fetchTeevitesWithoutOwner(final boolean needsSpinner) {
        // execute() uses AsyncTask's default serial executor, so fetches started by the timer and
        // by the delete actions queue behind one another.
        new AsyncTask<Void, Void, Void>(){

            List<Round> rounds;

            @Override
            protected void onPreExecute() {
                // Skip if a fetch is already running
                if(isExecuting){
                    return;
                }
                isExecuting = true;
                if(needsSpinner){
                    // onPreExecute runs on whichever thread called execute, which for
                    // TeeListRefresh is the Timer thread, so the view change is posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            spinnerLinearLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                DiabloService.get();

                // Starts empty, so an online fetch with no signed-in user distributes and caches
                // an empty list.
                rounds = new ArrayList<>();

                if (Reachability.hasInternetConnection()) {
                    if(DiabloActivity.user != null){
                        rounds = DiabloRoundsService.fetchMemberRound(DiabloActivity.user.getMemberID());
                    }
                    List<Round> finalAllRounds = rounds;

                    distributeRound(finalAllRounds);

                    // The fresh list is cached so that the offline branch and
                    // TeevitesFilterActivity.goToCategory can read it later.
                    DiabloCache.get().cacheAllRound(finalAllRounds);
                } else {
                    // Offline, the last cached list is used; distributeRound ignores it if it is
                    // null.
                    rounds = DiabloCache.get().getAllRound();
                    distributeRound(rounds);
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onPostExecute already runs on the UI thread, so this action runs at
                        // once; the spinner is hidden even when the fetch started without it.
                        spinnerLinearLayout.setVisibility(View.GONE);
                    }
                });
                // Rebuilds the visible list from the field that matches roundCategory.
                setUpList();
                isExecuting = false;
            }
        }.execute((Void) null);
    }

    // Action bar title for the category
    private String getActionBarTitle(){

        // Falls back to the bare prefix if roundCategory matches no case; COMPLETED, for example,
        // gives the prefix followed by the teevite_category_completed string.
        String title = "Teevite - ";
        switch (roundCategory) {
            case UPCOMING:
                title = "Teevite - " + getString(R.string.teevite_category_upcoming);
                break;
            case IN_PROGRESS:
                title = "Teevite - " + getString(R.string.teevite_category_in_progress);
                break;
            case COMPLETED:
                title = "Teevite - " + getString(R.string.teevite_category_completed);
                break;
            case DRAFT:
                title = "Teevite - " + getString(R.string.teevite_category_draft);
                break;
            case ALL:
                title = "Teevite - " + getString(R.string.teevite_category_all);
                break;
        }

        return title;
    }

    /**
     * Stores the category as text and the rounds JSON under the resource-string keys that
     * onDiabloCreate reads back. The text is parsed there with RoundCategory.valueOf, so it must
     * be a constant's name.
     */
    public static DiabloIntentBuilder goTo(Activity contextActivity, final Round.RoundCategory category, final JSONObject teeviteList) {

        return new DiabloIntentBuilder(contextActivity, TeeviteListActivity.class, contextActivity.getString(R.string.teevite_category), String.valueOf(category), contextActivity.getString(R.string.teevite_list), teeviteList);

    }

    // Round by hole
    public void goToRoundHoleByHole(final Round round, final Boolean isTournament) {
        DiabloAlert.noInternetWithRetry(this, () -> {
            if(round != null){
                // A scorecard with at least one par opens the hole-by-hole screen, while a missing
                // scorecard or an empty par list opens the screen without holes. A null round
                // opens nothing.
                if (round.roundScorecard != null && round.roundScorecard.getPars().size() > 0) {
                    RoundHoleByHoleActivity.goTo(this, round, isTournament).noAnim().start();

                }else{
                    RoundWithoutHoleByHoleActivity.goTo(this, round, isTournament).noAnim().start();
                }
            }
        });
    }

    // Round details
    public void goToTeeviteDetails(final Round round) {
        DiabloAlert.noInternetWithRetry(this, () -> {
            if(round != null){
                // Read before the task starts, so the background call uses the current user's ID.
                final int memberID = user.getMemberID();
                new AsyncTask<Void, Void, Void>(){

                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        DiabloRoundsService.deleteTeeviteNotification(memberID, round.roundID);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void v) {

                    }
                }.execute((Void) null);
                // Cleared locally right away, without waiting for the server call, so the round
                // object no longer carries the flag when the details screen opens.
                round.hasNotification = false;

                RoundTeeviteDetailsActivity.goTo(this, round).noAnim().start();
            }
        });
    }

    // Opens the Teevite details of the round
    public void goToUpcomingRoundWithNetworkAlertAndRetry(Round round) {
        if(round == null){
            return;
        }

        // Opens TeeviteDetailsActivity, not RoundTeeviteDetailsActivity; a null round is ignored.
        TeeviteDetailsActivity.goTo(this, round).noAnim().startWithNetworkAlertAndRetry();

    }

    @Override
    protected void onDestroy() {
        // Stops the refresh so no TeeListRefresh fires after the activity is gone; purge drops the
        // cancelled tasks from the timer's queue.
        timerThread.interrupt();
        timer.cancel();
        timer.purge();
        super.onDestroy();
    }

    public void setUpList(JSONObject rounds) {
        List<Round> listRounds = new ArrayList<>();
        try {
            // Each key maps to one serialized round; only the values are used, not the keys.
            Iterator<?> keys = rounds.keys();

            while( keys.hasNext() ) {
                String key = (String)keys.next();
                Round round = (Round) Model.fromJSON(Round.class, (JSONObject) rounds.get(key));
                listRounds.add(round);
            }
        } catch (JSONException e) {
            // On a parse error, the rounds read before it stay in the list and the remaining keys
            // are skipped.
            Assert.exception(e);
        }

        // Only the ALL category passes true, the same case in which setUpList() turns on member
        // profile pictures.
        boolean isUser = roundCategory == Round.RoundCategory.ALL ? true : false;
        // Creates the adapter that setUpList() later updates, so this must run before any fetch
        // finishes.
        teeArrayAdapter = new TeeArrayAdapter(context, R.layout.teevite_row, listRounds, getLayoutInflater(), user, isUser, true);
        listView.setAdapter(teeArrayAdapter);
    }

    // Populate list
    public void setUpList() {

        List<Round> rounds = new ArrayList<Round>();
        // Stays false for every category except ALL.
        boolean showMemberProfilePic = false;

        switch (roundCategory) {
            case UPCOMING:
                rounds = upcomingRounds;
                break;
            case IN_PROGRESS:
                rounds = inProgressRounds;
                break;
            case COMPLETED:
                rounds = completedRounds;
                break;
            case DRAFT:
                rounds = draftRounds;
                break;
            case ALL:
                rounds = allRounds;
                showMemberProfilePic = true;
                break;
        }
        // INFO: Seperation of fetching and setupList
        teeArrayAdapter.updateList(rounds, showMemberProfilePic);
        // Items are made tappable again after every refresh.
        teeArrayAdapter.updateCanTapItems(true);
    }

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState) throws JSONException {

        this.context = this;
        // An unknown category name makes valueOf throw IllegalArgumentException.
        this.roundCategory = Round.RoundCategory.valueOf(savedInstanceState.getString(getString(R.string.teevite_category)));

        setContentView(R.layout.teevites_list_activity);
        showActionBarWithTitle(getActionBarTitle());

        // These start empty until distributeRound replaces them; allRounds keeps its field
        // initializer.
        this.completedRounds = new ArrayList<Round>();
        this.draftRounds = new ArrayList<Round>();
        this.inProgressRounds = new ArrayList<Round>();
        this.upcomingRounds = new ArrayList<Round>();

        this.spinnerLinearLayout = findViewById(R.id.loading_indicator_layout);

        FloatingActionButton fab = findViewById(R.id.add_round_button);

        listView = findViewById(R.id.teevite_list_id);

        JSONObject list = savedInstanceState.getJSONObject(getString(R.string.teevite_list));

        // Shows the rounds passed in by the caller at once, before any network fetch.
        setUpList(list);


        Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in);

        // start the animation
        listView.setVisibility(View.INVISIBLE);
        listView.startAnimation(animFadein);

        timerThread = new Thread(() -> {
            // The first refresh runs after 10000 ms and then again every 10000 ms.
            int delay = 10000;
            timer = new Timer();
            timer.schedule(new TeeListRefresh(), delay, delay);
        });
        timerThread.start();

        fab.setOnClickListener(v -> {
            TeeviteDetailsActivity.goTo(TeeviteListActivity.this).startWithNetworkAlertAndRetry();
        });

    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject savedInstanceState) {

    }

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {

    }

    class TeeListRefresh extends TimerTask {
        public void run() {
            if(TeeviteListActivity.this.hasWindowFocus()) {
                // Runs on the Timer thread, and a tick is skipped whenever the activity's window
                // lacks focus.
                fetchTeevitesWithoutOwner(false);
            }
        }
    }

}
