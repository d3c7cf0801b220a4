/*
 * Binds one round_confirmation_row layout, a LinearLayout root with an ImageView, a
 * MaterialTextView and a RelativeLayout, to typed fields. The inflate overloads build the tree and
 * pass its root to bind. bind finds the three children in order and returns the binding only when
 * all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.google.android.material.textview.MaterialTextView;

public final class RoundConfirmationRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView friendPhotoId;

  @NonNull
  public final MaterialTextView nameLabel;

  @NonNull
  public final RelativeLayout profileImage;

  /**
   * Private, so a binding always comes from bind with all three views already confirmed non-null.
   */
  private RoundConfirmationRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView friendPhotoId, @NonNull MaterialTextView nameLabel,
      @NonNull RelativeLayout profileImage) {
    this.rootView = rootView;
    this.friendPhotoId = friendPhotoId;
    this.nameLabel = nameLabel;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundConfirmationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundConfirmationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root itself; when attachToParent is true,
    // addView then places it in the parent.
    View root = inflater.inflate(R.layout.round_confirmation_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundConfirmationRowBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view just searched, so the message after the block names
    // exactly that one. Example: with profile_image missing, the first two lookups succeed and id
    // ends as R.id.profile_image.
    missingId: {
      id = R.id.friend_photo_id;
      ImageView friendPhotoId = ViewBindings.findChildViewById(rootView, id);
      if (friendPhotoId == null) {
        break missingId;
      }

      id = R.id.name_label;
      MaterialTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.profile_image;
      RelativeLayout profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another type fails here with a
      // ClassCastException.
      return new RoundConfirmationRowBinding((LinearLayout) rootView, friendPhotoId, nameLabel,
          profileImage);
    }
    // getResourceName gives the qualified name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
