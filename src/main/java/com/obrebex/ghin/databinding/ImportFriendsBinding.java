/*
 * Binds the import_friends layout, whose DrawerLayout root holds a button row, an invite button
 * and an AmazingListView, to typed fields. Either inflate overload builds the tree and passes the
 * root to bind. bind checks button_holder, facebook_invite and friendlistview in that order and
 * stops at the first one that is absent, throwing a NullPointerException with its resource name. A
 * binding is built only when all three are found.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.foound.widget.AmazingListView;

public final class ImportFriendsBinding implements ViewBinding {
  /**
   * This is the root DrawerLayout, and the drawerLayout field is this same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Button facebookInvite;

  @NonNull
  public final AmazingListView friendlistview;

  private ImportFriendsBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout buttonHolder,
      @NonNull DrawerLayout drawerLayout, @NonNull Button facebookInvite,
      @NonNull AmazingListView friendlistview) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.drawerLayout = drawerLayout;
    this.facebookInvite = facebookInvite;
    this.friendlistview = friendlistview;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind always sees a standalone root. With
    // attachToParent true, the caller must supply a non-null parent for addView.
    View root = inflater.inflate(R.layout.import_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportFriendsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button_holder;
      LinearLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      // The root is taken without a lookup. Because this cast sits between two lookups, a
      // non-drawer root throws a ClassCastException only after button_holder was found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.facebook_invite;
      Button facebookInvite = ViewBindings.findChildViewById(rootView, id);
      if (facebookInvite == null) {
        break missingId;
      }

      id = R.id.friendlistview;
      // Each lookup's result is cast to its declared type, so a view of another class under
      // friendlistview throws a ClassCastException rather than taking the missing-view path.
      AmazingListView friendlistview = ViewBindings.findChildViewById(rootView, id);
      if (friendlistview == null) {
        break missingId;
      }

      return new ImportFriendsBinding((DrawerLayout) rootView, buttonHolder, drawerLayout,
          facebookInvite, friendlistview);
    }
    // id holds the first view that failed. For example, with both facebook_invite and
    // friendlistview absent, the lookups stop at facebook_invite and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
