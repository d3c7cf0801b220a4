/*
 * Gives typed access to the views of the list_item_friend_selector layout: a LinearLayout root, a
 * content LinearLayout, three TextViews and two ImageViews. It differs from the plain friend row
 * by holding memberIndicator instead of hcpindex. inflate builds the tree and delegates to bind,
 * and bind may also wrap a tree inflated elsewhere. bind resolves each required child by id and
 * either returns a fully populated instance through the private constructor or throws
 * NullPointerException naming the first id it could not find, so no caller ever sees a partly
 * filled binding.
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

public final class ListItemFriendSelectorBinding implements ViewBinding {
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
  public final ImageView icon;

  @NonNull
  public final ImageView memberIndicator;

  /**
   * Reached only from bind, after every view passed in has been found.
   */
  private ListItemFriendSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLinearLayout, @NonNull TextView friendHeader,
      @NonNull TextView friendname, @NonNull TextView friendscreenname, @NonNull ImageView icon,
      @NonNull ImageView memberIndicator) {
    this.rootView = rootView;
    this.contentLinearLayout = contentLinearLayout;
    this.friendHeader = friendHeader;
    this.friendname = friendname;
    this.friendscreenname = friendscreenname;
    this.icon = icon;
    this.memberIndicator = memberIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFriendSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is responsible for placing getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFriendSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the row root itself, which
    // bind casts. Attaching happens below, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_friend_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFriendSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Children are checked alphabetically by field name; for example, with both icon and
    // member_indicator absent, the exception names icon, because that check runs first.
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

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.member_indicator;
      ImageView memberIndicator = ViewBindings.findChildViewById(rootView, id);
      if (memberIndicator == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a wrong root type shows up only when every child id
      // is present.
      return new ListItemFriendSelectorBinding((LinearLayout) rootView, contentLinearLayout,
          friendHeader, friendname, friendscreenname, icon, memberIndicator);
    }
    // Converts the int id held at the break into its resource name, giving a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
