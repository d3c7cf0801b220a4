/*
 * Holds typed references to the scorecard_secondary_row_header layout: one label TextView and the
 * LinearLayout root. inflate builds the tree and calls bind. bind requires the label and exposes
 * the root as scoreRow.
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

public final class ScorecardSecondaryRowHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout scoreRow;

  private ScorecardSecondaryRowHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView label, @NonNull LinearLayout scoreRow) {
    this.rootView = rootView;
    this.label = label;
    this.scoreRow = scoreRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorecardSecondaryRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorecardSecondaryRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout resource is inflated, and the root is attached later by addView, if
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.scorecard_secondary_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorecardSecondaryRowHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      // The lookup result is assigned to TextView, so a view with this ID of another class throws
      // ClassCastException rather than reporting a missing view.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast only after the label is found, so a missing label is reported before a
      // wrong root type would be detected.
      LinearLayout scoreRow = (LinearLayout) rootView;

      return new ScorecardSecondaryRowHeaderBinding((LinearLayout) rootView, label, scoreRow);
    }
    // Only the label ID can reach this point, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
