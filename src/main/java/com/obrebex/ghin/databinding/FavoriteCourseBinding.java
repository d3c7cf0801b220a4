/*
 * Binds the favorite_course layout: a DrawerLayout root, also exposed as drawerLayout, plus an
 * AutoCompleteTextView, a ListView, an ImageButton and a LinearLayout found by ID. inflate builds
 * the tree and passes it to bind. bind checks the four IDs in order and throws a
 * NullPointerException naming the first one absent, so no holder is built with a missing view.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class FavoriteCourseBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AutoCompleteTextView course;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView favoriteListView;

  @NonNull
  public final ImageButton locButton;

  @NonNull
  public final LinearLayout nameFields;

  private FavoriteCourseBinding(@NonNull DrawerLayout rootView,
      @NonNull AutoCompleteTextView course, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView favoriteListView, @NonNull ImageButton locButton,
      @NonNull LinearLayout nameFields) {
    this.rootView = rootView;
    this.course = course;
    this.drawerLayout = drawerLayout;
    this.favoriteListView = favoriteListView;
    this.locButton = locButton;
    this.nameFields = nameFields;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when parent is non-null, so the layout's root, not the
    // parent, reaches bind. addView then attaches it only when attachToParent is true, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.favorite_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteCourseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves the failed ID for the message
    // below.
    missingId: {
      id = R.id.course;
      AutoCompleteTextView course = ViewBindings.findChildViewById(rootView, id);
      if (course == null) {
        break missingId;
      }

      // Cast after the course lookup: a missing course reports its ID even when the root has the
      // wrong type. Otherwise, a root that is not a DrawerLayout throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.favoriteListView;
      ListView favoriteListView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteListView == null) {
        break missingId;
      }

      id = R.id.loc_button;
      ImageButton locButton = ViewBindings.findChildViewById(rootView, id);
      if (locButton == null) {
        break missingId;
      }

      id = R.id.nameFields;
      LinearLayout nameFields = ViewBindings.findChildViewById(rootView, id);
      if (nameFields == null) {
        break missingId;
      }

      return new FavoriteCourseBinding((DrawerLayout) rootView, course, drawerLayout,
          favoriteListView, locButton, nameFields);
    }
    // getResourceName gives the package:type/entry form, for example a name ending in
    // id/loc_button when that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
