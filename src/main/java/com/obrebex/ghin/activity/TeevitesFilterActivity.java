/*
 * Shows a menu of round categories with the number of rounds in each, and opens
 * TeeviteListActivity with the rounds of the chosen one. onDiabloCreate starts a fetch with the
 * loading indicator; each onResume starts another without it and, if none exists, a timer that
 * repeats the fetch every timerDelay ms while the window has focus, until onStop cancels it. A
 * fetch loads the member's rounds from the network, or from DiabloCache when offline, splits them
 * into the five category lists through distributeRound, and rebuilds the counts in setUpList. A
 * broadcast receiver, registered between onResume and onPause, asks the drawer to poll for Teevite
 * notifications.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.JSONUtil;
import com.obrebex.ghin.R;
import com.obrebex.ghin.Reachability;
import com.obrebex.ghin.adapter.TeevitesFilterArrayAdapter;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloRoundsService;
import com.obrebex.ghin.service.DiabloService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class TeevitesFilterActivity extends DiabloActivity {

    private TeevitesFilterArrayAdapter teevitesFilterArrayAdapter;
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts are handled only while the
     * screen is in the foreground.
     */
    private BroadcastReceiver notificationReceiver;
    private Thread timerThread;
    private ListView listView;
    private List<Round> allRounds = new ArrayList<>();
    private List<Round> completedRounds = new ArrayList<>();
    private List<Round> draftRounds = new ArrayList<>();
    private List<Round> inProgressRounds = new ArrayList<>();
    private SharedPreferences lastSceneTeeviteCategoryPref;
    private LinearLayout listViewLayout;
    private LinearLayout loadingIndicatorLayout;
    private Timer timer;
    /**
     * Used as both the first delay and the period of TeeListRefresh.
     */
    private int timerDelay = 10000; // Milliseconds
    private boolean isExecuting = false;
    private List<Round> upcomingRounds = new ArrayList<>();
    private AlertDialog alertDialog;

    private void distributeRound(List<Round> rounds) {
        if (rounds == null) {
            return;
        }

        // The five category fields are replaced together on the UI thread from this map.
        final Map<Round.RoundCategory, List<Round>> roundMap = DiabloRoundsService.distributeTees(rounds, user);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                upcomingRounds = roundMap.get(Round.RoundCategory.UPCOMING);
                inProgressRounds = roundMap.get(Round.RoundCategory.IN_PROGRESS);
                completedRounds = roundMap.get(Round.RoundCategory.COMPLETED);
                draftRounds = roundMap.get(Round.RoundCategory.DRAFT);
                allRounds = roundMap.get(Round.RoundCategory.ALL);
            }
        });
    }

    public static DiabloIntentBuilder goTo(Activity contextActivity) {

        return new DiabloIntentBuilder(contextActivity, TeevitesFilterActivity.class);

    }


    // Fetches the member's rounds, or the cached ones when offline
    private void fetchTeevitesWithoutOwner(final boolean needsSpinner) {

        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // waiting on the default serial executor.
        new AsyncTask<Void, Void, Void>() {

            List<Round> rounds;

            @Override
            protected void onPreExecute() {

                // Skip if a fetch is already running
                if (isExecuting) {
                    return;
                }
                isExecuting = true;
                if (needsSpinner) {
                    listViewLayout.setVisibility(View.INVISIBLE);
                    loadingIndicatorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                DiabloService.get();

                // Stays empty when no user is signed in, so an online fetch then shows zero counts
                // and caches an empty list.
                rounds = new ArrayList<>();

                if (Reachability.hasInternetConnection()) {
                    if (DiabloActivity.user != null) {
                        rounds = DiabloRoundsService.fetchMemberRound(DiabloActivity.user.getMemberID());
                    }

                    final List<Round> finalAllRounds = rounds;

                    distributeRound(finalAllRounds); // this gets the round and assigns the rounds to all the necessary lists for each filter

                    runOnUiThread(new Runnable() {
                        public void run() {
                            DiabloCache.get().cacheAllRound(finalAllRounds);
                        }
                    });

                } else {
                    // Offline, the counts come from the last cached list; a null cache leaves the
                    // lists unchanged.
                    rounds = DiabloCache.get().getAllRound();
                    distributeRound(rounds);
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                // Only the spinner fetch from onDiabloCreate toggles the layouts and may show the
                // news dialog; refreshes from onResume and from the timer do neither.
                if (needsSpinner) {
                    listViewLayout.setVisibility(View.VISIBLE);
                    loadingIndicatorLayout.setVisibility(View.INVISIBLE);

                    // INAPP_UPDATE defaults to true when absent, so the dialog appears on each
                    // spinner fetch until OK stores false; isFinishing() keeps it off a closing
                    // activity.
                    SharedPreferences pref = getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
                    // show the news dialog until it has been acknowledged
                    if (pref.getBoolean("INAPP_UPDATE", true) && !isFinishing()) {
                        // An earlier dialog is dismissed first, so dialogs from repeated creations
                        // do not stack.
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }

                        alertDialog = new AlertDialog.Builder(TeevitesFilterActivity.this.context)
                                .setTitle(R.string.title_new_news)
                                .setMessage(R.string.teevite_message)
                                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        SharedPreferences pref = getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = pref.edit();
                                        editor.putBoolean("INAPP_UPDATE", false); // changing the val of INAPP_UPDATE to false
                                        // commit() writes synchronously, so the flag is stored
                                        // before the click handler returns.
                                        editor.commit();
                                    }
                                })
                                .show();
                    }
                }
                setUpList();
                isExecuting = false;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
    }


    // Puts the rounds of the chosen category into a JSON object and opens the list
    public void goToCategory(String category) {
        Round.RoundCategory roundCat = Round.RoundCategory.ALL; // need to have it be default to All
        List<Round> roundsList = new ArrayList<>();
        // Reads the cached rounds, not the network, so the lists reflect the last fetch or offline
        // cache.
        DiabloService.get();
        List<Round> roundsNew = DiabloCache.get().getAllRound();
        // runOnUiThread runs distributeRound's assignment immediately only when this method itself
        // runs on the UI thread; the switch below reads the fields afterwards.
        distributeRound(roundsNew);

        // Matched against these literal labels; "Draft", for example, gives DRAFT and draftRounds.
        // Any other string hits default, which keeps ALL with an empty list, so the list screen
        // opens empty.
        switch (category) {
            case "Upcoming":
                roundCat = Round.RoundCategory.UPCOMING;
                roundsList = upcomingRounds;
                break;
            case "In progress":
                roundCat = Round.RoundCategory.IN_PROGRESS;
                roundsList = inProgressRounds;
                break;
            case "Completed":
                roundCat = Round.RoundCategory.COMPLETED;
                roundsList = completedRounds;
                break;
            case "Draft":
                roundCat = Round.RoundCategory.DRAFT;
                roundsList = draftRounds;
                break;
            case "All":
                roundCat = Round.RoundCategory.ALL;
                roundsList = allRounds;
                break;
            default:
                break;
        }
        JSONObject roundsJSON = new JSONObject();

        // Keyed by roundID as text, so rounds sharing an ID collapse into one entry;
        // TeeviteListActivity.setUpList(JSONObject) turns the values back into rounds.
        for (Round round : roundsList) {
            JSONObject roundJSON = Model.toJSON(round);
            JSONUtil.put(roundsJSON, String.valueOf(round.roundID), roundJSON);
        }

        TeeviteListActivity.goTo(this, roundCat, roundsJSON).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; it is caught and reported through Assert.exception.
            unregisterReceiver(notificationReceiver);
        } catch (IllegalArgumentException e){
            Assert.exception(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, without the loading indicator.
        fetchTeevitesWithoutOwner(false);
        try {
            registerReceiver(notificationReceiver, new IntentFilter("newNotification"));
        } catch (IllegalArgumentException e){
            Assert.exception(e);
        }
        // timerThread is null on the first resume and after onStop, so only one Timer is scheduled
        // per visible period.
        if (timerThread == null) {
            timerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    timer = new Timer();
                    timer.schedule(new TeeListRefresh(), timerDelay, timerDelay);
                }
            });
            timerThread.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (timerThread != null) {
            timerThread.interrupt();
            // Resetting to null lets the next onResume build a new Timer, since a cancelled Timer
            // cannot be scheduled again.
            timerThread = null;
        }

        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    // this is called so the data on the page is populated correctly
    public void setUpList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Labels and counts are built in the same order, so position i in each list
                // describes the same category.
                List<String> categories = Arrays.asList(
                        getString(R.string.teevite_category_upcoming),
                        getString(R.string.teevite_category_in_progress),
                        getString(R.string.teevite_category_completed),
                        getString(R.string.teevite_category_draft),
                        getString(R.string.teevite_category_all));
                List<Integer> roundCount = Arrays.asList(
                        upcomingRounds.size(), inProgressRounds.size(),
                        completedRounds.size(), draftRounds.size(), allRounds.size());

                boolean hasNotification = false;

                // The notification flag passed to the adapter depends only on upcoming rounds; the
                // first flagged round ends the scan.
                for (Round round : upcomingRounds) {
                    if (round.hasNotification) {
                        hasNotification = true;
                        break;
                    }
                }

                // The adapter is created on the first call and updated in place afterwards.
                if (teevitesFilterArrayAdapter == null) {
                    teevitesFilterArrayAdapter = new TeevitesFilterArrayAdapter(context, R.layout.teevite_row, getLayoutInflater(), categories, roundCount, hasNotification);
                    listView.setAdapter(teevitesFilterArrayAdapter);
                } else {
                    teevitesFilterArrayAdapter.updateList(categories, roundCount, hasNotification);
                }
            }
        });
    }

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState) {

        this.context = this;
        setContentView(R.layout.teevites_filter);
        showActionBarWithTitle(R.string.menu_teevites);

        FloatingActionButton fab = findViewById(R.id.add_round_button);
        listView = findViewById(R.id.categories_list);
        listViewLayout = findViewById(R.id.list_view_layout);
        loadingIndicatorLayout = findViewById(R.id.loading_indicator_layout);

        notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean showNotif = intent.getBooleanExtra("newNotification", false);
                // The poll runs only when the extra is true and drawerMixin exists.
                if (showNotif && drawerMixin != null) {
                    drawerMixin.pollTeeviteNotifications();
                }
            }
        };

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeeviteDetailsActivity.goTo(TeevitesFilterActivity.this).startWithNetworkAlertAndRetry();
            }
        });

        // The first fetch shows the loading indicator and may show the news dialog.
        fetchTeevitesWithoutOwner(true);
    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject savedInstanceState) {

    }

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {

    }

    class TeeListRefresh extends TimerTask {
        public void run() {
            // Runs on the Timer thread, and a tick is skipped while the activity's window lacks
            // focus.
            if (TeevitesFilterActivity.this.hasWindowFocus()) {
                fetchTeevitesWithoutOwner(false);
            }
        }
    }

}
