/*
 * Gives typed access to one teevites_filter_row: a category TextView, its count TextView and a
 * category line container under a LinearLayout root. bind finds the three children by id, reuses
 * the root as playerRowId, and throws a NullPointerException naming the first missing id; inflate
 * wraps LayoutInflater and then calls bind.
 */
package com.obrebex.ghin.databinding;

import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class TeevitesFilterRowBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView category;

  @androidx.annotation.NonNull
  public final android.widget.TextView categoryCount;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout categoryLine;

  /**
   * Same object as rootView; bind sets both from the root view.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout playerRowId;

  private TeevitesFilterRowBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView category,
      @androidx.annotation.NonNull android.widget.TextView categoryCount,
      @androidx.annotation.NonNull android.widget.LinearLayout categoryLine,
      @androidx.annotation.NonNull android.widget.LinearLayout playerRowId) {
    this.rootView = rootView;
    this.category = category;
    this.categoryCount = categoryCount;
    this.categoryLine = categoryLine;
    this.playerRowId = playerRowId;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TeevitesFilterRowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TeevitesFilterRowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root pick up suitable layout
    // params; addView below attaches it only on request, and needs a non-null parent then.
    android.view.View root = inflater.inflate(R.layout.teevites_filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TeevitesFilterRowBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // On a missing child view, break out with its id for the error below.
    int id;
    // Checked in the order category, category_count, category_line; the first one absent decides
    // the reported id.
    missingId: {
      id = R.id.category;
      android.widget.TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.category_count;
      android.widget.TextView categoryCount = ViewBindings.findChildViewById(rootView, id);
      if (categoryCount == null) {
        break missingId;
      }

      id = R.id.category_line;
      android.widget.LinearLayout categoryLine = ViewBindings.findChildViewById(rootView, id);
      if (categoryLine == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed, so a root that is not a LinearLayout gives
      // ClassCastException here.
      android.widget.LinearLayout playerRowId = (android.widget.LinearLayout) rootView;

      return new TeevitesFilterRowBinding((android.widget.LinearLayout) rootView, category,
          categoryCount, categoryLine, playerRowId);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
