/*
 * Binds the update_password layout: a DrawerLayout root holding an animation group, a logo, an
 * error message with its TextInputLayout, a ProgressBar loading indicator, two password fields, a
 * strength bar with its text and a submit button. inflate builds the layout and passes the root to
 * bind. bind finds the ten children by id, reuses the root as drawerLayout, and hands all of them
 * to the private constructor. It throws a NullPointerException naming the first id it cannot find,
 * so a returned binding never holds a missing view.
 */
package com.obrebex.ghin.databinding;

import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class UpdatePasswordBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.drawerlayout.widget.DrawerLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout animationGroup;

  /**
   * Same object as rootView and getRoot(); bind assigns both from the root view.
   */
  @androidx.annotation.NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @androidx.annotation.NonNull
  public final android.widget.TextView errorMessage;

  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputLayout errorMessageLayout;

  /**
   * Typed as a plain ProgressBar here, while the teevites bindings type their loading_indicator as
   * CircularProgressIndicator; the type follows each layout, so the same id yields different field
   * types.
   */
  @androidx.annotation.NonNull
  public final android.widget.ProgressBar loadingIndicator;

  /**
   * Distinct from verifyPassword, which has its own id; bind checks that both exist.
   */
  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputEditText password;

  /**
   * Separate from loadingIndicator although both are ProgressBars; each is found by its own id.
   */
  @androidx.annotation.NonNull
  public final android.widget.ProgressBar passwordStrengthPb;

  @androidx.annotation.NonNull
  public final android.widget.TextView passwordStrengthText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView splashLogo;

  @androidx.annotation.NonNull
  public final android.widget.Button submitButtonId;

  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputEditText verifyPassword;

  /**
   * Only bind calls this, after all ten lookups succeed; each argument is stored unchanged.
   */
  private UpdatePasswordBinding(@androidx.annotation.NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
      @androidx.annotation.NonNull android.widget.RelativeLayout animationGroup,
      @androidx.annotation.NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      @androidx.annotation.NonNull android.widget.TextView errorMessage,
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout errorMessageLayout,
      @androidx.annotation.NonNull android.widget.ProgressBar loadingIndicator,
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText password,
      @androidx.annotation.NonNull android.widget.ProgressBar passwordStrengthPb,
      @androidx.annotation.NonNull android.widget.TextView passwordStrengthText,
      @androidx.annotation.NonNull android.widget.ImageView splashLogo,
      @androidx.annotation.NonNull android.widget.Button submitButtonId,
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText verifyPassword) {
    this.rootView = rootView;
    this.animationGroup = animationGroup;
    this.drawerLayout = drawerLayout;
    this.errorMessage = errorMessage;
    this.errorMessageLayout = errorMessageLayout;
    this.loadingIndicator = loadingIndicator;
    this.password = password;
    this.passwordStrengthPb = passwordStrengthPb;
    this.passwordStrengthText = passwordStrengthText;
    this.splashLogo = splashLogo;
    this.submitButtonId = submitButtonId;
    this.verifyPassword = verifyPassword;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.drawerlayout.widget.DrawerLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static UpdatePasswordBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // The root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UpdatePasswordBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent so layout params fit it, but with false so that attaching is done
    // only by the addView below.
    android.view.View root = inflater.inflate(R.layout.update_password, parent, false);
    if (attachToParent) {
      // parent cannot be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a DrawerLayout containing all ten ids; any hierarchy with the same ids and
   * types will bind.
   */
  @androidx.annotation.NonNull
  public static UpdatePasswordBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // On a missing child view, break out with its id for the error below.
    int id;
    // Ids are tried in field-name order: animationGroup, error_message, error_message_layout,
    // loading_indicator, password, password_strength_pb, password_strength_text, splash_logo,
    // submit_button_id, verify_password.
    missingId: {
      id = R.id.animationGroup;
      android.widget.RelativeLayout animationGroup = ViewBindings.findChildViewById(rootView, id);
      if (animationGroup == null) {
        break missingId;
      }

      // Cast rather than looked up; it throws ClassCastException only after animationGroup has
      // been found and only if the root is not a DrawerLayout.
      androidx.drawerlayout.widget.DrawerLayout drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) rootView;

      id = R.id.error_message;
      android.widget.TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_message_layout;
      com.google.android.material.textfield.TextInputLayout errorMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      android.widget.ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // If this lookup fails, id stays at password; the strength views and verify_password are
      // then never searched for.
      id = R.id.password;
      com.google.android.material.textfield.TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_strength_pb;
      android.widget.ProgressBar passwordStrengthPb = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthPb == null) {
        break missingId;
      }

      id = R.id.password_strength_text;
      android.widget.TextView passwordStrengthText = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthText == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      android.widget.ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.submit_button_id;
      android.widget.Button submitButtonId = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonId == null) {
        break missingId;
      }

      id = R.id.verify_password;
      com.google.android.material.textfield.TextInputEditText verifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (verifyPassword == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root is cast again for the private
      // rootView field.
      return new UpdatePasswordBinding((androidx.drawerlayout.widget.DrawerLayout) rootView,
          animationGroup, drawerLayout, errorMessage, errorMessageLayout, loadingIndicator,
          password, passwordStrengthPb, passwordStrengthText, splashLogo, submitButtonId,
          verifyPassword);
    }
    // id is the first id that returned null; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
