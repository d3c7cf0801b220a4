/*
 * Binds the join layout, a DrawerLayout root holding a form, to typed fields. The fields include
 * TextInputEditText inputs and TextInputLayout wrappers, password strength widgets, a
 * MaterialButtonToggleGroup with three MaterialButtons, a register button, a progress indicator
 * and surrounding containers. inflate builds the tree and passes the root to bind. bind looks up
 * 32 children by id in the same order as the fields and throws a NullPointerException naming the
 * first one missing. Only a fully resolved set reaches the private constructor, so every public
 * field of a JoinBinding is non-null.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class JoinBinding implements ViewBinding {
  /**
   * This is the inflated root, and the drawerLayout field refers to the same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout animationGroup;

  /**
   * birthday and birthdayLayout are separate lookups by their own ids. Both must exist, and
   * neither is reached through the other.
   */
  @NonNull
  public final TextInputEditText birthday;

  @NonNull
  public final TextInputLayout birthdayLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * errorMessage is a plain TextView while errorMessageLayout is a TextInputLayout. Code reading
   * or setting error text must use the API of the matching type.
   */
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextInputLayout errorMessageLayout;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final ScrollView golferInfoScrollView;

  @NonNull
  public final LinearLayout joinGroup;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  /**
   * loadingIndicator is a Material CircularProgressIndicator while passwordStrengthPb is a
   * platform ProgressBar. Each is bound with its own declared type.
   */
  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final TextInputEditText password;

  /**
   * passwordConfirm has no TextInputLayout field of the same name. verifyPasswordLayout and
   * usernameLayout are the layout fields with no same-named edit text.
   */
  @NonNull
  public final TextInputEditText passwordConfirm;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ProgressBar passwordStrengthPb;

  @NonNull
  public final TextView passwordStrengthText;

  @NonNull
  public final MaterialButton privacyPolicy;

  /**
   * register is a plain Button while privacyPolicy, sexFemale, sexMale and sexOther are
   * MaterialButtons.
   */
  @NonNull
  public final Button register;

  @NonNull
  public final RelativeLayout registerButtonLayout;

  @NonNull
  public final TextInputEditText screenname;

  /**
   * sexFemale, sexMale and sexOther are each looked up under the root on their own, independent of
   * userGender. bind succeeds as long as they are descendants of the root, wherever they sit
   * relative to the group.
   */
  @NonNull
  public final MaterialButton sexFemale;

  @NonNull
  public final MaterialButton sexMale;

  @NonNull
  public final MaterialButton sexOther;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final MaterialButtonToggleGroup userGender;

  @NonNull
  public final TextInputLayout usernameLayout;

  @NonNull
  public final TextInputLayout verifyPasswordLayout;

  @NonNull
  public final TextInputEditText zipcode;

  @NonNull
  public final TextInputLayout zipcodeLayout;

  /**
   * The constructor is private, so a JoinBinding is made only by bind after every lookup
   * succeeded. The argument order matches the call in bind. Many parameters share a type, so a
   * swapped argument would still compile and silently bind the wrong view.
   */
  private JoinBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout animationGroup,
      @NonNull TextInputEditText birthday, @NonNull TextInputLayout birthdayLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailLayout, @NonNull TextView errorMessage,
      @NonNull TextInputLayout errorMessageLayout, @NonNull TextInputEditText firstName,
      @NonNull TextInputLayout firstNameLayout, @NonNull ScrollView golferInfoScrollView,
      @NonNull LinearLayout joinGroup, @NonNull TextInputEditText lastName,
      @NonNull TextInputLayout lastNameLayout,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull TextInputEditText password,
      @NonNull TextInputEditText passwordConfirm, @NonNull TextInputLayout passwordLayout,
      @NonNull ProgressBar passwordStrengthPb, @NonNull TextView passwordStrengthText,
      @NonNull MaterialButton privacyPolicy, @NonNull Button register,
      @NonNull RelativeLayout registerButtonLayout, @NonNull TextInputEditText screenname,
      @NonNull MaterialButton sexFemale, @NonNull MaterialButton sexMale,
      @NonNull MaterialButton sexOther, @NonNull ImageView topLogo,
      @NonNull MaterialButtonToggleGroup userGender, @NonNull TextInputLayout usernameLayout,
      @NonNull TextInputLayout verifyPasswordLayout, @NonNull TextInputEditText zipcode,
      @NonNull TextInputLayout zipcodeLayout) {
    this.rootView = rootView;
    this.animationGroup = animationGroup;
    this.birthday = birthday;
    this.birthdayLayout = birthdayLayout;
    this.drawerLayout = drawerLayout;
    this.email = email;
    this.emailLayout = emailLayout;
    this.errorMessage = errorMessage;
    this.errorMessageLayout = errorMessageLayout;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.golferInfoScrollView = golferInfoScrollView;
    this.joinGroup = joinGroup;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.loadingIndicator = loadingIndicator;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordLayout = passwordLayout;
    this.passwordStrengthPb = passwordStrengthPb;
    this.passwordStrengthText = passwordStrengthText;
    this.privacyPolicy = privacyPolicy;
    this.register = register;
    this.registerButtonLayout = registerButtonLayout;
    this.screenname = screenname;
    this.sexFemale = sexFemale;
    this.sexMale = sexMale;
    this.sexOther = sexOther;
    this.topLogo = topLogo;
    this.userGender = userGender;
    this.usernameLayout = usernameLayout;
    this.verifyPasswordLayout = verifyPasswordLayout;
    this.zipcode = zipcode;
    this.zipcodeLayout = zipcodeLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the same DrawerLayout that drawerLayout holds.
    return rootView;
  }

  @NonNull
  public static JoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached and adds manually afterwards. With attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each generic lookup result is cast to the declared field type. A view of the wrong class under
   * a correct id therefore throws a ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public static JoinBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at any break it holds exactly the id that failed.
      id = R.id.animationGroup;
      LinearLayout animationGroup = ViewBindings.findChildViewById(rootView, id);
      if (animationGroup == null) {
        break missingId;
      }

      id = R.id.birthday;
      TextInputEditText birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday_layout;
      TextInputLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      // The root needs no lookup. This cast throws a ClassCastException for a non-drawer root, but
      // only after animationGroup, birthday and birthday_layout were found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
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

      id = R.id.first_name;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      // The lookup searches every descendant of the root, so the scroll view and the inputs inside
      // it are found without first locating their containers.
      id = R.id.golfer_info_scrollView;
      ScrollView golferInfoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (golferInfoScrollView == null) {
        break missingId;
      }

      id = R.id.joinGroup;
      LinearLayout joinGroup = ViewBindings.findChildViewById(rootView, id);
      if (joinGroup == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // password and password_confirm are separate ids. A layout that gives both inputs the same
      // id would make both lookups return the first match.
      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      TextInputEditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_strength_pb;
      ProgressBar passwordStrengthPb = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthPb == null) {
        break missingId;
      }

      id = R.id.password_strength_text;
      TextView passwordStrengthText = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthText == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      MaterialButton privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.register_button_layout;
      RelativeLayout registerButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerButtonLayout == null) {
        break missingId;
      }

      id = R.id.screenname;
      TextInputEditText screenname = ViewBindings.findChildViewById(rootView, id);
      if (screenname == null) {
        break missingId;
      }

      id = R.id.sex_female;
      MaterialButton sexFemale = ViewBindings.findChildViewById(rootView, id);
      if (sexFemale == null) {
        break missingId;
      }

      id = R.id.sex_male;
      MaterialButton sexMale = ViewBindings.findChildViewById(rootView, id);
      if (sexMale == null) {
        break missingId;
      }

      id = R.id.sex_other;
      MaterialButton sexOther = ViewBindings.findChildViewById(rootView, id);
      if (sexOther == null) {
        break missingId;
      }

      id = R.id.top_logo;
      ImageView topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }

      // userGender is checked after the three buttons. For example, if sex_male and user_gender
      // are both absent, the lookups stop at sex_male and the message names it.
      id = R.id.user_gender;
      MaterialButtonToggleGroup userGender = ViewBindings.findChildViewById(rootView, id);
      if (userGender == null) {
        break missingId;
      }

      id = R.id.username_layout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.verify_password_layout;
      TextInputLayout verifyPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyPasswordLayout == null) {
        break missingId;
      }

      id = R.id.zipcode;
      TextInputEditText zipcode = ViewBindings.findChildViewById(rootView, id);
      if (zipcode == null) {
        break missingId;
      }

      // This is the last lookup. A missing zipcode_layout is therefore reported only when all 31
      // earlier views were found.
      id = R.id.zipcode_layout;
      TextInputLayout zipcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeLayout == null) {
        break missingId;
      }

      // This point is reached only when all 32 lookups returned non-null. The root is passed
      // twice, as rootView and as drawerLayout.
      return new JoinBinding((DrawerLayout) rootView, animationGroup, birthday, birthdayLayout,
          drawerLayout, email, emailLayout, errorMessage, errorMessageLayout, firstName,
          firstNameLayout, golferInfoScrollView, joinGroup, lastName, lastNameLayout,
          loadingIndicator, password, passwordConfirm, passwordLayout, passwordStrengthPb,
          passwordStrengthText, privacyPolicy, register, registerButtonLayout, screenname,
          sexFemale, sexMale, sexOther, topLogo, userGender, usernameLayout, verifyPasswordLayout,
          zipcode, zipcodeLayout);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // a missing zipcode_layout produces a message ending in id/zipcode_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
