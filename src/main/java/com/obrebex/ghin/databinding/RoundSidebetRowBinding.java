/*
 * Holds direct references to the thirteen child views of the round_sidebet_row layout, so callers
 * avoid repeated ID lookups. Both inflate methods build the view tree from that layout, attach it
 * to a parent only on request, and pass it to bind. The bind method looks up each child by ID and
 * hands all of them to the private constructor. Because bind is the only caller of that
 * constructor, every binding that exists has all of its views present.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.obrebex.ghin.view.MaterialEditTextExtended;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class RoundSidebetRowBinding implements ViewBinding {
  /**
   * The outer view handed to bind. It is cast to LinearLayout only after all thirteen lookups
   * succeed, so a root of another type fails with ClassCastException instead of a missing-view
   * error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, this is non-null, because bind throws before construction
   * if any lookup returns null.
   */
  @NonNull
  public final MaterialEditTextExtended customSidebetDollar;

  @NonNull
  public final MaterialEditTextExtended customSidebetIcon;

  @NonNull
  public final MaterialEditTextExtended customSidebetName;

  @NonNull
  public final LinearLayout customSidebetRow;

  @NonNull
  public final MaterialCheckBox sidebetCheckbox;

  @NonNull
  public final MaterialEditTextExtended sidebetDollar;

  @NonNull
  public final MaterialEditTextExtended sidebetIcon;

  @NonNull
  public final RelativeLayout sidebetIconCover;

  @NonNull
  public final Button sidebetInformationIcon;

  @NonNull
  public final RelativeLayout sidebetInformationLayout;

  @NonNull
  public final MaterialEditTextExtended sidebetName;

  @NonNull
  public final LinearLayout sidebetRow;

  @NonNull
  public final RelativeLayout sidebetTextCover;

  /**
   * Only stores the references it is given and checks nothing, so any instance made outside bind
   * would lose the non-null guarantee.
   */
  private RoundSidebetRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditTextExtended customSidebetDollar,
      @NonNull MaterialEditTextExtended customSidebetIcon,
      @NonNull MaterialEditTextExtended customSidebetName,
      @NonNull LinearLayout customSidebetRow, @NonNull MaterialCheckBox sidebetCheckbox,
      @NonNull MaterialEditTextExtended sidebetDollar,
      @NonNull MaterialEditTextExtended sidebetIcon, @NonNull RelativeLayout sidebetIconCover,
      @NonNull Button sidebetInformationIcon, @NonNull RelativeLayout sidebetInformationLayout,
      @NonNull MaterialEditTextExtended sidebetName, @NonNull LinearLayout sidebetRow,
      @NonNull RelativeLayout sidebetTextCover) {
    this.rootView = rootView;
    this.customSidebetDollar = customSidebetDollar;
    this.customSidebetIcon = customSidebetIcon;
    this.customSidebetName = customSidebetName;
    this.customSidebetRow = customSidebetRow;
    this.sidebetCheckbox = sidebetCheckbox;
    this.sidebetDollar = sidebetDollar;
    this.sidebetIcon = sidebetIcon;
    this.sidebetIconCover = sidebetIconCover;
    this.sidebetInformationIcon = sidebetInformationIcon;
    this.sidebetInformationLayout = sidebetInformationLayout;
    this.sidebetName = sidebetName;
    this.sidebetRow = sidebetRow;
    this.sidebetTextCover = sidebetTextCover;
  }

  /**
   * This is the view to add to a hierarchy or set as content. Adding a single child field instead
   * would leave its siblings out.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Has no parent, so the root's layout params are not resolved against a container, and the view
   * is not attached anywhere.
   */
  @NonNull
  public static RoundSidebetRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundSidebetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent. A
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.round_sidebet_row, parent, false);
    // Passing true requires a non-null parent; with a null parent, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView and stops at the first ID that is not found, so only one
   * missing view is reported even when several are absent.
   */
  @NonNull
  public static RoundSidebetRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, reporting its ID.
    int id;
    missingId: {
      // The id variable is set before each lookup so that, on a break, it still names the view
      // that failed. For example, if sidebet_icon is absent, id holds R.id.sidebet_icon and the
      // six lookups after it never run.
      id = R.id.custom_sidebet_dollar;
      MaterialEditTextExtended customSidebetDollar = ViewBindings.findChildViewById(rootView, id);
      if (customSidebetDollar == null) {
        break missingId;
      }

      id = R.id.custom_sidebet_icon;
      MaterialEditTextExtended customSidebetIcon = ViewBindings.findChildViewById(rootView, id);
      if (customSidebetIcon == null) {
        break missingId;
      }

      id = R.id.custom_sidebet_name;
      MaterialEditTextExtended customSidebetName = ViewBindings.findChildViewById(rootView, id);
      if (customSidebetName == null) {
        break missingId;
      }

      id = R.id.custom_sidebet_row;
      LinearLayout customSidebetRow = ViewBindings.findChildViewById(rootView, id);
      if (customSidebetRow == null) {
        break missingId;
      }

      id = R.id.sidebet_checkbox;
      MaterialCheckBox sidebetCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sidebetCheckbox == null) {
        break missingId;
      }

      id = R.id.sidebet_dollar;
      MaterialEditTextExtended sidebetDollar = ViewBindings.findChildViewById(rootView, id);
      if (sidebetDollar == null) {
        break missingId;
      }

      id = R.id.sidebet_icon;
      MaterialEditTextExtended sidebetIcon = ViewBindings.findChildViewById(rootView, id);
      if (sidebetIcon == null) {
        break missingId;
      }

      id = R.id.sidebet_icon_cover;
      RelativeLayout sidebetIconCover = ViewBindings.findChildViewById(rootView, id);
      if (sidebetIconCover == null) {
        break missingId;
      }

      id = R.id.sidebet_information_icon;
      Button sidebetInformationIcon = ViewBindings.findChildViewById(rootView, id);
      if (sidebetInformationIcon == null) {
        break missingId;
      }

      id = R.id.sidebet_information_layout;
      RelativeLayout sidebetInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (sidebetInformationLayout == null) {
        break missingId;
      }

      id = R.id.sidebet_name;
      MaterialEditTextExtended sidebetName = ViewBindings.findChildViewById(rootView, id);
      if (sidebetName == null) {
        break missingId;
      }

      id = R.id.sidebet_row;
      LinearLayout sidebetRow = ViewBindings.findChildViewById(rootView, id);
      if (sidebetRow == null) {
        break missingId;
      }

      id = R.id.sidebet_text_cover;
      RelativeLayout sidebetTextCover = ViewBindings.findChildViewById(rootView, id);
      if (sidebetTextCover == null) {
        break missingId;
      }

      return new RoundSidebetRowBinding((LinearLayout) rootView, customSidebetDollar,
          customSidebetIcon, customSidebetName, customSidebetRow, sidebetCheckbox, sidebetDollar,
          sidebetIcon, sidebetIconCover, sidebetInformationIcon, sidebetInformationLayout,
          sidebetName, sidebetRow, sidebetTextCover);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // like "Missing required view with ID: <package>:id/sidebet_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise made by bind and by both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
