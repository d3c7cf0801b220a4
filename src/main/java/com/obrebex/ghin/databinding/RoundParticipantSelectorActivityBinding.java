/*
 * Binds the round_participant_selector_activity layout, rooted in a DrawerLayout, exposing its
 * add-by-contact, phone and email buttons, search bar, list, tag recycler and done controls as
 * typed fields. Callers get an instance from either inflate overload, which inflates without
 * attaching and then calls bind. bind walks the required IDs in order and throws
 * NullPointerException naming the first one it cannot find. Every field is final and non-null once
 * an instance exists.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

/**
 * Immutable holder of view references; it keeps the inflated hierarchy reachable while it is held.
 */
public final class RoundParticipantSelectorActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button addByContact;

  @NonNull
  public final Button addByPhone;

  @NonNull
  public final RelativeLayout addContactLayout;

  @NonNull
  public final Button addEmailButton;

  @NonNull
  public final RelativeLayout addEmailButtonLayout;

  @NonNull
  public final RelativeLayout addPhoneButtonLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RelativeLayout doneButtonRelativeLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout scheduledActionBtnLayout;

  @NonNull
  public final LinearLayout searchBarLayout;

  @NonNull
  public final AutoCompleteTextView searchEditText;

  @NonNull
  public final RecyclerView tagsList;

  /**
   * Only bind invokes this, after each view lookup returned non-null.
   */
  private RoundParticipantSelectorActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull Button addByContact, @NonNull Button addByPhone,
      @NonNull RelativeLayout addContactLayout, @NonNull Button addEmailButton,
      @NonNull RelativeLayout addEmailButtonLayout, @NonNull RelativeLayout addPhoneButtonLayout,
      @NonNull ImageView backIcon, @NonNull ImageView clearButton,
      @NonNull FrameLayout contentFrame, @NonNull Button doneButton,
      @NonNull RelativeLayout doneButtonRelativeLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView listView, @NonNull LinearLayout scheduledActionBtnLayout,
      @NonNull LinearLayout searchBarLayout, @NonNull AutoCompleteTextView searchEditText,
      @NonNull RecyclerView tagsList) {
    this.rootView = rootView;
    this.addByContact = addByContact;
    this.addByPhone = addByPhone;
    this.addContactLayout = addContactLayout;
    this.addEmailButton = addEmailButton;
    this.addEmailButtonLayout = addEmailButtonLayout;
    this.addPhoneButtonLayout = addPhoneButtonLayout;
    this.backIcon = backIcon;
    this.clearButton = clearButton;
    this.contentFrame = contentFrame;
    this.doneButton = doneButton;
    this.doneButtonRelativeLayout = doneButtonRelativeLayout;
    this.drawerLayout = drawerLayout;
    this.listView = listView;
    this.scheduledActionBtnLayout = scheduledActionBtnLayout;
    this.searchBarLayout = searchBarLayout;
    this.searchEditText = searchEditText;
    this.tagsList = tagsList;
  }

  /**
   * Returns the DrawerLayout root, the same object exposed as drawerLayout.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that leaves the inflated root detached and without layout params from any
   * container.
   */
  @NonNull
  public static RoundParticipantSelectorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static RoundParticipantSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root instead of the
    // parent. The root is then added by hand when requested.
    View root = inflater.inflate(R.layout.round_participant_selector_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view but succeeds only for a DrawerLayout containing all the listed IDs, and it
   * returns a new binding on each call.
   */
  @NonNull
  public static RoundParticipantSelectorActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned just before each lookup, so breaking out leaves it naming the first missing
    // view in this order.
    missingId: {
      // The lookup result is cast to Button on assignment, so a view with this ID of another class
      // fails with ClassCastException rather than the missing-ID error.
      id = R.id.add_by_contact;
      Button addByContact = ViewBindings.findChildViewById(rootView, id);
      if (addByContact == null) {
        break missingId;
      }

      id = R.id.add_by_phone;
      Button addByPhone = ViewBindings.findChildViewById(rootView, id);
      if (addByPhone == null) {
        break missingId;
      }

      id = R.id.add_contact_layout;
      RelativeLayout addContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (addContactLayout == null) {
        break missingId;
      }

      id = R.id.add_email_button;
      Button addEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (addEmailButton == null) {
        break missingId;
      }

      id = R.id.add_email_button_layout;
      RelativeLayout addEmailButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (addEmailButtonLayout == null) {
        break missingId;
      }

      id = R.id.add_phone_button_layout;
      RelativeLayout addPhoneButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneButtonLayout == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.done_button_relative_layout;
      RelativeLayout doneButtonRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (doneButtonRelativeLayout == null) {
        break missingId;
      }

      // The root cast comes after the first eleven lookups. A wrong-typed root therefore gets a
      // missing-ID exception if any of those views is absent, and a ClassCastException here
      // otherwise.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.scheduled_action_btn_layout;
      LinearLayout scheduledActionBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduledActionBtnLayout == null) {
        break missingId;
      }

      id = R.id.search_bar_layout;
      LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AutoCompleteTextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tags_list;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      // rootView is cast a second time for the root argument, yielding the same object as
      // drawerLayout.
      return new RoundParticipantSelectorActivityBinding((DrawerLayout) rootView, addByContact,
          addByPhone, addContactLayout, addEmailButton, addEmailButtonLayout, addPhoneButtonLayout,
          backIcon, clearButton, contentFrame, doneButton, doneButtonRelativeLayout, drawerLayout,
          listView, scheduledActionBtnLayout, searchBarLayout, searchEditText, tagsList);
    }
    // Example: with search_edit_text missing but all earlier views present, id equals
    // R.id.search_edit_text, and its package:id/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
