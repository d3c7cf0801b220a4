/*
 * Gives typed access to the views of the login layout, whose root is a DrawerLayout holding a
 * LinearLayout group, two Buttons, each with its own CircularProgressIndicator, an ImageView and a
 * MaterialButton. inflate creates the tree and passes its root to bind. bind finds each required
 * child by id and throws NullPointerException naming the first one it cannot find. The
 * drawerLayout field is not looked up at all: it is the root cast to DrawerLayout, so it and
 * getRoot() return the same object. A returned instance therefore has every field set, with the
 * root reachable under two names.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout animationGroup;

  /**
   * Same object as rootView and getRoot(); bind fills it by cast, not by id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Button joinButton;

  /**
   * A separate indicator from loginLoad; each button has its own, with its own id.
   */
  @NonNull
  public final CircularProgressIndicator joinLoad;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final CircularProgressIndicator loginLoad;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final MaterialButton support;

  /**
   * Private so every instance has passed bind's checks; rootView and drawerLayout receive the same
   * view.
   */
  private LoginBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout animationGroup,
      @NonNull DrawerLayout drawerLayout, @NonNull Button joinButton,
      @NonNull CircularProgressIndicator joinLoad, @NonNull Button loginButton,
      @NonNull CircularProgressIndicator loginLoad, @NonNull ImageView splashLogo,
      @NonNull MaterialButton support) {
    this.rootView = rootView;
    this.animationGroup = animationGroup;
    this.drawerLayout = drawerLayout;
    this.joinButton = joinButton;
    this.joinLoad = joinLoad;
    this.loginButton = loginButton;
    this.loginLoad = loginLoad;
    this.splashLogo = splashLogo;
    this.support = support;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false so that root is the DrawerLayout itself, not parent.
    // Attaching is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks follow alphabetical field order, with drawerLayout in its slot. If both joinButton
    // and support are missing, the message names joinButton.
    missingId: {
      id = R.id.animationGroup;
      LinearLayout animationGroup = ViewBindings.findChildViewById(rootView, id);
      if (animationGroup == null) {
        break missingId;
      }

      // No id check here, so this step can never break out. A root that is not a DrawerLayout
      // throws ClassCastException at this point, after only animationGroup has been checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.joinButton;
      Button joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.joinLoad;
      // The generic lookup casts at this assignment: a view with the joinLoad id that is not a
      // CircularProgressIndicator throws ClassCastException instead of being reported as missing.
      CircularProgressIndicator joinLoad = ViewBindings.findChildViewById(rootView, id);
      if (joinLoad == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginLoad;
      CircularProgressIndicator loginLoad = ViewBindings.findChildViewById(rootView, id);
      if (loginLoad == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.support;
      MaterialButton support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      // Reached only when all seven id lookups succeed. The root is cast again for rootView,
      // giving the same object as drawerLayout.
      return new LoginBinding((DrawerLayout) rootView, animationGroup, drawerLayout, joinButton,
          joinLoad, loginButton, loginLoad, splashLogo, support);
    }
    // Converts the id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
