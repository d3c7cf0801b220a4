/*
 * A HorizontalScrollView that passes each new left and top scroll offset to an optional callback;
 * the old offsets are dropped.
 */
package com.obrebex.ghin.view;

import android.content.Context;
import android.widget.HorizontalScrollView;

class HorizontalScrollViewWithListener extends HorizontalScrollView {

  private OnScrollChanged listener;

  public HorizontalScrollViewWithListener(Context context) {
    super(context);
  }

  public HorizontalScrollViewWithListener(Context context, OnScrollChanged listener) {
    super(context);
    setListener(listener);
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    // With no listener set, scroll changes are ignored.
    if (listener == null) return;
    listener.call(l, t);
  }

  void setListener(OnScrollChanged delegate) {
    this.listener = delegate;
  }

  public interface OnScrollChanged {
    public void call(int left, int top);
  }
}
