/*
 * Gives typed access to the views of the login_detail layout. Its root is a DrawerLayout holding
 * two group layouts, three TextInputEditTexts (email, pass and phoneNumber), error-message views,
 * a progress bar, two MaterialButtons, a logo image and a submit Button. inflate creates the tree
 * and delegates to bind, which resolves thirteen children by id and takes drawerLayout from the
 * root itself. bind throws NullPointerException naming the first absent id, so a returned instance
 * has all fifteen fields set, and rootView and drawerLayout are one object.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginDetailBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Bound as RelativeLayout here, while LoginBinding binds the animationGroup id as LinearLayout.
   * Each binding follows its own layout file, so the two types are independent.
   */
  @NonNull
  public final RelativeLayout animationGroup;

  @NonNull
  public final LinearLayout diabloGroup;

  /**
   * Same object as rootView and getRoot(); bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextInputEditText email;

  /**
   * errorMessage and errorMessageLayout are separate views with different ids and classes
   * (TextView versus TextInputLayout); both must exist.
   */
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextInputLayout errorMessageLayout;

  @NonNull
  public final MaterialButton forgotPassword;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextInputEditText pass;

  @NonNull
  public final TextInputEditText phoneNumber;

  /**
   * A LinearLayout container under its own id, distinct from the phoneNumber field's input view.
   */
  @NonNull
  public final LinearLayout phoneNumberLayout;

  @NonNull
  public final MaterialButton privacyPolicy;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final Button submitButtonId;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * drawerLayout.
   */
  private LoginDetailBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout animationGroup, @NonNull LinearLayout diabloGroup,
      @NonNull DrawerLayout drawerLayout, @NonNull TextInputEditText email,
      @NonNull TextView errorMessage, @NonNull TextInputLayout errorMessageLayout,
      @NonNull MaterialButton forgotPassword, @NonNull ProgressBar loadingIndicator,
      @NonNull TextInputEditText pass, @NonNull TextInputEditText phoneNumber,
      @NonNull LinearLayout phoneNumberLayout, @NonNull MaterialButton privacyPolicy,
      @NonNull ImageView splashLogo, @NonNull Button submitButtonId) {
    this.rootView = rootView;
    this.animationGroup = animationGroup;
    this.diabloGroup = diabloGroup;
    this.drawerLayout = drawerLayout;
    this.email = email;
    this.errorMessage = errorMessage;
    this.errorMessageLayout = errorMessageLayout;
    this.forgotPassword = forgotPassword;
    this.loadingIndicator = loadingIndicator;
    this.pass = pass;
    this.phoneNumber = phoneNumber;
    this.phoneNumberLayout = phoneNumberLayout;
    this.privacyPolicy = privacyPolicy;
    this.splashLogo = splashLogo;
    this.submitButtonId = submitButtonId;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from returning parent, so bind receives the DrawerLayout root.
    // Attaching is a separate step that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // All checks run in alphabetical field order. For example, if pass and phone_number are both
    // absent, the pass check runs first, so the message names pass.
    missingId: {
      id = R.id.animationGroup;
      // findChildViewById is generic, so the class is checked at this assignment. A view with this
      // id that is not a RelativeLayout throws ClassCastException instead of breaking out as
      // missing.
      RelativeLayout animationGroup = ViewBindings.findChildViewById(rootView, id);
      if (animationGroup == null) {
        break missingId;
      }

      id = R.id.diabloGroup;
      LinearLayout diabloGroup = ViewBindings.findChildViewById(rootView, id);
      if (diabloGroup == null) {
        break missingId;
      }

      // This step has no id check and cannot break out. A root that is not a DrawerLayout throws
      // ClassCastException here, after the two group lookups.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.email;
      // One of three TextInputEditText lookups, together with pass and phone_number; each must be
      // that class or a subclass.
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_message_layout;
      TextInputLayout errorMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      MaterialButton forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      // Typed as a plain ProgressBar, not the Material indicator used in LoginBinding.
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.pass;
      TextInputEditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextInputEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      LinearLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      MaterialButton privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      // The last check; once it passes, every required id has been found and the constructor call
      // below runs.
      id = R.id.submit_button_id;
      Button submitButtonId = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonId == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The repeated root cast gives rootView the
      // same object as drawerLayout.
      return new LoginDetailBinding((DrawerLayout) rootView, animationGroup, diabloGroup,
          drawerLayout, email, errorMessage, errorMessageLayout, forgotPassword, loadingIndicator,
          pass, phoneNumber, phoneNumberLayout, privacyPolicy, splashLogo, submitButtonId);
    }
    // Turns the id held at the break into its resource name, so the exception identifies which
    // view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
