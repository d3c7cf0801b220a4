/*
 * Binds the image_grid layout, a DrawerLayout root with one required GridView, to typed fields.
 * inflate produces the root and hands it to bind. bind casts the root, finds grid_view beneath it,
 * and either returns a binding or throws a NullPointerException naming the missing id.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class ImageGridBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the same object as rootView, kept as its own public field.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final GridView gridView;

  private ImageGridBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull GridView gridView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually afterwards, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGridBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a DrawerLayout fails with a
      // ClassCastException even when grid_view exists.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      return new ImageGridBinding((DrawerLayout) rootView, drawerLayout, gridView);
    }
    // This is reached only through the break, when id still holds grid_view, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
