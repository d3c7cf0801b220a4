/*
 * Holds typed references to the views of one score_list_row layout: course, date, difference and
 * score text plus two image views. inflate builds the tree from that layout, optionally adds it to
 * a parent, and passes the root to bind. bind resolves six children by resource ID, in a fixed
 * order, and reports the first one missing. The root must be a LinearLayout and is exposed both
 * through getRoot and as scoreRow.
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

public final class ScoreListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView dateData;

  @NonNull
  public final TextView diffData;

  @NonNull
  public final TextView scoreData;

  @NonNull
  public final ImageView scorePropertyID;

  @NonNull
  public final LinearLayout scoreRow;

  @NonNull
  public final ImageView scoreTournamentPropertyID;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private ScoreListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView courseName,
      @NonNull TextView dateData, @NonNull TextView diffData, @NonNull TextView scoreData,
      @NonNull ImageView scorePropertyID, @NonNull LinearLayout scoreRow,
      @NonNull ImageView scoreTournamentPropertyID) {
    this.rootView = rootView;
    this.courseName = courseName;
    this.dateData = dateData;
    this.diffData = diffData;
    this.scoreData = scoreData;
    this.scorePropertyID = scorePropertyID;
    this.scoreRow = scoreRow;
    this.scoreTournamentPropertyID = scoreTournamentPropertyID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root without container layout parameters; callers that place rows in a
    // list parent normally need the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is attached, if at all, by the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.score_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreListRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that was being searched for.
    missingId: {
      id = R.id.courseName;
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.dateData;
      TextView dateData = ViewBindings.findChildViewById(rootView, id);
      if (dateData == null) {
        break missingId;
      }

      id = R.id.diffData;
      TextView diffData = ViewBindings.findChildViewById(rootView, id);
      if (diffData == null) {
        break missingId;
      }

      id = R.id.scoreData;
      TextView scoreData = ViewBindings.findChildViewById(rootView, id);
      if (scoreData == null) {
        break missingId;
      }

      id = R.id.scorePropertyID;
      ImageView scorePropertyID = ViewBindings.findChildViewById(rootView, id);
      if (scorePropertyID == null) {
        break missingId;
      }

      // scoreRow is the root cast to LinearLayout rather than a looked-up child, so it and getRoot
      // return the same view object.
      LinearLayout scoreRow = (LinearLayout) rootView;

      id = R.id.scoreTournamentPropertyID;
      ImageView scoreTournamentPropertyID = ViewBindings.findChildViewById(rootView, id);
      if (scoreTournamentPropertyID == null) {
        break missingId;
      }

      return new ScoreListRowBinding((LinearLayout) rootView, courseName, dateData, diffData,
          scoreData, scorePropertyID, scoreRow, scoreTournamentPropertyID);
    }
    // Builds the message from the resource name of the failing ID, so the error names the missing
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
