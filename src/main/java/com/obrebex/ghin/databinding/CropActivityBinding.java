/*
 * Holds the views of the crop_activity layout. These are a DrawerLayout root, a CropImageView from
 * the com.edmodo.cropper library, crop and rotate buttons, and a LinearLayout. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves the children in a fixed
 * order, casts the root partway through, and throws on the first absent view. The finished holder
 * exposes each view as a final field.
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
import com.edmodo.cropper.CropImageView;

/**
 * Binds the views in <code>crop_activity.xml</code> layout file.
 */
public final class CropActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The field has the same name as its type; Java tells them apart by context. In bind, the local
   * variable of the same name works the same way.
   */
  @NonNull
  public final CropImageView CropImageView;

  @NonNull
  public final Button buttonCrop;

  @NonNull
  public final Button buttonRotate;

  /**
   * Same object as rootView; bind takes it from the root cast.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout mylayout;

  private CropActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull CropImageView CropImageView, @NonNull Button buttonCrop,
      @NonNull Button buttonRotate, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout mylayout) {
    this.rootView = rootView;
    this.CropImageView = CropImageView;
    this.buttonCrop = buttonCrop;
    this.buttonRotate = buttonRotate;
    this.drawerLayout = drawerLayout;
    this.mylayout = mylayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind sees the DrawerLayout root rather than the parent.
    View root = inflater.inflate(R.layout.crop_activity, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Checks run CropImageView, button_crop, button_rotate, then the root cast, then mylayout. id
    // is set before each lookup, so the thrown message names the first absent view in that order.
    missingId: {
      id = R.id.CropImageView;
      CropImageView CropImageView = ViewBindings.findChildViewById(rootView, id);
      if (CropImageView == null) {
        break missingId;
      }

      id = R.id.button_crop;
      Button buttonCrop = ViewBindings.findChildViewById(rootView, id);
      if (buttonCrop == null) {
        break missingId;
      }

      id = R.id.button_rotate;
      Button buttonRotate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotate == null) {
        break missingId;
      }

      // The root is cast only after three lookups succeed. A layout without button_crop fails with
      // the missing-view error, not a ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.mylayout;
      LinearLayout mylayout = ViewBindings.findChildViewById(rootView, id);
      if (mylayout == null) {
        break missingId;
      }

      return new CropActivityBinding((DrawerLayout) rootView, CropImageView, buttonCrop,
          buttonRotate, drawerLayout, mylayout);
    }
    // getResourceName gives the package:id/entry form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
