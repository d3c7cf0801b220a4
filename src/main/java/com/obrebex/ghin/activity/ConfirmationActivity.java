package com.obrebex.ghin.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.databinding.ConfirmationBinding;

import org.json.JSONObject;

/**
 * Shows a title and a message; its button (and back) leads where the back index says: login,
 * the caller (main page) or the profile.
 */
public class ConfirmationActivity extends DiabloActivity {

    ConfirmationBinding binding;
    private ConfirmationBackIndex backIndex;

    public static DiabloIntentBuilder goTo(Activity from, String title, String message, ConfirmationBackIndex backIndex) {
        return new DiabloIntentBuilder(from, ConfirmationActivity.class,
                "title", title, "message", message, "backIndex", backIndex.name());
    }

    private void goBack() {
        switch (backIndex) {
            case CONFIRMATION_LOGIN:
                LoginActivity.goTo(this)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                        .finish()
                        .start();
                break;
            case CONFIRMATION_PROFILE:
                GolferPreferencesActivity.goTo(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).noAnim().finish().start();
                break;
            default:
                finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDiabloCreate(JSONObject params) {
        backIndex = ConfirmationBackIndex.valueOf(params.optString("backIndex", ConfirmationBackIndex.CONFIRMATION_MAIN_PAGE.name()));
        binding = ConfirmationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showActionBarWithTitle(params.optString("title", ""));
        context = this;

        binding.confirmationMessage.setText(params.optString("message", ""));
        binding.loadingIndicator.setVisibility(View.GONE);
        binding.actionButton.setOnClickListener(v -> goBack());
    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject outState) {}

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {}
}
