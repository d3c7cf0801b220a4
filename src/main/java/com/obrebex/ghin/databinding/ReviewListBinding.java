/*
 * Binds the review_list layout, a DrawerLayout root with a content FrameLayout and a ListView, to
 * typed fields. The inflate overloads produce the view tree and pass its root to bind. bind checks
 * the two child ids in order and throws a NullPointerException naming the first one absent;
 * drawerLayout is the root itself, not a looked-up child.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class ReviewListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView reviewlistview;

  private ReviewListBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull DrawerLayout drawerLayout, @NonNull ListView reviewlistview) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.reviewlistview = reviewlistview;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so the result is the layout root, then attaches it by
    // hand when asked.
    View root = inflater.inflate(R.layout.review_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Uses the root as the drawer instead of searching for it; a root of another type fails on
      // this cast.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.reviewlistview;
      ListView reviewlistview = ViewBindings.findChildViewById(rootView, id);
      if (reviewlistview == null) {
        break missingId;
      }

      return new ReviewListBinding((DrawerLayout) rootView, contentFrame, drawerLayout,
          reviewlistview);
    }
    // Names the id that was missing, such as one ending in id/reviewlistview when the list is
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
