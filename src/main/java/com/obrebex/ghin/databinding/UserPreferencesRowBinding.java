/*
 * Gives typed access to a user_preferences_row: a title TextView and a not-verified TextView under
 * a LinearLayout root, which is also exposed as row. bind looks up the two children by id and
 * throws a NullPointerException naming the first missing one; inflate creates the layout and
 * delegates to bind.
 */
package com.obrebex.ghin.databinding;

import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class UserPreferencesRowBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView notVerifiedText;

  /**
   * The same object as rootView; bind fills both from the root view.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout row;

  @androidx.annotation.NonNull
  public final android.widget.TextView title;

  private UserPreferencesRowBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView notVerifiedText,
      @androidx.annotation.NonNull android.widget.LinearLayout row,
      @androidx.annotation.NonNull android.widget.TextView title) {
    this.rootView = rootView;
    this.notVerifiedText = notVerifiedText;
    this.row = row;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static UserPreferencesRowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UserPreferencesRowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params only; the addView below attaches it on request
    // and needs a non-null parent.
    android.view.View root = inflater.inflate(R.layout.user_preferences_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UserPreferencesRowBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // On a missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.not_verified_text;
      android.widget.TextView notVerifiedText = ViewBindings.findChildViewById(rootView, id);
      if (notVerifiedText == null) {
        break missingId;
      }

      // Placed between the lookups, so a root that is not a LinearLayout throws ClassCastException
      // only once not_verified_text has been found.
      android.widget.LinearLayout row = (android.widget.LinearLayout) rootView;

      // If this lookup fails, id holds title, and that name is reported even though
      // not_verified_text was found.
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new UserPreferencesRowBinding((android.widget.LinearLayout) rootView, notVerifiedText,
          row, title);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
