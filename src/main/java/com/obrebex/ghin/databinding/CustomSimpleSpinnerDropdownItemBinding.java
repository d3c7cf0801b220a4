/*
 * Holds the custom_simple_spinner_dropdown_item layout, whose root is itself the only view, a
 * TextView. inflate creates it and passes it to bind, which casts the root and returns the holder.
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

public final class CustomSimpleSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; the layout has no separate child to look up.
   */
  @NonNull
  public final TextView text1;

  private CustomSimpleSpinnerDropdownItemBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the TextView itself and not the parent.
    View root = inflater.inflate(R.layout.custom_simple_spinner_dropdown_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSimpleSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // No child lookup is done here, so this explicit check is the only place a null root is
    // rejected before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView text1 = (TextView) rootView;

    return new CustomSimpleSpinnerDropdownItemBinding((TextView) rootView, text1);
  }
}
