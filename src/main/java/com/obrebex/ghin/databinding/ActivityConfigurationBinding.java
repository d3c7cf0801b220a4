/*
 * Gives callers direct, typed references to the views of the activity_configuration layout, so no
 * further lookups are needed. Both inflate overloads end in bind, and bind also accepts a root
 * that was inflated elsewhere. bind checks that every required child view exists and that the root
 * is a DrawerLayout. Only then does it build the holder, whose fields never change after
 * construction. getRoot returns that same root.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class ActivityConfigurationBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout configurationList;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Button resetConfig;

  @NonNull
  public final Spinner userSpinnerConfig;

  private ActivityConfigurationBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout configurationList, @NonNull FrameLayout contentFrame,
      @NonNull DrawerLayout drawerLayout, @NonNull Button resetConfig,
      @NonNull Spinner userSpinnerConfig) {
    this.rootView = rootView;
    this.configurationList = configurationList;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.resetConfig = resetConfig;
    this.userSpinnerConfig = userSpinnerConfig;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. This matters because, when attaching, inflate
    // returns the parent instead of the layout's own root. Here the parent only supplies layout
    // parameters, and bind always receives the DrawerLayout root.
    View root = inflater.inflate(R.layout.activity_configuration, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here. With
    // parent null and attachToParent false, the root has no parent layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigurationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the view that
    // failed. The checks run in the order configuration_list, content_frame, reset_config,
    // user_spinner_config. If both content_frame and user_spinner_config are absent, only
    // content_frame is reported.
    missingId: {
      id = R.id.configuration_list;
      // findChildViewById looks through the root's children and their subtrees. It returns null
      // when no view with this ID exists there.
      LinearLayout configurationList = ViewBindings.findChildViewById(rootView, id);
      if (configurationList == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // This cast runs only after the first two lookups succeed. A layout that lacks
      // configuration_list therefore fails with the missing-view error, not a ClassCastException.
      // A root that is not a DrawerLayout throws here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.reset_config;
      Button resetConfig = ViewBindings.findChildViewById(rootView, id);
      if (resetConfig == null) {
        break missingId;
      }

      id = R.id.user_spinner_config;
      Spinner userSpinnerConfig = ViewBindings.findChildViewById(rootView, id);
      if (userSpinnerConfig == null) {
        break missingId;
      }

      return new ActivityConfigurationBinding((DrawerLayout) rootView, configurationList,
          contentFrame, drawerLayout, resetConfig, userSpinnerConfig);
    }
    // getResourceName turns the numeric ID into its full name, in the form package:id/entry. The
    // message then names the view, for example reset_config, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
