/*
 * Collects the views of the confirmation layout into one object: an action button, a message text,
 * a progress indicator and the layout holding the button. The inflate overloads inflate that
 * layout and pass its root to bind. bind looks up each child, requires a DrawerLayout root, and
 * either returns the finished holder or throws naming the first absent view.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ConfirmationBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView confirmationMessage;

  /**
   * Refers to the root itself rather than a child, so it is always the same object that getRoot
   * returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Material Components progress widget; bind requires it to exist in the layout just like the
   * plain Android views.
   */
  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final RelativeLayout registerButtonLayout;

  private ConfirmationBinding(@NonNull DrawerLayout rootView, @NonNull Button actionButton,
      @NonNull TextView confirmationMessage, @NonNull DrawerLayout drawerLayout,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull RelativeLayout registerButtonLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.confirmationMessage = confirmationMessage;
    this.drawerLayout = drawerLayout;
    this.loadingIndicator = loadingIndicator;
    this.registerButtonLayout = registerButtonLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root rather than the parent.
    // Attachment is handled by the check that follows.
    View root = inflater.inflate(R.layout.confirmation, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Lookups run in this order: action_button, confirmation_message, loading_indicator,
    // register_button_layout. Since id is set before each lookup, breaking out leaves it on the
    // first view found missing. If only loading_indicator and register_button_layout are absent,
    // the error names loading_indicator.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.confirmation_message;
      TextView confirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmationMessage == null) {
        break missingId;
      }

      // The root is cast only after action_button and confirmation_message are found. A root that
      // is not a DrawerLayout throws ClassCastException here rather than the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.register_button_layout;
      RelativeLayout registerButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerButtonLayout == null) {
        break missingId;
      }

      return new ConfirmationBinding((DrawerLayout) rootView, actionButton, confirmationMessage,
          drawerLayout, loadingIndicator, registerButtonLayout);
    }
    // Converts the failing numeric ID into its package:id/entry name so the exception message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
