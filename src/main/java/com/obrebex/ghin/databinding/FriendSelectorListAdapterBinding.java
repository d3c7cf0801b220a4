/*
 * Binds the friend_selector_list_adapter layout, a RelativeLayout root, to six required
 * descendants: four TextViews, an ImageView and a nested RelativeLayout. inflate creates the row
 * and passes it to bind, and bind can also wrap a row view the caller already has. Lookups run in
 * a fixed order. The first null stops them and raises an exception naming that id, so a returned
 * binding has every field set.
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

public final class FriendSelectorListAdapterBinding implements ViewBinding {
  /**
   * Backs getRoot; bind supplies it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView friendNameId;

  @NonNull
  public final ImageView friendPhotoId;

  @NonNull
  public final TextView participantHandicapId;

  @NonNull
  public final TextView participantStatusId;

  @NonNull
  public final TextView playerHandicapLabel;

  @NonNull
  public final RelativeLayout profileImage;

  private FriendSelectorListAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView friendNameId, @NonNull ImageView friendPhotoId,
      @NonNull TextView participantHandicapId, @NonNull TextView participantStatusId,
      @NonNull TextView playerHandicapLabel, @NonNull RelativeLayout profileImage) {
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
  public static FriendSelectorListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendSelectorListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so only attachToParent decides attachment, while a given parent
    // still supplies the root's layout params. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.friend_selector_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendSelectorListAdapterBinding bind(@NonNull View rootView) {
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
      // Declared as TextView, so any TextView subclass at this id, such as an EditText, is
      // accepted.
      TextView participantHandicapId = ViewBindings.findChildViewById(rootView, id);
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

      // The cast to RelativeLayout happens only after all six ids resolve, so a missing child is
      // reported before a root of the wrong type throws ClassCastException.
      return new FriendSelectorListAdapterBinding((RelativeLayout) rootView, friendNameId,
          friendPhotoId, participantHandicapId, participantStatusId, playerHandicapLabel,
          profileImage);
    }
    // With participant_Status_id missing, three lookups succeed, id keeps
    // R.id.participant_Status_id, and the message ends with its package:id/participant_Status_id
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
