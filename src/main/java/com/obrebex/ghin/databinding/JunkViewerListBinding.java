/*
 * Binds the junk_viewer_list layout: a DrawerLayout root that holds a content frame and a
 * ListView. bind looks up the two children in order, treats the root itself as the drawer, and
 * throws naming the first child it cannot find.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

/**
 * A view binding for the junk_viewer_list layout.
 */
public final class JunkViewerListBinding implements ViewBinding {
    private final DrawerLayout rootView;
    public final FrameLayout contentFrame;
    public final DrawerLayout drawerLayout;
    /**
     * The only list view in this layout.
     */
    public final ListView junkBetListId;

    /**
     * The same root object is passed as both rootView and drawerLayout.
     */
    private JunkViewerListBinding(DrawerLayout rootView, FrameLayout contentFrame,
                                  DrawerLayout drawerLayout, ListView junkBetListId) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.drawerLayout = drawerLayout;
        this.junkBetListId = junkBetListId;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static com.obrebex.ghin.databinding.JunkViewerListBinding inflate(LayoutInflater inflater) {
        // Passes null and false, so the root is inflated detached.
        return inflate(inflater, null, false);
    }

    public static com.obrebex.ghin.databinding.JunkViewerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.junk_viewer_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static com.obrebex.ghin.databinding.JunkViewerListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }
            // Casts the root without a lookup, so a root that is not a DrawerLayout fails with
            // ClassCastException after content_frame has been found.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.junk_bet_list_id;
            // If content_frame was found but this view is absent, id holds R.id.junk_bet_list_id
            // and the exception names it.
            ListView junkBetListId = ViewBindings.findChildViewById(rootView, id);
            if (junkBetListId == null) {
                break missingId;
            }

            return new com.obrebex.ghin.databinding.JunkViewerListBinding((DrawerLayout) rootView, contentFrame, drawerLayout,
                    junkBetListId);
        }
        // Reached only through a break from the block above.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
