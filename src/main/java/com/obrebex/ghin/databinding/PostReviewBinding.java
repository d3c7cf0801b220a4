/*
 * Gives typed access to the views of the post_review layout, whose root is a DrawerLayout. Either
 * inflate overload inflates R.layout.post_review and passes the root to bind, and bind can also be
 * called on a root already inflated from that layout. bind resolves two buttons, the two layouts
 * that hold them, the course name, three SegmentedRadioGroup views, fifteen radio buttons and the
 * review text field. It throws a NullPointerException naming the first ID it cannot find. On
 * success every field is final and non-null, and drawerLayout and the private root field refer to
 * the same view.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.obrebex.ghin.SegmentedRadioGroup;

/**
 * Built only through bind, since the constructor is private. The class holds references to the
 * RadioButtons and the SegmentedRadioGroup views side by side but records no link between any
 * button and any group.
 */
public final class PostReviewBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. bind also stores it as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonPost;

  @NonNull
  public final RelativeLayout cancelButtonLayout;

  @NonNull
  public final TextView courseName;

  /**
   * The view found under course_quality must be assignable to the app's SegmentedRadioGroup class,
   * or the assignment in bind throws ClassCastException. The same rule holds for course_value and
   * facility_score.
   */
  @NonNull
  public final SegmentedRadioGroup courseQuality;

  @NonNull
  public final SegmentedRadioGroup courseValue;

  /**
   * Same object as the root view. bind takes it by casting rather than by a child search.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SegmentedRadioGroup facilityScore;

  @NonNull
  public final RelativeLayout postButtonLayout;

  @NonNull
  public final RadioButton qualityFive;

  @NonNull
  public final RadioButton qualityFour;

  @NonNull
  public final RadioButton qualityOne;

  @NonNull
  public final RadioButton qualityThree;

  @NonNull
  public final RadioButton qualityTwo;

  @NonNull
  public final RadioButton scoreFive;

  @NonNull
  public final RadioButton scoreFour;

  @NonNull
  public final RadioButton scoreOne;

  @NonNull
  public final RadioButton scoreThree;

  @NonNull
  public final RadioButton scoreTwo;

  @NonNull
  public final EditText userReview;

  @NonNull
  public final RadioButton valueFive;

  @NonNull
  public final RadioButton valueFour;

  @NonNull
  public final RadioButton valueOne;

  @NonNull
  public final RadioButton valueThree;

  @NonNull
  public final RadioButton valueTwo;

  private PostReviewBinding(@NonNull DrawerLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonPost, @NonNull RelativeLayout cancelButtonLayout,
      @NonNull TextView courseName, @NonNull SegmentedRadioGroup courseQuality,
      @NonNull SegmentedRadioGroup courseValue, @NonNull DrawerLayout drawerLayout,
      @NonNull SegmentedRadioGroup facilityScore, @NonNull RelativeLayout postButtonLayout,
      @NonNull RadioButton qualityFive, @NonNull RadioButton qualityFour,
      @NonNull RadioButton qualityOne, @NonNull RadioButton qualityThree,
      @NonNull RadioButton qualityTwo, @NonNull RadioButton scoreFive,
      @NonNull RadioButton scoreFour, @NonNull RadioButton scoreOne,
      @NonNull RadioButton scoreThree, @NonNull RadioButton scoreTwo, @NonNull EditText userReview,
      @NonNull RadioButton valueFive, @NonNull RadioButton valueFour,
      @NonNull RadioButton valueOne, @NonNull RadioButton valueThree,
      @NonNull RadioButton valueTwo) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonPost = buttonPost;
    this.cancelButtonLayout = cancelButtonLayout;
    this.courseName = courseName;
    this.courseQuality = courseQuality;
    this.courseValue = courseValue;
    this.drawerLayout = drawerLayout;
    this.facilityScore = facilityScore;
    this.postButtonLayout = postButtonLayout;
    this.qualityFive = qualityFive;
    this.qualityFour = qualityFour;
    this.qualityOne = qualityOne;
    this.qualityThree = qualityThree;
    this.qualityTwo = qualityTwo;
    this.scoreFive = scoreFive;
    this.scoreFour = scoreFour;
    this.scoreOne = scoreOne;
    this.scoreThree = scoreThree;
    this.scoreTwo = scoreTwo;
    this.userReview = userReview;
    this.valueFive = valueFive;
    this.valueFour = valueFour;
    this.valueOne = valueOne;
    this.valueThree = valueThree;
    this.valueTwo = valueTwo;
  }

  /**
   * Returns the DrawerLayout root. Every call yields the same instance.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved into LayoutParams
   * for any container.
   */
  @NonNull
  public static PostReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only when parent is non-null, because parent.addView is called on
   * it directly. parent is still passed to the inflater so that the root gets suitable
   * LayoutParams even when it is not attached.
   */
  @NonNull
  public static PostReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is false so that it returns the DrawerLayout root rather than
    // parent. bind must cast that root to DrawerLayout.
    View root = inflater.inflate(R.layout.post_review, parent, false);
    // Attaching happens after inflation and does not affect bind, which searches under root either
    // way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves IDs in a fixed order and throws at the first one not found under rootView. The root
   * must be a DrawerLayout, or the casts throw ClassCastException. For example, a layout lacking
   * value_two gets past every other lookup and fails only at the last one.
   */
  @NonNull
  public static PostReviewBinding bind(@NonNull View rootView) {
    // Set before each lookup and declared outside the block, so it still names the failed ID after
    // a break.
    int id;
    // Every null result breaks out of this block. Only the final return leaves it normally, so the
    // code after it is reached only on a missing view.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_post;
      Button buttonPost = ViewBindings.findChildViewById(rootView, id);
      if (buttonPost == null) {
        break missingId;
      }

      id = R.id.cancel_button_layout;
      RelativeLayout cancelButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonLayout == null) {
        break missingId;
      }

      id = R.id.course_name;
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.course_quality;
      SegmentedRadioGroup courseQuality = ViewBindings.findChildViewById(rootView, id);
      if (courseQuality == null) {
        break missingId;
      }

      id = R.id.course_value;
      SegmentedRadioGroup courseValue = ViewBindings.findChildViewById(rootView, id);
      if (courseValue == null) {
        break missingId;
      }

      // The root carries the drawer_layout ID itself, and findChildViewById does not examine
      // rootView. So the root is cast instead of searched for, and no null check is needed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.facility_score;
      SegmentedRadioGroup facilityScore = ViewBindings.findChildViewById(rootView, id);
      if (facilityScore == null) {
        break missingId;
      }

      id = R.id.post_button_layout;
      RelativeLayout postButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (postButtonLayout == null) {
        break missingId;
      }

      id = R.id.quality_five;
      RadioButton qualityFive = ViewBindings.findChildViewById(rootView, id);
      if (qualityFive == null) {
        break missingId;
      }

      id = R.id.quality_four;
      RadioButton qualityFour = ViewBindings.findChildViewById(rootView, id);
      if (qualityFour == null) {
        break missingId;
      }

      id = R.id.quality_one;
      RadioButton qualityOne = ViewBindings.findChildViewById(rootView, id);
      if (qualityOne == null) {
        break missingId;
      }

      id = R.id.quality_three;
      RadioButton qualityThree = ViewBindings.findChildViewById(rootView, id);
      if (qualityThree == null) {
        break missingId;
      }

      id = R.id.quality_two;
      RadioButton qualityTwo = ViewBindings.findChildViewById(rootView, id);
      if (qualityTwo == null) {
        break missingId;
      }

      id = R.id.score_five;
      RadioButton scoreFive = ViewBindings.findChildViewById(rootView, id);
      if (scoreFive == null) {
        break missingId;
      }

      id = R.id.score_four;
      RadioButton scoreFour = ViewBindings.findChildViewById(rootView, id);
      if (scoreFour == null) {
        break missingId;
      }

      id = R.id.score_one;
      RadioButton scoreOne = ViewBindings.findChildViewById(rootView, id);
      if (scoreOne == null) {
        break missingId;
      }

      id = R.id.score_three;
      RadioButton scoreThree = ViewBindings.findChildViewById(rootView, id);
      if (scoreThree == null) {
        break missingId;
      }

      id = R.id.score_two;
      RadioButton scoreTwo = ViewBindings.findChildViewById(rootView, id);
      if (scoreTwo == null) {
        break missingId;
      }

      id = R.id.user_review;
      EditText userReview = ViewBindings.findChildViewById(rootView, id);
      if (userReview == null) {
        break missingId;
      }

      id = R.id.value_five;
      RadioButton valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = R.id.value_four;
      RadioButton valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.value_one;
      RadioButton valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.value_three;
      RadioButton valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.value_two;
      RadioButton valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeeded. The root is passed both as rootView
      // and as drawerLayout, and the argument order must match the constructor's parameters.
      return new PostReviewBinding((DrawerLayout) rootView, buttonCancel, buttonPost,
          cancelButtonLayout, courseName, courseQuality, courseValue, drawerLayout, facilityScore,
          postButtonLayout, qualityFive, qualityFour, qualityOne, qualityThree, qualityTwo,
          scoreFive, scoreFour, scoreOne, scoreThree, scoreTwo, userReview, valueFive, valueFour,
          valueOne, valueThree, valueTwo);
    }
    // Converts the numeric ID left over from the failed lookup into its resource name, such as
    // com.obrebex.ghin:id/value_two. This lets the message identify the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces when the binding is created, not at the first use of a field that would
    // otherwise be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
