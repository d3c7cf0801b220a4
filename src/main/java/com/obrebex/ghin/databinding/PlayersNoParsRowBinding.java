/*
 * Binds the players_no_pars_row layout, a LinearLayout row, to an object with 22 public final
 * fields for its named views. These include text views, one EditText, one ImageView and several
 * nested layouts. The inflate overloads create the tree and pass the root to bind, which looks up
 * 21 children by id one after another and uses the root itself for playerRowId. Any absent child
 * stops binding with a NullPointerException naming that view, so the layout and these fields must
 * change together.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class PlayersNoParsRowBinding implements ViewBinding {
  /**
   * Holds the same object as playerRowId; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dashboardLayout;

  @NonNull
  public final TextView dashboardScoreId;

  @NonNull
  public final RelativeLayout junkIconLayoutId;

  @NonNull
  public final TextView junkIconTextId;

  @NonNull
  public final RelativeLayout leftParsLayout;

  @NonNull
  public final RelativeLayout middleParsLayout;

  @NonNull
  public final RelativeLayout parsIconLayoutLeftId;

  @NonNull
  public final RelativeLayout parsLayout;

  /**
   * The only editable view in the row. It must be an EditText in the layout, not a plain TextView.
   */
  @NonNull
  public final EditText parsLeftTextID;

  @NonNull
  public final TextView parsSplitHandicap;

  @NonNull
  public final ImageView parsSplitImage;

  @NonNull
  public final RelativeLayout parsSplitLayout;

  @NonNull
  public final TextView parsSplitOriginal;

  @NonNull
  public final TextView playerHandicapId;

  @NonNull
  public final TextView playerNameId;

  @NonNull
  public final LinearLayout playerNameLayout;

  /**
   * Refers to the root view, not to a child found by id.
   */
  @NonNull
  public final LinearLayout playerRowId;

  @NonNull
  public final TextView scoringLogicTextId;

  @NonNull
  public final LinearLayout sideBetLayout;

  @NonNull
  public final RelativeLayout splitBottom;

  @NonNull
  public final RelativeLayout splitTop;

  @NonNull
  public final TextView strokesInfo;

  /**
   * Takes every view already resolved by bind. Because the constructor is private, instances come
   * only from bind, which inflate also calls.
   */
  private PlayersNoParsRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dashboardLayout, @NonNull TextView dashboardScoreId,
      @NonNull RelativeLayout junkIconLayoutId, @NonNull TextView junkIconTextId,
      @NonNull RelativeLayout leftParsLayout, @NonNull RelativeLayout middleParsLayout,
      @NonNull RelativeLayout parsIconLayoutLeftId, @NonNull RelativeLayout parsLayout,
      @NonNull EditText parsLeftTextID, @NonNull TextView parsSplitHandicap,
      @NonNull ImageView parsSplitImage, @NonNull RelativeLayout parsSplitLayout,
      @NonNull TextView parsSplitOriginal, @NonNull TextView playerHandicapId,
      @NonNull TextView playerNameId, @NonNull LinearLayout playerNameLayout,
      @NonNull LinearLayout playerRowId, @NonNull TextView scoringLogicTextId,
      @NonNull LinearLayout sideBetLayout, @NonNull RelativeLayout splitBottom,
      @NonNull RelativeLayout splitTop, @NonNull TextView strokesInfo) {
    this.rootView = rootView;
    this.dashboardLayout = dashboardLayout;
    this.dashboardScoreId = dashboardScoreId;
    this.junkIconLayoutId = junkIconLayoutId;
    this.junkIconTextId = junkIconTextId;
    this.leftParsLayout = leftParsLayout;
    this.middleParsLayout = middleParsLayout;
    this.parsIconLayoutLeftId = parsIconLayoutLeftId;
    this.parsLayout = parsLayout;
    this.parsLeftTextID = parsLeftTextID;
    this.parsSplitHandicap = parsSplitHandicap;
    this.parsSplitImage = parsSplitImage;
    this.parsSplitLayout = parsSplitLayout;
    this.parsSplitOriginal = parsSplitOriginal;
    this.playerHandicapId = playerHandicapId;
    this.playerNameId = playerNameId;
    this.playerNameLayout = playerNameLayout;
    this.playerRowId = playerRowId;
    this.scoringLogicTextId = scoringLogicTextId;
    this.sideBetLayout = sideBetLayout;
    this.splitBottom = splitBottom;
    this.splitTop = splitTop;
    this.strokesInfo = strokesInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayersNoParsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached row, and the root's layout params from the layout are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayersNoParsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false. attachToParent true then adds the
    // row through addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.players_no_pars_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does every lookup, so both inflate paths fail the same way when the layout lacks a
    // view.
    return bind(root);
  }

  @NonNull
  public static PlayersNoParsRowBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so the error can name it.
    int id;
    // id is set before every lookup, so a break leaves it on the missing view. Lookups run in
    // alphabetical order of field name, so if dashboard_layout and strokes_info are both absent,
    // only dashboard_layout is reported.
    missingId: {
      id = R.id.dashboard_layout;
      // findChildViewById is generic, so its result is cast to the local's type. A view with this
      // id but of another class throws ClassCastException instead of the missing-view error.
      LinearLayout dashboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLayout == null) {
        // Breaking out skips all later lookups, so nothing else is checked once one view is
        // missing.
        break missingId;
      }

      id = R.id.dashboard_score_id;
      TextView dashboardScoreId = ViewBindings.findChildViewById(rootView, id);
      if (dashboardScoreId == null) {
        break missingId;
      }

      id = R.id.junk_icon_layout_id;
      RelativeLayout junkIconLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (junkIconLayoutId == null) {
        break missingId;
      }

      id = R.id.junk_icon_text_id;
      TextView junkIconTextId = ViewBindings.findChildViewById(rootView, id);
      if (junkIconTextId == null) {
        break missingId;
      }

      id = R.id.left_pars_layout;
      RelativeLayout leftParsLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftParsLayout == null) {
        break missingId;
      }

      id = R.id.middle_pars_layout;
      RelativeLayout middleParsLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleParsLayout == null) {
        break missingId;
      }

      id = R.id.pars_icon_layout_left_id;
      RelativeLayout parsIconLayoutLeftId = ViewBindings.findChildViewById(rootView, id);
      if (parsIconLayoutLeftId == null) {
        break missingId;
      }

      id = R.id.pars_layout;
      RelativeLayout parsLayout = ViewBindings.findChildViewById(rootView, id);
      if (parsLayout == null) {
        break missingId;
      }

      id = R.id.pars_left_TextID;
      // The lookup's result is cast to EditText. A TextView with this id that is not an EditText
      // fails here with ClassCastException.
      EditText parsLeftTextID = ViewBindings.findChildViewById(rootView, id);
      if (parsLeftTextID == null) {
        break missingId;
      }

      id = R.id.pars_split_handicap;
      TextView parsSplitHandicap = ViewBindings.findChildViewById(rootView, id);
      if (parsSplitHandicap == null) {
        break missingId;
      }

      id = R.id.pars_split_image;
      ImageView parsSplitImage = ViewBindings.findChildViewById(rootView, id);
      if (parsSplitImage == null) {
        break missingId;
      }

      id = R.id.pars_split_layout;
      RelativeLayout parsSplitLayout = ViewBindings.findChildViewById(rootView, id);
      if (parsSplitLayout == null) {
        break missingId;
      }

      id = R.id.pars_split_original;
      TextView parsSplitOriginal = ViewBindings.findChildViewById(rootView, id);
      if (parsSplitOriginal == null) {
        break missingId;
      }

      id = R.id.player_handicap_id;
      TextView playerHandicapId = ViewBindings.findChildViewById(rootView, id);
      if (playerHandicapId == null) {
        break missingId;
      }

      id = R.id.player_name_id;
      TextView playerNameId = ViewBindings.findChildViewById(rootView, id);
      if (playerNameId == null) {
        break missingId;
      }

      id = R.id.player_name_layout;
      LinearLayout playerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerNameLayout == null) {
        break missingId;
      }

      // The root carries the player row id, so it is cast instead of searched for. This cast runs
      // only after the 16 lookups above succeed, and a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout playerRowId = (LinearLayout) rootView;

      id = R.id.scoring_logic_text_id;
      TextView scoringLogicTextId = ViewBindings.findChildViewById(rootView, id);
      if (scoringLogicTextId == null) {
        break missingId;
      }

      id = R.id.side_bet_layout;
      LinearLayout sideBetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideBetLayout == null) {
        break missingId;
      }

      id = R.id.split_bottom;
      RelativeLayout splitBottom = ViewBindings.findChildViewById(rootView, id);
      if (splitBottom == null) {
        break missingId;
      }

      id = R.id.split_top;
      RelativeLayout splitTop = ViewBindings.findChildViewById(rootView, id);
      if (splitTop == null) {
        break missingId;
      }

      id = R.id.strokes_info;
      TextView strokesInfo = ViewBindings.findChildViewById(rootView, id);
      if (strokesInfo == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter. Since playerRowId holds the same
      // object, getRoot and playerRowId both return one view.
      return new PlayersNoParsRowBinding((LinearLayout) rootView, dashboardLayout, dashboardScoreId,
          junkIconLayoutId, junkIconTextId, leftParsLayout, middleParsLayout, parsIconLayoutLeftId,
          parsLayout, parsLeftTextID, parsSplitHandicap, parsSplitImage, parsSplitLayout,
          parsSplitOriginal, playerHandicapId, playerNameId, playerNameLayout, playerRowId,
          scoringLogicTextId, sideBetLayout, splitBottom, splitTop, strokesInfo);
    }
    // getResourceName gives the package-qualified name, for example one ending in id/split_top
    // when that lookup broke out, so the message names the exact child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
