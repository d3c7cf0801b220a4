/*
 * Binds the navigation_submit layout, a root LinearLayout with one submit Button, to an object
 * that exposes both views as final fields. The inflate overloads create the tree and defer to
 * bind, which looks up the button by id and throws NullPointerException naming it if it is
 * missing.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class NavigationSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout playerRowId;

  @NonNull
  public final Button submitButtonId;

  private NavigationSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playerRowId, @NonNull Button submitButtonId) {
    this.rootView = rootView;
    this.playerRowId = playerRowId;
    this.submitButtonId = submitButtonId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching happens through addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.navigation_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationSubmitBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so the error can name it.
    int id;
    missingId: {
      // The root is itself the player row, so it is cast instead of searched for. This runs before
      // any lookup, so a root that is not a LinearLayout fails with ClassCastException rather than
      // the missing-view error.
      LinearLayout playerRowId = (LinearLayout) rootView;

      id = R.id.submit_button_id;
      Button submitButtonId = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonId == null) {
        break missingId;
      }

      return new NavigationSubmitBinding((LinearLayout) rootView, playerRowId, submitButtonId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
