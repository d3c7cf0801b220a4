/*
 * Gives typed access to the views of the list_item_review layout: a LinearLayout root holding two
 * ImageViews (icon and reviewFlags) and three TextViews (date, name and text). inflate creates the
 * view tree and hands its root to bind, which may also be called on a tree inflated elsewhere.
 * bind resolves the five required children by id in alphabetical field order. It returns a fully
 * filled instance through the private constructor or throws NullPointerException naming the first
 * absent id, so a returned binding never has a missing view.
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

public final class ListItemReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView reviewDate;

  @NonNull
  public final ImageView reviewFlags;

  @NonNull
  public final TextView reviewName;

  @NonNull
  public final TextView reviewText;

  /**
   * Private; bind is the sole caller and supplies only views it has found.
   */
  private ListItemReviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView reviewDate, @NonNull ImageView reviewFlags, @NonNull TextView reviewName,
      @NonNull TextView reviewText) {
    this.rootView = rootView;
    this.icon = icon;
    this.reviewDate = reviewDate;
    this.reviewFlags = reviewFlags;
    this.reviewName = reviewName;
    this.reviewText = reviewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the row root and not parent. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: with review_flags and review_text both missing, the check for review_flags runs
    // first, so the exception names it.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.review_date;
      TextView reviewDate = ViewBindings.findChildViewById(rootView, id);
      if (reviewDate == null) {
        break missingId;
      }

      id = R.id.review_flags;
      // The generic lookup casts at assignment, so a view with this id that is not an ImageView
      // throws ClassCastException instead of counting as missing.
      ImageView reviewFlags = ViewBindings.findChildViewById(rootView, id);
      if (reviewFlags == null) {
        break missingId;
      }

      id = R.id.review_name;
      TextView reviewName = ViewBindings.findChildViewById(rootView, id);
      if (reviewName == null) {
        break missingId;
      }

      id = R.id.review_text;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      // The root cast happens only after all five children are found; a non-LinearLayout root
      // throws ClassCastException here.
      return new ListItemReviewBinding((LinearLayout) rootView, icon, reviewDate, reviewFlags,
          reviewName, reviewText);
    }
    // Maps the numeric id from the failed check to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
