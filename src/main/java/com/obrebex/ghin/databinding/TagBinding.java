/*
 * Gives typed access to the views of the tag layout: a LinearLayout root holding two ImageViews
 * and a TextView. Both inflate methods build the view tree and pass it to bind, and callers can
 * also call bind on a tree inflated elsewhere. bind looks up each child by id and throws at the
 * first one it cannot find, so a binding object exists only when all three views were found.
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

public final class TagBinding implements ViewBinding {
  /**
   * The root returned by getRoot; it is a LinearLayout because bind casts the root view to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ImageView provisionalImage;

  @NonNull
  public final TextView titleLabel;

  private TagBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearImage,
      @NonNull ImageView provisionalImage, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.clearImage = clearImage;
    this.provisionalImage = provisionalImage;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than the
    // parent. Attaching is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.clear_image;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.provisional_image;
      ImageView provisionalImage = ViewBindings.findChildViewById(rootView, id);
      if (provisionalImage == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new TagBinding((LinearLayout) rootView, clearImage, provisionalImage, titleLabel);
    }
    // getResourceName turns the id of the failing lookup into its full name, in the form
    // package:id/title_label, so the message names the view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
