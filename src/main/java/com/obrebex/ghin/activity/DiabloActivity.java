/*
 * Abstract base activity that routes Android lifecycle callbacks to subclass hooks and to
 * registered lifecycle listeners, and keeps each activity's state as JSON on the ActivityStack
 * under a UUID instead of in the Bundle. onCreate takes the UUID from saved state or intent
 * extras, passes jsonParams to onDiabloCreate, restores the stored state when a UUID exists or
 * makes a new one, then initializes views. onResume pushes the activity onto the stack, sets up
 * the action bar and drawer, notifies listeners, refreshes views and then calls
 * goToNextRestoredActivity; onPause saves the state back. The logged-in user is a static field
 * shared by every instance, filled from the cache, by login or by a web sync, and cleared by
 * logout.
 */
package com.obrebex.ghin.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.Async;
import com.obrebex.ghin.DiabloActivityResult;
import com.obrebex.ghin.R;
import com.obrebex.ghin.Reachability;
import com.obrebex.ghin.model.Logger;
import com.obrebex.ghin.model.Score;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.ActivityStack;
import com.obrebex.ghin.service.DiabloAccountService;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloDBAdapter;
import com.obrebex.ghin.service.DiabloImageService;
import com.obrebex.ghin.service.DiabloPreferences;
import com.obrebex.ghin.service.DiabloService;
import com.obrebex.ghin.service.DiabloUserService;
import com.obrebex.ghin.xml.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DiabloActivity extends AppCompatActivity {
    private static final String TAG_LIFECYCLE = "Lifecycle";
    public static final String HOME_PAGE = "HOME_PAGE";
    public static final String FIND_TYPE = "FIND_TYPE";
    public static final int CONFIG_ACTIVITY = 10;
    public static final Float DISABLED_ALPHA = 0.5F; //disabled/enabled alpha values
    public static final Float ENABLED_ALPHA = 1.0F;
    /**
     * Replaced in onCreate with the runtime class's simple name, so log lines name the concrete
     * subclass.
     */
    public String TAG = "DiabloActivity";

    public enum ConfirmationBackIndex {
        CONFIRMATION_LOGIN,
        CONFIRMATION_MAIN_PAGE,
        CONFIRMATION_PROFILE,
    }

    /**
     * Static, so one value is shared by all instances in the process; isLoggedIn only checks it
     * for null.
     */
    protected static User user;
    protected Context context;
    private SharedPreferences sharedPreferences;
    protected static final String INAPP_UPDATE = "INAPP_UPDATE";

    private static final String ACTIVITY_STATE_JSON_KEY = "activityStackJSON";
    private static final String ACTIVITY_STACK_UUID_KEY = "activityStackUUID";

    /**
     * Called in registration order for restore, save, pause, resume and refresh.
     */
    private final List<DiabloActivityLifecycleListener> lifecycleListeners =
            new ArrayList<>();

    /**
     * While empty, onResume leaves the action bar alone.
     */
    private String actionBarTitle = "";
    /**
     * Key of this activity's entry on the ActivityStack; it survives recreation through the Bundle
     * key ACTIVITY_STACK_UUID.
     */
    private String activityStackUUID = "";
    protected DiabloDrawerMixin drawerMixin = null;

    /**
     * Filled by enqueueDiabloActivityResult and drained first-in first-out by
     * processDiabloActivityResults.
     */
    private List<DiabloActivityResult> activityResultQueue = new ArrayList<>();

    //region -- Protected methods to be implemented by subclasses --

    protected abstract void onDiabloCreate(JSONObject state) throws JSONException;
    /**
     * Called at the end of onCreate, after any stored state has been restored.
     */
    protected void onDiabloInitializeViews() {}
    protected void onDiabloRefreshViews() {}

    protected abstract void onDiabloSaveInstanceState(JSONObject state) throws JSONException;
    protected abstract void onDiabloRestoreInstanceState(JSONObject state) throws JSONException;

    //Called from onResume once the action bar has been set up for a title given through
    //showActionBarWithTitle, so any further action bar customization must be done here.
    protected void onDiabloCustomizeActionBar(ActionBar actionBar) {}

    protected void onDiabloActivityResult(int requestCode, int resultCode, Intent data) {}

    //endregion

    //region -- LifeCycleListener and SaveInstanceState functions --

    public void registerActivityLifecycleListener(final DiabloActivityLifecycleListener l) {
        lifecycleListeners.add(l);
    }

    /**
     * Results are only held here; onDiabloActivityResult sees them when
     * processDiabloActivityResults runs.
     */
    public void enqueueDiabloActivityResult(int requestCode, int resultCode, Intent data) {
        activityResultQueue.add(new DiabloActivityResult(requestCode, resultCode, data));
    }

    // when false the activity state is not saved to or restored from the ActivityStack.
    protected boolean shouldRestoreOnAppRestart() {
        return true;
    }

    /**
     * Prefers the saved auth token; with no token it falls back to the credentials stored in the
     * database. The static user is replaced only by a non-null, valid golfer, which is then cached
     * and has its photos synced.
     */
    protected void refreshUserFromWebSync() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("shared_preferences", MODE_PRIVATE);
        String savedToken = sharedPreferences.getString(DiabloPreferences.AUTHENTIFICATION_TOKEN, "");

        DiabloDBAdapter.scopedOperation(this, (DiabloDBAdapter adapterInMethod) -> {
            User loggedInUser = null;
            if(savedToken == null || savedToken.isEmpty()){
                DiabloDBAdapter.AccountCredentials savedCredentials = adapterInMethod.getAccountCredentials();
                if(savedCredentials.hasCredentials()){
                    loggedInUser = DiabloAccountService.getDiabloGolfer(savedCredentials.username, savedCredentials.password, this);
                }
            } else {
                loggedInUser = DiabloAccountService.fetchGolferBySavedToken(savedToken);
            }

            if(loggedInUser != null && loggedInUser.isValid()){
                user = loggedInUser;
                DiabloCache.get().cacheGolfer(user, this);
                DiabloUserService.syncGolferPhotos(user, this);
            }
        });
    }

    /**
     * A null state means nothing was stored for this UUID. Listeners restore before the subclass
     * hook, the reverse of the save order.
     */
    private void diabloRestoreInstanceState(JSONObject activityState) {
        if (activityState == null) {
            return;
        }

        try {
            for (final DiabloActivityLifecycleListener l : lifecycleListeners) {
                l.onRestoreInstanceState(activityState);
            }
            onDiabloRestoreInstanceState(activityState);
        } catch (JSONException e) {
            Assert.exception(e);
        }
    }

    /**
     * The subclass writes first, then each listener, all into one JSONObject, so their keys must
     * not collide. A JSONException aborts the save and nothing is stored.
     */
    protected void diabloSaveInstanceState() {
        if (!shouldRestoreOnAppRestart()) {
            return;
        }

        try {
            final JSONObject activityState = new JSONObject();
            onDiabloSaveInstanceState(activityState);

            for (final DiabloActivityLifecycleListener l : lifecycleListeners) {
                l.onSaveInstanceState(activityState);
            }

            ActivityStack.get().setActivityState(
                    this, activityStackUUID, activityState);
        } catch (JSONException e) {
            Assert.exception(e);
        }
    }

    /**
     * Listeners refresh before the subclass hook.
     */
    public void diabloRefreshViews() {
        for (final DiabloActivityLifecycleListener l : lifecycleListeners) {
            l.onRefreshViews();
        }
        onDiabloRefreshViews();
    }

    //endregion

    //region -- Lifecycle functions --

    private void logLifecycle(final String event) {
        // For example, onPause in a finishing subclass Foo logs "onPause Foo FINISHING".
        Logger.LogInfo(TAG_LIFECYCLE, String.format(
                "%s %s%s",
                event,
                getClass().getSimpleName(),
                isFinishing() ? " FINISHING" : ""));
    }

    public String getActivityStackUUID() {
        return activityStackUUID;
    }

    /**
     * The event is logged before super.finish, and super.finish runs before the stack call, so
     * isFinishing is already true when removeActivityIfFinishing checks it.
     */
    public void finish() {
        logLifecycle("finish");
        super.finish();
        ActivityStack.get().removeActivityIfFinishing(this, getActivityStackUUID());
    }

    /**
     * With a drawer mixin present, back presses do nothing at this level.
     */
    public void onBackPressed() {
        if(drawerMixin == null) {
            finish();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        logLifecycle("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        if (drawerMixin != null) {
            drawerMixin.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Final, so subclasses set up in onDiabloCreate and onDiabloInitializeViews. The cached user
     * and session token are in place before the subclass hook runs.
     */
    protected final void onCreate(final Bundle savedInstanceState) {
        TAG = this.getClass().getSimpleName();
        context= this;
        logLifecycle("onCreate");
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.BLACK);
        
        //We're not pushing on the ActivityStack here until later in onResume.

        DiabloCache.get().DiabloCacheSetContext(this);

        restoreCachedUser();

        // The session token is empty when no user is cached.
        DiabloService.get().setSessionToken(isLoggedIn() ? getLoggedInUser().getAuthenticationToken() : "");
        DiabloDBAdapter.scopedOperation(this, (DiabloDBAdapter adapter) -> {
            findType = adapter.getPrefrence(FIND_TYPE);
            homePage = adapter.getPrefrence(HOME_PAGE);
        });
        sharedPreferences = this.getSharedPreferences("shared_preferences", MODE_PRIVATE);
        Logger.LogInfo(TAG, "User logged in: " + isLoggedIn());
        final Bundle bundle = getIntent().getExtras();
        // The intent's UUID is used unless the saved Bundle holds one, as it does after the system
        // recreates the activity.
        activityStackUUID = bundle != null ? bundle.getString("ACTIVITY_STACK_UUID", "") : "";

        if (savedInstanceState != null) {
            activityStackUUID = savedInstanceState.getString(
                    "ACTIVITY_STACK_UUID", activityStackUUID);
        }

        String jsonParams = "{}";
        try {
            if(bundle != null) {
                jsonParams = bundle.getString("jsonParams", "{}");
            }

            // Runs before super.onCreate. If jsonParams is not valid JSON, the catch still calls
            // super.onCreate once, but restore and view initialization are skipped.
            onDiabloCreate(new JSONObject(jsonParams));
            super.onCreate(savedInstanceState);

            // A non-empty UUID means a stored state may exist, so it is loaded. Otherwise this is
            // a new stack entry and gets a fresh random UUID.
            if (!activityStackUUID.isEmpty()) {
                diabloRestoreInstanceState(ActivityStack.get().getActivityState(activityStackUUID));
            } else {
                activityStackUUID = UUID.randomUUID().toString();
            }

            onDiabloInitializeViews();
        } catch (JSONException e) {
            Assert.exception(e);
            super.onCreate(savedInstanceState);
        }

    }

    @Override
    protected void onDestroy() {
        logLifecycle("onDestroy");
        ActivityStack.get().removeActivityIfFinishing(this, getActivityStackUUID());
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer gets the first chance to handle a menu item.
        if((drawerMixin != null) && drawerMixin.onOptionsItemSelected(item)){
            return true;
        }

        switch (item.getItemId()) {
            // The home or up button closes the activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        logLifecycle("onPause");

        for (final DiabloActivityLifecycleListener l : lifecycleListeners) {
            l.onPause();
        }

        // State is saved on every pause, after the listeners have paused.
        diabloSaveInstanceState();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if(drawerMixin != null) {
            drawerMixin.onPostCreate();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        logLifecycle("onRestart");
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        logLifecycle("onRestoreInstanceState");

        // The Bundle isn't used here as the activity state is stored on the ActivityStack as a JSONObject.
    }
    @Override
    protected void onResume() {
        super.onResume();
        logLifecycle("onResume");

        // Only activities that opt in are tracked on the stack.
        if (shouldRestoreOnAppRestart()) {
            ActivityStack.get().pushOrPopToActivity(this, activityStackUUID);
        }

        if (!actionBarTitle.isEmpty()) {
            final ActionBar actionBar = getSupportActionBar();
            Assert.isTrue(actionBar != null);

            actionBar.show();
            actionBar.setTitle(actionBarTitle);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The base activity gets the drawer icon and a new drawer mixin on each such resume;
            // other activities get a back arrow.
            if(ActivityStack.get().isBaseActivity(activityStackUUID)) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer_green);
                showDrawer();
            }
            else {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back);
            }

            // Runs only when a title was set through showActionBarWithTitle.
            onDiabloCustomizeActionBar(actionBar);
        }

        for (final DiabloActivityLifecycleListener l : lifecycleListeners) {
            l.onResume();
        }

        diabloRefreshViews();

        // Called last, after this activity's views have been refreshed.
        ActivityStack.get().goToNextRestoredActivity(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logLifecycle("onSaveInstanceState");

        // Only the UUID goes into the Bundle; the rest of the state lives on the ActivityStack.
        outState.putString("ACTIVITY_STACK_UUID", activityStackUUID);
    }

    @Override
    protected void onStart() {
        super.onStart();
        logLifecycle("onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        logLifecycle("onStop");
    }

    //endregion

    //region logging in and out of application
    public void confirmGolfer(final String name, final String email, final String password, final TextView textView) {
        // A null name means a login with email and password. Otherwise the caller must already
        // have set the static user.
        if (name == null)
            user = DiabloAccountService.getDiabloGolfer(email, password, this);

        boolean error = false;
        String errorText = "";
        // A null user shows a no-internet message when offline and a bad-login message when
        // online; an invalid user gets its own message.
        if (user == null) {
            errorText = Reachability.hasInternetConnection() ? Data.getRString(this, R.string.error_bad_diablo) : Data.getRString(this, R.string.msg_no_internet);
            error = true;
        } else if (!user.isValid()) {
            errorText = Data.getRString(this, R.string.error_bad_diablo_user);
            error = true;
        } else {
            // On success the code stores the FCM token, login flag, auth token, session token,
            // stored credentials and cache, then opens the splash screen, resets the stack and
            // finishes.
            DiabloAccountService.putFCMToken(user);

            // persisting login state to sharedPref
            sharedPreferences.edit().putBoolean("logged_in", true).commit();
            sharedPreferences.edit()
                    .putString(DiabloPreferences.AUTHENTIFICATION_TOKEN, user.getAuthenticationToken())
                    .commit();

            Logger.LogInfo(TAG, "User logged in.");
            DiabloService.get().setSessionToken(getLoggedInUser().getAuthenticationToken());
            DiabloDBAdapter.scopedOperation(this, (adapterInMethod) -> {
                // The password is stored only for email logins; other logins store the user's
                // email with an empty password.
                if(name == null) {
                    adapterInMethod.createDiablo(email, password);
                } else{
                    adapterInMethod.createDiablo(getLoggedInUser().getEmail(), "");
                }

            });
            DiabloCache.get().cacheGolfer(user, this);
            SplashScreenActivity.goTo(this).noAnim().start();
            ActivityStack.get().reset(this);
            finish();
        }
        // The error is posted with runOnUiThread, so confirmGolfer may be called from a background
        // thread.
        if (error) {
            final String finalErrorText = errorText;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(finalErrorText);
                }
            });
        }
    }
    public User getLoggedInUser() {
        return user;
    }

    boolean isLoggedIn() {
        return user != null;
    }

    /**
     * Fills the user only when it is empty; an existing user is never overwritten from the cache.
     */
    private void restoreCachedUser() {
        if (user != null) {
            return;
        }
        User savedGolfer = DiabloCache.get().getSavedGolfer();
        if (savedGolfer != null) {
            user = savedGolfer;
        }
    }

    public void logout() {
        logout(false);
    }
    /**
     * Requires a logged-in user. The member id is read up front because the static user is cleared
     * later. Server calls, file deletion and cache clearing run in a background task; preferences
     * and navigation run on the UI thread.
     */
    public void logout(boolean deleting){
        int id = getLoggedInUser().getMemberID();
        SharedPreferences sharedPreferences = getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // delete profile pics before logout
        Async.runInTask(()->{
            if (deleting) DiabloAccountService.deleteMember(id);
            DiabloImageService.deleteBitmap(this, sharedPreferences.getString("CurrentProfileImage.jpg", "CurrentProfileImage.jpg"));
            DiabloImageService.deleteBitmap(this, sharedPreferences.getString("profile_image", "profile_image.jpg"));
            DiabloImageService.deleteDiabloImageCache(this, null);
            DiabloAccountService.deleteFCMToken(id);
            DiabloCache.get().DiabloCacheClear();

            // clear on UI thread
            Async.runOnUIThread(()->{
                // clear wipes every key in the shared preferences before logged_in is written as
                // false.
                editor.clear();
                editor.putBoolean("logged_in", false);
                editor.remove(DiabloPreferences.AUTHENTIFICATION_TOKEN);
                editor.commit();
                DiabloCache.get().cacheGolfer(null, this);
                user = null;
                // CLEAR_TOP together with NEW_TASK opens login as the new top of the task.
                LoginActivity.goTo(this)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                        .start();
            });
        });

    }

    /**
     * Negative button opens sign-up and finishes; positive button opens login.
     */
    private void errorToJoinActivitiy(final String scoreEntry, final int errorID) {
        final Context context = this;
        new AlertDialog.Builder(context)
                .setTitle(R.string.player_handicap)
                .setMessage(errorID)
                .setNegativeButton(R.string.sign_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       SignUpWithTokenActivity.goTo(DiabloActivity.this, null).noAnim().finish().start();
                    }
                })
                .setPositiveButton(R.string.button_already_have_one, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       LoginActivity.goTo(DiabloActivity.this, null, null).start();
                    }
                })
                .show();
    }
    //endregion
    protected void showActionBarWithTitle(final String title) {
        // Only stored here; it takes effect at the next onResume.
        actionBarTitle = title;
    }
    protected void showActionBarWithTitle(final int title) {
        showActionBarWithTitle(getString(title));
    }

    //region Navigation to drawer level activities
    protected final int PERMISSION_REQUEST_CODE = 20;
    /**
     * Each call replaces any existing mixin with a new one.
     */
    protected void showDrawer(){
        drawerMixin = new DiabloDrawerMixin(this);
    }

    public void processDiabloActivityResults() {
        // The size is checked on every pass, so results enqueued during processing are handled
        // too.
        while (activityResultQueue.size() > 0)
        {
            DiabloActivityResult diabloActivityResult = activityResultQueue.remove(0);
            onDiabloActivityResult(diabloActivityResult.requestCode, diabloActivityResult.resultCode, diabloActivityResult.resultData);
        }
    }

    //endregion

    protected String homePage;
    protected String findType;
    protected Score scores;
}
