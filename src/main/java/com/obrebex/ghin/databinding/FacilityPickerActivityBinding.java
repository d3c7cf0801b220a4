/*
 * Binds the facility_picker_activity layout under a DrawerLayout root. It holds an
 * AutoCompleteTextView, two ImageViews, an AmazingListView, a CircularProgressIndicator and two
 * LinearLayouts. inflate builds the tree and hands it to bind, which looks up these seven child
 * views by ID in a fixed order. bind stores them, together with the cast root, in public final
 * fields. It throws a NullPointerException naming the first missing ID, so a returned holder has
 * every field set.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.foound.widget.AmazingListView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FacilityPickerActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clearSearch;

  @NonNull
  public final AutoCompleteTextView courseSearch;

  /**
   * Same object as the private root; bind fills it by casting, not by an ID lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AmazingListView facilityListView;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final LinearLayout loadingIndicatorLayout;

  @NonNull
  public final LinearLayout searchBarLayout;

  /**
   * Called only from bind once all seven lookups succeed. Several parameters share a type, so the
   * argument order must match the call in bind.
   */
  private FacilityPickerActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView backIcon, @NonNull ImageView clearSearch,
      @NonNull AutoCompleteTextView courseSearch, @NonNull DrawerLayout drawerLayout,
      @NonNull AmazingListView facilityListView,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull LinearLayout loadingIndicatorLayout, @NonNull LinearLayout searchBarLayout) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.clearSearch = clearSearch;
    this.courseSearch = courseSearch;
    this.drawerLayout = drawerLayout;
    this.facilityListView = facilityListView;
    this.loadingIndicator = loadingIndicator;
    this.loadingIndicatorLayout = loadingIndicatorLayout;
    this.searchBarLayout = searchBarLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacilityPickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacilityPickerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards if asked, so the view given to bind is the
    // layout's root even when parent is supplied. Passing attachToParent true with a null parent
    // throws when addView is called.
    View root = inflater.inflate(R.layout.facility_picker_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacilityPickerActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so a break leaves the missing view's ID for the
      // message built below.
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.clear_search;
      ImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.course_search;
      AutoCompleteTextView courseSearch = ViewBindings.findChildViewById(rootView, id);
      if (courseSearch == null) {
        break missingId;
      }

      // Cast after three lookups, so a root that is not a DrawerLayout but also lacks one of those
      // views reports the missing ID rather than a ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.facility_list_view;
      AmazingListView facilityListView = ViewBindings.findChildViewById(rootView, id);
      if (facilityListView == null) {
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

      id = R.id.search_bar_layout;
      LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      return new FacilityPickerActivityBinding((DrawerLayout) rootView, backIcon, clearSearch,
          courseSearch, drawerLayout, facilityListView, loadingIndicator, loadingIndicatorLayout,
          searchBarLayout);
    }
    // Resolves the numeric ID into its package:type/entry name for the message, for example one
    // ending in id/loading_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
