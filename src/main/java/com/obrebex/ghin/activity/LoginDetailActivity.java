package com.obrebex.ghin.activity;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.obrebex.ghin.Async;
import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.WebViewPopup;
import com.obrebex.ghin.databinding.LoginDetailBinding;
import com.obrebex.ghin.service.DiabloAccountService;
import com.obrebex.ghin.util.StringUtil;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

/**
 * Login with email and password, or (sign-up mode) request a sign-up link by email or phone.
 */
public class LoginDetailActivity extends DiabloActivity {

    LoginDetailBinding binding;
    private boolean isSignUp;

    public static DiabloIntentBuilder goTo(Activity from, boolean isSignUp) {
        return new DiabloIntentBuilder(from, LoginDetailActivity.class, "isSignUp", isSignUp);
    }

    private void setLoading(boolean loading) {
        binding.loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.submitButtonId.setEnabled(!loading);
    }

    private void showError(String message) {
        setLoading(false);
        binding.errorMessage.setVisibility(View.VISIBLE);
        binding.errorMessage.setText(message);
    }

    private void login() {
        String email = binding.email.getText().toString().trim();
        String password = binding.pass.getText().toString();
        if (email.isEmpty() || password.isEmpty()) {
            showError(getString(R.string.account_enter_email_password));
            return;
        }
        setLoading(true);
        // confirmGolfer does the network work, so it runs off the UI thread and posts its errors.
        Async.runInTask(() -> {
            confirmGolfer(null, email, password, binding.errorMessage);
            Async.runOnUIThread(() -> setLoading(false));
        });
    }

    private void requestSignUpLink() {
        String email = binding.email.getText().toString().trim();
        String phone = StringUtil.checkValidMobile(binding.phoneNumber.getText().toString());
        boolean byEmail = !email.isEmpty();
        if (byEmail ? !StringUtil.isValidEmail(email) : phone == null) {
            showError(getString(R.string.enter_valid_email_phone));
            return;
        }
        setLoading(true);
        Async.runInTask(() -> {
            String error = null;
            if (byEmail) {
                error = DiabloAccountService.confirmUserEmail(email, -1, "SignUp");
            } else {
                error = DiabloAccountService.confirmUserPhoneNumber(phone, "SignUp", -1);
            }
            String finalError = error;
            Async.runOnUIThread(() -> {
                if (finalError != null) {
                    showError(finalError);
                    return;
                }
                ConfirmationActivity.goTo(this,
                        getString(R.string.sign_up),
                        getString(byEmail ? R.string.account_sign_up_link_email : R.string.account_sign_up_link_phone),
                        ConfirmationBackIndex.CONFIRMATION_LOGIN)
                        .finish()
                        .start();
            });
        });
    }

    private void submit() {
        binding.errorMessage.setVisibility(View.GONE);
        if (isSignUp) {
            requestSignUpLink();
        } else {
            login();
        }
    }

    @Override
    protected void onDiabloCreate(JSONObject params) {
        isSignUp = params.optBoolean("isSignUp", false);
        binding = LoginDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showActionBarWithTitle(isSignUp ? R.string.sign_up : R.string.account_log_in);
        context = this;

        binding.errorMessage.setVisibility(View.GONE);
        binding.loadingIndicator.setVisibility(View.GONE);
        binding.phoneNumberLayout.setVisibility(isSignUp ? View.VISIBLE : View.GONE);
        binding.forgotPassword.setVisibility(isSignUp ? View.GONE : View.VISIBLE);
        if (isSignUp) {
            View passField = (View) binding.pass.getParent().getParent();
            (passField instanceof TextInputLayout ? passField : binding.pass).setVisibility(View.GONE);
            DiabloActivityUtil.setPhoneNumberTextListener(binding.phoneNumber);
        }

        binding.submitButtonId.setOnClickListener(v -> submit());
        (isSignUp ? binding.phoneNumber : binding.pass).setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
            }
            return false;
        });
        binding.forgotPassword.setOnClickListener(v -> ForgotPasswordActivity.goTo(this).start());
        binding.privacyPolicy.setOnClickListener(v ->
                DiabloAlert.noInternetWithRetry(context, () -> WebViewPopup.viewDiabloGolfPrivacyPolicy(context)));
    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject outState) {}

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {}
}
