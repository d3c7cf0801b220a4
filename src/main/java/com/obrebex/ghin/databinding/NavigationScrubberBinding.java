/*
 * Binds the navigation_scrubber layout to an object whose final fields point at its two Buttons
 * and its root LinearLayout, so callers avoid repeated id lookups. Both inflate overloads build
 * the view tree and pass its root to bind, which resolves each child by id and throws if one is
 * absent.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class NavigationScrubberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButtonId;

  @NonNull
  public final LinearLayout playerRowId;

  @NonNull
  public final Button prevButtonId;

  private NavigationScrubberBinding(@NonNull LinearLayout rootView, @NonNull Button nextButtonId,
      @NonNull LinearLayout playerRowId, @NonNull Button prevButtonId) {
    this.rootView = rootView;
    this.nextButtonId = nextButtonId;
    this.playerRowId = playerRowId;
    this.prevButtonId = prevButtonId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationScrubberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationScrubberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent to build the root's layout params.
    // Attaching is done by addView instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_scrubber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationScrubberBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so the error can name it.
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the view that was not found.
    // next_button_id is checked first, so it is the one reported when both buttons are missing.
    missingId: {
      id = R.id.next_button_id;
      Button nextButtonId = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonId == null) {
        break missingId;
      }

      // The root view carries this id itself, so it is cast rather than searched for. A root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout playerRowId = (LinearLayout) rootView;

      id = R.id.prev_button_id;
      Button prevButtonId = ViewBindings.findChildViewById(rootView, id);
      if (prevButtonId == null) {
        break missingId;
      }

      return new NavigationScrubberBinding((LinearLayout) rootView, nextButtonId, playerRowId,
          prevButtonId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
