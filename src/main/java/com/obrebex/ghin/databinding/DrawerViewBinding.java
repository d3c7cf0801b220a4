/*
 * Holds the views of the drawer_view layout: a LinearLayout root and the ListView inside it. The
 * inflate overloads create the layout and pass its root to bind. bind casts the root, then
 * requires the left_drawer list, and throws with that view's name if it is absent.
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

/**
 * Binds the views in <code>drawer_view.xml</code> layout file.
 */
public final class DrawerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root cast rather than an ID lookup.
   */
  @NonNull
  public final LinearLayout drawerView;

  @NonNull
  public final ListView leftDrawer;

  private DrawerViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout drawerView,
      @NonNull ListView leftDrawer) {
    this.rootView = rootView;
    this.drawerView = drawerView;
    this.leftDrawer = leftDrawer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. bind therefore always gets the LinearLayout root it must cast,
    // not the parent.
    View root = inflater.inflate(R.layout.drawer_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // The cast comes before the lookup. A root that is not a LinearLayout throws
      // ClassCastException before left_drawer is checked.
      LinearLayout drawerView = (LinearLayout) rootView;

      id = R.id.left_drawer;
      // Searches the root's children and their subtrees for the list. A null result leads to the
      // error naming left_drawer.
      ListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      return new DrawerViewBinding((LinearLayout) rootView, drawerView, leftDrawer);
    }
    // getResourceName gives the package:id/left_drawer form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
