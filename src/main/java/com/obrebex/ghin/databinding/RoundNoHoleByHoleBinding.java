/*
 * Binds the round_no_hole_by_hole layout, a DrawerLayout-rooted screen, to typed fields for its
 * date, time, year, handicap, par list, scroll and scoring views. The inflate overloads produce
 * the root, and bind resolves each child by ID, throwing on the first one absent. The field set is
 * smaller than the hole-by-hole variant's and has no recycler, loading indicator, picker or
 * screenshot views.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

/**
 * Every reference is final and non-null once built, and the binding holds the view tree for as
 * long as it is reachable.
 */
public final class RoundNoHoleByHoleBinding implements ViewBinding {
  /**
   * Points at the same DrawerLayout as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView dateHolder;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout handicapHolderId;

  @NonNull
  public final TextView handicapNumberHolder;

  @NonNull
  public final LinearLayout parLinearLayout;

  @NonNull
  public final ListView parListView;

  @NonNull
  public final ScrollView playerScroll;

  @NonNull
  public final TextView scoringLogicHolder;

  @NonNull
  public final RelativeLayout summaryDateHolder;

  @NonNull
  public final TextView timeHolder;

  @NonNull
  public final TextView yearHolder;

  /**
   * Private so that bind's null checks are the only path to an instance.
   */
  private RoundNoHoleByHoleBinding(@NonNull DrawerLayout rootView, @NonNull TextView dateHolder,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout handicapHolderId,
      @NonNull TextView handicapNumberHolder, @NonNull LinearLayout parLinearLayout,
      @NonNull ListView parListView, @NonNull ScrollView playerScroll,
      @NonNull TextView scoringLogicHolder, @NonNull RelativeLayout summaryDateHolder,
      @NonNull TextView timeHolder, @NonNull TextView yearHolder) {
    this.rootView = rootView;
    this.dateHolder = dateHolder;
    this.drawerLayout = drawerLayout;
    this.handicapHolderId = handicapHolderId;
    this.handicapNumberHolder = handicapNumberHolder;
    this.parLinearLayout = parLinearLayout;
    this.parListView = parListView;
    this.playerScroll = playerScroll;
    this.scoringLogicHolder = scoringLogicHolder;
    this.summaryDateHolder = summaryDateHolder;
    this.timeHolder = timeHolder;
    this.yearHolder = yearHolder;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent layout params.
   */
  @NonNull
  public static RoundNoHoleByHoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at parent.addView with
   * NullPointerException.
   */
  @NonNull
  public static RoundNoHoleByHoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root rather than the parent. The
    // manual addView then does the attaching.
    View root = inflater.inflate(R.layout.round_no_hole_by_hole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call builds a fresh binding from rootView and fails if the root is not a DrawerLayout or
   * lacks any listed ID.
   */
  @NonNull
  public static RoundNoHoleByHoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it holds the ID that failed. For
    // example, a layout lacking player_scroll reports R.id.player_scroll.
    missingId: {
      id = R.id.dateHolder;
      TextView dateHolder = ViewBindings.findChildViewById(rootView, id);
      if (dateHolder == null) {
        break missingId;
      }

      // A non-DrawerLayout root throws ClassCastException here, but only after dateHolder was
      // found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.handicap_holder_id;
      LinearLayout handicapHolderId = ViewBindings.findChildViewById(rootView, id);
      if (handicapHolderId == null) {
        break missingId;
      }

      id = R.id.handicap_number_holder;
      TextView handicapNumberHolder = ViewBindings.findChildViewById(rootView, id);
      if (handicapNumberHolder == null) {
        break missingId;
      }

      id = R.id.par_linearLayout;
      LinearLayout parLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (parLinearLayout == null) {
        break missingId;
      }

      id = R.id.par_listView;
      ListView parListView = ViewBindings.findChildViewById(rootView, id);
      if (parListView == null) {
        break missingId;
      }

      id = R.id.player_scroll;
      ScrollView playerScroll = ViewBindings.findChildViewById(rootView, id);
      if (playerScroll == null) {
        break missingId;
      }

      id = R.id.scoringLogicHolder;
      TextView scoringLogicHolder = ViewBindings.findChildViewById(rootView, id);
      if (scoringLogicHolder == null) {
        break missingId;
      }

      id = R.id.summary_date_holder;
      RelativeLayout summaryDateHolder = ViewBindings.findChildViewById(rootView, id);
      if (summaryDateHolder == null) {
        break missingId;
      }

      id = R.id.timeHolder;
      TextView timeHolder = ViewBindings.findChildViewById(rootView, id);
      if (timeHolder == null) {
        break missingId;
      }

      id = R.id.yearHolder;
      TextView yearHolder = ViewBindings.findChildViewById(rootView, id);
      if (yearHolder == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, giving the same object as drawerLayout.
      return new RoundNoHoleByHoleBinding((DrawerLayout) rootView, dateHolder, drawerLayout,
          handicapHolderId, handicapNumberHolder, parLinearLayout, parListView, playerScroll,
          scoringLogicHolder, summaryDateHolder, timeHolder, yearHolder);
    }
    // Converts the failing ID into its full package:id/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
