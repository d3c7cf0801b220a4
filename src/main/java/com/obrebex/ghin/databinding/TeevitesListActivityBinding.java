/*
 * Binds the teevites_list_activity layout, a DrawerLayout root holding a floating add button, a
 * FrameLayout content frame, a loading indicator with its layout and a ListView of teevites.
 * inflate creates the layout and hands the root to bind. bind resolves five child ids in
 * field-name order, uses the root itself as drawerLayout, and either returns a binding with every
 * field set or throws a NullPointerException naming the first id not found.
 */
package com.obrebex.ghin.databinding;

import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class TeevitesListActivityBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.drawerlayout.widget.DrawerLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton addRoundButton;

  /**
   * Typed as FrameLayout here, whereas the content_frame in TeevitesFilterBinding is a
   * RelativeLayout, so code that handles both bindings can share only their common ViewGroup type.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout contentFrame;

  /**
   * The same object as rootView and getRoot(); bind casts the root view for both.
   */
  @androidx.annotation.NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @androidx.annotation.NonNull
  public final com.google.android.material.progressindicator.CircularProgressIndicator loadingIndicator;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout loadingIndicatorLayout;

  @androidx.annotation.NonNull
  public final android.widget.ListView teeviteListId;

  /**
   * Stores the seven references as given; only bind calls it.
   */
  private TeevitesListActivityBinding(@androidx.annotation.NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.floatingactionbutton.FloatingActionButton addRoundButton,
      @androidx.annotation.NonNull android.widget.FrameLayout contentFrame,
      @androidx.annotation.NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      @androidx.annotation.NonNull com.google.android.material.progressindicator.CircularProgressIndicator loadingIndicator,
      @androidx.annotation.NonNull android.widget.LinearLayout loadingIndicatorLayout,
      @androidx.annotation.NonNull android.widget.ListView teeviteListId) {
    this.rootView = rootView;
    this.addRoundButton = addRoundButton;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.loadingIndicator = loadingIndicator;
    this.loadingIndicatorLayout = loadingIndicatorLayout;
    this.teeviteListId = teeviteListId;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.drawerlayout.widget.DrawerLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TeevitesListActivityBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TeevitesListActivityBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params because attachToParent is passed to
    // the inflater as false; attaching happens separately below.
    android.view.View root = inflater.inflate(R.layout.teevites_list_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a DrawerLayout that contains all five ids; a new binding is created on each
   * call.
   */
  @androidx.annotation.NonNull
  public static TeevitesListActivityBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // On a missing child view, break out with its id for the error below.
    int id;
    // If loading_indicator is missing, id holds loading_indicator when the block exits, and
    // teevite_list_id is never searched for.
    missingId: {
      id = R.id.add_round_button;
      com.google.android.material.floatingactionbutton.FloatingActionButton addRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (addRoundButton == null) {
        break missingId;
      }

      id = R.id.content_frame;
      android.widget.FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException once the
      // two lookups above succeed.
      androidx.drawerlayout.widget.DrawerLayout drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) rootView;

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

      id = R.id.teevite_list_id;
      android.widget.ListView teeviteListId = ViewBindings.findChildViewById(rootView, id);
      if (teeviteListId == null) {
        break missingId;
      }

      return new TeevitesListActivityBinding((androidx.drawerlayout.widget.DrawerLayout) rootView,
          addRoundButton, contentFrame, drawerLayout, loadingIndicator, loadingIndicatorLayout,
          teeviteListId);
    }
    // The failed id becomes its resource name, and the error surfaces as a NullPointerException
    // carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
