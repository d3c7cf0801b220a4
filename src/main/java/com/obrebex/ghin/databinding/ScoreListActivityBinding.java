/*
 * Holds the child views of a screen layout whose root is a DrawerLayout, including a nested
 * binding for an included legend layout. inflate inflates the resource, adds the root to parent
 * only when asked, and passes the root to bind. bind finds each required view under the root in a
 * fixed order and throws a NullPointerException naming the first id it cannot find; once built,
 * every field is final and non-null.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.obrebex.ghin.view.ScoreListHeaderCard;
import com.obrebex.ghin.view.ScoreListView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ScoreListActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addScoreButton;

  @NonNull
  public final LinearLayout animationGroup;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ScoreListHeaderCard headerCard;

  /**
   * Holds a binding object for the included legend rather than a view, so its inner views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final ScoreListLegendBinding legend;

  @NonNull
  public final ScoreListView scoreList;

  private ScoreListActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull ExtendedFloatingActionButton addScoreButton, @NonNull LinearLayout animationGroup,
      @NonNull RelativeLayout contentFrame, @NonNull DrawerLayout drawerLayout,
      @NonNull ScoreListHeaderCard headerCard, @NonNull ScoreListLegendBinding legend,
      @NonNull ScoreListView scoreList) {
    this.rootView = rootView;
    this.addScoreButton = addScoreButton;
    this.animationGroup = animationGroup;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.headerCard = headerCard;
    this.legend = legend;
    this.scoreList = scoreList;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root; parent only
    // supplies layout params here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.score_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreListActivityBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.add_score_button;
      ExtendedFloatingActionButton addScoreButton = ViewBindings.findChildViewById(rootView, id);
      if (addScoreButton == null) {
        break missingId;
      }

      id = R.id.animationGroup;
      LinearLayout animationGroup = ViewBindings.findChildViewById(rootView, id);
      if (animationGroup == null) {
        break missingId;
      }

      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Cast rather than looked up, so the root must be a DrawerLayout. A wrong root type raises
      // ClassCastException only after the first three views were found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.header_card;
      ScoreListHeaderCard headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.legend;
      // Found as a plain View because the legend is bound through its own binding class just
      // below.
      View legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }
      // The view found under the legend id goes to the nested binding's bind, and the result
      // becomes the legend field. This step sits between the header and list lookups, and that
      // place in the order decides which missing view is reported first.
      ScoreListLegendBinding binding_legend = ScoreListLegendBinding.bind(legend);

      id = R.id.score_list;
      ScoreListView scoreList = ViewBindings.findChildViewById(rootView, id);
      if (scoreList == null) {
        break missingId;
      }

      return new ScoreListActivityBinding((DrawerLayout) rootView, addScoreButton, animationGroup,
          contentFrame, drawerLayout, headerCard, binding_legend, scoreList);
    }
    // When the legend view itself is missing, id still holds R.id.legend, so the message names
    // legend and nothing inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
