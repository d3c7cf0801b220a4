/*
 * Gives typed access to every named view of the teevite details screen, whose root is a
 * DrawerLayout. The inflate methods build the tree from R.layout.teevite_details_activity and pass
 * it to bind, which can also be called on a tree inflated elsewhere. bind resolves the ids in a
 * fixed order, stops at the first view it cannot find and throws with that view's resource name. A
 * binding object therefore exists only once every referenced view has been found. After
 * construction it holds only final references and adds no behavior to the views.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.obrebex.ghin.view.CourseSegmentPicker;
import com.obrebex.ghin.view.MaterialEditTextExtended;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every field is final and set once in the private constructor, and only bind calls that
 * constructor. Callers read the public fields directly; there are no getters apart from getRoot.
 */
public final class TeeviteDetailsActivityBinding implements ViewBinding {
  /**
   * The DrawerLayout root returned by getRoot. bind passes the same object as drawerLayout too, so
   * both fields always refer to one view.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Declared as a MaterialTextView despite its button name, so only TextView API is reachable
   * through this field, not Button API.
   */
  @NonNull
  public final MaterialTextView addFriendsButton;

  /**
   * The field takes its name from the id add_to_calender_button, spelled as it stands, and the
   * companion layout field follows the same spelling.
   */
  @NonNull
  public final Button addToCalenderButton;

  @NonNull
  public final RelativeLayout addToCalenderLayout;

  /**
   * One of two ids in this layout written in camelCase (the other is dateDisplay); every other id
   * is snake_case.
   */
  @NonNull
  public final LinearLayout animationGroup;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * A custom view class from the app's view package. A view of any other class under course_picker
   * makes bind fail with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final CourseSegmentPicker coursePicker;

  @NonNull
  public final TextInputEditText dateDisplay;

  @NonNull
  public final TextInputLayout dateLayout;

  /**
   * Not looked up by id: bind assigns the root view itself to this field, cast to DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout expiredActionBtnLayout;

  @NonNull
  public final TextView expiredBannerText;

  @NonNull
  public final TextInputLayout facilityNameLayout;

  @NonNull
  public final TextInputEditText facilityText;

  /**
   * A plain ListView. Nothing in this class sets an adapter on it or fills it in any other way.
   */
  @NonNull
  public final ListView friendListListView;

  @NonNull
  public final MaterialTextView friendsErrorMessage;

  @NonNull
  public final LinearLayout friendsLayout;

  /**
   * One of three fields typed as the app's MaterialEditTextExtended, with junkSideBetText and
   * roundNameText.
   */
  @NonNull
  public final MaterialEditTextExtended gameBetText;

  @NonNull
  public final TextInputLayout gameBetTitleLayout;

  @NonNull
  public final TextInputLayout gameHandicapLayout;

  /**
   * Typed as MaterialAutoCompleteTextView, like gameText and handicapTypeSelector, so callers can
   * use that class's adapter and dropdown methods directly.
   */
  @NonNull
  public final MaterialAutoCompleteTextView gameHandicapText;

  @NonNull
  public final MaterialAutoCompleteTextView gameText;

  @NonNull
  public final TextInputLayout gameTextLayout;

  @NonNull
  public final LinearLayout gamesSectionLayout;

  @NonNull
  public final MaterialAutoCompleteTextView handicapTypeSelector;

  @NonNull
  public final TextInputLayout handicapTypeSelectorLayout;

  @NonNull
  public final TextInputLayout junkSideBetLayout;

  @NonNull
  public final MaterialEditTextExtended junkSideBetText;

  @NonNull
  public final LinearLayout playerSectionLayout;

  @NonNull
  public final Button recreateButton;

  @NonNull
  public final MaterialTextView requiredErrorMessage;

  @NonNull
  public final TextInputLayout roundNameLayout;

  @NonNull
  public final MaterialEditTextExtended roundNameText;

  @NonNull
  public final LinearLayout scheduledActionButtonLayout;

  @NonNull
  public final Button sendTeeviteButton;

  @NonNull
  public final RelativeLayout sendTeeviteLayout;

  /**
   * One of two separate progress indicators, each found under its own id; the other is
   * teeviteLoadingIndicator.
   */
  @NonNull
  public final CircularProgressIndicator startRoundLoadingIndicator;

  /**
   * Field and id share the plain name submit. Its surrounding layout is bound separately as
   * submitButtonLayout.
   */
  @NonNull
  public final Button submit;

  @NonNull
  public final RelativeLayout submitButtonLayout;

  @NonNull
  public final CircularProgressIndicator teeviteLoadingIndicator;

  @NonNull
  public final MaterialTextView teeviteSentText;

  @NonNull
  public final LinearLayout teevitesButtonLayout;

  @NonNull
  public final TextInputEditText timeDisplay;

  @NonNull
  public final TextInputLayout timeLayout;

  @NonNull
  public final LinearLayout tournamentLinearLayout;

  @NonNull
  public final SwitchMaterial tournamentSwitch;

  /**
   * Private, so an instance can only come from bind, where every argument has already been checked
   * for null. Many neighbouring parameters share a type, so swapping two of them in the call in
   * bind would still compile. The argument order there must match this list exactly.
   */
  private TeeviteDetailsActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialTextView addFriendsButton, @NonNull Button addToCalenderButton,
      @NonNull RelativeLayout addToCalenderLayout, @NonNull LinearLayout animationGroup,
      @NonNull FrameLayout contentFrame, @NonNull CourseSegmentPicker coursePicker,
      @NonNull TextInputEditText dateDisplay, @NonNull TextInputLayout dateLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout expiredActionBtnLayout,
      @NonNull TextView expiredBannerText, @NonNull TextInputLayout facilityNameLayout,
      @NonNull TextInputEditText facilityText, @NonNull ListView friendListListView,
      @NonNull MaterialTextView friendsErrorMessage, @NonNull LinearLayout friendsLayout,
      @NonNull MaterialEditTextExtended gameBetText, @NonNull TextInputLayout gameBetTitleLayout,
      @NonNull TextInputLayout gameHandicapLayout,
      @NonNull MaterialAutoCompleteTextView gameHandicapText,
      @NonNull MaterialAutoCompleteTextView gameText, @NonNull TextInputLayout gameTextLayout,
      @NonNull LinearLayout gamesSectionLayout,
      @NonNull MaterialAutoCompleteTextView handicapTypeSelector,
      @NonNull TextInputLayout handicapTypeSelectorLayout,
      @NonNull TextInputLayout junkSideBetLayout,
      @NonNull MaterialEditTextExtended junkSideBetText,
      @NonNull LinearLayout playerSectionLayout, @NonNull Button recreateButton,
      @NonNull MaterialTextView requiredErrorMessage, @NonNull TextInputLayout roundNameLayout,
      @NonNull MaterialEditTextExtended roundNameText,
      @NonNull LinearLayout scheduledActionButtonLayout, @NonNull Button sendTeeviteButton,
      @NonNull RelativeLayout sendTeeviteLayout,
      @NonNull CircularProgressIndicator startRoundLoadingIndicator, @NonNull Button submit,
      @NonNull RelativeLayout submitButtonLayout,
      @NonNull CircularProgressIndicator teeviteLoadingIndicator,
      @NonNull MaterialTextView teeviteSentText, @NonNull LinearLayout teevitesButtonLayout,
      @NonNull TextInputEditText timeDisplay, @NonNull TextInputLayout timeLayout,
      @NonNull LinearLayout tournamentLinearLayout, @NonNull SwitchMaterial tournamentSwitch) {
    // Only stores references; no view is configured here, so all view setup happens in the
    // callers.
    this.rootView = rootView;
    this.addFriendsButton = addFriendsButton;
    this.addToCalenderButton = addToCalenderButton;
    this.addToCalenderLayout = addToCalenderLayout;
    this.animationGroup = animationGroup;
    this.contentFrame = contentFrame;
    this.coursePicker = coursePicker;
    this.dateDisplay = dateDisplay;
    this.dateLayout = dateLayout;
    this.drawerLayout = drawerLayout;
    this.expiredActionBtnLayout = expiredActionBtnLayout;
    this.expiredBannerText = expiredBannerText;
    this.facilityNameLayout = facilityNameLayout;
    this.facilityText = facilityText;
    this.friendListListView = friendListListView;
    this.friendsErrorMessage = friendsErrorMessage;
    this.friendsLayout = friendsLayout;
    this.gameBetText = gameBetText;
    this.gameBetTitleLayout = gameBetTitleLayout;
    this.gameHandicapLayout = gameHandicapLayout;
    this.gameHandicapText = gameHandicapText;
    this.gameText = gameText;
    this.gameTextLayout = gameTextLayout;
    this.gamesSectionLayout = gamesSectionLayout;
    this.handicapTypeSelector = handicapTypeSelector;
    this.handicapTypeSelectorLayout = handicapTypeSelectorLayout;
    this.junkSideBetLayout = junkSideBetLayout;
    this.junkSideBetText = junkSideBetText;
    this.playerSectionLayout = playerSectionLayout;
    this.recreateButton = recreateButton;
    this.requiredErrorMessage = requiredErrorMessage;
    this.roundNameLayout = roundNameLayout;
    this.roundNameText = roundNameText;
    this.scheduledActionButtonLayout = scheduledActionButtonLayout;
    this.sendTeeviteButton = sendTeeviteButton;
    this.sendTeeviteLayout = sendTeeviteLayout;
    this.startRoundLoadingIndicator = startRoundLoadingIndicator;
    this.submit = submit;
    this.submitButtonLayout = submitButtonLayout;
    this.teeviteLoadingIndicator = teeviteLoadingIndicator;
    this.teeviteSentText = teeviteSentText;
    this.teevitesButtonLayout = teevitesButtonLayout;
    this.timeDisplay = timeDisplay;
    this.timeLayout = timeLayout;
    this.tournamentLinearLayout = tournamentLinearLayout;
    this.tournamentSwitch = tournamentSwitch;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // The same object that is held in drawerLayout.
    return rootView;
  }

  @NonNull
  public static TeeviteDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeeviteDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent.
    // Attaching is done by addView below, and a null parent together with attachToParent true
    // fails there with NullPointerException.
    View root = inflater.inflate(R.layout.teevite_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a tree already inflated from this layout, and its root must be a DrawerLayout. Each
   * lookup result goes into a local of the field's type, so a view of the wrong class under a
   * known id fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static TeeviteDetailsActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in the order written and stop at the first view not found, so only the earliest
    // one is reported. For example, if both facility_text and time_display are absent, the
    // exception names facility_text and time_display is never searched for.
    missingId: {
      id = R.id.add_friends_button;
      MaterialTextView addFriendsButton = ViewBindings.findChildViewById(rootView, id);
      if (addFriendsButton == null) {
        break missingId;
      }

      id = R.id.add_to_calender_button;
      Button addToCalenderButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCalenderButton == null) {
        break missingId;
      }

      id = R.id.add_to_calender_layout;
      RelativeLayout addToCalenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (addToCalenderLayout == null) {
        break missingId;
      }

      id = R.id.animationGroup;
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

      // This id is dateDisplay in camelCase, while its sibling is date_layout, so any rename in
      // the layout must keep both forms in step with these lines.
      id = R.id.dateDisplay;
      TextInputEditText dateDisplay = ViewBindings.findChildViewById(rootView, id);
      if (dateDisplay == null) {
        break missingId;
      }

      id = R.id.date_layout;
      TextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is taken by a cast instead of a search, and id is not
      // changed at this step. If the root is not a DrawerLayout, the cast throws
      // ClassCastException here, after the eight lookups above have succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.expired_action_btn_layout;
      LinearLayout expiredActionBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiredActionBtnLayout == null) {
        break missingId;
      }

      id = R.id.expired_banner_text;
      TextView expiredBannerText = ViewBindings.findChildViewById(rootView, id);
      if (expiredBannerText == null) {
        break missingId;
      }

      id = R.id.facility_name_layout;
      TextInputLayout facilityNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (facilityNameLayout == null) {
        break missingId;
      }

      id = R.id.facility_text;
      TextInputEditText facilityText = ViewBindings.findChildViewById(rootView, id);
      if (facilityText == null) {
        break missingId;
      }

      id = R.id.friend_list_list_view;
      ListView friendListListView = ViewBindings.findChildViewById(rootView, id);
      if (friendListListView == null) {
        break missingId;
      }

      id = R.id.friends_error_message;
      MaterialTextView friendsErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (friendsErrorMessage == null) {
        break missingId;
      }

      id = R.id.friends_layout;
      LinearLayout friendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendsLayout == null) {
        break missingId;
      }

      id = R.id.game_bet_text;
      MaterialEditTextExtended gameBetText = ViewBindings.findChildViewById(rootView, id);
      if (gameBetText == null) {
        break missingId;
      }

      id = R.id.game_bet_title_layout;
      TextInputLayout gameBetTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameBetTitleLayout == null) {
        break missingId;
      }

      id = R.id.game_handicap_layout;
      TextInputLayout gameHandicapLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameHandicapLayout == null) {
        break missingId;
      }

      // game_handicap_text and game_handicap_layout are both required, but bind only checks that
      // each exists somewhere in the tree, not that one sits inside the other.
      id = R.id.game_handicap_text;
      MaterialAutoCompleteTextView gameHandicapText = ViewBindings.findChildViewById(rootView, id);
      if (gameHandicapText == null) {
        break missingId;
      }

      id = R.id.game_text;
      MaterialAutoCompleteTextView gameText = ViewBindings.findChildViewById(rootView, id);
      if (gameText == null) {
        break missingId;
      }

      id = R.id.game_text_layout;
      TextInputLayout gameTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameTextLayout == null) {
        break missingId;
      }

      id = R.id.games_section_layout;
      LinearLayout gamesSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (gamesSectionLayout == null) {
        break missingId;
      }

      id = R.id.handicap_type_selector;
      MaterialAutoCompleteTextView handicapTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (handicapTypeSelector == null) {
        break missingId;
      }

      id = R.id.handicap_type_selector_layout;
      TextInputLayout handicapTypeSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (handicapTypeSelectorLayout == null) {
        break missingId;
      }

      id = R.id.junk_side_bet_layout;
      TextInputLayout junkSideBetLayout = ViewBindings.findChildViewById(rootView, id);
      if (junkSideBetLayout == null) {
        break missingId;
      }

      // junk_side_bet_text is resolved right after its layout, so if both are absent the error
      // names the layout.
      id = R.id.junk_side_bet_text;
      MaterialEditTextExtended junkSideBetText = ViewBindings.findChildViewById(rootView, id);
      if (junkSideBetText == null) {
        break missingId;
      }

      id = R.id.player_section_layout;
      LinearLayout playerSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerSectionLayout == null) {
        break missingId;
      }

      id = R.id.recreate_button;
      Button recreateButton = ViewBindings.findChildViewById(rootView, id);
      if (recreateButton == null) {
        break missingId;
      }

      id = R.id.required_error_message;
      MaterialTextView requiredErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (requiredErrorMessage == null) {
        break missingId;
      }

      id = R.id.round_name_layout;
      TextInputLayout roundNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundNameLayout == null) {
        break missingId;
      }

      id = R.id.round_name_text;
      MaterialEditTextExtended roundNameText = ViewBindings.findChildViewById(rootView, id);
      if (roundNameText == null) {
        break missingId;
      }

      id = R.id.scheduled_action_button_layout;
      LinearLayout scheduledActionButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduledActionButtonLayout == null) {
        break missingId;
      }

      id = R.id.send_teevite_button;
      Button sendTeeviteButton = ViewBindings.findChildViewById(rootView, id);
      if (sendTeeviteButton == null) {
        break missingId;
      }

      id = R.id.send_teevite_layout;
      RelativeLayout sendTeeviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendTeeviteLayout == null) {
        break missingId;
      }

      // Both loading indicators are required even though they are separate views; a layout with
      // only one of them fails bind.
      id = R.id.start_round_loading_indicator;
      CircularProgressIndicator startRoundLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (startRoundLoadingIndicator == null) {
        break missingId;
      }

      // submit is checked before submit_button_layout, so if both are absent the message names
      // submit.
      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submit_button_layout;
      RelativeLayout submitButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonLayout == null) {
        break missingId;
      }

      id = R.id.teevite_loading_indicator;
      CircularProgressIndicator teeviteLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (teeviteLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.teevite_sent_text;
      MaterialTextView teeviteSentText = ViewBindings.findChildViewById(rootView, id);
      if (teeviteSentText == null) {
        break missingId;
      }

      id = R.id.teevites_button_layout;
      LinearLayout teevitesButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (teevitesButtonLayout == null) {
        break missingId;
      }

      id = R.id.time_display;
      TextInputEditText timeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (timeDisplay == null) {
        break missingId;
      }

      id = R.id.time_layout;
      TextInputLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tournament_linear_layout;
      LinearLayout tournamentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tournamentLinearLayout == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 44 searched ids were found.
      id = R.id.tournament_switch;
      SwitchMaterial tournamentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tournamentSwitch == null) {
        break missingId;
      }

      // The root appears twice: first as rootView, cast again here, and then as the drawerLayout
      // local cast earlier. Both are the same object.
      return new TeeviteDetailsActivityBinding((DrawerLayout) rootView, addFriendsButton,
          addToCalenderButton, addToCalenderLayout, animationGroup, contentFrame, coursePicker,
          dateDisplay, dateLayout, drawerLayout, expiredActionBtnLayout, expiredBannerText,
          facilityNameLayout, facilityText, friendListListView, friendsErrorMessage, friendsLayout,
          gameBetText, gameBetTitleLayout, gameHandicapLayout, gameHandicapText, gameText,
          gameTextLayout, gamesSectionLayout, handicapTypeSelector, handicapTypeSelectorLayout,
          junkSideBetLayout, junkSideBetText, playerSectionLayout, recreateButton,
          requiredErrorMessage, roundNameLayout, roundNameText, scheduledActionButtonLayout,
          sendTeeviteButton, sendTeeviteLayout, startRoundLoadingIndicator, submit,
          submitButtonLayout, teeviteLoadingIndicator, teeviteSentText, teevitesButtonLayout,
          timeDisplay, timeLayout, tournamentLinearLayout, tournamentSwitch);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view; for example, a layout without tournament_switch gives "Missing required view with
    // ID: " followed by a name ending in :id/tournament_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
