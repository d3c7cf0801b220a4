/*
 * Holds the two views of the facility_details_course_row layout: a LinearLayout root, exposed both
 * through getRoot and as row, and the TextView with ID title. The inflate overloads build the tree
 * and delegate to bind. bind fails with a NullPointerException naming the title ID if that view is
 * absent.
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

public final class FacilityDetailsCourseRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView title;

  private FacilityDetailsCourseRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout row, @NonNull TextView title) {
    this.rootView = rootView;
    this.row = row;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacilityDetailsCourseRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacilityDetailsCourseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, then adds the root itself only when asked, so
    // bind always receives the row's own root.
    View root = inflater.inflate(R.layout.facility_details_course_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacilityDetailsCourseRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // row comes from casting the root, not from a lookup. A root of another type throws
      // ClassCastException before title is searched.
      LinearLayout row = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FacilityDetailsCourseRowBinding((LinearLayout) rootView, row, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
