/*
 * Holds typed references to the scorecards_selector layout, whose root is a DrawerLayout
 * containing a LinearLayout, a ListView and a ReselectorSpinner. inflate builds the tree from that
 * layout and calls bind. bind casts the root first, then looks up the three children in a fixed
 * order and throws for the first one missing. The root is stored twice, as the private root
 * returned by getRoot and as drawerLayout.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.obrebex.ghin.ReselectorSpinner;

public final class ScorecardsSelectorBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as the value getRoot returns, kept as a public field.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout scorecardsId;

  @NonNull
  public final ListView scorecardslistview;

  /**
   * Typed as the app's own ReselectorSpinner, so the layout must use that class for this ID or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ReselectorSpinner teeBoxSpinner;

  private ScorecardsSelectorBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout scorecardsId,
      @NonNull ListView scorecardslistview, @NonNull ReselectorSpinner teeBoxSpinner) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.scorecardsId = scorecardsId;
    this.scorecardslistview = scorecardslistview;
    this.teeBoxSpinner = teeBoxSpinner;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorecardsSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorecardsSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent controls the later addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.scorecards_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorecardsSelectorBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a DrawerLayout throws ClassCastException
    // before any child is checked.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id;
    missingId: {
      // Children are searched in order scorecards_id, scorecardslistview, teeBoxSpinner; the first
      // absent one stops the search and is the one reported.
      id = R.id.scorecards_id;
      LinearLayout scorecardsId = ViewBindings.findChildViewById(rootView, id);
      if (scorecardsId == null) {
        break missingId;
      }

      id = R.id.scorecardslistview;
      ListView scorecardslistview = ViewBindings.findChildViewById(rootView, id);
      if (scorecardslistview == null) {
        break missingId;
      }

      id = R.id.teeBoxSpinner;
      ReselectorSpinner teeBoxSpinner = ViewBindings.findChildViewById(rootView, id);
      if (teeBoxSpinner == null) {
        break missingId;
      }

      return new ScorecardsSelectorBinding((DrawerLayout) rootView, drawerLayout, scorecardsId,
          scorecardslistview, teeBoxSpinner);
    }
    // The resource name of the ID set by the failed step becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
