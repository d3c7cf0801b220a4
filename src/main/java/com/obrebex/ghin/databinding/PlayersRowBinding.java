/*
 * Holds typed references to the views of the players_row layout, so callers can reach them without
 * repeated ID lookups. Either inflate overload inflates R.layout.players_row and hands the result
 * to bind. Callers can also call bind directly on a view already inflated from that layout. bind
 * resolves every required child ID in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find. Otherwise it passes all views to the private constructor, and from then
 * on every view field is final and non-null.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class PlayersRowBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot. It is the same object as playerRowId.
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
  public final ImageView parsIconLeftId;

  @NonNull
  public final ImageView parsIconLeftId2;

  @NonNull
  public final TextView parsIconTextLeftId;

  @NonNull
  public final RelativeLayout parsLayout;

  /**
   * Typed as EditText, unlike the other text fields here, which are TextView. If the layout
   * declares a view under pars_left_TextID that is not an EditText, the assignment in bind throws
   * ClassCastException rather than returning a binding.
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

  @NonNull
  public final ProgressBar playerProgressBar;

  /**
   * Not a looked-up child. bind sets it to the root view itself, so this field and rootView refer
   * to one LinearLayout.
   */
  @NonNull
  public final LinearLayout playerRowId;

  @NonNull
  public final LinearLayout scoreBoxLayoutId;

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
   * Only stores its arguments and checks nothing. Every non-null guarantee comes from bind having
   * verified each view before calling here.
   */
  private PlayersRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dashboardLayout, @NonNull TextView dashboardScoreId,
      @NonNull RelativeLayout junkIconLayoutId, @NonNull TextView junkIconTextId,
      @NonNull RelativeLayout leftParsLayout, @NonNull RelativeLayout middleParsLayout,
      @NonNull RelativeLayout parsIconLayoutLeftId, @NonNull ImageView parsIconLeftId,
      @NonNull ImageView parsIconLeftId2, @NonNull TextView parsIconTextLeftId,
      @NonNull RelativeLayout parsLayout, @NonNull EditText parsLeftTextID,
      @NonNull TextView parsSplitHandicap, @NonNull ImageView parsSplitImage,
      @NonNull RelativeLayout parsSplitLayout, @NonNull TextView parsSplitOriginal,
      @NonNull TextView playerHandicapId, @NonNull TextView playerNameId,
      @NonNull LinearLayout playerNameLayout, @NonNull ProgressBar playerProgressBar,
      @NonNull LinearLayout playerRowId, @NonNull LinearLayout scoreBoxLayoutId,
      @NonNull TextView scoringLogicTextId, @NonNull LinearLayout sideBetLayout,
      @NonNull RelativeLayout splitBottom, @NonNull RelativeLayout splitTop,
      @NonNull TextView strokesInfo) {
    this.rootView = rootView;
    this.dashboardLayout = dashboardLayout;
    this.dashboardScoreId = dashboardScoreId;
    this.junkIconLayoutId = junkIconLayoutId;
    this.junkIconTextId = junkIconTextId;
    this.leftParsLayout = leftParsLayout;
    this.middleParsLayout = middleParsLayout;
    this.parsIconLayoutLeftId = parsIconLayoutLeftId;
    this.parsIconLeftId = parsIconLeftId;
    this.parsIconLeftId2 = parsIconLeftId2;
    this.parsIconTextLeftId = parsIconTextLeftId;
    this.parsLayout = parsLayout;
    this.parsLeftTextID = parsLeftTextID;
    this.parsSplitHandicap = parsSplitHandicap;
    this.parsSplitImage = parsSplitImage;
    this.parsSplitLayout = parsSplitLayout;
    this.parsSplitOriginal = parsSplitOriginal;
    this.playerHandicapId = playerHandicapId;
    this.playerNameId = playerNameId;
    this.playerNameLayout = playerNameLayout;
    this.playerProgressBar = playerProgressBar;
    this.playerRowId = playerRowId;
    this.scoreBoxLayoutId = scoreBoxLayoutId;
    this.scoringLogicTextId = scoringLogicTextId;
    this.sideBetLayout = sideBetLayout;
    this.splitBottom = splitBottom;
    this.splitTop = splitTop;
    this.strokesInfo = strokesInfo;
  }

  /**
   * Returns the row's top view, typed as LinearLayout. Repeated calls yield the same object,
   * because the field is final.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into
   * LayoutParams for any container. Use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static PlayersRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the root's layout_ attributes become LayoutParams for that
   * parent, while the inflater's own attach flag stays false. attachToParent may be true only when
   * parent is non-null, because parent.addView is then called directly on it.
   */
  @NonNull
  public static PlayersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the layout's own root instead of parent. bind
    // needs that root both to cast and to search under.
    View root = inflater.inflate(R.layout.players_row, parent, false);
    // The view is added to parent only after inflation is finished. bind then runs on the same
    // root whether or not it was attached, so the lookups do not depend on attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by ID in declaration order and stops at the first one that is
   * absent. For a view not built from players_row, or a layout that lacks one of these IDs, it
   * throws instead of returning a partly filled binding. The root itself must be a LinearLayout,
   * or the casts throw ClassCastException.
   */
  @NonNull
  public static PlayersRowBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup. After any break it still
    // holds the ID that failed, which the error message after the block depends on.
    int id;
    // Each failed lookup breaks out of this block. The only normal exit is the return at its end,
    // so reaching the code after the block always means a view was missing.
    missingId: {
      id = R.id.dashboard_layout;
      LinearLayout dashboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLayout == null) {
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

      id = R.id.pars_icon_left_id;
      ImageView parsIconLeftId = ViewBindings.findChildViewById(rootView, id);
      if (parsIconLeftId == null) {
        break missingId;
      }

      id = R.id.pars_icon_left_id2;
      ImageView parsIconLeftId2 = ViewBindings.findChildViewById(rootView, id);
      if (parsIconLeftId2 == null) {
        break missingId;
      }

      id = R.id.pars_icon_text_left_id;
      TextView parsIconTextLeftId = ViewBindings.findChildViewById(rootView, id);
      if (parsIconTextLeftId == null) {
        break missingId;
      }

      id = R.id.pars_layout;
      RelativeLayout parsLayout = ViewBindings.findChildViewById(rootView, id);
      if (parsLayout == null) {
        break missingId;
      }

      id = R.id.pars_left_TextID;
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

      id = R.id.player_progress_bar;
      ProgressBar playerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playerProgressBar == null) {
        break missingId;
      }

      // The row's root carries this ID, so it is cast rather than searched for. findChildViewById
      // searches the views under rootView and does not test rootView itself, which is also why no
      // null check follows.
      LinearLayout playerRowId = (LinearLayout) rootView;

      id = R.id.score_box_layout_id;
      LinearLayout scoreBoxLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (scoreBoxLayoutId == null) {
        break missingId;
      }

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

      // Reached only when every lookup above succeeded. Arguments follow the constructor's
      // parameter order, and the root is passed twice: once as rootView and once as playerRowId.
      return new PlayersRowBinding((LinearLayout) rootView, dashboardLayout, dashboardScoreId,
          junkIconLayoutId, junkIconTextId, leftParsLayout, middleParsLayout,
          parsIconLayoutLeftId, parsIconLeftId, parsIconLeftId2, parsIconTextLeftId, parsLayout,
          parsLeftTextID, parsSplitHandicap, parsSplitImage, parsSplitLayout, parsSplitOriginal,
          playerHandicapId, playerNameId, playerNameLayout, playerProgressBar, playerRowId,
          scoreBoxLayoutId, scoringLogicTextId, sideBetLayout, splitBottom, splitTop, strokesInfo);
    }
    // Turns the failing numeric ID into its resource name for the message. For example, if every
    // lookup succeeds except the last, id holds R.id.strokes_info and the message reads "Missing
    // required view with ID: com.obrebex.ghin:id/strokes_info".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported here, when the binding is created. Callers see the failure at
    // bind time rather than later, at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
