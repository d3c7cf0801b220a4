/*
 * Binds the view_web layout, giving typed access to its LinearLayout root and its web_view
 * WebView; inflate creates the layout and passes it to bind, which throws a NullPointerException
 * naming web_view if that child is absent.
 */
package com.obrebex.ghin.databinding;

import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class ViewWebBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Found by id under the root; bind fails rather than leave this null.
   */
  @androidx.annotation.NonNull
  public final android.webkit.WebView webView;

  private ViewWebBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.webkit.WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewWebBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ViewWebBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below if requested, with a
    // non-null parent required then.
    android.view.View root = inflater.inflate(R.layout.view_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ViewWebBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // On a missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.web_view;
      android.webkit.WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a LinearLayout, and runs only
      // after web_view is found.
      return new ViewWebBinding((android.widget.LinearLayout) rootView, webView);
    }
    // id can only be web_view here, the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
