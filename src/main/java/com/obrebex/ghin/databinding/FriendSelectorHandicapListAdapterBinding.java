/*
 * Binds the friend_selector_handicap_list_adapter layout, a RelativeLayout root, to six required
 * descendants: name and status text views, a photo ImageView, a label, a nested RelativeLayout,
 * and a MaterialEditTextExtended for the participant's handicap. Its ids match those of
 * FriendSelectorListAdapterBinding, except that participant_handicap_id is bound as a
 * MaterialEditTextExtended instead of a TextView. inflate produces the row and hands it to bind,
 * which looks up the ids in order and throws naming the first one it cannot find.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.obrebex.ghin.view.MaterialEditTextExtended;

public final class FriendSelectorHandicapListAdapterBinding implements ViewBinding {
  /**
   * Returned by getRoot; no separate public field exposes the root here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView friendNameId;

  @NonNull
  public final ImageView friendPhotoId;

  @NonNull
  public final MaterialEditTextExtended participantHandicapId;

  @NonNull
  public final TextView participantStatusId;

  @NonNull
  public final TextView playerHandicapLabel;

  @NonNull
  public final RelativeLayout profileImage;

  private FriendSelectorHandicapListAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView friendNameId, @NonNull ImageView friendPhotoId,
      @NonNull MaterialEditTextExtended participantHandicapId,
      @NonNull TextView participantStatusId, @NonNull TextView playerHandicapLabel,
      @NonNull RelativeLayout profileImage) {
    this.rootView = rootView;
    this.friendNameId = friendNameId;
    this.friendPhotoId = friendPhotoId;
    this.participantHandicapId = participantHandicapId;
    this.participantStatusId = participantStatusId;
    this.playerHandicapLabel = playerHandicapLabel;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendSelectorHandicapListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendSelectorHandicapListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root that parent's layout params
    // without adding it. True requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.friend_selector_handicap_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendSelectorHandicapListAdapterBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and reports the id that was last looked up.
    int id;
    missingId: {
      id = R.id.friend_name_id;
      TextView friendNameId = ViewBindings.findChildViewById(rootView, id);
      if (friendNameId == null) {
        break missingId;
      }

      id = R.id.friend_photo_id;
      ImageView friendPhotoId = ViewBindings.findChildViewById(rootView, id);
      if (friendPhotoId == null) {
        break missingId;
      }

      id = R.id.participant_handicap_id;
      // The assignment casts the found view to MaterialEditTextExtended, so a plain TextView at
      // this id throws ClassCastException rather than being reported as missing.
      MaterialEditTextExtended participantHandicapId = ViewBindings.findChildViewById(rootView, id);
      if (participantHandicapId == null) {
        break missingId;
      }

      id = R.id.participant_Status_id;
      TextView participantStatusId = ViewBindings.findChildViewById(rootView, id);
      if (participantStatusId == null) {
        break missingId;
      }

      id = R.id.player_handicap_label;
      TextView playerHandicapLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerHandicapLabel == null) {
        break missingId;
      }

      id = R.id.profile_image;
      RelativeLayout profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all six lookups, so a missing view is
      // reported before a wrong root type.
      return new FriendSelectorHandicapListAdapterBinding((RelativeLayout) rootView, friendNameId,
          friendPhotoId, participantHandicapId, participantStatusId, playerHandicapLabel,
          profileImage);
    }
    // If profile_image alone is missing, five lookups succeed and the message ends with the
    // package:id/profile_image name held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
