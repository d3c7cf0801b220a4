/*
 * Collects the join form and sends it either as a new account or as a profile update, chosen by
 * the isEditing parameter. Validation runs first on the UI thread. The network calls then run
 * through Async.runInTask, and errors are posted back with showError, which also ends the loading
 * state. A new account is created with the sign-up token and its session token is installed; the
 * remaining profile fields then go out in a second update call before confirmGolfer. In edit mode
 * the form is prefilled from the logged-in user, the password fields are hidden, and the saved
 * values return to the caller as result extras.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.obrebex.ghin.Async;
import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.Reachability;
import com.obrebex.ghin.WebViewPopup;
import com.obrebex.ghin.databinding.JoinBinding;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.DiabloAccountService;
import com.obrebex.ghin.service.DiabloService;
import com.obrebex.ghin.service.DiabloUserService;
import com.obrebex.ghin.util.DateUtil;
import com.obrebex.ghin.util.StringUtil;

import java.time.LocalDate;
import java.time.ZoneOffset;

import org.json.JSONObject;

/**
 * The join form. With a sign-up link token it creates the member and logs in; in edit mode it
 * updates the logged-in member's profile and returns the new values to the caller.
 */
public class SignUpWithTokenActivity extends DiabloActivity {

    JoinBinding binding;
    private String token;
    /**
     * Set once from the creation parameters. It decides the validation rules, the layout and which
     * server call register makes.
     */
    private boolean isEditing;
    /**
     * Null until a date is picked or, in edit mode, loaded from the user. A null birthday is sent
     * as null seconds.
     */
    private LocalDate birthday;

    public static DiabloIntentBuilder goTo(Activity from, String token) {
        return goTo(from, token, false, 0);
    }

    public static DiabloIntentBuilder goTo(Activity from, String token, boolean isEditing, int index) {
        return new DiabloIntentBuilder(from, SignUpWithTokenActivity.class, "token", token, "isEditing", isEditing);
    }

    /**
     * The text is trimmed, so fields holding only spaces count as empty in validate.
     */
    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    private String birthdayInSeconds() {
        // Gives midnight UTC of the chosen day as epoch seconds in a string. For example,
        // 1990-01-01 gives "631152000".
        return birthday == null ? null : String.valueOf(birthday.atStartOfDay(ZoneOffset.UTC).toEpochSecond());
    }

    private String selectedSex() {
        // Maps the checked radio button to a single-letter code, the same codes onDiabloCreate
        // maps back to buttons. With no button checked the result is an empty string.
        int checked = binding.userGender.getCheckedButtonId();
        return checked == binding.sexMale.getId() ? "M"
                : checked == binding.sexFemale.getId() ? "F"
                : checked == binding.sexOther.getId() ? "O" : "";
    }

    private void setLoading(boolean loading) {
        binding.loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The register button is disabled while a request runs, so a second tap cannot start
        // another one.
        binding.register.setEnabled(!loading);
    }

    private void showError(String message) {
        // Background tasks call this method, so the view changes are posted to the UI thread.
        runOnUiThread(() -> {
            setLoading(false);
            binding.errorMessage.setVisibility(View.VISIBLE);
            binding.errorMessage.setText(message);
        });
    }

    private void setBirthday(LocalDate date) {
        birthday = date;
        binding.birthday.setText(date == null ? "" : DateUtil.format_ddMMMyyyy_space(date));
    }

    private void pickBirthday() {
        // With no birthday yet, the picker opens thirty years before today.
        LocalDate shown = birthday != null ? birthday : LocalDate.now().minusYears(30);
        new DatePickerDialog(this,
                (picker, year, month, day) -> setBirthday(LocalDate.of(year, month + 1, day)),
                shown.getYear(), shown.getMonthValue() - 1, shown.getDayOfMonth()).show();
    }

    /**
     * Returns the first error message in this order: required names, email, then, for sign-up
     * only, password match, password length and token. Returns null when the form may be sent.
     */
    private String validate() {
        if (text(binding.firstName).isEmpty() || text(binding.lastName).isEmpty() || text(binding.screenname).isEmpty()) {
            return getString(R.string.account_fill_required);
        }
        if (!StringUtil.isValidEmail(text(binding.email))) {
            return getString(R.string.enter_valid_email);
        }
        // Editing has no password fields and no token, so the remaining checks apply only to
        // sign-up.
        if (isEditing) {
            return null;
        }
        String password = binding.password.getText().toString();
        // The match compares the raw text, so a trailing space in only one field fails it.
        if (!password.equals(binding.passwordConfirm.getText().toString())) {
            return getString(R.string.msg_invalid_password_match);
        }
        // Length is counted after trimming. For example, " abc12345 " has 8 characters and passes,
        // while "1234567 " has 7 and fails.
        if (password.trim().length() < 8) {
            return getString(R.string.msg_invalid_password_input_length);
        }
        // A sign-up without a token passes every field check but still stops here.
        return token == null ? getString(R.string.account_sign_up_link_needed) : null;
    }

    private void register() {
        binding.errorMessage.setVisibility(View.GONE);
        String error = validate();
        if (error != null) {
            showError(error);
            return;
        }
        User profile = new User();
        profile.setFirstName(text(binding.firstName));
        profile.setLastName(text(binding.lastName));
        profile.setScreenname(text(binding.screenname));
        profile.setEmail(text(binding.email));
        profile.setZip(text(binding.zipcode));
        profile.setSex(selectedSex());
        // These values are read here on the UI thread, so the background task only uses plain
        // values.
        String birthdaySeconds = birthdayInSeconds();
        // The password is trimmed here as well, matching the length check in validate.
        String password = binding.password.getText().toString().trim();
        setLoading(true);
        if (isEditing) {
            // The update is addressed by the logged-in member's id.
            profile.setMemberID(user.getMemberID());
            Async.runInTask(() -> {
                User updated = DiabloUserService.updateGolfer(profile, birthdaySeconds);
                // A null reply and a reply without success both end in the generic server error,
                // and the screen stays open.
                if (updated == null || !updated.getSuccess()) {
                    showError(getString(R.string.msg_server_error));
                    return;
                }
                Intent data = new Intent()
                        .putExtra("fname", updated.getFirstName())
                        .putExtra("lname", updated.getLastName())
                        .putExtra("sname", updated.getScreenname())
                        .putExtra("zip", updated.getZip())
                        .putExtra("email", updated.getEmail())
                        .putExtra("sex", updated.getSex());
                // The birthday extra is added only when the reply has one, so callers must treat
                // it as optional.
                if (updated.getBirthdayInSeconds() != null) {
                    data.putExtra("birthday", updated.getBirthdayInSeconds());
                }
                runOnUiThread(() -> {
                    setResult(RESULT_OK, data);
                    finish();
                });
            });
            return;
        }
        profile.setPassword(password);
        profile.setType("golfer");
        Async.runInTask(() -> {
            User created = DiabloAccountService.createGolfer(profile, token);
            // Null means no usable reply. The message depends on whether the device has a
            // connection at that moment.
            if (created == null) {
                showError(getString(Reachability.hasInternetConnection() ? R.string.error_bad_diablo : R.string.msg_no_internet));
                return;
            }
            if (!created.isValid()) {
                // The reply's status code text is shown as the error message.
                showError(created.getStatusCode());
                return;
            }
            // Sign-up sends only email, screen name and password; the rest of the form follows.
            DiabloService.get().setSessionToken(created.getAuthenticationToken());
            // The follow-up update is addressed to the newly created member.
            profile.setMemberID(created.getMemberID());
            User updated = DiabloUserService.updateGolfer(profile, birthdaySeconds);
            // If the follow-up update fails, the created account still becomes the user, only
            // without the extra fields.
            if (updated != null && updated.getSuccess()) {
                // The token from creation is copied onto the update reply, which then replaces
                // created as the logged-in user.
                updated.setAuthentificationToken(created.getAuthenticationToken());
                created = updated;
            }
            user = created;
            confirmGolfer(profile.getFirstName(), profile.getEmail(), password, binding.errorMessage);
        });
    }

    @Override
    protected void onDiabloCreate(JSONObject params) {
        // The token is null when absent; validate reports that for sign-up.
        token = params.optString("token", null);
        isEditing = params.optBoolean("isEditing", false);
        binding = JoinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showActionBarWithTitle(isEditing ? R.string.account_edit_profile : R.string.sign_up);
        context = this;

        binding.errorMessage.setVisibility(View.GONE);
        binding.loadingIndicator.setVisibility(View.GONE);
        // The field is not focusable, so a tap opens the date picker instead of the keyboard.
        binding.birthday.setFocusable(false);
        binding.birthday.setOnClickListener(v -> pickBirthday());
        binding.register.setOnClickListener(v -> register());
        binding.privacyPolicy.setOnClickListener(v ->
                DiabloAlert.noInternetWithRetry(context, () -> WebViewPopup.viewDiabloGolfPrivacyPolicy(context)));

        // Edit mode hides the logo, password and strength views, relabels the button as save and
        // prefills every field from the user.
        if (isEditing) {
            binding.topLogo.setVisibility(View.GONE);
            binding.passwordLayout.setVisibility(View.GONE);
            binding.verifyPasswordLayout.setVisibility(View.GONE);
            binding.passwordStrengthPb.setVisibility(View.GONE);
            binding.passwordStrengthText.setVisibility(View.GONE);
            binding.register.setText(R.string.button_save);

            binding.firstName.setText(user.getFirstName());
            binding.lastName.setText(user.getLastName());
            binding.screenname.setText(user.getScreenname());
            binding.email.setText(user.getEmail());
            binding.zipcode.setText(user.getZip());
            String sex = user.getSex();
            // Unknown or missing codes map to View.NO_ID and leave no button checked, and
            // selectedSex then gives "".
            int sexButton = "M".equals(sex) ? binding.sexMale.getId()
                    : "F".equals(sex) ? binding.sexFemale.getId()
                    : "O".equals(sex) ? binding.sexOther.getId() : View.NO_ID;
            if (sexButton != View.NO_ID) {
                binding.userGender.check(sexButton);
            }
            String seconds = user.getBirthdayInSeconds();
            // A stored birthday comes as epoch seconds; it is turned into a date, which also fills
            // the field.
            setBirthday(seconds == null ? null : DateUtil.fromTimestampInSeconds(seconds));
        } else {
            // Only the sign-up form shows password strength, and it is recomputed after every
            // edit.
            binding.password.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    DiabloActivityUtil.passwordStrengthListener(SignUpWithTokenActivity.this,
                            s.toString(), binding.passwordStrengthPb, binding.passwordStrengthText);
                }
            });
        }
    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject outState) {}

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {}
}
