/*
 * Holds typed references to the views of the hole_by_hole_bet_selector_list layout, whose root
 * must be a DrawerLayout. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. A binding is created only after every child is found, so its
 * public fields are never null.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class HoleByHoleBetSelectorListBinding implements ViewBinding {
  /**
   * This is the inflated root, and drawerLayout refers to the same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView junkBetListSelectorId;

  private HoleByHoleBetSelectorListBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView junkBetListSelectorId) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.junkBetListSelectorId = junkBetListSelectorId;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoleByHoleBetSelectorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoleByHoleBetSelectorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets layout params from it. Attaching is done by
    // hand below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.hole_by_hole_bet_selector_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoleByHoleBetSelectorListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is itself the drawer, so no lookup is made. A root of any other type fails here
      // with a ClassCastException, but only after content_frame was found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.junk_bet_list_selector_id;
      ListView junkBetListSelectorId = ViewBindings.findChildViewById(rootView, id);
      if (junkBetListSelectorId == null) {
        break missingId;
      }

      return new HoleByHoleBetSelectorListBinding((DrawerLayout) rootView, contentFrame,
          drawerLayout, junkBetListSelectorId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
