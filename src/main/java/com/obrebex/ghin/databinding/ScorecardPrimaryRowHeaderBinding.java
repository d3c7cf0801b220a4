/*
 * Holds typed references to the scorecard_primary_row_header layout: a swatch view and a tee name
 * TextView inside a LinearLayout root. inflate builds the tree and hands the root to bind. bind
 * casts the root before any lookup, then finds both children by ID, stopping at the first one that
 * is missing.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class ScorecardPrimaryRowHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout scoreRow;

  /**
   * Typed as plain View, so the layout may use any view class for this child without a cast
   * failure.
   */
  @NonNull
  public final View swatch;

  @NonNull
  public final TextView teeName;

  private ScorecardPrimaryRowHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scoreRow, @NonNull View swatch, @NonNull TextView teeName) {
    this.rootView = rootView;
    this.scoreRow = scoreRow;
    this.swatch = swatch;
    this.teeName = teeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorecardPrimaryRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorecardPrimaryRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, addView below adds it to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.scorecard_primary_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorecardPrimaryRowHeaderBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when both children exist.
    LinearLayout scoreRow = (LinearLayout) rootView;

    int id;
    missingId: {
      // swatch is searched for before tee_name, so when both are absent the error names swatch.
      id = R.id.swatch;
      View swatch = ViewBindings.findChildViewById(rootView, id);
      if (swatch == null) {
        break missingId;
      }

      id = R.id.tee_name;
      TextView teeName = ViewBindings.findChildViewById(rootView, id);
      if (teeName == null) {
        break missingId;
      }

      return new ScorecardPrimaryRowHeaderBinding((LinearLayout) rootView, scoreRow, swatch,
          teeName);
    }
    // Converts the ID left by the failed step into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
