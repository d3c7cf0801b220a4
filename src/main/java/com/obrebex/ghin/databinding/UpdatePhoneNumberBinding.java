/*
 * Wraps the update_phone_number layout, exposing its LinearLayout root and the phone_number
 * EditText; bind checks for that one child and otherwise throws a NullPointerException with its
 * resource name, and inflate builds the layout before calling bind.
 */
package com.obrebex.ghin.databinding;

import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class UpdatePhoneNumberBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.EditText phoneNumber;

  private UpdatePhoneNumberBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.EditText phoneNumber) {
    this.rootView = rootView;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static UpdatePhoneNumberBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Leaves the root unattached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UpdatePhoneNumberBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is left to the optional addView below,
    // which needs a non-null parent.
    android.view.View root = inflater.inflate(R.layout.update_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UpdatePhoneNumberBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // On a missing child view, break out with its id for the error below.
    int id;
    // With one child, id can only be phone_number when this block exits early.
    missingId: {
      id = R.id.phone_number;
      android.widget.EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, checked only after
      // phone_number is found.
      return new UpdatePhoneNumberBinding((android.widget.LinearLayout) rootView, phoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
