/*
 * Binds the list_item_find_course layout, a LinearLayout root holding a RelativeLayout and two
 * TextViews, to typed fields. The inflate overloads inflate the row detached, attach it to parent
 * only on request, and then hand the root to bind. bind resolves course_layout, lName and lYear in
 * that order and throws, naming the first absent id, if any lookup returns null.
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

/**
 * View binding for the list_item_find_course layout.
 */
public final class ListItemFindCourseBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout, matching the cast in bind.
     */
    private final LinearLayout rootView;
    public final RelativeLayout courseLayout;
    public final TextView lName;
    public final TextView lYear;

    private ListItemFindCourseBinding(LinearLayout rootView, RelativeLayout courseLayout, TextView lName, TextView lYear) {
        this.rootView = rootView;
        this.courseLayout = courseLayout;
        this.lName = lName;
        this.lYear = lYear;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static com.obrebex.ghin.databinding.ListItemFindCourseBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the row gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static com.obrebex.ghin.databinding.ListItemFindCourseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attachToParent is handled by the addView call,
        // which throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.list_item_find_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static com.obrebex.ghin.databinding.ListItemFindCourseBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookup order decides which id is reported: with lName and lYear both absent, the
            // break after lName leaves id at R.id.lName.
            id = R.id.course_layout;
            RelativeLayout courseLayout = ViewBindings.findChildViewById(rootView, id);
            if (courseLayout == null) {
                break missingId;
            }

            id = R.id.lName;
            TextView lName = ViewBindings.findChildViewById(rootView, id);
            if (lName == null) {
                break missingId;
            }

            id = R.id.lYear;
            TextView lYear = ViewBindings.findChildViewById(rootView, id);
            if (lYear == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, and a root that is not a
            // LinearLayout throws ClassCastException here.
            return new com.obrebex.ghin.databinding.ListItemFindCourseBinding((LinearLayout) rootView, courseLayout, lName, lYear);
        }
        // Reached only after a break, with id set to the view that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
