/*
 * Shows the entry screen with login and sign-up buttons. Every creation marks the user as logged
 * out and removes the stored authentication token. When launched with a link type and token, it
 * forwards to the token sign-up screen or the password reset screen. Both buttons open
 * LoginDetailActivity, disabling both buttons and showing a spinner until onResume resets them.
 * The back key sends the task to the background instead of leaving this screen.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloPreferences;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends DiabloActivity implements Animation.AnimationListener {

	private Animation moveAnim, appearAnim;
	private ImageView logo;
	private Button loginButton;
	private Button signUpButton;
	private TextView support;
	private View animGroup;
	private CircularProgressIndicator loginIndicator, signUpIndicator;
	/**
	 * Link type and token from the launching intent; both may be null when opened through the
	 * one-argument goTo.
	 */
	private String urlType, urlToken;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor sharedPreferencesEditor;
	public static DiabloIntentBuilder goTo(Activity from) {
		return goTo(from, null, null);
	}
	public static DiabloIntentBuilder goTo(Activity from, String urlType, String urlToken) {
		return new DiabloIntentBuilder(from, LoginActivity.class, "urlType", urlType, "urlToken", urlToken);
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// Chains the appear animation on the group so it runs after the move animation ends.
		if (arg0 == moveAnim) {
			animGroup.startAnimation(appearAnim);
		}
		
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}
	
	@Override
	public void onAnimationStart(Animation arg0) {
	}

	@Override
	public void onBackPressed() { 
		// Backing out of this screen would return to signed-in screens, so the whole task is moved
		// to the background instead.
		moveTaskToBack(true); 
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
    	// Users who are still valid get the menu with extra entries; everyone else gets the
    	// send-only menu.
    	if (user != null && user.isValid()) {
    		inflater.inflate(R.menu.pref_menu_w_send, menu);
    	}
    	else {
    		inflater.inflate(R.menu.pref_menu_send_only, menu);
    	}
		// The base class is called after this screen's menu is inflated, so its items are added to
		// the same menu.
		super.onCreateOptionsMenu(menu);
    	
        return true;
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		// Coming back from LoginDetailActivity hides both spinners and re-enables both buttons
		// disabled by the click handlers.
		super.onResume();
		loginIndicator.setVisibility(View.INVISIBLE);
		loginButton.setEnabled(true);
		signUpIndicator.setVisibility(View.INVISIBLE);
		signUpButton.setEnabled(true);
	}

	
	@Override
	protected void onDiabloCreate(JSONObject savedInstanceState) throws JSONException {
		
		setContentView(R.layout.login);

		// Set dialog context
		context = this;
		sharedPreferences = getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
		sharedPreferencesEditor = sharedPreferences.edit();

		// Reaching this screen logs out: the logged-in flag is cleared and the token removed.
		// apply writes the change asynchronously.
		sharedPreferencesEditor.putBoolean("logged_in", false);
		sharedPreferencesEditor.remove(DiabloPreferences.AUTHENTIFICATION_TOKEN);
		sharedPreferencesEditor.apply();

		DiabloCache.get().DiabloCacheSetContext(context);

		// Display and/or set UI components
		animGroup = findViewById(R.id.animationGroup);
		logo = findViewById(R.id.splash_logo);
		signUpButton = findViewById(R.id.joinButton);
		loginButton = findViewById(R.id.loginButton);
		support = findViewById(R.id.support);
		loginIndicator = findViewById(R.id.loginLoad);
		signUpIndicator = findViewById(R.id.joinLoad);

		// Link handling runs only when a link type was passed; types with no action leave the user
		// on this screen.
		if(savedInstanceState.has("urlType")){
			urlType = savedInstanceState.getString("urlType");
			urlToken  = savedInstanceState.getString("urlToken");
			if(urlType.contentEquals("SignUp")){
				// goto Sign up screen with the token
				SignUpWithTokenActivity.goTo(this, urlToken).noAnim().finish().start();
			} else if(urlType.contentEquals("verifyEmail") || urlType.contentEquals("verifyPhone")){
				// No action for this link type
			} else if(urlType.contentEquals("SignIn")){
				// No action for this link type
			} else if (urlType.contentEquals("reset")) {
				ResetPasswordActivity.goTo(this, urlToken, false).noAnim().finish().start();
			}
		}
		// Go to support email if clicked
		support.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	DiabloActivityUtil.emailSupport(LoginActivity.this);
	    	}
	    });
		loginButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						loginIndicator.setVisibility(View.VISIBLE);
						// Don't allow pressing login or sign up button while loading
						loginButton.setEnabled(false);
						signUpButton.setEnabled(false);
						// false opens the login flow; the sign-up button passes true.
						LoginDetailActivity.goTo(LoginActivity.this, false).start();
					}
				});
			}
		});
		signUpButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						signUpIndicator.setVisibility(View.VISIBLE);
						// Don't allow pressing login or sign up button while loading
						loginButton.setEnabled(false);
						signUpButton.setEnabled(false);
						LoginDetailActivity.goTo(LoginActivity.this, true).start();
					}
					});
			}	
		});
	}

	@Override
	protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {}

	@Override
	protected void onDiabloSaveInstanceState(org.json.JSONObject outState) {}

}
