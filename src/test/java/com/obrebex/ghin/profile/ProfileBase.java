package com.obrebex.ghin.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obrebex.ghin.account.AccountTest;

import org.robolectric.shadows.ShadowAlertDialog;

/** Profile tests: tap the profile's rows, type into its dialogs, hand results back. */
abstract class ProfileBase extends AccountTest {

    /** Taps a profile row (its click listener sits on the row's inflated content). */
    static void tap(Activity profile, int row) {
        ((ViewGroup) profile.findViewById(row)).getChildAt(0).performClick();
    }

    /** The dialog the app shows last, once it shows the given title. */
    static AlertDialog dialogTitled(String title) {
        // Keeps polling while the latest dialog is missing, hidden or titled otherwise. Returning
        // null means wait on. String.valueOf turns a null title into text instead of throwing.
        return waitFor("the dialog " + title, () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle())) ? d : null;
        });
    }

    /**
     * Depth-first search that returns the first EditText in child order. It returns null when none
     * is found, including for a view that is neither an EditText nor a ViewGroup.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
