/*
 * Gives typed access to the views of the list_item_friend layout: a LinearLayout root plus six
 * required children (one LinearLayout, four TextViews and one ImageView). Both inflate overloads
 * build the view tree and hand it to bind, and bind can also be called on a tree inflated
 * elsewhere. Every path ends in the private constructor, so a returned instance always has all six
 * child fields set. bind checks the children one at a time and throws before any instance exists
 * if one is absent, so a removed or renamed id fails at bind time instead of surfacing later as a
 * missing view.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class ListItemFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final TextView friendHeader;

  @NonNull
  public final TextView friendname;

  @NonNull
  public final TextView friendscreenname;

  @NonNull
  public final TextView hcpindex;

  @NonNull
  public final ImageView icon;

  /**
   * Private so that instances come only from bind, which has already found every argument.
   */
  private ListItemFriendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLinearLayout, @NonNull TextView friendHeader,
      @NonNull TextView friendname, @NonNull TextView friendscreenname, @NonNull TextView hcpindex,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.contentLinearLayout = contentLinearLayout;
    this.friendHeader = friendHeader;
    this.friendname = friendname;
    this.friendscreenname = friendscreenname;
    this.hcpindex = hcpindex;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, and bind
    // needs that root. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFriendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of field name, so if both friendname and icon are missing,
    // the message names friendname.
    missingId: {
      id = R.id.content_linear_layout;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = R.id.friend_header;
      TextView friendHeader = ViewBindings.findChildViewById(rootView, id);
      if (friendHeader == null) {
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

      id = R.id.hcpindex;
      TextView hcpindex = ViewBindings.findChildViewById(rootView, id);
      if (hcpindex == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; it runs only after all six lookups
      // have succeeded.
      return new ListItemFriendBinding((LinearLayout) rootView, contentLinearLayout, friendHeader,
          friendname, friendscreenname, hcpindex, icon);
    }
    // getResourceName turns the numeric id into its "package:id/name" text so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
