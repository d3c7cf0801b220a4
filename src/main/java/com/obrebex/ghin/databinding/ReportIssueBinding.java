/*
 * Binds the report_issue layout: a DrawerLayout root holding a course AutoCompleteTextView, an
 * issue EditText, a recMsg text, a send Button and a RelativeLayout. inflate turns the layout into
 * views and hands the root to bind. bind finds each child by id and either returns a fully
 * populated binding or throws a NullPointerException naming the first missing id. drawerLayout and
 * getRoot both give the root.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class ReportIssueBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AutoCompleteTextView course;

  @NonNull
  public final EditText courseIssue;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView recMsg;

  @NonNull
  public final Button send;

  @NonNull
  public final RelativeLayout sendButtonLayout;

  private ReportIssueBinding(@NonNull DrawerLayout rootView, @NonNull AutoCompleteTextView course,
      @NonNull EditText courseIssue, @NonNull DrawerLayout drawerLayout, @NonNull TextView recMsg,
      @NonNull Button send, @NonNull RelativeLayout sendButtonLayout) {
    this.rootView = rootView;
    this.course = course;
    this.courseIssue = courseIssue;
    this.drawerLayout = drawerLayout;
    this.recMsg = recMsg;
    this.send = send;
    this.sendButtonLayout = sendButtonLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the caller to place the returned root, typically with
   * setContentView.
   */
  @NonNull
  public static ReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent; attaching happens only
    // through the addView below.
    View root = inflater.inflate(R.layout.report_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportIssueBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in a fixed order, so when several are missing only the first one, starting
    // with course, is reported.
    missingId: {
      id = R.id.course;
      AutoCompleteTextView course = ViewBindings.findChildViewById(rootView, id);
      if (course == null) {
        break missingId;
      }

      id = R.id.course_issue;
      EditText courseIssue = ViewBindings.findChildViewById(rootView, id);
      if (courseIssue == null) {
        break missingId;
      }

      // The root serves as drawerLayout directly, so this step never breaks out and id still holds
      // R.id.course_issue here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.recMsg;
      TextView recMsg = ViewBindings.findChildViewById(rootView, id);
      if (recMsg == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_button_layout;
      RelativeLayout sendButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonLayout == null) {
        break missingId;
      }

      // Reached only when course, courseIssue, recMsg, send and sendButtonLayout were all found.
      return new ReportIssueBinding((DrawerLayout) rootView, course, courseIssue, drawerLayout,
          recMsg, send, sendButtonLayout);
    }
    // Converts the int id to its resource name so the exception shows, for instance, a name ending
    // in id/send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
