// Stand-in for the AmazingListView library's adapter (com.foound.widget), because no package registry serves that library.
package com.foound.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * A sectioned list adapter: rows come from getAmazingView, and each row is then told whether it
 * starts its section, so it can show that section's header.
 */
public abstract class AmazingAdapter extends BaseAdapter implements SectionIndexer {

    protected abstract void onNextPageRequested(int page);

    protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

    public abstract void configurePinnedHeader(View header, int position, int alpha);

    public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = getAmazingView(position, convertView, parent);
        int section = getSectionForPosition(position);
        bindSectionHeader(view, position, section >= 0 && getPositionForSection(section) == position);
        return view;
    }
}
