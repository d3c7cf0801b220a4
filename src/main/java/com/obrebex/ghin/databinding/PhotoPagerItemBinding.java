/*
 * Binds the photo_pager_item layout, a LinearLayout with an ImageView and a TextView, to an object
 * that exposes those children as final fields. inflate creates the tree and hands the root to
 * bind, which finds each child by id in turn and throws on the first one that is missing.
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

public final class PhotoPagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView currentImage;

  @NonNull
  public final TextView currentText;

  private PhotoPagerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView currentImage,
      @NonNull TextView currentText) {
    this.rootView = rootView;
    this.currentImage = currentImage;
    this.currentText = currentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach forced to false. attachToParent
    // true then adds the root through addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.photo_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPagerItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so the error can name it.
    int id;
    // current_image is checked before current_text, and id is set before each lookup, so a break
    // leaves id on the first absent view.
    missingId: {
      id = R.id.current_image;
      ImageView currentImage = ViewBindings.findChildViewById(rootView, id);
      if (currentImage == null) {
        break missingId;
      }

      id = R.id.current_text;
      TextView currentText = ViewBindings.findChildViewById(rootView, id);
      if (currentText == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout. A root of another type passes both lookups and
      // then fails with ClassCastException at this point.
      return new PhotoPagerItemBinding((LinearLayout) rootView, currentImage, currentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
