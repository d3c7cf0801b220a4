package com.obrebex.ghin.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.service.DiabloAccountService;
import com.obrebex.ghin.xml.Data;

import org.json.JSONObject;

/**
 * This is the activity where user can change their password.
 */

/*
 * update_password.xml is the corresponding Layout of this 
 * 
 * Password token is fed using JSON intend and this token is crucial to perform verification and password change.
 * isLoggedIn value is true only if the user is already logged in.
 * 
 */
public class ResetPasswordActivity extends DiabloActivity {

	/**
	 * Screen for setting a new password using a token from the launch intent. The token authorizes
	 * the change on the server.
	 */
	private TextView errorMessage;

	private EditText passwordInput;
	private EditText verifyPasswordInput;
	private ProgressBar passwordProgressStrength;
	private TextView passwordStrengthText;
	private Button passwordResetButton;
	private ImageView logoImage;

	public String passwordToken;

	private boolean isLoggedIn;

	/**
	 * The submit button is enabled only while both fields are non-empty. Length and match are
	 * checked later in verifyPasswordChange.
	 */
	private void enableResetPasswordButton() {
		if (!passwordInput.getText().toString().equals("")
				&& !verifyPasswordInput.getText().toString().equals(""))
			passwordResetButton.setEnabled(true);
		else
			passwordResetButton.setEnabled(false);
	}

	/**
	 * goTo is a static method used to build the Intent that launches the
	 * activity.
	 * 
	 * @param launcher
	 *            The launching activity.
	 * @param passwordToken
	 *            The token used to authorize the password change.
	 * @param isLoggedIn
	 *            Whether the user is already logged in.
	 * @return The intent builder.
	 */

	public static DiabloIntentBuilder goTo(Activity launcher,
			String passwordToken, boolean isLoggedIn) {
		// Keys "token" and "login" must match the names read back in onDiabloCreate.
		return new DiabloIntentBuilder(launcher, ResetPasswordActivity.class,
				"token", passwordToken, "login", isLoggedIn);
	}

	/**
	 * Method to override the default options menu.
	 * 
	 * @param menu
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	/** Method to override the functionality of the options menu */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else
			return super.onOptionsItemSelected(item);
	}

	/**
	 * Method that gets all the data entered and passes it to
	 * verifyPasswordChange to change the password
	 * 
	 */
	public void passwordResetAction() {

		DiabloAlert.noInternetWithRetry(this, () -> {

			// Get user new password.
			String userPassword = null;
			String userPasswordConfirm = null;
			// If either text is null, both values stay null, and verifyPasswordChange reports the
			// input-length error.
			if (passwordInput.getText() != null
					&& verifyPasswordInput.getText() != null) {
				userPassword = passwordInput.getText().toString();
				userPasswordConfirm = verifyPasswordInput.getText().toString();
			}

			// With no token nothing happens: no error is shown and no request is made.
			if (passwordToken != null)
				verifyPasswordChange(userPassword, userPasswordConfirm, passwordToken);

		});

	}

	/**
	 * Posted to the UI thread because this may be called from the retry callback or after
	 * background work.
	 */
	private void showErrorMessage(final String finalErrorMsg) {
		// Run on UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				errorMessage.setVisibility(View.VISIBLE);
				errorMessage.setText(finalErrorMsg);
			}
		});
	}

	/**
	 * Validates the new password, then calls the server to update it using
	 * the token
	 */
	public void verifyPasswordChange(final String userPassword,
			final String userPasswordConfirm, final String token) {

		if (userPassword == null || userPasswordConfirm == null) {
			showErrorMessage(Data.getRString(this, R.string.msg_invalid_password_input_length));
			return;
		}
		
		// The match is checked before length, so two different short entries show the mismatch
		// message first. Passwords need at least 8 characters. For example, "abc1234" with 7
		// characters is rejected, and "abc12345" is accepted.
		if (!userPassword.equals(userPasswordConfirm))
			showErrorMessage(Data.getRString(this, R.string.msg_invalid_password_match));
		else if (userPassword.length() < 8)
			showErrorMessage(Data.getRString(this,
				R.string.msg_invalid_password_input_length));

		else {

			// The network update runs off the main thread. The result is kept in a field so
			// onPostExecute, which runs on the UI thread, can act on it.
			new AsyncTask<Void, Void, Void>() {

				private boolean success;

				@Override
				protected void onPreExecute() {

				}

				@Override
				protected Void doInBackground(Void... params) {

					success = DiabloAccountService.updatePassword(
							userPassword, token);

					return null;
				}

				@Override
				protected void onPostExecute(Void vd) {

					if (success) {
						// After success, the confirmation screen sends a logged-in user back to
						// their profile and anyone else back to login. This activity is finished
						// as the confirmation starts.
						ConfirmationBackIndex confirmationBackAction = isLoggedIn ? ConfirmationBackIndex.CONFIRMATION_PROFILE
								: ConfirmationBackIndex.CONFIRMATION_LOGIN;

						// Display a success message.
						ConfirmationActivity.goTo(ResetPasswordActivity.this,
								Data.getRString(ResetPasswordActivity.this,
										R.string.reset_password),
								Data.getRString(ResetPasswordActivity.this,
										R.string.change_password_success_details),
								confirmationBackAction).finish().start();
					} else 
						ResetPasswordActivity.this.showErrorMessage(Data.getRString(ResetPasswordActivity.this,
								R.string.msg_server_error));

				}
			}.execute((Void) null);
		}
	}

	/**
	 * All fields are initialized in this method which is overridden
	 * 
	 */

	@Override
	protected void onDiabloCreate(JSONObject intentData) {
		setContentView(R.layout.update_password);

		showActionBarWithTitle("Reset Password");

		isLoggedIn = false;
		// A missing token leaves passwordToken null, which makes submitting do nothing.
		passwordToken = intentData.optString("token", null);
		isLoggedIn = intentData.optBoolean("login", false);
		errorMessage = findViewById(R.id.error_message);
		logoImage = findViewById(R.id.splash_logo);
		passwordInput = findViewById(R.id.password);
		passwordProgressStrength = findViewById(R.id.password_strength_pb);
		passwordResetButton = findViewById(R.id.submit_button_id);
		passwordStrengthText = findViewById(R.id.password_strength_text);
		verifyPasswordInput = findViewById(R.id.verify_password);

		// Called once at startup so the button begins disabled while both fields are empty.
		enableResetPasswordButton();

		// If reset password button pressed then call the passwordResetAction() method
		passwordResetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				passwordResetAction();
			}
		});

		passwordInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The strength meter follows only the first field; either field changing re-checks
				// the button.
				String strength = passwordInput.getText().toString();
				DiabloActivityUtil.passwordStrengthListener(
						ResetPasswordActivity.this, strength,
						passwordProgressStrength, passwordStrengthText);

				enableResetPasswordButton();
			}
		});

		verifyPasswordInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				enableResetPasswordButton();
			}

		});

		// The logo is hidden on this screen for a user who is already logged in. Otherwise it is
		// hidden when a field is touched, to make room for the keyboard, and shown again when Done
		// is pressed.
		if (isLoggedIn)
			logoImage.setVisibility(View.GONE);
		else {

			passwordInput.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						logoImage.setVisibility(View.GONE);
						break;
					}
					// Returning false lets the field still handle the touch normally, such as
					// taking focus and placing the cursor.
					return false;
				}
			});

			verifyPasswordInput.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						logoImage.setVisibility(View.GONE);
						break;
					}
					return false;
				}
			});

			verifyPasswordInput
					.setOnEditorActionListener(new TextView.OnEditorActionListener() {

						public boolean onEditorAction(TextView v, int actionId,
								KeyEvent event) {
							if (actionId == EditorInfo.IME_ACTION_DONE) {
								logoImage.setVisibility(View.VISIBLE);
							}
							// Returning false keeps the default Done behaviour, such as closing
							// the keyboard.
							return false;
						}
					});
		}

	}

	@Override
	protected void onDiabloSaveInstanceState(JSONObject data) {
	}

	@Override
	protected void onDiabloRestoreInstanceState(JSONObject data) {
	}
}
