/*
 * Wraps one inflated screen layout in an object whose final fields hold its child views, so
 * callers can reach each view without repeated lookups. The one-argument inflate calls the
 * three-argument inflate, which inflates the layout resource, adds it to a parent only when asked,
 * and passes the root to bind. bind looks up every required child id in a fixed order and stops at
 * the first one that is absent; otherwise it passes every view to the private constructor. The
 * root must itself be a DrawerLayout, and that one object backs both getRoot and the drawerLayout
 * field.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.obrebex.ghin.view.MaterialEditTextExtended;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances do not change once built: every field is final and set once by the constructor, and
 * bind calls that constructor only after each lookup returned a non-null view, so callers can use
 * any field without a null check.
 */
public final class RoundTeeviteDetailsActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the same root view to fill both this
   * and the public drawerLayout field.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button addToCalendarButton;

  @NonNull
  public final LinearLayout allButtonLayout;

  @NonNull
  public final MaterialTextView bannerErrorMessage;

  @NonNull
  public final MaterialTextView courseHolesText;

  /**
   * bind only finds this list and sets no adapter on it, so whatever fills it has to do so on the
   * bound instance.
   */
  @NonNull
  public final ListView courseListView;

  @NonNull
  public final LinearLayout courseSectionLinearLayout;

  @NonNull
  public final TextInputLayout courseSummaryHoleLayout;

  @NonNull
  public final TextInputLayout courseSummaryLabelLayout;

  @NonNull
  public final LinearLayout courseSummaryLayout;

  @NonNull
  public final MaterialTextView courseSummaryText;

  @NonNull
  public final TextInputLayout dateLayout;

  @NonNull
  public final TextInputEditText dateTimeTextView;

  /**
   * Not found by id: bind fills it by casting the root view, so it references the hierarchy's top
   * view rather than a nested drawer.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextInputLayout facilityNameLayout;

  @NonNull
  public final TextInputEditText facilityTextView;

  @NonNull
  public final LinearLayout friendListId;

  @NonNull
  public final ListView friendsListView;

  @NonNull
  public final TextInputEditText gameBetTextView;

  @NonNull
  public final TextInputLayout gameBetTitleLayout;

  @NonNull
  public final LinearLayout gameDollarValueLayout;

  @NonNull
  public final TextInputLayout gameHandicapLayout;

  @NonNull
  public final TextInputEditText gameHandicapTextView;

  @NonNull
  public final TextInputEditText gameTextView;

  @NonNull
  public final LinearLayout gamesLinearLayout;

  @NonNull
  public final RelativeLayout goingButtonLayout;

  @NonNull
  public final TextInputLayout handicapTypeLayout;

  @NonNull
  public final TextInputLayout junkGameNameLayout;

  @NonNull
  public final LinearLayout junkSideBetLayoutId;

  @NonNull
  public final RelativeLayout maybeLayout;

  @NonNull
  public final TextInputEditText nameTextView;

  @NonNull
  public final MaterialEditTextExtended personalHandicapText;

  @NonNull
  public final LinearLayout playerHandicapLayout;

  @NonNull
  public final TextInputEditText playerHandicapTypeText;

  @NonNull
  public final LinearLayout playerSectionLayout;

  @NonNull
  public final LinearLayout requiredLinearLayout;

  @NonNull
  public final TextInputLayout roundNameLayout;

  @NonNull
  public final RelativeLayout sendTeeviteButtonLayout;

  @NonNull
  public final TextInputEditText sideBetTextView;

  @NonNull
  public final LinearLayout teesviteResponseButtonLayout;

  @NonNull
  public final Button teeviteGoingButton;

  @NonNull
  public final Button teeviteMaybeButton;

  @NonNull
  public final Button teeviteNotGoingButton;

  @NonNull
  public final LinearLayout tournamentLinearLayout;

  @NonNull
  public final TextInputEditText tournamentTextView;

  @NonNull
  public final TextInputLayout uneditableLabelMaterialText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. Parameters follow the same alphabetical order as the fields and lookups, and swapping
   * two of the same type, such as two TextInputEditText arguments, would compile but wire the
   * wrong views.
   */
  private RoundTeeviteDetailsActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull Button addToCalendarButton, @NonNull LinearLayout allButtonLayout,
      @NonNull MaterialTextView bannerErrorMessage, @NonNull MaterialTextView courseHolesText,
      @NonNull ListView courseListView, @NonNull LinearLayout courseSectionLinearLayout,
      @NonNull TextInputLayout courseSummaryHoleLayout,
      @NonNull TextInputLayout courseSummaryLabelLayout, @NonNull LinearLayout courseSummaryLayout,
      @NonNull MaterialTextView courseSummaryText, @NonNull TextInputLayout dateLayout,
      @NonNull TextInputEditText dateTimeTextView, @NonNull DrawerLayout drawerLayout,
      @NonNull TextInputLayout facilityNameLayout, @NonNull TextInputEditText facilityTextView,
      @NonNull LinearLayout friendListId, @NonNull ListView friendsListView,
      @NonNull TextInputEditText gameBetTextView, @NonNull TextInputLayout gameBetTitleLayout,
      @NonNull LinearLayout gameDollarValueLayout, @NonNull TextInputLayout gameHandicapLayout,
      @NonNull TextInputEditText gameHandicapTextView, @NonNull TextInputEditText gameTextView,
      @NonNull LinearLayout gamesLinearLayout, @NonNull RelativeLayout goingButtonLayout,
      @NonNull TextInputLayout handicapTypeLayout, @NonNull TextInputLayout junkGameNameLayout,
      @NonNull LinearLayout junkSideBetLayoutId, @NonNull RelativeLayout maybeLayout,
      @NonNull TextInputEditText nameTextView,
      @NonNull MaterialEditTextExtended personalHandicapText,
      @NonNull LinearLayout playerHandicapLayout,
      @NonNull TextInputEditText playerHandicapTypeText,
      @NonNull LinearLayout playerSectionLayout, @NonNull LinearLayout requiredLinearLayout,
      @NonNull TextInputLayout roundNameLayout, @NonNull RelativeLayout sendTeeviteButtonLayout,
      @NonNull TextInputEditText sideBetTextView,
      @NonNull LinearLayout teesviteResponseButtonLayout, @NonNull Button teeviteGoingButton,
      @NonNull Button teeviteMaybeButton, @NonNull Button teeviteNotGoingButton,
      @NonNull LinearLayout tournamentLinearLayout, @NonNull TextInputEditText tournamentTextView,
      @NonNull TextInputLayout uneditableLabelMaterialText) {
    // Plain assignments with no checks of their own; the non-null guarantee comes entirely from
    // bind.
    this.rootView = rootView;
    this.addToCalendarButton = addToCalendarButton;
    this.allButtonLayout = allButtonLayout;
    this.bannerErrorMessage = bannerErrorMessage;
    this.courseHolesText = courseHolesText;
    this.courseListView = courseListView;
    this.courseSectionLinearLayout = courseSectionLinearLayout;
    this.courseSummaryHoleLayout = courseSummaryHoleLayout;
    this.courseSummaryLabelLayout = courseSummaryLabelLayout;
    this.courseSummaryLayout = courseSummaryLayout;
    this.courseSummaryText = courseSummaryText;
    this.dateLayout = dateLayout;
    this.dateTimeTextView = dateTimeTextView;
    this.drawerLayout = drawerLayout;
    this.facilityNameLayout = facilityNameLayout;
    this.facilityTextView = facilityTextView;
    this.friendListId = friendListId;
    this.friendsListView = friendsListView;
    this.gameBetTextView = gameBetTextView;
    this.gameBetTitleLayout = gameBetTitleLayout;
    this.gameDollarValueLayout = gameDollarValueLayout;
    this.gameHandicapLayout = gameHandicapLayout;
    this.gameHandicapTextView = gameHandicapTextView;
    this.gameTextView = gameTextView;
    this.gamesLinearLayout = gamesLinearLayout;
    this.goingButtonLayout = goingButtonLayout;
    this.handicapTypeLayout = handicapTypeLayout;
    this.junkGameNameLayout = junkGameNameLayout;
    this.junkSideBetLayoutId = junkSideBetLayoutId;
    this.maybeLayout = maybeLayout;
    this.nameTextView = nameTextView;
    this.personalHandicapText = personalHandicapText;
    this.playerHandicapLayout = playerHandicapLayout;
    this.playerHandicapTypeText = playerHandicapTypeText;
    this.playerSectionLayout = playerSectionLayout;
    this.requiredLinearLayout = requiredLinearLayout;
    this.roundNameLayout = roundNameLayout;
    this.sendTeeviteButtonLayout = sendTeeviteButtonLayout;
    this.sideBetTextView = sideBetTextView;
    this.teesviteResponseButtonLayout = teesviteResponseButtonLayout;
    this.teeviteGoingButton = teeviteGoingButton;
    this.teeviteMaybeButton = teeviteMaybeButton;
    this.teeviteNotGoingButton = teeviteNotGoingButton;
    this.tournamentLinearLayout = tournamentLinearLayout;
    this.tournamentTextView = tournamentTextView;
    this.uneditableLabelMaterialText = uneditableLabelMaterialText;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the top of the inflated hierarchy, narrowed from View to DrawerLayout by the
    // covariant return type.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must attach or set the returned root itself.
   */
  @NonNull
  public static RoundTeeviteDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the root is added
   * with parent.addView.
   */
  @NonNull
  public static RoundTeeviteDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so the returned
    // View is this layout's own root rather than the parent. Passing parent still lets the
    // inflater build layout params for the root from that parent's type.
    View root = inflater.inflate(R.layout.round_teevite_details_activity, parent, false);
    // Attaching after inflation adds the root as the last child of parent, using the layout params
    // made during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run only after any attach, so if a view is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere. It throws ClassCastException if rootView is not a
   * DrawerLayout, and NullPointerException if any required id is absent below it.
   */
  @NonNull
  public static RoundTeeviteDetailsActivityBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    // A labeled block, not a loop or a try. Each failed check jumps with break missingId past the
    // return to the code after the block, and the shared id variable still holds the id that
    // failed.
    missingId: {
      // Lookups run in alphabetical order of field name, so when several views are missing only
      // the alphabetically first one is reported. id must be assigned before each lookup, or a
      // failure would be reported under the previous view's name.
      id = R.id.add_to_calendar_button;
      // findChildViewById searches the views below rootView, not rootView itself. Its result is
      // cast to the local's declared type, so a view that has this id but another class fails with
      // ClassCastException instead of reaching the null check.
      Button addToCalendarButton = ViewBindings.findChildViewById(rootView, id);
      // Null means no view below the root carries this id; every later lookup is skipped.
      if (addToCalendarButton == null) {
        break missingId;
      }

      id = R.id.all_button_layout;
      LinearLayout allButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (allButtonLayout == null) {
        break missingId;
      }

      id = R.id.banner_error_message;
      MaterialTextView bannerErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (bannerErrorMessage == null) {
        break missingId;
      }

      id = R.id.course_holes_text;
      MaterialTextView courseHolesText = ViewBindings.findChildViewById(rootView, id);
      if (courseHolesText == null) {
        break missingId;
      }

      id = R.id.course_list_view;
      ListView courseListView = ViewBindings.findChildViewById(rootView, id);
      if (courseListView == null) {
        break missingId;
      }

      id = R.id.course_section_linear_layout;
      LinearLayout courseSectionLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseSectionLinearLayout == null) {
        break missingId;
      }

      id = R.id.course_summary_hole_layout;
      TextInputLayout courseSummaryHoleLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseSummaryHoleLayout == null) {
        break missingId;
      }

      id = R.id.course_summary_label_layout;
      TextInputLayout courseSummaryLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseSummaryLabelLayout == null) {
        break missingId;
      }

      id = R.id.course_summary_layout;
      LinearLayout courseSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseSummaryLayout == null) {
        break missingId;
      }

      id = R.id.course_summary_text;
      MaterialTextView courseSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (courseSummaryText == null) {
        break missingId;
      }

      id = R.id.date_layout;
      TextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_time_text_view;
      TextInputEditText dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      // No lookup here, so id keeps the date_time_text_view value. The unchecked cast is what
      // requires the layout's root to be a DrawerLayout. Because it sits mid-sequence, a wrong
      // root type surfaces only after the first twelve views were found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.facility_name_layout;
      TextInputLayout facilityNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (facilityNameLayout == null) {
        break missingId;
      }

      id = R.id.facility_text_view;
      TextInputEditText facilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (facilityTextView == null) {
        break missingId;
      }

      id = R.id.friend_list_id;
      LinearLayout friendListId = ViewBindings.findChildViewById(rootView, id);
      if (friendListId == null) {
        break missingId;
      }

      id = R.id.friends_list_view;
      ListView friendsListView = ViewBindings.findChildViewById(rootView, id);
      if (friendsListView == null) {
        break missingId;
      }

      id = R.id.game_bet_text_view;
      TextInputEditText gameBetTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameBetTextView == null) {
        break missingId;
      }

      id = R.id.game_bet_title_layout;
      TextInputLayout gameBetTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameBetTitleLayout == null) {
        break missingId;
      }

      id = R.id.game_dollar_value_layout;
      LinearLayout gameDollarValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameDollarValueLayout == null) {
        break missingId;
      }

      id = R.id.game_handicap_layout;
      TextInputLayout gameHandicapLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameHandicapLayout == null) {
        break missingId;
      }

      id = R.id.game_handicap_text_view;
      TextInputEditText gameHandicapTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameHandicapTextView == null) {
        break missingId;
      }

      id = R.id.game_text_view;
      TextInputEditText gameTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameTextView == null) {
        break missingId;
      }

      id = R.id.games_linear_layout;
      LinearLayout gamesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (gamesLinearLayout == null) {
        break missingId;
      }

      id = R.id.going_button_layout;
      RelativeLayout goingButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (goingButtonLayout == null) {
        break missingId;
      }

      id = R.id.handicap_type_layout;
      TextInputLayout handicapTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (handicapTypeLayout == null) {
        break missingId;
      }

      id = R.id.junk_game_name_layout;
      TextInputLayout junkGameNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (junkGameNameLayout == null) {
        break missingId;
      }

      id = R.id.junk_side_bet_layout_id;
      LinearLayout junkSideBetLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (junkSideBetLayoutId == null) {
        break missingId;
      }

      id = R.id.maybe_layout;
      RelativeLayout maybeLayout = ViewBindings.findChildViewById(rootView, id);
      if (maybeLayout == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextInputEditText nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.personal_handicap_text;
      MaterialEditTextExtended personalHandicapText = ViewBindings.findChildViewById(rootView, id);
      if (personalHandicapText == null) {
        break missingId;
      }

      id = R.id.player_handicap_layout;
      LinearLayout playerHandicapLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerHandicapLayout == null) {
        break missingId;
      }

      id = R.id.player_handicap_type_text;
      TextInputEditText playerHandicapTypeText = ViewBindings.findChildViewById(rootView, id);
      if (playerHandicapTypeText == null) {
        break missingId;
      }

      id = R.id.player_section_layout;
      LinearLayout playerSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerSectionLayout == null) {
        break missingId;
      }

      id = R.id.required_linear_layout;
      LinearLayout requiredLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (requiredLinearLayout == null) {
        break missingId;
      }

      id = R.id.round_name_layout;
      TextInputLayout roundNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundNameLayout == null) {
        break missingId;
      }

      id = R.id.send_teevite_button_layout;
      RelativeLayout sendTeeviteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendTeeviteButtonLayout == null) {
        break missingId;
      }

      id = R.id.side_bet_text_view;
      TextInputEditText sideBetTextView = ViewBindings.findChildViewById(rootView, id);
      if (sideBetTextView == null) {
        break missingId;
      }

      id = R.id.teesvite_response_button_layout;
      LinearLayout teesviteResponseButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (teesviteResponseButtonLayout == null) {
        break missingId;
      }

      id = R.id.teevite_going_button;
      Button teeviteGoingButton = ViewBindings.findChildViewById(rootView, id);
      if (teeviteGoingButton == null) {
        break missingId;
      }

      id = R.id.teevite_maybe_button;
      Button teeviteMaybeButton = ViewBindings.findChildViewById(rootView, id);
      if (teeviteMaybeButton == null) {
        break missingId;
      }

      id = R.id.teevite_not_going_button;
      Button teeviteNotGoingButton = ViewBindings.findChildViewById(rootView, id);
      if (teeviteNotGoingButton == null) {
        break missingId;
      }

      id = R.id.tournament_linear_layout;
      LinearLayout tournamentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tournamentLinearLayout == null) {
        break missingId;
      }

      id = R.id.tournament_text_view;
      TextInputEditText tournamentTextView = ViewBindings.findChildViewById(rootView, id);
      if (tournamentTextView == null) {
        break missingId;
      }

      // Last required lookup; passing this check is what lets control fall through to the
      // constructor call.
      id = R.id.uneditable_label_material_text;
      TextInputLayout uneditableLabelMaterialText = ViewBindings.findChildViewById(rootView, id);
      if (uneditableLabelMaterialText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so no argument is null. Arguments are positional
      // and must line up with the constructor's alphabetical parameter list.
      return new RoundTeeviteDetailsActivityBinding((DrawerLayout) rootView, addToCalendarButton,
          allButtonLayout, bannerErrorMessage, courseHolesText, courseListView,
          courseSectionLinearLayout, courseSummaryHoleLayout, courseSummaryLabelLayout,
          courseSummaryLayout, courseSummaryText, dateLayout, dateTimeTextView, drawerLayout,
          facilityNameLayout, facilityTextView, friendListId, friendsListView, gameBetTextView,
          gameBetTitleLayout, gameDollarValueLayout, gameHandicapLayout, gameHandicapTextView,
          gameTextView, gamesLinearLayout, goingButtonLayout, handicapTypeLayout, junkGameNameLayout,
          junkSideBetLayoutId, maybeLayout, nameTextView, personalHandicapText, playerHandicapLayout,
          playerHandicapTypeText, playerSectionLayout, requiredLinearLayout, roundNameLayout,
          sendTeeviteButtonLayout, sideBetTextView, teesviteResponseButtonLayout, teeviteGoingButton,
          teeviteMaybeButton, teeviteNotGoingButton, tournamentLinearLayout, tournamentTextView,
          uneditableLabelMaterialText);
    }
    // getResourceName gives the full package:type/entry form, so a missing course_list_view yields
    // a message ending in id/course_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind reports failure with this NullPointerException rather than by returning null, so
    // callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
