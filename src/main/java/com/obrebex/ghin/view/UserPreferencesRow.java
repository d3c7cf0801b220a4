/*
 * A settings row with a title, a click handler on the whole row, and a not-verified notice driven
 * by a predicate on the activity's logged-in user. setContent stores the activity, registers the
 * row for its lifecycle refresh callbacks and hides the notice. onRefreshViews then re-tests the
 * predicate and shows the notice when it fails. setContent must run before setVerifier, because
 * setVerifier refreshes at once and reads the activity.
 */
package com.obrebex.ghin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obrebex.ghin.activity.DiabloActivity;
import com.obrebex.ghin.activity.DiabloActivityLifecycleListener;
import com.obrebex.ghin.databinding.UserPreferencesRowBinding;
import com.obrebex.ghin.model.User;

import java.util.function.Predicate;

public class UserPreferencesRow extends FrameLayout implements DiabloActivityLifecycleListener {
    private UserPreferencesRowBinding binding;
    private DiabloActivity activity;
    private Predicate<User> verifier;

    public void setContent(DiabloActivity activity, String title) {
        this.activity = activity;
        activity.registerActivityLifecycleListener(this);
        binding.title.setText(title);
        showUnverified(false);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        binding.row.setOnClickListener(onClickListener);
    }

    public void setVerifier(Predicate<User> verifier) {
        this.verifier = verifier;
        onRefreshViews();
    }

    private void showUnverified(boolean show) {
        // INVISIBLE keeps the notice's space, so the row layout does not shift when the notice
        // toggles.
        binding.notVerifiedText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public UserPreferencesRow(Context context) {
        this(context, null, 0);
    }

    public UserPreferencesRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserPreferencesRow(Context context, AttributeSet attrs, int defStyleAttr)  {
        super(context, attrs, defStyleAttr);
        // Inflate layout
        binding = UserPreferencesRowBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void onRefreshViews() {
        // With no verifier set, the notice keeps whatever state it had.
        if (verifier != null) {
           showUnverified(!verifier.test(activity.getLoggedInUser()));
        }
    }
}
