/*
 * Holds the drawer_menu_item layout, whose root is a single TextView used as the menu label.
 * inflate creates it and passes it to bind, which casts that root into both the label and the root
 * fields.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrebex.ghin.R;

public final class DrawerMenuItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final TextView menuLabel;

  private DrawerMenuItemBinding(@NonNull TextView rootView, @NonNull TextView menuLabel) {
    this.rootView = rootView;
    this.menuLabel = menuLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the TextView root rather than the parent.
    View root = inflater.inflate(R.layout.drawer_menu_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuItemBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, since the cast below would otherwise pass null through
    // silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView menuLabel = (TextView) rootView;

    return new DrawerMenuItemBinding((TextView) rootView, menuLabel);
  }
}
