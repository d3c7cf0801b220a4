/*
 * Holds typed references to the splash layout: a DrawerLayout root containing a logo image, a
 * progress bar and a version TextView. inflate builds the tree and calls bind. bind casts the root
 * first, then resolves the three children in order and throws naming the first missing one. The
 * root also appears as drawerLayout.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the same view as the private root returned by getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final ProgressBar splashProgressbar;

  @NonNull
  public final TextView versionTextId;

  private SplashBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView splashLogo, @NonNull ProgressBar splashProgressbar,
      @NonNull TextView versionTextId) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.splashLogo = splashLogo;
    this.splashProgressbar = splashProgressbar;
    this.versionTextId = versionTextId;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated unattached; it is attached only through addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // A root of the wrong type throws ClassCastException here, before any child lookup runs.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id;
    missingId: {
      // If splash_logo is missing, the search stops at once and later children are not checked.
      id = R.id.splash_logo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splash_progressbar;
      ProgressBar splashProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (splashProgressbar == null) {
        break missingId;
      }

      id = R.id.version_text_id;
      // Assigned as TextView, so a view with this ID of another class throws ClassCastException
      // instead of the missing-view error.
      TextView versionTextId = ViewBindings.findChildViewById(rootView, id);
      if (versionTextId == null) {
        break missingId;
      }

      return new SplashBinding((DrawerLayout) rootView, drawerLayout, splashLogo, splashProgressbar,
          versionTextId);
    }
    // Converts the ID of the failed lookup into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
