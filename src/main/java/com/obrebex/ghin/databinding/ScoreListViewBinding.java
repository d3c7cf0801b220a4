/*
 * Holds typed references to the score_list_view layout: a ListView and a separate LinearLayout
 * row. inflate creates the tree and passes its root to bind. bind finds both children by ID and
 * casts the root to LinearLayout, throwing if either child is missing.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class ScoreListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout noScoreRow;

  private ScoreListViewBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull LinearLayout noScoreRow) {
    this.rootView = rootView;
    this.listView = listView;
    this.noScoreRow = noScoreRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachToParent then decides whether addView is called, and a
    // null parent with attachToParent set fails there.
    View root = inflater.inflate(R.layout.score_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up first, so a layout missing both children reports list_view.
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noScoreRow;
      LinearLayout noScoreRow = ViewBindings.findChildViewById(rootView, id);
      if (noScoreRow == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, only after both
      // children were found.
      return new ScoreListViewBinding((LinearLayout) rootView, listView, noScoreRow);
    }
    // getResourceName turns the stored ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
