/*
 * Holds the views of the course_segment_immutable_row layout: a LinearLayout root with a title
 * text and two read-only text displays. inflate produces the row and passes it to bind. bind casts
 * the root, then looks up the three texts in order, throwing on the first one absent.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.google.android.material.textview.MaterialTextView;

public final class CourseSegmentImmutableRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind fills it from the root cast, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout courseLayout;

  @NonNull
  public final MaterialTextView courseTitleText;

  @NonNull
  public final MaterialTextView holesDisplay;

  @NonNull
  public final MaterialTextView teesDisplay;

  private CourseSegmentImmutableRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout courseLayout, @NonNull MaterialTextView courseTitleText,
      @NonNull MaterialTextView holesDisplay, @NonNull MaterialTextView teesDisplay) {
    this.rootView = rootView;
    this.courseLayout = courseLayout;
    this.courseTitleText = courseTitleText;
    this.holesDisplay = holesDisplay;
    this.teesDisplay = teesDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSegmentImmutableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSegmentImmutableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so bind always receives the row's own root and never
    // the parent.
    View root = inflater.inflate(R.layout.course_segment_immutable_row, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSegmentImmutableRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // The lookups run courseTitleText, holes_display, tees_display. id is updated before each one,
    // so after a break it holds the first absent ID.
    missingId: {
      // This cast comes before any lookup. A root that is not a LinearLayout throws
      // ClassCastException even if the child views are missing.
      LinearLayout courseLayout = (LinearLayout) rootView;

      id = R.id.courseTitleText;
      MaterialTextView courseTitleText = ViewBindings.findChildViewById(rootView, id);
      if (courseTitleText == null) {
        break missingId;
      }

      id = R.id.holes_display;
      MaterialTextView holesDisplay = ViewBindings.findChildViewById(rootView, id);
      if (holesDisplay == null) {
        break missingId;
      }

      id = R.id.tees_display;
      MaterialTextView teesDisplay = ViewBindings.findChildViewById(rootView, id);
      if (teesDisplay == null) {
        break missingId;
      }

      return new CourseSegmentImmutableRowBinding((LinearLayout) rootView, courseLayout,
          courseTitleText, holesDisplay, teesDisplay);
    }
    // Turns that ID into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
