/*
 * Binds the find_members layout, whose root is a DrawerLayout, to typed fields for eight required
 * descendants plus the root itself. Callers either inflate the layout through inflate, which hands
 * the new root to bind, or pass an already inflated root straight to bind. bind looks up each view
 * by id in a fixed order and builds the binding only when all of them are present; otherwise it
 * throws with the resource name of the first missing id. Every field is final and set once in the
 * private constructor, so a binding does not change after it is created.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class FindMembersBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object as the public drawerLayout field, since bind passes the
   * one root view into both slots.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout animationGroup;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView inputLabel;

  @NonNull
  public final Spinner searchBySpinner;

  @NonNull
  public final RelativeLayout sendTeeviteButtonLayout;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final Button submit;

  @NonNull
  public final Spinner userSpinner;

  @NonNull
  public final EditText userText;

  private FindMembersBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout animationGroup, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView inputLabel, @NonNull Spinner searchBySpinner,
      @NonNull RelativeLayout sendTeeviteButtonLayout, @NonNull Spinner stateSpinner,
      @NonNull Button submit, @NonNull Spinner userSpinner, @NonNull EditText userText) {
    this.rootView = rootView;
    this.animationGroup = animationGroup;
    this.drawerLayout = drawerLayout;
    this.inputLabel = inputLabel;
    this.searchBySpinner = searchBySpinner;
    this.sendTeeviteButtonLayout = sendTeeviteButtonLayout;
    this.stateSpinner = stateSpinner;
    this.submit = submit;
    this.userSpinner = userSpinner;
    this.userText = userText;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FindMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that attachment happens only through addView below. When a
    // parent is given, it only supplies the root's layout params. If attachToParent is true and
    // parent is null, the call fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.find_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindMembersBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and reports the id that was last looked up.
    int id;
    missingId: {
      id = R.id.animationGroup;
      LinearLayout animationGroup = ViewBindings.findChildViewById(rootView, id);
      if (animationGroup == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only searches below the
      // root. A root that is not a DrawerLayout throws ClassCastException here, after
      // animationGroup has already been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.input_label;
      TextView inputLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLabel == null) {
        break missingId;
      }

      id = R.id.searchBySpinner;
      Spinner searchBySpinner = ViewBindings.findChildViewById(rootView, id);
      if (searchBySpinner == null) {
        break missingId;
      }

      id = R.id.send_teevite_button_layout;
      RelativeLayout sendTeeviteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendTeeviteButtonLayout == null) {
        break missingId;
      }

      id = R.id.stateSpinner;
      Spinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.userSpinner;
      Spinner userSpinner = ViewBindings.findChildViewById(rootView, id);
      if (userSpinner == null) {
        break missingId;
      }

      id = R.id.userText;
      EditText userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what makes the NonNull
      // fields hold.
      return new FindMembersBinding((DrawerLayout) rootView, animationGroup, drawerLayout,
          inputLabel, searchBySpinner, sendTeeviteButtonLayout, stateSpinner, submit, userSpinner,
          userText);
    }
    // For example, if every view but userText is found, id still holds R.id.userText and the
    // message ends with its resource name in package:id/userText form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
