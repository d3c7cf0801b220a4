/*
 * Gives typed access to the views of the list_item_invite_friend layout: a LinearLayout root, two
 * nested LinearLayouts, a RelativeLayout, two TextViews, an ImageView and an invite Button.
 * inflate creates the row and passes its root to bind, which can also be used on a tree inflated
 * elsewhere. bind looks up all seven children by id in a fixed order and stops at the first absent
 * one, throwing NullPointerException with that id's resource name. Only when all are present does
 * it call the private constructor, so every public field on a returned instance refers to a real
 * view in the row.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

/**
 * Holds one reference per required view, plus the root returned by getRoot().
 */
public final class ListItemInviteFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout friendEntireLayout;

  @NonNull
  public final LinearLayout friendLayout;

  /**
   * Typed as RelativeLayout, unlike the other two containers; the view under
   * friend_status_button_layout must really be that class.
   */
  @NonNull
  public final RelativeLayout friendStatusButtonLayout;

  @NonNull
  public final TextView friendname;

  @NonNull
  public final TextView friendscreenname;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button invite;

  /**
   * Private so the only way to get an instance is through bind's checks.
   */
  private ListItemInviteFriendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout friendEntireLayout, @NonNull LinearLayout friendLayout,
      @NonNull RelativeLayout friendStatusButtonLayout, @NonNull TextView friendname,
      @NonNull TextView friendscreenname, @NonNull ImageView icon, @NonNull Button invite) {
    this.rootView = rootView;
    this.friendEntireLayout = friendEntireLayout;
    this.friendLayout = friendLayout;
    this.friendStatusButtonLayout = friendStatusButtonLayout;
    this.friendname = friendname;
    this.friendscreenname = friendscreenname;
    this.icon = icon;
    this.invite = invite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate from returning parent, so root is always the row's own top
    // view. Attaching is a separate step, so a null parent with attachToParent set to true fails
    // at addView.
    View root = inflater.inflate(R.layout.list_item_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInviteFriendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks follow alphabetical field order, from friendEntireLayout through invite. If
    // friend_layout and invite are both missing, the message names friend_layout.
    missingId: {
      id = R.id.friend_entire_layout;
      // findChildViewById is generic, so the type is checked at this assignment: a view with this
      // id that is not a LinearLayout throws ClassCastException instead of breaking out.
      LinearLayout friendEntireLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendEntireLayout == null) {
        break missingId;
      }

      id = R.id.friend_layout;
      LinearLayout friendLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendLayout == null) {
        break missingId;
      }

      id = R.id.friend_status_button_layout;
      RelativeLayout friendStatusButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendStatusButtonLayout == null) {
        break missingId;
      }

      id = R.id.friendname;
      TextView friendname = ViewBindings.findChildViewById(rootView, id);
      if (friendname == null) {
        break missingId;
      }

      id = R.id.friendscreenname;
      TextView friendscreenname = ViewBindings.findChildViewById(rootView, id);
      if (friendscreenname == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.invite;
      Button invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root cast requires the layout's top view to
      // be a LinearLayout.
      return new ListItemInviteFriendBinding((LinearLayout) rootView, friendEntireLayout,
          friendLayout, friendStatusButtonLayout, friendname, friendscreenname, icon, invite);
    }
    // Turns the id left by the break into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
