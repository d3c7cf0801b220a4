/*
 * Holds typed references to the views of the score_list_legend layout, so callers use fields
 * instead of repeated lookups. Both inflate methods build the view tree from that layout and hand
 * its root to bind. bind looks up each required child by resource ID and stops at the first one
 * that is absent. The root itself must be a LinearLayout, and it doubles as the legend field. All
 * fields are final, so a binding never changes after bind returns.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class ScoreListLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eligible;

  @NonNull
  public final LinearLayout inactive;

  @NonNull
  public final LinearLayout legend;

  @NonNull
  public final TextView roundUsedId;

  @NonNull
  public final ImageView scorePropertyID;

  @NonNull
  public final LinearLayout tournament;

  private ScoreListLegendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout eligible,
      @NonNull LinearLayout inactive, @NonNull LinearLayout legend,
      @NonNull TextView roundUsedId, @NonNull ImageView scorePropertyID,
      @NonNull LinearLayout tournament) {
    this.rootView = rootView;
    this.eligible = eligible;
    this.inactive = inactive;
    this.legend = legend;
    this.roundUsedId = roundUsedId;
    this.scorePropertyID = scorePropertyID;
    this.tournament = tournament;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreListLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and the caller must add
    // it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreListLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call, so the only attachment is the explicit addView
    // below; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.score_list_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreListLegendBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource ID in id before the search, so a break out of this block
    // leaves id naming the child that was not found.
    missingId: {
      id = R.id.eligible;
      LinearLayout eligible = ViewBindings.findChildViewById(rootView, id);
      if (eligible == null) {
        break missingId;
      }

      id = R.id.inactive;
      LinearLayout inactive = ViewBindings.findChildViewById(rootView, id);
      if (inactive == null) {
        break missingId;
      }

      // The root is not searched for: legend is the root itself, and a root that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view error.
      LinearLayout legend = (LinearLayout) rootView;

      id = R.id.round_used_id;
      TextView roundUsedId = ViewBindings.findChildViewById(rootView, id);
      if (roundUsedId == null) {
        break missingId;
      }

      id = R.id.scorePropertyID;
      ImageView scorePropertyID = ViewBindings.findChildViewById(rootView, id);
      if (scorePropertyID == null) {
        break missingId;
      }

      id = R.id.tournament;
      LinearLayout tournament = ViewBindings.findChildViewById(rootView, id);
      if (tournament == null) {
        break missingId;
      }

      return new ScoreListLegendBinding((LinearLayout) rootView, eligible, inactive, legend,
          roundUsedId, scorePropertyID, tournament);
    }
    // Only the first missing child is reported; for example, a layout lacking both eligible and
    // tournament fails naming eligible, since lookups run in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
