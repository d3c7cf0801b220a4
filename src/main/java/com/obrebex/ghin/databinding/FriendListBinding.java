/*
 * Binds the friend_list layout, with a DrawerLayout root, to a FrameLayout content frame, a find
 * button, a ListView, a LinearLayout row, a RelativeLayout and the root itself. inflate builds the
 * tree and passes its root to bind. bind fetches the five descendants by id in order and either
 * returns a binding holding all of them or throws with the first missing id's resource name.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class FriendListBinding implements ViewBinding {
  /**
   * Same instance as drawerLayout; this copy serves getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Button findFriendButton;

  @NonNull
  public final ListView friendlistview;

  @NonNull
  public final LinearLayout noFriendRow;

  @NonNull
  public final RelativeLayout sendTeeviteButtonLayout;

  private FriendListBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull DrawerLayout drawerLayout, @NonNull Button findFriendButton,
      @NonNull ListView friendlistview, @NonNull LinearLayout noFriendRow,
      @NonNull RelativeLayout sendTeeviteButtonLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.findFriendButton = findFriendButton;
    this.friendlistview = friendlistview;
    this.noFriendRow = noFriendRow;
    this.sendTeeviteButtonLayout = sendTeeviteButtonLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attachment happens only through addView below. A non-null parent
    // lends its layout params to the root, and attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendListBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and reports the id that was last looked up.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so the drawer comes from casting it. A root that
      // is not a DrawerLayout throws ClassCastException once content_frame has been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.findFriendButton;
      Button findFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (findFriendButton == null) {
        break missingId;
      }

      id = R.id.friendlistview;
      ListView friendlistview = ViewBindings.findChildViewById(rootView, id);
      if (friendlistview == null) {
        break missingId;
      }

      id = R.id.noFriendRow;
      LinearLayout noFriendRow = ViewBindings.findChildViewById(rootView, id);
      if (noFriendRow == null) {
        break missingId;
      }

      id = R.id.send_teevite_button_layout;
      RelativeLayout sendTeeviteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendTeeviteButtonLayout == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed, which keeps the NonNull fields accurate.
      return new FriendListBinding((DrawerLayout) rootView, contentFrame, drawerLayout,
          findFriendButton, friendlistview, noFriendRow, sendTeeviteButtonLayout);
    }
    // For example, with noFriendRow absent, lookups stop after three successes, id equals
    // R.id.noFriendRow, and the message ends with its package:id/noFriendRow name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
