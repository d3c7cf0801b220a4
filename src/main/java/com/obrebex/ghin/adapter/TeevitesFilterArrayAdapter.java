/*
 * Shows one row per teevite filter category, with the category name and its count. categories and
 * categoryCounts are parallel lists read at the same position. Only rows whose count is above zero
 * show a number and respond to clicks, and a click forwards the category text to
 * TeevitesFilterActivity. The "Draft" row is bolded when it has rounds, and the "Upcoming" row is
 * bolded when hasNotifications is set. updateList replaces all three values and triggers a redraw.
 */
package com.obrebex.ghin.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.TeevitesFilterActivity;

import java.util.List;

public class TeevitesFilterArrayAdapter extends ArrayAdapter {

    private List<String> categories;
    /**
     * Must hold at least as many entries as categories, or getView throws
     * IndexOutOfBoundsException.
     */
    private List<Integer> categoryCounts;
    private boolean hasNotifications;
    private Context context;
    LayoutInflater layoutInflater;
    private static class ViewHolder {

        private TextView categoryText, countText;
        private LinearLayout categoryLine;
    }

    public TeevitesFilterArrayAdapter(final Context context, final int resource, final LayoutInflater layoutInflater, List<String> categories, List<Integer> categoryCounts, final boolean hasNotifications) {
        super(context, resource);

        this.context = context;
        this.layoutInflater = layoutInflater;
        this.categories = categories;
        this.categoryCounts = categoryCounts;
        this.hasNotifications = hasNotifications;

    }

    @Override
    public int getCount() {
        // The count comes from categories alone.
        return categories.size();
    }

    /**
     * The row's displayed text is the category string set in getView, so the activity receives the
     * exact category name.
     */
    private void onClickCategory( ViewHolder holder ){

        if (context instanceof TeevitesFilterActivity) {
            ((TeevitesFilterActivity) context).goToCategory(String.valueOf(holder.categoryText.getText()));
        }

    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final String category          = categories.get(position);
        final Integer category_count   = categoryCounts.get(position);

        // A count of zero or below leaves the count text unset and adds no click listener, so
        // empty categories cannot be opened.
        boolean isPopulatedSection = (category_count > 0);

        final ViewHolder holder        = new ViewHolder();
        // A new row is inflated each time, so bold styling from one category never leaks into
        // another.
        convertView                    = layoutInflater.inflate(R.layout.teevites_filter_row, null);
        holder.categoryText            = convertView.findViewById(R.id.category);
        holder.countText               = convertView.findViewById(R.id.category_count);
        holder.categoryLine            = convertView.findViewById(R.id.category_line);

        holder.categoryText.setText(category);

        if( isPopulatedSection ) {

            // The match is exact and case-sensitive; for example, "draft" would not be bolded.
            if (category.equals("Draft")) {
                Typeface tf = holder.categoryText.getTypeface();
                holder.categoryText.setTypeface(tf, Typeface.BOLD);
            }

            holder.countText.setText(String.valueOf(category_count));
            holder.categoryLine.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickCategory(holder);
                }
            });
        }

        /* Bold the upcoming category when notifications are present */

        if( category.equals("Upcoming") && hasNotifications ){

            // This applies even when the count is zero, so Upcoming can appear bold without being
            // clickable.
            Typeface tf = holder.categoryText.getTypeface();
            holder.categoryText.setTypeface(tf, Typeface.BOLD);
        }

        return convertView;
    }

    /**
     * The two lists are replaced together, so they keep matching positions when the rows are
     * rebuilt.
     */
    public void updateList(List<String> categories, List<Integer> categoryCounts, boolean hasNotifications) {

        this.categories = categories;
        this.categoryCounts = categoryCounts;
        this.hasNotifications = hasNotifications;
        this.notifyDataSetChanged();
    }

}
