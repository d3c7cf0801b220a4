/*
 * Holds the single text view of the custom_multiline_dropdown_item layout, a LinearLayout with one
 * TextView inside. inflate creates the item and passes it to bind. bind requires that TextView and
 * returns the holder.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class CustomMultilineDropdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dropDownText;

  private CustomMultilineDropdownItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dropDownText) {
    this.rootView = rootView;
    this.dropDownText = dropDownText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMultilineDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMultilineDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the item's own LinearLayout root.
    View root = inflater.inflate(R.layout.custom_multiline_dropdown_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMultilineDropdownItemBinding bind(@NonNull View rootView) {
    // With only one child to find, no labeled block is needed; the ID is used directly in the
    // lookup and in the error.
    TextView dropDownText = ViewBindings.findChildViewById(rootView, R.id.dropDown_text);
    if (dropDownText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dropDown_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout only after the lookup succeeds. A missing dropDown_text is
    // reported before a wrong root type would be.
    return new CustomMultilineDropdownItemBinding((LinearLayout) rootView, dropDownText);
  }
}
