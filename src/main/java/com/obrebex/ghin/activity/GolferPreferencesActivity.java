/*
 * Drives the golfer's profile and settings screen. onDiabloCreate inflates the binding, builds the
 * UI through setupUI, fills the seven-step hidden gesture sequence, wires each settings row and
 * then shows any pending verification notices. Row taps open dialogs or other screens for editing
 * the profile, changing email, password or phone, and logging out or deleting the account; edits
 * that come back through onActivityResult update the shared user object and the golfer cache.
 * Email and phone changes send their network calls from AsyncTask workers, and the email is rolled
 * back when the update fails. Taps and horizontal swipes on a spacer view are collected and
 * compared with the sequence, and a full match opens the configuration screen.
 */
package com.obrebex.ghin.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.Reachability;
import com.obrebex.ghin.WebViewPopup;
import com.obrebex.ghin.databinding.GolferPrefrencesActivityBinding;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.DiabloAccountService;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.service.DiabloService;
import com.obrebex.ghin.service.DiabloUserService;
import com.obrebex.ghin.service.MediaService;
import com.obrebex.ghin.util.DiabloPhotoMixin;
import com.obrebex.ghin.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class GolferPreferencesActivity extends DiabloActivity {

    /**
     * View binding inflated in onDiabloCreate; setupUI and the row wiring read its views, so it
     * must exist before either runs.
     */
    GolferPrefrencesActivityBinding binding;

    LinearLayout emailLayout;

    LinearLayout profilePhotoLayout;
    LinearLayout rateDiabloLayout;

/**
 * Target gesture sequence, filled with seven actions in onDiabloCreate; enteredCombination is
 * compared against it index by index.
 */
private ArrayList<SWIPE_ACTION> devMenuCombination;
	/**
	 * Gestures entered so far; cleared on the first mismatch or once the full sequence is matched,
	 * so it never grows past the target's length.
	 */
	private ArrayList<SWIPE_ACTION> enteredCombination;
    /**
     * Minimum horizontal travel, in the pixel units of MotionEvent.getX, between touch down and up
     * for a gesture to count as a swipe rather than a tap.
     */
    static final int MIN_SWIPE_DISTANCE = 150;
    /**
     * Touch x position recorded on ACTION_DOWN and compared with xEnd on ACTION_UP.
     */
    private float xStart;
    private float xEnd;


    /**
     * Checked by onBackPressed so that a showing popup is dismissed before the activity is left.
     */
    PopupWindow mPopup;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor sharedPreferencesEditor;

    /**
     * Set true in setupUI and cleared in onDestroy.
     */
    private Boolean timerCreated = false;
    /**
     * Handles profile photo picking; created in onDiabloCreate before setupUI wires listeners that
     * call it, and it sees every activity result first.
     */
    private DiabloPhotoMixin photoMixin;
    private Bitmap chosenProfileImage;

    public enum SWIPE_ACTION {
        ACTION_UP, ACTION_DOWN, ACTION_LEFT, ACTION_RIGHT, ACTION_TAP
    }

    /**
     * Checks the entered prefix against the target after each gesture. Any position that differs
     * clears the whole entry, including the gesture just added, so the user must restart from the
     * first step. For example, after LEFT then TAP, index 1 holds TAP where RIGHT is expected, so
     * the list is emptied. The configuration screen opens with request code 10 only when every
     * entered gesture matches and the count reaches seven.
     */
    private void checkDevCombinationMet() {
        int size = enteredCombination.size();

        for(int i = 0; i < size; i++) {
            if (enteredCombination.get(i) != devMenuCombination.get(i)) {
                // If it's not the same, just reset
                enteredCombination.clear();
                return;
            }
        }

        if(size == devMenuCombination.size()) {
            // If we got here then the combination was met
            ConfigurationActivity.goTo(this).result(10).start();
            // Cleared after launching so that coming back to this screen starts a fresh entry.
            enteredCombination.clear();
        }
    }

    /**
     * Wraps the launch in DiabloAlert.noInternetWithRetry; the edit screen is started for the
     * EDIT_GOLFER result code that onActivityResult handles.
     */
    private void editGolferInformation() {

        DiabloAlert.noInternetWithRetry(this, () -> {
            SignUpWithTokenActivity.goTo(this, null, true, 0).result(MediaService.EDIT_GOLFER).start();
        });

    }

    /**
     * Opens the app's store listing through the market scheme; if no installed app handles that
     * scheme, startActivity throws ActivityNotFoundException and the same listing is opened as a
     * web page instead.
     */
    public void forceShowRating() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obrebex.ghin")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.obrebex.ghin")));
        }
    }

    /**
     * Returns a builder that callers finish with options such as noAnim or result and then start,
     * as this class does when it relaunches itself.
     */
    public static DiabloIntentBuilder goTo(Activity caller) {
        return new DiabloIntentBuilder(caller, GolferPreferencesActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo mixin sees every result first and refreshes the views when a new image comes
        // back; the request-code branches below then handle this screen's own results.
        photoMixin.onActivityResult_Prefs(requestCode, resultCode, data, image -> diabloRefreshViews());

        // EDIT_GOLFER is the edit-profile result started from editGolferInformation.
        if (requestCode == MediaService.EDIT_GOLFER) {
            if (data != null) {
                TextView name = findViewById(R.id.golfer_name);
                TextView screenname = findViewById(R.id.golfer_screenname);
                TextView birthday = findViewById(R.id.golfer_birthday);

                // Update Golfer Object
                user.setFirstName(data.getExtras().getString("fname"));
                user.setLastName(data.getExtras().getString("lname"));
                user.setScreenname(data.getExtras().getString("sname"));
                user.setZip(data.getExtras().getString("zip"));
                user.setEmail(data.getExtras().getString("email"));
                user.setSex(data.getExtras().getString("sex"));

                name.setText(user.getScreenname());
                screenname.setText(user.getFullName());
                if (data.getExtras().containsKey("birthday")) {
                    user.setBirthday(data.getExtras().getString("birthday"));
                    birthday.setText(user.getFormattedBirthday());
                }

                // Update the cache
                DiabloCache.get().cacheGolfer(user, this);

                // Refresh self
                GolferPreferencesActivity.goTo(this).noAnim().start();
                // Finishing after the relaunch leaves a single copy of this screen on the back
                // stack, now built from the updated user rather than patched view by view.
                this.finish();
            }
        } else if (requestCode == 10) {
            // Request code 10 is the configuration screen opened by the gesture sequence; on
            // return with data, the user's phone is marked unverified and the views are redrawn.
            if(data != null) {
                if(user != null) {
                    user.setVerifedPhone(false); // Make sure to always set it to false here
                    diabloRefreshViews();
                }
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        //Dismiss the popup first if it is showing instead of
        //leaving the Activity
        if(mPopup != null && mPopup.isShowing())
        {
            mPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy()
    {
        if(timerCreated)
            timerCreated = false;

        super.onDestroy();
    }


    private BroadcastReceiver notificationReceiver;
    /**
     * Pairs with onResume so the receiver is registered only while the screen is in the
     * foreground. An IllegalArgumentException from unregistering a receiver that is not registered
     * is reported through Assert.exception instead of propagating.
     */
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(notificationReceiver);
        }
        catch (IllegalArgumentException e){
            Assert.exception(e);
        }
    }

    /**
     * Listens for broadcasts with the newNotification action while visible; the receiver itself is
     * built in setupUI, which runs during onDiabloCreate.
     */
    protected void onResume() {
        super.onResume();
        try {
            registerReceiver(notificationReceiver, new IntentFilter("newNotification"));
        }
        catch (IllegalArgumentException e){
            Assert.exception(e);
        }
    }

    public void promptForPassword() {
        // Opens the reset screen with the current user's authentication token.
        ResetPasswordActivity.goTo(this, user.getAuthenticationToken(), user != null).start();
    }

    /**
     * Offers the dialog only while the email is still unverified, so a click on a verified email
     * does nothing. The edit box starts out holding the current address.
     */
    public void setEmail() {
        DiabloAlert.noInternetWithRetry(context, () -> {
            if (!user.isVerifedEmail()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                final EditText resetInput = new EditText(context);
                resetInput.setText(user.getEmail());

                builder.setTitle(R.string.verify_email);
                builder.setMessage(R.string.verify_check_email);
                builder.setView(resetInput);
                builder.setPositiveButton(R.string.verify_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String value = resetInput.getText().toString().trim();

                        if (value.length() >= 5 && value.contains("@")) {
                            String originalEmail = user.getEmail();
                            // The new address is set on the shared user before the background task
                            // so that updateGolfer sends it; originalEmail keeps the old one for
                            // rollback.
                            user.setEmail(value);
                            new AsyncTask<Void, Void, Void>() {
                                int resultTitle;
                                int resultMessage;

                                boolean updatedSuccess = true;

                                protected Void doInBackground(Void... unused) {
                                    User updated_user = DiabloUserService.updateGolfer(user, user.getBirthdayInSeconds());
                                    // A null response is treated as a failure, so the error
                                    // message is shown and the original email is restored.
                                    if (updated_user != null && updated_user.getSuccess()) {
                                            // The verification mail is requested only after the
                                            // server accepted the profile update.
                                            DiabloAccountService.confirmUserEmail(value, user.getMemberID(), "verifyEmail"); //user has successfully been updated
                                    } else {
                                            updatedSuccess = false;
                                            // user had an error and was not updated. Do not change email.

                                            resultTitle = R.string.verify_email_title_error;
                                            resultMessage = R.string.verify_email_msg_error;
                                    }
                                    return null;
                                }

                                protected void onPreExecute() {
                                    // Defaults assume success. doInBackground overrides them only
                                    // when the update fails.
                                    updatedSuccess = true;
                                    resultTitle = R.string.verify_email_title;
                                    resultMessage = R.string.verify_email_msg;
                                }

                                protected void onPostExecute(Void unused) {
                                    GolferPreferencesActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new AlertDialog.Builder(context)
                                                    .setTitle(resultTitle)
                                                    .setMessage(resultMessage)
                                                    .setNegativeButton(R.string.okay, null)
                                                    .show();

                                            // restore the original email on error
                                            if (!updatedSuccess) {
                                                user.setEmail(originalEmail);
                                            }
                                        }
                                    });
                                }
                            }.execute();
                        } else {
                            // Invalid input leaves the user's email unchanged and shows an error
                            // dialog.
                            showMessage(true, context.getString(R.string.enter_valid_email));
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
            }
        });
    }

    /**
     * Builds the phone dialog from the update_phone_number layout and attaches the shared phone
     * formatting listener to its field.
     */
    public void setPhoneNumber() {
        final View view = getLayoutInflater().inflate(R.layout.update_phone_number, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.phone_number_title);
        builder.setMessage(R.string.phone_number_message);
        builder.setView(view);
        EditText phoneNumberText = view.findViewById(R.id.phone_number);
        DiabloActivityUtil.setPhoneNumberTextListener(phoneNumberText);

        AlertDialog dialog = builder.create();
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int sumthin) {
                // checkValidMobile yields null for input it rejects, which routes to the
                // invalid-number dialog below.
                final String phoneNumberStr = StringUtil.checkValidMobile(phoneNumberText.getText().toString());
                if(phoneNumberStr != null) { // check this phone number is not in use already
                    // A golfer found with a different member ID means the number belongs to
                    // someone else; no match, or a match on this user, lets verification go ahead.
                    Golfer golfer = DiabloMembersService.fetchGolferByPhoneNumber(phoneNumberStr, user);

                    if (golfer != null && golfer.getMemberID() != user.getMemberID()) { // if this golfer uses this phone number and isn't this user
                        new AlertDialog.Builder(context)
                                .setTitle(R.string.verify_phone_title_error)
                                .setMessage(R.string.verify_phone_msg_error)
                                .setNegativeButton(R.string.okay, null)
                                .show();
                    } else { // phone number is not in use
                        final String title = context.getString(R.string.verify_phone_title);
                        // The message text is built here with the normalized number, not taken
                        // from a string resource.
                        final String message = "A SMS has been sent to your phone number " + phoneNumberStr + ". Please open and click the attached link.";

                        setPhoneNumberAction(phoneNumberStr, "verifyPhone", title, message, user.getMemberID());
                    }
                } else { // invalid phone number
                    new AlertDialog.Builder(context)
                            .setTitle(R.string.msg_invalid_phonenumber)
                            .setMessage(R.string.msg_invalid_phonenumber_msg)
                            .setNegativeButton(R.string.okay, null)
                            .show();
                }
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE,  context.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int sumthin) {
                // Do nothing
            }
        });
        dialog.show();
    }

    /**
     * Shows the confirmation dialog at once and sends the verification request in the background;
     * the request is skipped without notice if Reachability reports no connection when the worker
     * runs. This method changes no user state; the verified flag is set later by
     * verifyNotification.
     */
    public void setPhoneNumberAction(String phoneNumberStr, String urlType, String title, String message, int memberID) {
        {
            DiabloAlert.noInternetWithRetry(
                    this,
                    () -> {
                        new AlertDialog.Builder(context)
                                .setTitle(title)
                                .setMessage(message)
                                .setNegativeButton(R.string.okay, null)
                                .show();

                        new AsyncTask<Void, Void, Void>() {
                            protected Void doInBackground (Void... unused){
                                if (Reachability.hasInternetConnection()) {
                                    DiabloAccountService.confirmUserPhoneNumber(phoneNumberStr, urlType, memberID);
                                }
                                return null;
                            }
                            protected void onPreExecute(){}
                            protected void onPostExecute (Void unused){}
                        }.execute();
                    });
        }
    }

	@SuppressLint("ClickableViewAccessibility")
    private void setupUI() {
 		View v = findViewById(R.id.profile_spacer);

		//Listen for taps on the profile spacer
		v.setClickable(true);
		v.setSoundEffectsEnabled(false);
		// Each tap adds a TAP step; the click fires only when the touch listener below did not
		// consume the up event.
		v.setOnClickListener(v1 -> {
			enteredCombination.add(SWIPE_ACTION.ACTION_TAP);
			checkDevCombinationMet();
		});

		//Listen for a left/right swipe on the profile spacer
		v.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_DOWN returns false so the view keeps processing the gesture and can still
				// turn it into a click.
				switch(event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						xStart = event.getX();
						return false;

					case MotionEvent.ACTION_UP:
						xEnd = event.getX();
						float deltaX = Math.abs(xEnd - xStart);

						// Worked case: down at x=400 and up at x=200 gives deltaX 200, which is
						// above 150, and because xEnd is smaller, LEFT is recorded. Returning true
						// consumes the up event, so the same gesture is not also counted as a tap.
						// A move of 150 or less falls through to return false and is treated as a
						// tap.
						if(deltaX > MIN_SWIPE_DISTANCE) {
							if(xEnd < xStart) {
								enteredCombination.add(SWIPE_ACTION.ACTION_LEFT);
							} else {
								enteredCombination.add(SWIPE_ACTION.ACTION_RIGHT);
							}
							checkDevCombinationMet();
							return true;
						}
				}

				return false;
			}
		});

		//Reference to shared preferences for this activity
		sharedPreferences = this.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
		// The same private preferences file holds prompt_join_club, which is read further down.
		sharedPreferencesEditor = sharedPreferences.edit();

		// context is assigned here as well as in onDiabloCreate; the dialogs in this class are
		// built from it.
		this.context = this;
		timerCreated = true;

        // Polls only when the broadcast carries a true newNotification extra and the drawer mixin
        // exists.
        notificationReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				Boolean newNotif = intent.getBooleanExtra("newNotification", false);
					if (newNotif && drawerMixin != null) {
                        drawerMixin.pollTeeviteNotifications();
					}
				}
		};

		// Name related
		binding.golferScreenname.setText(user.getFullName());
		String birthday = user.getFormattedBirthday();
		// An empty formatted birthday is shown as the unknown string.
		binding.golferBirthday.setText(birthday.isEmpty() ? getString(R.string.unknown): birthday);

        // Photo
        binding.profilePhoto.setOnClickListener(view -> photoMixin.chooseFromDiabloGolf());

        // Rating
        binding.rateDiabloLayout.setOnClickListener(view -> forceShowRating());

		//Profile card
        binding.golferProfileCard.setContent(this, user, view -> photoMixin.showAddPhotoModal(true));
		binding.golferProfileLayout.setOnClickListener(view -> editGolferInformation());

		//Club modal
		if(sharedPreferences.getBoolean("prompt_join_club", false)) {
			// Shown only while prompt_join_club is true in preferences; pressing OK cancels the
			// notification with ID 0 and clears the flag, so the prompt appears once.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);

			builder.setTitle(R.string.club_available);
			builder.setMessage(R.string.club_available_msg);

			builder.setPositiveButton(R.string.okay, (dialog, which) -> {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("prompt_join_club", false);
                // apply writes to disk asynchronously, but the in-memory value changes at once, so
                // a later read sees false.
                editor.apply();
			});

			builder.create().show();
		}
	}

	/**
	 * The same confirmation serves logout and account deletion; isDelete is passed unchanged to
	 * logout, and No just closes the dialog.
	 */
	public void showLogoutModal(int title, int message, boolean isDelete) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(title);
		builder.setMessage(message);

        builder.setPositiveButton(R.string.yes, (dialog, which) -> logout(isDelete));
		builder.setNegativeButton(R.string.no, (dialog, which) -> {});

		builder.create().show();
	}

	/**
	 * Picks the error or success title from isError and shows msg with a single OK button.
	 */
	public void showMessage(boolean isError, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(isError ? R.string.error : R.string.success);
		builder.setMessage(msg);
		builder.setPositiveButton(R.string.okay, null);

		builder.create().show();
	}

	/**
	 * Shows one notice per verification flag set on the DiabloService singleton, so both notices
	 * may appear in one call. Each flag is cleared right after its dialog is shown so the notice
	 * does not come back on the next visit, and the user's matching verified flag is set and
	 * cached.
	 */
	public void verifyNotification() {
		if(DiabloService.get().verifiedEmail) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);

			builder.setTitle(R.string.verified_email_title);
			builder.setMessage(R.string.verified_email_msg);
			builder.setNeutralButton(R.string.okay, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Do nothing
				}
			});

			builder.create().show();

			//prevent modal from showing
			DiabloService.get().verifiedEmail = false;

			// Mark the email as verified
			user.setVerifedEmail(true);

			//Update cache
			DiabloCache.get().cacheGolfer(user, this);
		}

		if(DiabloService.get().verifiedPhone) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);

			builder.setTitle(R.string.verified_phone_title);
			builder.setMessage(R.string.verified_phone_msg);
			builder.setNeutralButton(R.string.okay, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Do nothing
				}
			});

			builder.create().show();

			//prevent modal from showing
			DiabloService.get().verifiedPhone = false;

			// Mark the phone as verified
			user.setVerifedPhone(true);

			//Update cache
			DiabloCache.get().cacheGolfer(user, this);
		}
	}


    /**
     * The binding must be inflated and set as content before setupUI, which reads binding views
     * and user.
     */
    protected void onDiabloCreate(JSONObject savedInstanceState) {
        binding = GolferPrefrencesActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showActionBarWithTitle(R.string.profile_title);

        // Created before setupUI because the photo and profile card listeners call it.
        photoMixin = new DiabloPhotoMixin(this);

        context = this;

        setupUI();

        //Developer menu combination
        devMenuCombination = new ArrayList<>();
        // setupUI has already run, but its listeners read these lists only when a gesture arrives.
        enteredCombination = new ArrayList<>();

        // Seven steps: left, right, tap, right, left, tap, tap; checkDevCombinationMet acts once
        // all seven match in order.
        devMenuCombination.add(SWIPE_ACTION.ACTION_LEFT);
        devMenuCombination.add(SWIPE_ACTION.ACTION_RIGHT);
        devMenuCombination.add(SWIPE_ACTION.ACTION_TAP);
        devMenuCombination.add(SWIPE_ACTION.ACTION_RIGHT);
        devMenuCombination.add(SWIPE_ACTION.ACTION_LEFT);
        devMenuCombination.add(SWIPE_ACTION.ACTION_TAP);
        devMenuCombination.add(SWIPE_ACTION.ACTION_TAP);

        // Contact Support
        binding.contactSupportRow.setContent(this, "Contact Support");
        binding.contactSupportRow.setOnClickListener(view -> DiabloActivityUtil.emailSupport(this));

        // FAQ
        binding.faqRow.setContent(this, "FAQ");
        binding.faqRow.setOnClickListener(view -> DiabloAlert.noInternetWithRetry(context, () -> WebViewPopup.viewDiabloGolfFaq(context)));

        // Password
        binding.passwordRow.setContent(this, "Password");
        binding.passwordRow.setOnClickListener(view -> DiabloAlert.noInternetWithRetry(context, () -> promptForPassword()));

        // Verified Email
        binding.emailRow.setContent(this, "Email");
        // The row is given a check on the user's email verified flag; the phone row below does the
        // same with the phone flag.
        binding.emailRow.setVerifier(user -> user.isVerifedEmail());
        binding.emailRow.setOnClickListener(view -> DiabloAlert.noInternetWithRetry(context, () -> setEmail()));

        // Phone Number
        binding.phoneRow.setContent(this, "Phone Number");
        binding.phoneRow.setVerifier(user -> user.isVerifedPhone());
        binding.phoneRow.setOnClickListener(view -> DiabloAlert.noInternetWithRetry(context, () -> setPhoneNumber()));

        // Privacy policy
        binding.privacyRow.setContent(this, "Privacy Policy");
        binding.privacyRow.setOnClickListener(view -> DiabloAlert.noInternetWithRetry(context, () -> WebViewPopup.viewDiabloGolfPrivacyPolicy(context)));

        // Logout
        binding.logoutRow.setContent(this, "Logout");
        binding.logoutRow.setOnClickListener(view -> showLogoutModal(R.string.logout, R.string.logout_confirm, false));

        // Delete Account
        binding.deleteAccountRow.setContent(this, "Delete Account");
        binding.deleteAccountRow.setOnClickListener(view -> showLogoutModal(R.string.delete_account, R.string.delete_account_confirm, true));

        // Push out the permissions requests
        DiabloActivityUtil.requestPermissions(
                this,
                20,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Manifest.permission.ACCESS_MEDIA_LOCATION : ""
        );

		// Runs last, after the views and rows are set up, so any pending email or phone
		// verification notice is shown over the finished screen.
		verifyNotification();
    }

    /**
     * Nothing is kept across recreation, including a partly entered gesture sequence;
     * onDiabloCreate rebuilds the screen from user.
     */
    @Override
    protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {

    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject outState) {
    }
}
