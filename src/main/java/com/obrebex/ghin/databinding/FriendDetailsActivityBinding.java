/*
 * Binds the friend_details_activity layout, a DrawerLayout root, to typed fields: six custom
 * HandicapRow views, a GolferProfileCard, a LinearLayout content frame and the root. The static
 * inflate methods build the view tree and delegate to bind, and bind can also wrap a root inflated
 * elsewhere. Lookups run in declaration order. If one returns null, bind stops and throws with
 * that id's resource name, so a returned binding always holds every view.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.obrebex.ghin.view.GolferProfileCard;
import com.obrebex.ghin.view.HandicapRow;

public final class FriendDetailsActivityBinding implements ViewBinding {
  /**
   * Kept private behind getRoot; drawerLayout exposes the same instance publicly.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final HandicapRow classicLow12Row;

  @NonNull
  public final HandicapRow classicRow;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final GolferProfileCard golferProfileCard;

  @NonNull
  public final HandicapRow statedRow;

  @NonNull
  public final HandicapRow worldLhiRow;

  @NonNull
  public final HandicapRow worldLow12Row;

  @NonNull
  public final HandicapRow worldRow;

  private FriendDetailsActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull HandicapRow classicLow12Row, @NonNull HandicapRow classicRow,
      @NonNull LinearLayout contentFrame, @NonNull DrawerLayout drawerLayout,
      @NonNull GolferProfileCard golferProfileCard, @NonNull HandicapRow statedRow,
      @NonNull HandicapRow worldLhiRow, @NonNull HandicapRow worldLow12Row,
      @NonNull HandicapRow worldRow) {
    this.rootView = rootView;
    this.classicLow12Row = classicLow12Row;
    this.classicRow = classicRow;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.golferProfileCard = golferProfileCard;
    this.statedRow = statedRow;
    this.worldLhiRow = worldLhiRow;
    this.worldLow12Row = worldLow12Row;
    this.worldRow = worldRow;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView leaves the choice to
    // attachToParent. The parent only shapes the root's layout params, and passing true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.friend_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendDetailsActivityBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and reports the id that was last looked up.
    int id;
    missingId: {
      id = R.id.classic_low12_row;
      HandicapRow classicLow12Row = ViewBindings.findChildViewById(rootView, id);
      if (classicLow12Row == null) {
        break missingId;
      }

      id = R.id.classic_row;
      HandicapRow classicRow = ViewBindings.findChildViewById(rootView, id);
      if (classicRow == null) {
        break missingId;
      }

      id = R.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is not found by id, since findChildViewById looks only below it. The cast throws
      // ClassCastException if the layout root is some other type, but only after the first three
      // lookups succeed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.golfer_profile_card;
      GolferProfileCard golferProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (golferProfileCard == null) {
        break missingId;
      }

      id = R.id.stated_row;
      HandicapRow statedRow = ViewBindings.findChildViewById(rootView, id);
      if (statedRow == null) {
        break missingId;
      }

      id = R.id.world_lhi_row;
      HandicapRow worldLhiRow = ViewBindings.findChildViewById(rootView, id);
      if (worldLhiRow == null) {
        break missingId;
      }

      id = R.id.world_low12_row;
      HandicapRow worldLow12Row = ViewBindings.findChildViewById(rootView, id);
      if (worldLow12Row == null) {
        break missingId;
      }

      id = R.id.world_row;
      HandicapRow worldRow = ViewBindings.findChildViewById(rootView, id);
      if (worldRow == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView slot, which holds the same object
      // as drawerLayout.
      return new FriendDetailsActivityBinding((DrawerLayout) rootView, classicLow12Row, classicRow,
          contentFrame, drawerLayout, golferProfileCard, statedRow, worldLhiRow, worldLow12Row,
          worldRow);
    }
    // If only world_row is absent, every earlier lookup succeeds and id is left at R.id.world_row,
    // whose package:id/world_row name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
