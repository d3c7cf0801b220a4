/*
 * Holds typed references to the scorecard_grid_cell layout: a label TextView in a LinearLayout
 * root. inflate builds the tree and passes the root to bind, which finds the label and exposes the
 * root again as scoreRow.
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

public final class ScorecardGridCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout scoreRow;

  private ScorecardGridCellBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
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
  public static ScorecardGridCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorecardGridCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so a true attachToParent with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.scorecard_grid_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorecardGridCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label is the only child searched for; the search covers views below the root, not the
      // root itself.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // scoreRow needs no lookup because it is the root; a root of another type throws
      // ClassCastException here.
      LinearLayout scoreRow = (LinearLayout) rootView;

      return new ScorecardGridCellBinding((LinearLayout) rootView, label, scoreRow);
    }
    // The thrown message carries the resource name of the missing label ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
