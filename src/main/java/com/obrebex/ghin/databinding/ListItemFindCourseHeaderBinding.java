/*
 * Binds the list_item_find_course_header layout, a LinearLayout root with a header TextView and a
 * RelativeLayout divider, to typed fields. Inflating goes through bind, which finds header and
 * then section_divider and throws naming the first one absent. The binding is built only when both
 * are found.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class ListItemFindCourseHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView header;
    public final RelativeLayout sectionDivider;

    private ListItemFindCourseHeaderBinding(LinearLayout rootView, TextView header, RelativeLayout sectionDivider) {
        this.rootView = rootView;
        this.header = header;
        this.sectionDivider = sectionDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static com.obrebex.ghin.databinding.ListItemFindCourseHeaderBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    public static com.obrebex.ghin.databinding.ListItemFindCourseHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; a true attachToParent with a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.list_item_find_course_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static com.obrebex.ghin.databinding.ListItemFindCourseHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            // A view with this id that is not a TextView throws ClassCastException here, because
            // the local's type drives the cast.
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.section_divider;
            RelativeLayout sectionDivider = ViewBindings.findChildViewById(rootView, id);
            if (sectionDivider == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups succeed.
            return new com.obrebex.ghin.databinding.ListItemFindCourseHeaderBinding((LinearLayout) rootView, header, sectionDivider);
        }
        // Reached only after a break; id is header or section_divider, whichever failed first in
        // that order.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
