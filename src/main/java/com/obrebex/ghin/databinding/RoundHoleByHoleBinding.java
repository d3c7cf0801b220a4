/*
 * Wraps the round_hole_by_hole layout, whose root is a DrawerLayout, in an object whose public
 * final fields point at its named child views, so callers skip repeated ID lookups. Both inflate
 * overloads inflate the layout and pass the root to bind, which looks up each required child by ID
 * in a fixed order. bind either returns a fully populated instance or throws, so a binding never
 * holds a null view. The constructor is private, so bind is the only way to get an instance, and
 * its references never change afterwards.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.NumberPickerView;
import com.obrebex.ghin.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Keeps no state beyond the view references fixed at construction, so holding a binding keeps the
 * whole view tree reachable.
 */
public final class RoundHoleByHoleBinding implements ViewBinding {
  /**
   * Same object as drawerLayout, because bind passes the cast root for both.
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
  public final RecyclerView holesRecycler;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final LinearLayout loadingIndicatorLayout;

  @NonNull
  public final LinearLayout parLinearLayout;

  @NonNull
  public final ListView parListView;

  @NonNull
  public final NumberPickerView parsLeftNumberPickerID;

  @NonNull
  public final RelativeLayout parsLeftNumberPickerLayoutID;

  @NonNull
  public final ScrollView playerScroll;

  @NonNull
  public final TextView scoringLogicHolder;

  @NonNull
  public final RelativeLayout screenshotId;

  @NonNull
  public final ImageView screenshotImageId;

  @NonNull
  public final RelativeLayout scrubberId;

  @NonNull
  public final RelativeLayout summaryDateHolder;

  @NonNull
  public final TextView timeHolder;

  @NonNull
  public final TextView yearHolder;

  private RoundHoleByHoleBinding(@NonNull DrawerLayout rootView, @NonNull TextView dateHolder,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout handicapHolderId,
      @NonNull TextView handicapNumberHolder, @NonNull RecyclerView holesRecycler,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull LinearLayout loadingIndicatorLayout, @NonNull LinearLayout parLinearLayout,
      @NonNull ListView parListView, @NonNull NumberPickerView parsLeftNumberPickerID,
      @NonNull RelativeLayout parsLeftNumberPickerLayoutID, @NonNull ScrollView playerScroll,
      @NonNull TextView scoringLogicHolder, @NonNull RelativeLayout screenshotId,
      @NonNull ImageView screenshotImageId, @NonNull RelativeLayout scrubberId,
      @NonNull RelativeLayout summaryDateHolder, @NonNull TextView timeHolder,
      @NonNull TextView yearHolder) {
    this.rootView = rootView;
    this.dateHolder = dateHolder;
    this.drawerLayout = drawerLayout;
    this.handicapHolderId = handicapHolderId;
    this.handicapNumberHolder = handicapNumberHolder;
    this.holesRecycler = holesRecycler;
    this.loadingIndicator = loadingIndicator;
    this.loadingIndicatorLayout = loadingIndicatorLayout;
    this.parLinearLayout = parLinearLayout;
    this.parListView = parListView;
    this.parsLeftNumberPickerID = parsLeftNumberPickerID;
    this.parsLeftNumberPickerLayoutID = parsLeftNumberPickerLayoutID;
    this.playerScroll = playerScroll;
    this.scoringLogicHolder = scoringLogicHolder;
    this.screenshotId = screenshotId;
    this.screenshotImageId = screenshotImageId;
    this.scrubberId = scrubberId;
    this.summaryDateHolder = summaryDateHolder;
    this.timeHolder = timeHolder;
    this.yearHolder = yearHolder;
  }

  /**
   * Satisfies ViewBinding, so generic code can get the top view without knowing the concrete
   * binding type.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must attach getRoot() itself.
   */
  @NonNull
  public static RoundHoleByHoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static RoundHoleByHoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because when attaching it returns the parent
    // rather than the layout root. Adding the view by hand below keeps bind working on the
    // layout's own root.
    View root = inflater.inflate(R.layout.round_hole_by_hole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a DrawerLayout that contains every listed ID. It builds a new binding
   * on each call and caches nothing.
   */
  @NonNull
  public static RoundHoleByHoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before its lookup, so breaking out of this labeled block leaves id
    // naming the first view, in the order listed here, that was not found.
    missingId: {
      id = R.id.dateHolder;
      // The generic result is cast to the declared type on assignment, so a view with this ID but
      // another class raises ClassCastException instead of a missing-ID error.
      TextView dateHolder = ViewBindings.findChildViewById(rootView, id);
      if (dateHolder == null) {
        break missingId;
      }

      // The root itself serves as the drawer, and a root of another type fails here with
      // ClassCastException. That only happens once dateHolder has been found, because a missing
      // dateHolder breaks out first.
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

      id = R.id.holes_recycler;
      RecyclerView holesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (holesRecycler == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loading_indicator_layout;
      LinearLayout loadingIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorLayout == null) {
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

      id = R.id.pars_left_numberPickerID;
      NumberPickerView parsLeftNumberPickerID = ViewBindings.findChildViewById(rootView, id);
      if (parsLeftNumberPickerID == null) {
        break missingId;
      }

      id = R.id.pars_left_numberPicker_layoutID;
      RelativeLayout parsLeftNumberPickerLayoutID = ViewBindings.findChildViewById(rootView, id);
      if (parsLeftNumberPickerLayoutID == null) {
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

      id = R.id.screenshot_id;
      RelativeLayout screenshotId = ViewBindings.findChildViewById(rootView, id);
      if (screenshotId == null) {
        break missingId;
      }

      id = R.id.screenshot_image_id;
      ImageView screenshotImageId = ViewBindings.findChildViewById(rootView, id);
      if (screenshotImageId == null) {
        break missingId;
      }

      id = R.id.scrubber_id;
      RelativeLayout scrubberId = ViewBindings.findChildViewById(rootView, id);
      if (scrubberId == null) {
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

      // Reached only when no lookup broke out, so every argument passed here is non-null.
      return new RoundHoleByHoleBinding((DrawerLayout) rootView, dateHolder, drawerLayout,
          handicapHolderId, handicapNumberHolder, holesRecycler, loadingIndicator,
          loadingIndicatorLayout, parLinearLayout, parListView, parsLeftNumberPickerID,
          parsLeftNumberPickerLayoutID, playerScroll, scoringLogicHolder, screenshotId,
          screenshotImageId, scrubberId, summaryDateHolder, timeHolder, yearHolder);
    }
    // Example: if holes_recycler is absent but every earlier view is present, id still equals
    // R.id.holes_recycler, and the name comes back in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code guarding against a mismatched
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
