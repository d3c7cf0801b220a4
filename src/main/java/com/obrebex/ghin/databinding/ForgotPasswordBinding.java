/*
 * Binds the forgot_password layout, rooted at a DrawerLayout, to typed fields for eight required
 * descendants plus the root itself. The descendants include a MaterialEditTextExtended and a
 * material TextInputLayout. inflate creates the view tree and passes its root to bind, which can
 * also be called directly on an existing root. bind checks each id in a fixed order; it returns a
 * fully populated binding that does not change when all are found, and otherwise throws naming the
 * first absent id.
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
import com.obrebex.ghin.view.MaterialEditTextExtended;
import com.google.android.material.textfield.TextInputLayout;

public final class ForgotPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to drawerLayout; bind hands the same cast root to both
   * constructor slots.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout animationGroup;

  @NonNull
  public final LinearLayout diabloGroup;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MaterialEditTextExtended emailPhone;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextInputLayout errorMessageLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final Button submitButtonId;

  private ForgotPasswordBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout animationGroup, @NonNull LinearLayout diabloGroup,
      @NonNull DrawerLayout drawerLayout, @NonNull MaterialEditTextExtended emailPhone,
      @NonNull TextView errorMessage, @NonNull TextInputLayout errorMessageLayout,
      @NonNull ProgressBar loadingIndicator, @NonNull ImageView splashLogo,
      @NonNull Button submitButtonId) {
    this.rootView = rootView;
    this.animationGroup = animationGroup;
    this.diabloGroup = diabloGroup;
    this.drawerLayout = drawerLayout;
    this.emailPhone = emailPhone;
    this.errorMessage = errorMessage;
    this.errorMessageLayout = errorMessageLayout;
    this.loadingIndicator = loadingIndicator;
    this.splashLogo = splashLogo;
    this.submitButtonId = submitButtonId;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, and the parent, if given, only supplies the root's
    // layout params. attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and reports the id that was last looked up.
    int id;
    missingId: {
      id = R.id.animationGroup;
      RelativeLayout animationGroup = ViewBindings.findChildViewById(rootView, id);
      if (animationGroup == null) {
        break missingId;
      }

      id = R.id.diabloGroup;
      LinearLayout diabloGroup = ViewBindings.findChildViewById(rootView, id);
      if (diabloGroup == null) {
        break missingId;
      }

      // Taken from the root by cast because findChildViewById searches only the root's
      // descendants. The cast runs after two lookups, so a missing animationGroup or diabloGroup
      // is reported before a wrong root type would throw ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.email_phone;
      MaterialEditTextExtended emailPhone = ViewBindings.findChildViewById(rootView, id);
      if (emailPhone == null) {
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

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.submit_button_id;
      Button submitButtonId = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonId == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which lets every field be declared
      // NonNull.
      return new ForgotPasswordBinding((DrawerLayout) rootView, animationGroup, diabloGroup,
          drawerLayout, emailPhone, errorMessage, errorMessageLayout, loadingIndicator, splashLogo,
          submitButtonId);
    }
    // If emailPhone is missing, for instance, id holds R.id.email_phone and the exception text
    // ends in its package:id/email_phone resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
