/*
 * Holds typed references to the start_round_confirmation layout: a DrawerLayout root with an
 * action button, two player ListViews and their container, a Material CircularProgressIndicator
 * and a RelativeLayout start control. inflate builds the tree from that layout and hands the root
 * to bind. bind checks six children in a fixed order and casts the root partway through. It throws
 * naming the first child not found. The root is kept twice, as the value getRoot returns and as
 * drawerLayout.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class StartRoundConfirmationBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout allPlayersListLayout;

  @NonNull
  public final ListView attendingPlayerList;

  /**
   * The same view as the private root, exposed as a public field.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final ListView notAttendingPlayerList;

  /**
   * Although named as a button, this is typed RelativeLayout, so the layout must use that class
   * for this ID.
   */
  @NonNull
  public final RelativeLayout startRoundButton;

  /**
   * Private; only bind constructs instances, after confirming every child is present.
   */
  private StartRoundConfirmationBinding(@NonNull DrawerLayout rootView,
      @NonNull Button actionButton, @NonNull LinearLayout allPlayersListLayout,
      @NonNull ListView attendingPlayerList, @NonNull DrawerLayout drawerLayout,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull ListView notAttendingPlayerList, @NonNull RelativeLayout startRoundButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.allPlayersListLayout = allPlayersListLayout;
    this.attendingPlayerList = attendingPlayerList;
    this.drawerLayout = drawerLayout;
    this.loadingIndicator = loadingIndicator;
    this.notAttendingPlayerList = notAttendingPlayerList;
    this.startRoundButton = startRoundButton;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartRoundConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartRoundConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here; the addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.start_round_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartRoundConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the fields: action_button, all_players_list_layout,
      // attending_player_list, then the rest after the root cast.
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.all_players_list_layout;
      LinearLayout allPlayersListLayout = ViewBindings.findChildViewById(rootView, id);
      if (allPlayersListLayout == null) {
        break missingId;
      }

      id = R.id.attending_player_list;
      ListView attendingPlayerList = ViewBindings.findChildViewById(rootView, id);
      if (attendingPlayerList == null) {
        break missingId;
      }

      // The root is cast here, after three lookups, so with a root that is not a DrawerLayout a
      // missing earlier child is still reported first; otherwise ClassCastException is thrown
      // here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.loading_indicator;
      // The progress indicator is the Material component class; a view of another class with this
      // ID throws ClassCastException at this assignment.
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.not_attending_player_list;
      ListView notAttendingPlayerList = ViewBindings.findChildViewById(rootView, id);
      if (notAttendingPlayerList == null) {
        break missingId;
      }

      id = R.id.start_round_button;
      RelativeLayout startRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (startRoundButton == null) {
        break missingId;
      }

      return new StartRoundConfirmationBinding((DrawerLayout) rootView, actionButton,
          allPlayersListLayout, attendingPlayerList, drawerLayout, loadingIndicator,
          notAttendingPlayerList, startRoundButton);
    }
    // Reached only by a break; the exception names the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
