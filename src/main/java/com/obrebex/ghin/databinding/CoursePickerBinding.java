/*
 * Gathers the views of the course_picker layout into a single holder. That layout is a
 * LinearLayout root containing an add button, a holes text, a summary section and a segment list
 * container. The inflate overloads produce the root and hand it to bind. bind runs seven child
 * lookups and one cast of the root, and builds the holder only when all succeed. Otherwise it
 * throws with the name of the first view it could not find. getRoot and courseLayout both return
 * the root.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class CoursePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton addCourseButton;

  @NonNull
  public final MaterialTextView courseHolesText;

  /**
   * Same object as rootView; it is the layout root, not a child found by ID.
   */
  @NonNull
  public final LinearLayout courseLayout;

  /**
   * TextInputLayout wrapper from Material Components; only the wrapper is held, not any text field
   * inside it.
   */
  @NonNull
  public final TextInputLayout courseSummaryHoleLayout;

  @NonNull
  public final TextInputLayout courseSummaryLabelLayout;

  @NonNull
  public final LinearLayout courseSummaryLayout;

  @NonNull
  public final MaterialTextView courseSummaryText;

  /**
   * A LinearLayout container found by ID.
   */
  @NonNull
  public final LinearLayout segmentList;

  private CoursePickerBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton addCourseButton, @NonNull MaterialTextView courseHolesText,
      @NonNull LinearLayout courseLayout, @NonNull TextInputLayout courseSummaryHoleLayout,
      @NonNull TextInputLayout courseSummaryLabelLayout,
      @NonNull LinearLayout courseSummaryLayout, @NonNull MaterialTextView courseSummaryText,
      @NonNull LinearLayout segmentList) {
    this.rootView = rootView;
    this.addCourseButton = addCourseButton;
    this.courseHolesText = courseHolesText;
    this.courseLayout = courseLayout;
    this.courseSummaryHoleLayout = courseSummaryHoleLayout;
    this.courseSummaryLabelLayout = courseSummaryLabelLayout;
    this.courseSummaryLayout = courseSummaryLayout;
    this.courseSummaryText = courseSummaryText;
    this.segmentList = segmentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own LinearLayout root,
    // which bind casts.
    View root = inflater.inflate(R.layout.course_picker, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePickerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Order of checks: add_course_button, course_holes_text, then the root cast, then
    // course_summary_hole_layout, course_summary_label_layout, course_summary_layout,
    // course_summary_text and segmentList. id is assigned before each lookup, so it names the
    // first failure. If both course_summary_text and segmentList are absent, the message names
    // course_summary_text.
    missingId: {
      id = R.id.add_course_button;
      FloatingActionButton addCourseButton = ViewBindings.findChildViewById(rootView, id);
      if (addCourseButton == null) {
        break missingId;
      }

      id = R.id.course_holes_text;
      MaterialTextView courseHolesText = ViewBindings.findChildViewById(rootView, id);
      if (courseHolesText == null) {
        break missingId;
      }

      // The root is cast after two lookups succeed. A layout missing add_course_button therefore
      // reports that view rather than failing on the cast.
      LinearLayout courseLayout = (LinearLayout) rootView;

      id = R.id.course_summary_hole_layout;
      TextInputLayout courseSummaryHoleLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseSummaryHoleLayout == null) {
        break missingId;
      }

      id = R.id.course_summary_label_layout;
      TextInputLayout courseSummaryLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseSummaryLabelLayout == null) {
        break missingId;
      }

      id = R.id.course_summary_layout;
      LinearLayout courseSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseSummaryLayout == null) {
        break missingId;
      }

      id = R.id.course_summary_text;
      MaterialTextView courseSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (courseSummaryText == null) {
        break missingId;
      }

      id = R.id.segmentList;
      LinearLayout segmentList = ViewBindings.findChildViewById(rootView, id);
      if (segmentList == null) {
        break missingId;
      }

      // rootView is cast again here for the private root field. The same object also fills
      // courseLayout.
      return new CoursePickerBinding((LinearLayout) rootView, addCourseButton, courseHolesText,
          courseLayout, courseSummaryHoleLayout, courseSummaryLabelLayout, courseSummaryLayout,
          courseSummaryText, segmentList);
    }
    // getResourceName yields the package:id/entry form of the failing ID, so the message names the
    // view, for example segmentList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
