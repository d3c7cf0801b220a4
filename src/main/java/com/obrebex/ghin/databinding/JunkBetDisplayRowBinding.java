/*
 * Binds the junk_bet_display_row layout, whose root is a LinearLayout, to typed final fields so
 * callers reach its seven child views without doing their own lookups. Both inflate overloads
 * finish in bind, and bind is also the entry point for a root inflated elsewhere. The private
 * constructor is called only from bind after every lookup has succeeded, so each instance holds
 * non-null views. bind checks the ids in a fixed order and throws at the first one it cannot find.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

/**
 * A view binding for the junk_bet_display_row layout.
 */
public final class JunkBetDisplayRowBinding implements ViewBinding {
    /**
     * Private, so callers read the root only through getRoot.
     */
    private final LinearLayout rootView;
    public final TextView junkAddId;
    public final LinearLayout junkBetCoverLayoutId;
    public final LinearLayout junkBetLayoutId;
    public final TextView junkBetNameId;
    public final TextView junkBetScoreId;
    public final ImageView junkFrontCheckBoxId;
    public final LinearLayout junkFrontSpaceId;

    private JunkBetDisplayRowBinding(LinearLayout rootView, TextView junkAddId,
                                     LinearLayout junkBetCoverLayoutId, LinearLayout junkBetLayoutId,
                                     TextView junkBetNameId, TextView junkBetScoreId,
                                     ImageView junkFrontCheckBoxId, LinearLayout junkFrontSpaceId) {
        this.rootView = rootView;
        this.junkAddId = junkAddId;
        this.junkBetCoverLayoutId = junkBetCoverLayoutId;
        this.junkBetLayoutId = junkBetLayoutId;
        this.junkBetNameId = junkBetNameId;
        this.junkBetScoreId = junkBetScoreId;
        this.junkFrontCheckBoxId = junkFrontCheckBoxId;
        this.junkFrontSpaceId = junkFrontSpaceId;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static com.obrebex.ghin.databinding.JunkBetDisplayRowBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, and the root
        // is returned detached.
        return inflate(inflater, null, false);
    }

    public static com.obrebex.ghin.databinding.JunkBetDisplayRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is never handed to the inflater; parent only supplies layout params here,
        // and attaching happens in the addView call below. If attachToParent is true and parent is
        // null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.junk_bet_display_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws after the root has already joined
        // parent.
        return bind(root);
    }

    public static com.obrebex.ghin.databinding.JunkBetDisplayRowBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // failed; the throw after the block can be reached only by such a break.
        missingId: {
            id = R.id.junk_add_id;
            // The lookups run in this order. If junk_bet_name_id and junk_front_space_id were both
            // absent, the break after the fourth lookup leaves id at R.id.junk_bet_name_id, and
            // only that name is reported.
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

            // The cast throws ClassCastException when the root is not a LinearLayout, and that
            // check happens only after all seven lookups pass.
            return new com.obrebex.ghin.databinding.JunkBetDisplayRowBinding((LinearLayout) rootView, junkAddId, junkBetCoverLayoutId,
                    junkBetLayoutId, junkBetNameId, junkBetScoreId, junkFrontCheckBoxId,
                    junkFrontSpaceId);
        }
        // getResourceName turns the failing id into its full resource name for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
