/*
 * Holds typed references to the scorecard_column_header layout: one label TextView inside a
 * LinearLayout root. inflate builds the tree and calls bind. bind requires the label child and
 * reuses the root as scoreRow.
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

public final class ScorecardColumnHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout scoreRow;

  private ScorecardColumnHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull LinearLayout scoreRow) {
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
  public static ScorecardColumnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorecardColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; it is attached only by the addView below, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.scorecard_column_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorecardColumnHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      // Without the label child, control breaks out with id still set to the label ID, which the
      // error message then names.
      if (label == null) {
        break missingId;
      }

      // scoreRow and the private root are the same view, cast once for each field.
      LinearLayout scoreRow = (LinearLayout) rootView;

      return new ScorecardColumnHeaderBinding((LinearLayout) rootView, label, scoreRow);
    }
    // Reached only on a missing label, the one child this layout requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
