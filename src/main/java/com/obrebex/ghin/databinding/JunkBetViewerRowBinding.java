/*
 * Binds the junk_bet_viewer_row layout, a LinearLayout root with four required children, three of
 * them Material text views. The inflate overloads and bind work as in the other row bindings:
 * inflate without attaching, optionally add to parent, then resolve the ids in a fixed order. A
 * binding exists only if all four views were found.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding for the junk_bet_viewer_row layout.
 */
public final class JunkBetViewerRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialTextView junkAddId;
    /**
     * A RelativeLayout in this layout, unlike the LinearLayout of the same id in the display-row
     * bindings.
     */
    public final RelativeLayout junkBetLayoutId;
    public final MaterialTextView junkBetNameId;
    public final MaterialTextView junkBetScoreId;

    private JunkBetViewerRowBinding(LinearLayout rootView, MaterialTextView junkAddId,
                                    RelativeLayout junkBetLayoutId, MaterialTextView junkBetNameId,
                                    MaterialTextView junkBetScoreId) {
        this.rootView = rootView;
        this.junkAddId = junkAddId;
        this.junkBetLayoutId = junkBetLayoutId;
        this.junkBetNameId = junkBetNameId;
        this.junkBetScoreId = junkBetScoreId;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static com.obrebex.ghin.databinding.JunkBetViewerRowBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the row is returned unattached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    public static com.obrebex.ghin.databinding.JunkBetViewerRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; attachToParent is applied by addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.junk_bet_viewer_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static com.obrebex.ghin.databinding.JunkBetViewerRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.junk_add_id;
            // The local's type drives the cast inside findChildViewById, so a plain TextView under
            // this id would throw ClassCastException, not come back as null.
            MaterialTextView junkAddId = ViewBindings.findChildViewById(rootView, id);
            if (junkAddId == null) {
                break missingId;
            }

            id = R.id.junk_bet_layout_id;
            RelativeLayout junkBetLayoutId = ViewBindings.findChildViewById(rootView, id);
            if (junkBetLayoutId == null) {
                break missingId;
            }

            id = R.id.junk_bet_name_id;
            MaterialTextView junkBetNameId = ViewBindings.findChildViewById(rootView, id);
            if (junkBetNameId == null) {
                break missingId;
            }

            id = R.id.junk_bet_score_id;
            MaterialTextView junkBetScoreId = ViewBindings.findChildViewById(rootView, id);
            if (junkBetScoreId == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all four children are found.
            return new com.obrebex.ghin.databinding.JunkBetViewerRowBinding((LinearLayout) rootView, junkAddId, junkBetLayoutId,
                    junkBetNameId, junkBetScoreId);
        }
        // Runs only after a break, with id set to the first lookup that returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
