/*
 * Wraps the focus_sink layout, whose root is a LinearLayout that is also the only bound view, so
 * bind does no id lookups and cannot report a missing view.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrebex.ghin.R;

public final class FocusSinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout focusSink;

  private FocusSinkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout focusSink) {
    this.rootView = rootView;
    this.focusSink = focusSink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusSinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusSinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.focus_sink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusSinkBinding bind(@NonNull View rootView) {
    // A null root would pass the cast without error, so this check rejects it explicitly with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // focusSink and the root are the same view; a root of any other type throws
    // ClassCastException.
    LinearLayout focusSink = (LinearLayout) rootView;

    return new FocusSinkBinding((LinearLayout) rootView, focusSink);
  }
}
