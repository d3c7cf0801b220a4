/*
 * Decides where the app goes at launch. Links of type SignUp or reset go straight to login with
 * their token. Other launches check an email or phone verification token on a background task and,
 * when the saved login flag is set, refresh the user from the server. Back on the UI thread, the
 * user goes to login, to golfer preferences after a successful verification, or to the handicap
 * dashboard.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.obrebex.ghin.Async;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.databinding.SplashBinding;
import com.obrebex.ghin.service.DiabloAccountService;
import com.obrebex.ghin.service.DiabloPreferences;
import com.obrebex.ghin.service.DiabloService;

import org.json.JSONObject;

/**
 * Launcher: dispatches an incoming link (urlType, urlToken), refreshes a logged-in user from the
 * server and opens the home screen, or opens login when nobody is logged in.
 */
public class SplashScreenActivity extends DiabloActivity {

    SplashBinding binding;

    public static DiabloIntentBuilder goTo(Activity from) {
        return new DiabloIntentBuilder(from, SplashScreenActivity.class);
    }

    // The splash only routes, so it is never kept on the ActivityStack.
    @Override
    protected boolean shouldRestoreOnAppRestart() {
        return false;
    }

    @Override
    protected void onDiabloCreate(JSONObject params) {
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;

        // The version string is shown while the routing work runs behind the progress bar.
        binding.versionTextId.setText(DiabloService.get().getVersionString());
        binding.splashProgressbar.setVisibility(View.VISIBLE);

        Uri link = getIntent().getData();
        String urlType = link == null ? null : link.getQueryParameter("urlType");
        String urlToken = link == null ? null : link.getQueryParameter("urlToken");
        // These two link types skip the network and the login-state check entirely; login receives
        // the type and the token.
        if ("SignUp".equals(urlType) || "reset".equals(urlType)) {
            LoginActivity.goTo(this, urlType, urlToken).noAnim().finish().start();
            return;
        }

        // The saved flag is read on the UI thread before the task starts; it decides whether a
        // refresh is attempted.
        boolean loggedIn = getSharedPreferences(DiabloPreferences.SHARING_PREFERENCES, MODE_PRIVATE)
                .getBoolean(DiabloPreferences.LOGGED_IN, false);
        Async.runInTask(() -> {
            // A failed or absent verification leaves both flags unset, and the launch goes on
            // normally.
            if ("verifyEmail".equals(urlType) && DiabloAccountService.verifyEmailWithToken(urlToken)) {
                DiabloService.get().verifiedEmail = true;
            } else if ("verifyPhone".equals(urlType) && DiabloAccountService.verifyPhoneWithToken(urlToken)) {
                DiabloService.get().verifiedPhone = true;
            }
            if (loggedIn) {
                refreshUserFromWebSync();
            }
            Async.runOnUIThread(() -> {
                // Both the saved flag and isLoggedIn must hold. A set flag with isLoggedIn false
                // after the refresh still leads to login.
                if (!loggedIn || !isLoggedIn()) {
                    LoginActivity.goTo(this).noAnim().finish().start();
                    return;
                }
                // The stored user's token becomes the session token before the next screen opens.
                DiabloService.get().setSessionToken(getLoggedInUser().getAuthenticationToken());
                if (DiabloService.get().verifiedEmail || DiabloService.get().verifiedPhone) {
                    GolferPreferencesActivity.goTo(this).noAnim().finish().start();
                } else {
                    HandicapDashboardActivity.goTo(this).noAnim().finish().start();
                }
            });
        });
    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject outState) {}

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {}
}
