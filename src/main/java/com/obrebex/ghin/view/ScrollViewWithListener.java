/*
 * A ScrollView that reports each new scroll position to an optional callback, passing the new
 * horizontal and vertical offsets.
 */
package com.obrebex.ghin.view;

import android.content.Context;
import android.widget.ScrollView;

class ScrollViewWithListener extends ScrollView
{
    public interface OnScrollChanged {
        void call(int l, int t);
    }

    private OnScrollChanged listener;

    public ScrollViewWithListener(Context context)
    {
        super(context);
    }

    public ScrollViewWithListener(Context context, OnScrollChanged listener)
    {
        super(context);
        setListener(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        // When built with the one-argument constructor and no later setListener call, scroll
        // changes go unreported.
        if(listener == null) {
            return;
        }
        listener.call(l, t);
    }

    void setListener(OnScrollChanged listener) {
        this.listener = listener;
    }
}
