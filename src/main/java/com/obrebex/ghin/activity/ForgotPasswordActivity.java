/*
 * Sends a password-reset request for an email address or phone number typed into one field, then
 * opens a confirmation screen or shows an error inline. The submit button is enabled only while
 * the field holds text, and a tap on it or editor action 6 runs submitAction. That task disables
 * the button and shows the spinner first. It then classifies and sends the input off the main
 * thread, and applies the result on the UI thread. Tapping the field hides the logo, and an editor
 * submit shows it again.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.service.DiabloAccountService;
import com.obrebex.ghin.util.StringUtil;
import com.obrebex.ghin.view.MaterialEditTextExtended;
import com.obrebex.ghin.xml.Data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ForgotPasswordActivity extends DiabloActivity {
    private MaterialEditTextExtended emailPhoneText;
    private ImageView logoImage;
    private Button submitButton;
    private ProgressBar loadingIndicator;
    private TextView errorMessage;
    /**
     * The one of these two messages picked by the input type is handed to the confirmation screen
     * once the server accepts the request.
     */
    private final String RESET_LINK_EMAIL = "A reset link has been sent to your email. Please access the link on your mobile device.";
    private final String RESET_LINK_PHONE = "A reset link has been sent to your phone. Please access the link on your mobile device.";

    /**
     * Whitespace alone counts as text here, so the button can be enabled for input that
     * submitAction trims to nothing and then reports as invalid.
     */
    void enableButton() {
        boolean isEnabled = !emailPhoneText.getText().toString().contentEquals("");
        submitButton.setEnabled(isEnabled);
    }

    public static DiabloIntentBuilder goTo(Activity caller) {
        return new DiabloIntentBuilder(caller, ForgotPasswordActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The four fields of the task carry results from doInBackground to onPostExecute, and each
     * call builds a new task with fresh values.
     */
    private void submitAction() {

        Activity a = this;

        new AsyncTask<Void, Void, Void>() {
            // goToLandingPage becomes true only when a service call returns null, so input that
            // fails a local check never leaves this screen.
            boolean showErrorMessage = false;
            boolean goToLandingPage = false;
            String errorMessageText = "";
            String message = "";

            @Override
            protected void onPreExecute() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitButton.setEnabled(false);
                        loadingIndicator.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            protected Void doInBackground(Void... params) {

                String input = emailPhoneText.getText().toString().trim();
                boolean isElevenDigitPhone = StringUtil.isPhoneNumberWithCountryCode(input);
                boolean isTenDigitPhone = StringUtil.isPhoneNumberWithoutCountryCode(input);
                boolean isEmail = StringUtil.isEmail(input);
                showErrorMessage = false;

                // Phone input is tested before email input, so input that passes a phone check is
                // never sent as an email.
                if(isTenDigitPhone || isElevenDigitPhone){

                    // When checkValidMobile returns null, no flag is set. The button comes back,
                    // errorMessageText stays empty and nothing moves.
                    input = StringUtil.checkValidMobile(input);
                    if(input != null){
                        // A null return means the request went through, and any other value is the
                        // text shown to the user.
                        errorMessageText = DiabloAccountService.confirmUserPhoneNumber(input, "reset", -1);
                        showErrorMessage = errorMessageText != null;
                        message = RESET_LINK_PHONE;
                        goToLandingPage = !showErrorMessage;
                    }
                }
                else if(isEmail){
                    // The address must match as a whole: a local part, an at sign, a domain, and a
                    // final dot part of two to four letters. A final part of five or more letters
                    // fails, even after StringUtil.isEmail has accepted the input.
                    Pattern pattern = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
                    Matcher matcher = pattern.matcher(input);

                    if(!matcher.matches()){
                        showErrorMessage = true;
                        errorMessageText = Data.getRString(ForgotPasswordActivity.this, R.string.enter_valid_email);
                    }
                    else {
                        // A request the server rejects shows its message and stays here.
                        errorMessageText = DiabloAccountService.confirmUserEmail(input, -1, "reset");
                        showErrorMessage = errorMessageText != null;
                        message = RESET_LINK_EMAIL;
                        goToLandingPage = !showErrorMessage;
                    }
                }
                else{
                    errorMessageText = Data.getRString(ForgotPasswordActivity.this, R.string.enter_valid_email_phone);
                    showErrorMessage = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The button and spinner are reset on every outcome. The error label is
                        // then shown or hidden and always given the latest text, which may be
                        // empty.
                        submitButton.setEnabled(true);
                        loadingIndicator.setVisibility(View.GONE);
                        errorMessage.setVisibility(showErrorMessage ? View.VISIBLE: View.GONE);
                        errorMessage.setText(errorMessageText);
                        if (goToLandingPage)
                        {
                            // This builds the confirmation screen from the outer activity kept in
                            // a, because this inside the task is not an Activity.
                            ConfirmationActivity.goTo(a,
                                    Data.getRString(ForgotPasswordActivity.this, R.string.forgot_password),
                                    message,
                                    DiabloActivity.ConfirmationBackIndex.CONFIRMATION_LOGIN)
                                    .finish()
                                    .start();
                        }
                    }
                });
            }
        }.execute((Void) null);
    }

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState) {
        setContentView(R.layout.forgot_password);
        showActionBarWithTitle(R.string.forgot_password);
        context = this;

        emailPhoneText = findViewById(R.id.email_phone);
        logoImage = findViewById(R.id.splash_logo);
        submitButton = findViewById(R.id.submit_button_id);
        loadingIndicator = findViewById(R.id.loading_indicator);
        errorMessage = findViewById(R.id.error_message);

        // Each edit re-runs enableButton, so clearing the field disables submit again.
        // lengthBefore is recorded but nothing in this class reads it.
        emailPhoneText.addTextChangedListener(new TextWatcher() {
            int lengthBefore;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lengthBefore = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enableButton();
            }
        });
        emailPhoneText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    logoImage.setVisibility(View.GONE);
                }
                return false;
            }
        });
        emailPhoneText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only action code 6 submits, and returning false lets the editor carry on with
                // its own handling of the action.
                if (actionId == 6) {
                    submitAction();
                    logoImage.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAction();
            }
        });

        // This sets the button's first state from whatever text the field starts with, since the
        // watcher fires only on later edits.
        enableButton();
    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject savedInstanceState) {}

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {}

}
