/*
 * Wraps the list_item_invite_friend_header layout, whose root is a single TextView. There are no
 * child lookups: bind casts the root and uses it for both rootView and header, so the two fields
 * are the same object and setting text on header changes getRoot() itself.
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

public final class ListItemInviteFriendHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView header;

  private ListItemInviteFriendHeaderBinding(@NonNull TextView rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInviteFriendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInviteFriendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_invite_friend_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInviteFriendHeaderBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check bind would return an instance whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is anything other than a TextView.
    TextView header = (TextView) rootView;

    return new ListItemInviteFriendHeaderBinding((TextView) rootView, header);
  }
}
