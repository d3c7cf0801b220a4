/*
 * Binds the holes_slider_item layout, whose CardView root holds one required text view, to typed
 * fields. inflate builds the tree and passes its root to bind. bind resolves hole_slider_text or
 * throws a NullPointerException carrying that id's resource name.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class HolesSliderItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView holeSliderText;

  /**
   * This is the same CardView as rootView, taken from the root instead of being found by id.
   */
  @NonNull
  public final CardView holesCardview;

  private HolesSliderItemBinding(@NonNull CardView rootView, @NonNull TextView holeSliderText,
      @NonNull CardView holesCardview) {
    this.rootView = rootView;
    this.holeSliderText = holeSliderText;
    this.holesCardview = holesCardview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolesSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolesSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards sends both overloads through the same bind path. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.holes_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolesSliderItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.hole_slider_text;
      // The lookup searches the root's descendants and not the root itself, so the text view must
      // sit inside the card.
      TextView holeSliderText = ViewBindings.findChildViewById(rootView, id);
      if (holeSliderText == null) {
        break missingId;
      }

      // A root that is not a CardView throws a ClassCastException here, after the text lookup has
      // already succeeded.
      CardView holesCardview = (CardView) rootView;

      return new HolesSliderItemBinding((CardView) rootView, holeSliderText, holesCardview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
