/*
 * Holds the views of the course_segment_mutable_row layout, the editable counterpart of a course
 * row. It has a LinearLayout root, a title, and two dropdown-style text fields for holes and tees,
 * each with its surrounding TextInputLayout. The inflate overloads create the row and call bind.
 * bind casts the root first, then requires each of five children, and builds the holder only when
 * all exist.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class CourseSegmentMutableRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout courseLayout;

  @NonNull
  public final MaterialTextView courseTitleText;

  /**
   * The editable field itself; holesSelectorLayout below is a separate object, the wrapper around
   * it.
   */
  @NonNull
  public final AutoCompleteTextView holesSelector;

  /**
   * Both the field and its wrapper are kept, so callers can set the value on one and the hint or
   * error state on the other.
   */
  @NonNull
  public final TextInputLayout holesSelectorLayout;

  @NonNull
  public final AutoCompleteTextView teesSelector;

  @NonNull
  public final TextInputLayout teesSelectorLayout;

  private CourseSegmentMutableRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout courseLayout, @NonNull MaterialTextView courseTitleText,
      @NonNull AutoCompleteTextView holesSelector,
      @NonNull TextInputLayout holesSelectorLayout,
      @NonNull AutoCompleteTextView teesSelector,
      @NonNull TextInputLayout teesSelectorLayout) {
    this.rootView = rootView;
    this.courseLayout = courseLayout;
    this.courseTitleText = courseTitleText;
    this.holesSelector = holesSelector;
    this.holesSelectorLayout = holesSelectorLayout;
    this.teesSelector = teesSelector;
    this.teesSelectorLayout = teesSelectorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSegmentMutableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSegmentMutableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. bind therefore gets the row's own LinearLayout root, which it
    // needs for the cast.
    View root = inflater.inflate(R.layout.course_segment_mutable_row, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSegmentMutableRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // The root cast runs first, then lookups in the order course_title_text, holes_selector,
    // holes_selector_layout, tees_selector, tees_selector_layout. Each field is checked before its
    // wrapper layout. If holes_selector is absent, the error names it even when
    // holes_selector_layout is also absent.
    missingId: {
      // A non-LinearLayout root throws ClassCastException here before any child is checked.
      LinearLayout courseLayout = (LinearLayout) rootView;

      id = R.id.course_title_text;
      MaterialTextView courseTitleText = ViewBindings.findChildViewById(rootView, id);
      if (courseTitleText == null) {
        break missingId;
      }

      id = R.id.holes_selector;
      AutoCompleteTextView holesSelector = ViewBindings.findChildViewById(rootView, id);
      if (holesSelector == null) {
        break missingId;
      }

      id = R.id.holes_selector_layout;
      TextInputLayout holesSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (holesSelectorLayout == null) {
        break missingId;
      }

      id = R.id.tees_selector;
      AutoCompleteTextView teesSelector = ViewBindings.findChildViewById(rootView, id);
      if (teesSelector == null) {
        break missingId;
      }

      id = R.id.tees_selector_layout;
      TextInputLayout teesSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (teesSelectorLayout == null) {
        break missingId;
      }

      return new CourseSegmentMutableRowBinding((LinearLayout) rootView, courseLayout,
          courseTitleText, holesSelector, holesSelectorLayout, teesSelector, teesSelectorLayout);
    }
    // Builds the message from the package:id/entry name of the first ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
