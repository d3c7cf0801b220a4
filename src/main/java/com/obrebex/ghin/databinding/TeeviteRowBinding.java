/*
 * Gives typed access to the views of the teevite_row layout: a calendar block with day and month
 * text, status and host-status labels, a red notification image and two teevite text views, all
 * under a LinearLayout root. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up eight child views by id, reuses the root as playerRowId, and hands everything to
 * the private constructor. It throws a NullPointerException naming the first id it cannot find, so
 * every field of a returned binding is set.
 */
package com.obrebex.ghin.databinding;

import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class TeeviteRowBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout calendarLayout;

  @androidx.annotation.NonNull
  public final android.widget.TextView dayText;

  @androidx.annotation.NonNull
  public final android.widget.TextView hostStatusLabel;

  @androidx.annotation.NonNull
  public final android.widget.TextView monthText;

  /**
   * Refers to the same object as rootView, because bind fills both from the root view; a change
   * made through either name shows in the other.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout playerRowId;

  @androidx.annotation.NonNull
  public final android.widget.ImageView redNotification;

  @androidx.annotation.NonNull
  public final android.widget.TextView statusLabel;

  @androidx.annotation.NonNull
  public final android.widget.TextView teeviteText;

  @androidx.annotation.NonNull
  public final android.widget.TextView teeviteTextCourseName;

  /**
   * Only bind calls this, after each child view has been found, so none of the arguments is null.
   */
  private TeeviteRowBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.RelativeLayout calendarLayout,
      @androidx.annotation.NonNull android.widget.TextView dayText,
      @androidx.annotation.NonNull android.widget.TextView hostStatusLabel,
      @androidx.annotation.NonNull android.widget.TextView monthText,
      @androidx.annotation.NonNull android.widget.LinearLayout playerRowId,
      @androidx.annotation.NonNull android.widget.ImageView redNotification,
      @androidx.annotation.NonNull android.widget.TextView statusLabel,
      @androidx.annotation.NonNull android.widget.TextView teeviteText,
      @androidx.annotation.NonNull android.widget.TextView teeviteTextCourseName) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.dayText = dayText;
    this.hostStatusLabel = hostStatusLabel;
    this.monthText = monthText;
    this.playerRowId = playerRowId;
    this.redNotification = redNotification;
    this.statusLabel = statusLabel;
    this.teeviteText = teeviteText;
    this.teeviteTextCourseName = teeviteTextCourseName;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TeeviteRowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and is not
    // attached; the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TeeviteRowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; false stops
    // the inflater from attaching, so attaching is decided just below.
    android.view.View root = inflater.inflate(R.layout.teevite_row, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy matches teevite_row, however it was inflated, and returns a
   * new binding on each call.
   */
  @androidx.annotation.NonNull
  public static TeeviteRowBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // On a missing child view, break out with its id for the error below.
    int id;
    // Lookups run in field-name order, so if both day_text and status_label are absent, id still
    // holds day_text when the block exits and that name is the one reported.
    missingId: {
      id = R.id.calendar_layout;
      android.widget.RelativeLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.day_text;
      android.widget.TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.host_status_label;
      android.widget.TextView hostStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (hostStatusLabel == null) {
        break missingId;
      }

      id = R.id.month_text;
      android.widget.TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      // The root itself is used here rather than looked up. The cast throws ClassCastException if
      // the root is not a LinearLayout, but only after the four lookups above have succeeded.
      android.widget.LinearLayout playerRowId = (android.widget.LinearLayout) rootView;

      id = R.id.red_notification;
      android.widget.ImageView redNotification = ViewBindings.findChildViewById(rootView, id);
      if (redNotification == null) {
        break missingId;
      }

      id = R.id.status_label;
      android.widget.TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.teevite_text;
      android.widget.TextView teeviteText = ViewBindings.findChildViewById(rootView, id);
      if (teeviteText == null) {
        break missingId;
      }

      id = R.id.teevite_text_course_name;
      android.widget.TextView teeviteTextCourseName = ViewBindings.findChildViewById(rootView, id);
      if (teeviteTextCourseName == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again for the private
      // rootView field.
      return new TeeviteRowBinding((android.widget.LinearLayout) rootView, calendarLayout, dayText,
          hostStatusLabel, monthText, playerRowId, redNotification, statusLabel, teeviteText,
          teeviteTextCourseName);
    }
    // id holds the id whose lookup failed. getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
