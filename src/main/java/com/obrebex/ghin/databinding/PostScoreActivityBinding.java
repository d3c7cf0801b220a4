/*
 * Wraps an inflated post_score_activity layout so callers reach its views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, and bind also accepts a
 * root that was inflated elsewhere. bind resolves each required child id in a fixed order and
 * builds the object only when every one is found; the first missing id ends the search and is
 * reported by resource name in a NullPointerException. The root must be a DrawerLayout, and the
 * drawerLayout field refers to that same root object rather than to a child.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.obrebex.ghin.view.CourseSegmentPicker;
import com.obrebex.ghin.view.MaterialEditTextExtended;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds one reference per required view, so every public field is non-null once an instance
 * exists; the constructor is private, which leaves bind as the only way to create one.
 */
public final class PostScoreActivityBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind fills it by casting the root, so a root of any other
   * type fails with a ClassCastException before the object is built.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout animationGroup;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CourseSegmentPicker coursePicker;

  @NonNull
  public final TextInputEditText dateDisplay;

  /**
   * bind fills this with the root itself, not with a child lookup, so this field and getRoot
   * return the same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView expiredBannerText;

  @NonNull
  public final TextInputEditText facilitySelectorTextId;

  @NonNull
  public final MaterialTextView gameErrorMessage;

  @NonNull
  public final LinearLayout gamesSectionLayout;

  @NonNull
  public final ExtendedFloatingActionButton postButton;

  @NonNull
  public final MaterialEditTextExtended ratingText;

  @NonNull
  public final TextInputLayout ratingTitle;

  @NonNull
  public final MaterialEditTextExtended scoreText;

  @NonNull
  public final TextInputLayout scoreTitle;

  @NonNull
  public final MaterialEditTextExtended slopeText;

  @NonNull
  public final TextInputLayout slopeTitle;

  @NonNull
  public final LinearLayout tournamentLinearLayout;

  @NonNull
  public final SwitchMaterial tournamentSwitch;

  /**
   * Only stores references; every null check has already happened in bind before this runs.
   */
  private PostScoreActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout animationGroup, @NonNull FrameLayout contentFrame,
      @NonNull CourseSegmentPicker coursePicker, @NonNull TextInputEditText dateDisplay,
      @NonNull DrawerLayout drawerLayout, @NonNull TextView expiredBannerText,
      @NonNull TextInputEditText facilitySelectorTextId, @NonNull MaterialTextView gameErrorMessage,
      @NonNull LinearLayout gamesSectionLayout, @NonNull ExtendedFloatingActionButton postButton,
      @NonNull MaterialEditTextExtended ratingText, @NonNull TextInputLayout ratingTitle,
      @NonNull MaterialEditTextExtended scoreText, @NonNull TextInputLayout scoreTitle,
      @NonNull MaterialEditTextExtended slopeText, @NonNull TextInputLayout slopeTitle,
      @NonNull LinearLayout tournamentLinearLayout, @NonNull SwitchMaterial tournamentSwitch) {
    this.rootView = rootView;
    this.animationGroup = animationGroup;
    this.contentFrame = contentFrame;
    this.coursePicker = coursePicker;
    this.dateDisplay = dateDisplay;
    this.drawerLayout = drawerLayout;
    this.expiredBannerText = expiredBannerText;
    this.facilitySelectorTextId = facilitySelectorTextId;
    this.gameErrorMessage = gameErrorMessage;
    this.gamesSectionLayout = gamesSectionLayout;
    this.postButton = postButton;
    this.ratingText = ratingText;
    this.ratingTitle = ratingTitle;
    this.scoreText = scoreText;
    this.scoreTitle = scoreTitle;
    this.slopeText = slopeText;
    this.slopeTitle = slopeTitle;
    this.tournamentLinearLayout = tournamentLinearLayout;
    this.tournamentSwitch = tournamentSwitch;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back unattached and the caller must place it, for
   * example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static PostScoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostScoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because, with true, LayoutInflater would return the parent
    // instead of the layout's root; the parent only supplies layout params, and the explicit
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.post_score_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the expected ids, including a root that is already on
   * screen.
   */
  @NonNull
  public static PostScoreActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out while id still holds the id just tried, so the
    // code after the block knows which view to name. Example: if course_picker is absent, id
    // equals R.id.course_picker at the break, while animationGroup and contentFrame were already
    // found.
    missingId: {
      id = R.id.animationGroup;
      // Searches the root's descendants, not the root itself, and returns null when none carries
      // the id.
      LinearLayout animationGroup = ViewBindings.findChildViewById(rootView, id);
      if (animationGroup == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.course_picker;
      CourseSegmentPicker coursePicker = ViewBindings.findChildViewById(rootView, id);
      if (coursePicker == null) {
        break missingId;
      }

      id = R.id.date_display;
      TextInputEditText dateDisplay = ViewBindings.findChildViewById(rootView, id);
      if (dateDisplay == null) {
        break missingId;
      }

      // No lookup and no null check: the root is used as the drawer, which is why id is not
      // updated before this line.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.expired_banner_text;
      TextView expiredBannerText = ViewBindings.findChildViewById(rootView, id);
      if (expiredBannerText == null) {
        break missingId;
      }

      id = R.id.facility_selector_text_id;
      TextInputEditText facilitySelectorTextId = ViewBindings.findChildViewById(rootView, id);
      if (facilitySelectorTextId == null) {
        break missingId;
      }

      id = R.id.game_error_message;
      MaterialTextView gameErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (gameErrorMessage == null) {
        break missingId;
      }

      id = R.id.games_section_layout;
      LinearLayout gamesSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (gamesSectionLayout == null) {
        break missingId;
      }

      id = R.id.post_button;
      ExtendedFloatingActionButton postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.rating_text;
      MaterialEditTextExtended ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextInputLayout ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.score_text;
      MaterialEditTextExtended scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.score_title;
      TextInputLayout scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      id = R.id.slope_text;
      MaterialEditTextExtended slopeText = ViewBindings.findChildViewById(rootView, id);
      if (slopeText == null) {
        break missingId;
      }

      id = R.id.slope_title;
      TextInputLayout slopeTitle = ViewBindings.findChildViewById(rootView, id);
      if (slopeTitle == null) {
        break missingId;
      }

      id = R.id.tournament_linear_layout;
      LinearLayout tournamentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tournamentLinearLayout == null) {
        break missingId;
      }

      id = R.id.tournament_switch;
      SwitchMaterial tournamentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tournamentSwitch == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups above returned a view.
      return new PostScoreActivityBinding((DrawerLayout) rootView, animationGroup, contentFrame,
          coursePicker, dateDisplay, drawerLayout, expiredBannerText, facilitySelectorTextId,
          gameErrorMessage, gamesSectionLayout, postButton, ratingText, ratingTitle, scoreText,
          scoreTitle, slopeText, slopeTitle, tournamentLinearLayout, tournamentSwitch);
    }
    // getResourceName turns the failing int id into its qualified name, for instance one ending in
    // id/score_text, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout without a required view fails at bind time, not later at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
