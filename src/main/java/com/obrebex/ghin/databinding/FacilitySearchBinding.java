/*
 * Binds the facility_search layout under a DrawerLayout root. Seven views are found by ID: an
 * AutoCompleteTextView, two ImageViews, a LinearLayout, an AmazingListView, a
 * CircularProgressIndicator and a TextView. The root itself is cast into drawerLayout. inflate
 * creates the tree and delegates to bind, which either returns a holder with every field filled or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.foound.widget.AmazingListView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FacilitySearchBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clearSearch;

  @NonNull
  public final LinearLayout courseLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AmazingListView facilityListView;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final TextView noFacilitySearch;

  @NonNull
  public final AutoCompleteTextView searchBar;

  /**
   * Reached only through bind after every lookup succeeded. Arguments are positional, so their
   * order must match the call at the end of bind.
   */
  private FacilitySearchBinding(@NonNull DrawerLayout rootView, @NonNull ImageView backIcon,
      @NonNull ImageView clearSearch, @NonNull LinearLayout courseLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull AmazingListView facilityListView,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull TextView noFacilitySearch,
      @NonNull AutoCompleteTextView searchBar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.clearSearch = clearSearch;
    this.courseLayout = courseLayout;
    this.drawerLayout = drawerLayout;
    this.facilityListView = facilityListView;
    this.loadingIndicator = loadingIndicator;
    this.noFacilitySearch = noFacilitySearch;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacilitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacilitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so bind gets the layout's own root and not the parent. Attaching
    // happens next only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.facility_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacilitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the ID that failed. The return inside is the only way past the throw.
    missingId: {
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

      id = R.id.course_layout;
      LinearLayout courseLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseLayout == null) {
        break missingId;
      }

      // The root is taken by a cast because the child lookups do not match the root itself. A root
      // of another type throws ClassCastException here, but only once the first three views were
      // found.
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

      id = R.id.no_facility_search;
      TextView noFacilitySearch = ViewBindings.findChildViewById(rootView, id);
      if (noFacilitySearch == null) {
        break missingId;
      }

      id = R.id.search_bar;
      AutoCompleteTextView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // rootView is cast a second time for the root parameter, so drawerLayout and getRoot return
      // the same instance.
      return new FacilitySearchBinding((DrawerLayout) rootView, backIcon, clearSearch, courseLayout,
          drawerLayout, facilityListView, loadingIndicator, noFacilitySearch, searchBar);
    }
    // Produces the package:type/entry name of the missing ID, for example one ending in
    // id/search_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
