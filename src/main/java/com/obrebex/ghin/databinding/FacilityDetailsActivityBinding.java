/*
 * Binds the views of the facility_details_activity layout into one immutable holder whose root is
 * a DrawerLayout. Either inflate overload builds the view tree and hands it to bind, which looks
 * up twenty-one child views by resource ID. The private constructor then stores them in public
 * final fields. Callers may also pass bind a tree they inflated themselves. The drawerLayout field
 * and the root returned by getRoot are the same object. If any required view is absent, bind
 * throws before a holder exists, so every instance has all of its fields set.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class FacilityDetailsActivityBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns; bind casts this same view into drawerLayout,
   * so both fields refer to one DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout animationGroup;

  @NonNull
  public final ImageView courseDialogImage;

  @NonNull
  public final ImageView courseDialogOverlay;

  @NonNull
  public final TextView courseFees;

  @NonNull
  public final LinearLayout coursesLayout;

  @NonNull
  public final RelativeLayout coursesSpinnerLayout;

  /**
   * Not found by ID: bind fills it by casting the root, so it is identical to rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView facilityName;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final LinearLayout noCoursesLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ImageView postScoreImage;

  @NonNull
  public final LinearLayout postScoreLayout;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final LinearLayout reviewFlagLayout;

  @NonNull
  public final ImageView reviewFlags;

  @NonNull
  public final ImageView reviewImage;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final LinearLayout startRound;

  @NonNull
  public final TextView urlText;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here. The
   * arguments are positional and many neighbours share a type, so a reordered call would still
   * compile; the order must match the call at the end of bind.
   */
  private FacilityDetailsActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull TextView addressText, @NonNull LinearLayout animationGroup,
      @NonNull ImageView courseDialogImage, @NonNull ImageView courseDialogOverlay,
      @NonNull TextView courseFees, @NonNull LinearLayout coursesLayout,
      @NonNull RelativeLayout coursesSpinnerLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView facilityName, @NonNull ImageView favoriteImage,
      @NonNull LinearLayout favoriteLayout, @NonNull LinearLayout noCoursesLayout,
      @NonNull TextView phoneText, @NonNull ImageView postScoreImage,
      @NonNull LinearLayout postScoreLayout, @NonNull TextView reviewCount,
      @NonNull LinearLayout reviewFlagLayout, @NonNull ImageView reviewFlags,
      @NonNull ImageView reviewImage, @NonNull LinearLayout reviewLayout,
      @NonNull LinearLayout startRound, @NonNull TextView urlText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.animationGroup = animationGroup;
    this.courseDialogImage = courseDialogImage;
    this.courseDialogOverlay = courseDialogOverlay;
    this.courseFees = courseFees;
    this.coursesLayout = coursesLayout;
    this.coursesSpinnerLayout = coursesSpinnerLayout;
    this.drawerLayout = drawerLayout;
    this.facilityName = facilityName;
    this.favoriteImage = favoriteImage;
    this.favoriteLayout = favoriteLayout;
    this.noCoursesLayout = noCoursesLayout;
    this.phoneText = phoneText;
    this.postScoreImage = postScoreImage;
    this.postScoreLayout = postScoreLayout;
    this.reviewCount = reviewCount;
    this.reviewFlagLayout = reviewFlagLayout;
    this.reviewFlags = reviewFlags;
    this.reviewImage = reviewImage;
    this.reviewLayout = reviewLayout;
    this.startRound = startRound;
    this.urlText = urlText;
  }

  /**
   * Narrows the ViewBinding return type to DrawerLayout, so callers need no cast to reach drawer
   * methods on the root.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static FacilityDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it.
   */
  @NonNull
  public static FacilityDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always inflates
    // detached. With attachToRoot true, LayoutInflater returns the parent instead, and bind would
    // then search the wrong root; attaching is done separately just below.
    View root = inflater.inflate(R.layout.facility_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree from any source. Its root must be a DrawerLayout, or the cast further down
   * throws ClassCastException.
   */
  @NonNull
  public static FacilityDetailsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the error code after it. The return
    // inside is the block's only normal exit, so reaching the code below always means a view was
    // missing.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID that was
      // not found. Lookups run in this fixed order, so only the first missing view is reported.
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.animationGroup;
      LinearLayout animationGroup = ViewBindings.findChildViewById(rootView, id);
      if (animationGroup == null) {
        break missingId;
      }

      id = R.id.course_dialog_image;
      ImageView courseDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (courseDialogImage == null) {
        break missingId;
      }

      id = R.id.course_dialog_overlay;
      ImageView courseDialogOverlay = ViewBindings.findChildViewById(rootView, id);
      if (courseDialogOverlay == null) {
        break missingId;
      }

      id = R.id.course_fees;
      TextView courseFees = ViewBindings.findChildViewById(rootView, id);
      if (courseFees == null) {
        break missingId;
      }

      id = R.id.courses_layout;
      LinearLayout coursesLayout = ViewBindings.findChildViewById(rootView, id);
      if (coursesLayout == null) {
        break missingId;
      }

      id = R.id.courses_spinner_layout;
      RelativeLayout coursesSpinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (coursesSpinnerLayout == null) {
        break missingId;
      }

      // Taken by a cast rather than a lookup, because findChildViewById searches the root's
      // children and not the root itself. The cast comes after seven lookups, so a wrongly typed
      // root that also lacks address_text reports the missing ID instead of a ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.facility_name;
      TextView facilityName = ViewBindings.findChildViewById(rootView, id);
      if (facilityName == null) {
        break missingId;
      }

      id = R.id.favorite_image;
      ImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.favorite_layout;
      LinearLayout favoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLayout == null) {
        break missingId;
      }

      id = R.id.no_courses_layout;
      LinearLayout noCoursesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCoursesLayout == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.post_score_image;
      ImageView postScoreImage = ViewBindings.findChildViewById(rootView, id);
      if (postScoreImage == null) {
        break missingId;
      }

      id = R.id.post_score_layout;
      LinearLayout postScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (postScoreLayout == null) {
        break missingId;
      }

      id = R.id.review_count;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.review_flag_layout;
      LinearLayout reviewFlagLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewFlagLayout == null) {
        break missingId;
      }

      id = R.id.review_flags;
      ImageView reviewFlags = ViewBindings.findChildViewById(rootView, id);
      if (reviewFlags == null) {
        break missingId;
      }

      id = R.id.review_image;
      ImageView reviewImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage == null) {
        break missingId;
      }

      id = R.id.review_layout;
      LinearLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.start_round;
      LinearLayout startRound = ViewBindings.findChildViewById(rootView, id);
      if (startRound == null) {
        break missingId;
      }

      id = R.id.url_text;
      TextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; both casts yield the same object that
      // drawerLayout holds.
      return new FacilityDetailsActivityBinding((DrawerLayout) rootView, addressText,
          animationGroup, courseDialogImage, courseDialogOverlay, courseFees, coursesLayout,
          coursesSpinnerLayout, drawerLayout, facilityName, favoriteImage, favoriteLayout,
          noCoursesLayout, phoneText, postScoreImage, postScoreLayout, reviewCount,
          reviewFlagLayout, reviewFlags, reviewImage, reviewLayout, startRound, urlText);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, a
    // missing phone_text gives a name ending in id/phone_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, is what lets bind and both inflate methods keep
    // their @NonNull results.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
