/*
 * Binds the junk_bet_display_row_small layout to typed fields: the same seven children as the
 * full-size row, plus a RelativeLayout for the icon area. A caller either inflates through one of
 * the inflate overloads, which both end in bind, or passes an existing root straight to bind. bind
 * resolves the eight ids one after another and constructs the binding only when all of them are
 * found. If any is absent, no binding is built, and the exception names the first id that failed,
 * in lookup order.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

/**
 * A view binding for the junk_bet_display_row_small layout.
 */
public final class JunkBetDisplayRowSmallBinding implements ViewBinding {
    /**
     * The root as a LinearLayout, returned by getRoot; bind casts the supplied root to this type.
     */
    private final LinearLayout rootView;
    public final TextView junkAddId;
    public final LinearLayout junkBetCoverLayoutId;
    public final LinearLayout junkBetLayoutId;
    public final TextView junkBetNameId;
    public final TextView junkBetScoreId;
    public final ImageView junkFrontCheckBoxId;
    public final LinearLayout junkFrontSpaceId;
    /**
     * The only view this binding has beyond the full-size row.
     */
    public final RelativeLayout junkIconLayout;

    private JunkBetDisplayRowSmallBinding(LinearLayout rootView, TextView junkAddId,
                                          LinearLayout junkBetCoverLayoutId, LinearLayout junkBetLayoutId,
                                          TextView junkBetNameId, TextView junkBetScoreId,
                                          ImageView junkFrontCheckBoxId, LinearLayout junkFrontSpaceId,
                                          RelativeLayout junkIconLayout) {
        this.rootView = rootView;
        this.junkAddId = junkAddId;
        this.junkBetCoverLayoutId = junkBetCoverLayoutId;
        this.junkBetLayoutId = junkBetLayoutId;
        this.junkBetNameId = junkBetNameId;
        this.junkBetScoreId = junkBetScoreId;
        this.junkFrontCheckBoxId = junkFrontCheckBoxId;
        this.junkFrontSpaceId = junkFrontSpaceId;
        this.junkIconLayout = junkIconLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static com.obrebex.ghin.databinding.JunkBetDisplayRowSmallBinding inflate(LayoutInflater inflater) {
        // Calls the three-argument overload with a null parent and false, so the root is neither
        // given a container's layout params nor attached.
        return inflate(inflater, null, false);
    }

    public static com.obrebex.ghin.databinding.JunkBetDisplayRowSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; attaching is done by hand below. That way the
        // view returned here is the layout root and not the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.junk_bet_display_row_small, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static com.obrebex.ghin.databinding.JunkBetDisplayRowSmallBinding bind(View rootView) {
        int id;
        // On each null result, control jumps past the return to the throw, and id names the view
        // that was not found.
        missingId: {
            id = R.id.junk_add_id;
            // findChildViewById returns the type of the local it is assigned to, so a view with
            // this id that is not a TextView fails with ClassCastException here instead of
            // returning null.
            TextView junkAddId = ViewBindings.findChildViewById(rootView, id);
            if (junkAddId == null) {
                break missingId;
            }

            id = R.id.junk_bet_cover_layout_id;
            LinearLayout junkBetCoverLayoutId = ViewBindings.findChildViewById(rootView, id);
            if (junkBetCoverLayoutId == null) {
                break missingId;
            }

            id = R.id.junk_bet_layout_id;
            LinearLayout junkBetLayoutId = ViewBindings.findChildViewById(rootView, id);
            if (junkBetLayoutId == null) {
                break missingId;
            }

            id = R.id.junk_bet_name_id;
            TextView junkBetNameId = ViewBindings.findChildViewById(rootView, id);
            if (junkBetNameId == null) {
                break missingId;
            }

            id = R.id.junk_bet_score_id;
            TextView junkBetScoreId = ViewBindings.findChildViewById(rootView, id);
            if (junkBetScoreId == null) {
                break missingId;
            }

            id = R.id.junk_front_checkBox_id;
            ImageView junkFrontCheckBoxId = ViewBindings.findChildViewById(rootView, id);
            if (junkFrontCheckBoxId == null) {
                break missingId;
            }

            id = R.id.junk_front_space_id;
            LinearLayout junkFrontSpaceId = ViewBindings.findChildViewById(rootView, id);
            if (junkFrontSpaceId == null) {
                break missingId;
            }

            // Checked last, so it is reported missing only when the seven views above are all
            // present.
            id = R.id.junk_icon_layout;
            RelativeLayout junkIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (junkIconLayout == null) {
                break missingId;
            }

            // Reached only after all eight lookups return non-null, which keeps the public fields
            // non-null for the binding's lifetime.
            return new com.obrebex.ghin.databinding.JunkBetDisplayRowSmallBinding((LinearLayout) rootView, junkAddId, junkBetCoverLayoutId,
                    junkBetLayoutId, junkBetNameId, junkBetScoreId, junkFrontCheckBoxId,
                    junkFrontSpaceId, junkIconLayout);
        }
        // Example: with every view present except junk_icon_layout, id still holds
        // R.id.junk_icon_layout here, and the message ends with that entry's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
