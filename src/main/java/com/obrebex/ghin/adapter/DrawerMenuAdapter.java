/*
 * Renders navigation drawer entries as a text label with an optional leading icon, sized to a
 * shared dimension. The entries come from a list held in this class, and setList swaps that list
 * and refreshes. A red icon variant takes precedence over the plain icon resource.
 */
package com.obrebex.ghin.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obrebex.ghin.R;
import com.obrebex.ghin.service.DrawerMenuItem;

import java.util.List;

/**
 * A Custom Adapter for the ListView in the Navigation Drawer
 */
public class DrawerMenuAdapter extends ArrayAdapter<DrawerMenuItem> {
    private List<DrawerMenuItem> items;
    private Context context;

    public DrawerMenuAdapter(Context context, int textViewResourceId, List<DrawerMenuItem> items) {
        // The list is also handed to the superclass, but getItem and getCount read the field,
        // which is the list setList replaces.
        super(context, textViewResourceId, items);

        this.context = context;
        this.items = items;
    }

    @Override
    public DrawerMenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the cached label lookup from their ViewHolder tag.
        View v = convertView;
        ViewHolder viewHolder;

        if (v == null) {
            v = View.inflate(getContext(), R.layout.drawer_menu_item, null);

            viewHolder = new ViewHolder();
            viewHolder.label = v.findViewById(R.id.menu_label);

            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        DrawerMenuItem menuItem = getItem(position);
        viewHolder.label.setText(menuItem.getLabel());

        // setBounds is required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws the drawable using its set bounds.
        int iconSize = (int) context.getResources().getDimension(R.dimen.icon_image_size);

        // A red icon is checked before the plain one, so an item with both shows the red version.
        if (menuItem.hasRedIcon()) {
            Drawable drawable = menuItem.getIconWithRed();
            drawable.setBounds(0, 0, iconSize, iconSize);
            viewHolder.label.setCompoundDrawables(drawable, null, null, null);
        } else if (menuItem.hasIcon()) {
            Drawable drawable = ContextCompat.getDrawable(context, menuItem.getIcon());
            drawable.setBounds(0, 0, iconSize, iconSize);
            viewHolder.label.setCompoundDrawables(drawable, null, null, null);
        }

        return v;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public void setList(List<DrawerMenuItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    private class ViewHolder {

        private TextView label;
    }
}
