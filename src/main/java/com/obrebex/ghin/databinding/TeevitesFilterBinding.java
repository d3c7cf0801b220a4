/*
 * Binds the teevites_filter layout, whose root is a DrawerLayout, to typed fields for a floating
 * add button, a categories ListView, a content frame, a list container and a loading indicator
 * with its layout. inflate builds the layout and passes the root to bind. bind looks up six
 * children by id, stops at the first missing one with a NullPointerException naming it, and
 * otherwise builds the binding through the private constructor. drawerLayout and the view returned
 * by getRoot are the same object.
 */
package com.obrebex.ghin.databinding;

import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class TeevitesFilterBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.drawerlayout.widget.DrawerLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton addRoundButton;

  @androidx.annotation.NonNull
  public final android.widget.ListView categoriesList;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout contentFrame;

  /**
   * Is the same object as rootView, since bind casts the root view for both; it is a second name
   * for getRoot().
   */
  @androidx.annotation.NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout listViewLayout;

  @androidx.annotation.NonNull
  public final com.google.android.material.progressindicator.CircularProgressIndicator loadingIndicator;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout loadingIndicatorLayout;

  /**
   * All eight arguments are stored unchanged; bind is the only caller.
   */
  private TeevitesFilterBinding(@androidx.annotation.NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.floatingactionbutton.FloatingActionButton addRoundButton,
      @androidx.annotation.NonNull android.widget.ListView categoriesList,
      @androidx.annotation.NonNull android.widget.RelativeLayout contentFrame,
      @androidx.annotation.NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      @androidx.annotation.NonNull android.widget.LinearLayout listViewLayout,
      @androidx.annotation.NonNull com.google.android.material.progressindicator.CircularProgressIndicator loadingIndicator,
      @androidx.annotation.NonNull android.widget.LinearLayout loadingIndicatorLayout) {
    this.rootView = rootView;
    this.addRoundButton = addRoundButton;
    this.categoriesList = categoriesList;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.listViewLayout = listViewLayout;
    this.loadingIndicator = loadingIndicator;
    this.loadingIndicatorLayout = loadingIndicatorLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.drawerlayout.widget.DrawerLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TeevitesFilterBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TeevitesFilterBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without adding it;
    // the optional attach follows.
    android.view.View root = inflater.inflate(R.layout.teevites_filter, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a DrawerLayout whose hierarchy holds all six ids; a partial hierarchy ends in
   * the exception below, never in a partly filled binding.
   */
  @androidx.annotation.NonNull
  public static TeevitesFilterBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // On a missing child view, break out with its id for the error below.
    int id;
    // If add_round_button is found but categories_list is not, id is left at categories_list and
    // the block exits before content_frame is searched for.
    missingId: {
      id = R.id.add_round_button;
      com.google.android.material.floatingactionbutton.FloatingActionButton addRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (addRoundButton == null) {
        break missingId;
      }

      id = R.id.categories_list;
      android.widget.ListView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.content_frame;
      android.widget.RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Cast rather than looked up; it throws ClassCastException only when the three lookups above
      // succeed and the root is not a DrawerLayout.
      androidx.drawerlayout.widget.DrawerLayout drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) rootView;

      id = R.id.list_view_layout;
      android.widget.LinearLayout listViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listViewLayout == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      com.google.android.material.progressindicator.CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loading_indicator_layout;
      android.widget.LinearLayout loadingIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorLayout == null) {
        break missingId;
      }

      return new TeevitesFilterBinding((androidx.drawerlayout.widget.DrawerLayout) rootView,
          addRoundButton, categoriesList, contentFrame, drawerLayout, listViewLayout, loadingIndicator,
          loadingIndicatorLayout);
    }
    // The failure is reported as a NullPointerException even though nothing null is dereferenced
    // here; callers catching it get the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
