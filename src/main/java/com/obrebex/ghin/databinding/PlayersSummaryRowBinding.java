/*
 * Binds the views of the players_summary_row layout to typed final fields so callers can reach
 * them without their own lookups. The path runs inflate, then bind, then the private constructor:
 * inflate builds the view tree, bind finds each required child by resource ID, and the constructor
 * stores what bind found. bind stops at the first view it cannot find and throws a
 * NullPointerException naming that view's ID, so a binding object either holds every view or is
 * never created. Once built, the object has no state besides these references, and none of them
 * can change.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

/**
 * Every field is final and set only by the private constructor, so a PlayersSummaryRowBinding is a
 * fixed snapshot of one inflated row. Rebinding a recycled view means calling bind again on that
 * view, which returns a new object rather than updating this one.
 */
public final class PlayersSummaryRowBinding implements ViewBinding {
    /**
     * Holds the inflated root that getRoot returns. bind fills this field and playerRowId from the
     * same cast of the root view, so the two always refer to one object, and a change made through
     * either one shows in both.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The two eighteen-hole tables are RelativeLayouts, but eighteenHoleTable is a LinearLayout.
     * Code that builds LayoutParams for children added to these containers, or casts them, must
     * use the matching nested LayoutParams class. The wrong one is accepted at compile time and
     * only fails or misbehaves when the view is laid out.
     */
    @NonNull
    public final RelativeLayout eighteenBackHoleTable;

    @NonNull
    public final RelativeLayout eighteenFrontHoleTable;

    @NonNull
    public final LinearLayout eighteenHoleTable;

    /**
     * The nine holeNineNumber TextViews use 0-based suffixes, so holeNineNumber0 goes with index 0
     * and holeNineNumber8 with index 8. A loop from 0 to 8 can pick them by that number. This
     * class has no array of them, so such a loop still needs a switch or a caller-built array.
     */
    @NonNull
    public final TextView holeNineNumber0;

    @NonNull
    public final TextView holeNineNumber1;

    @NonNull
    public final TextView holeNineNumber2;

    @NonNull
    public final TextView holeNineNumber3;

    @NonNull
    public final TextView holeNineNumber4;

    @NonNull
    public final TextView holeNineNumber5;

    @NonNull
    public final TextView holeNineNumber6;

    @NonNull
    public final TextView holeNineNumber7;

    @NonNull
    public final TextView holeNineNumber8;

    /**
     * A RelativeLayout, like the eighteen-hole front and back tables. Nothing in this class shows
     * or hides it, so which table is visible is left entirely to callers.
     */
    @NonNull
    public final RelativeLayout nineHoleTable;

    /**
     * The eighteen parIndex TextViews, numbered 0 to 17, are declared in string order of their IDs
     * (0, 1, 10 through 17, 2 through 9), not numeric order. The constructor and bind use the same
     * order. Code that walks them must go by the number in the name, not by declaration position:
     * the third field here is parIndex10, not parIndex2.
     */
    @NonNull
    public final TextView parIndex0;

    @NonNull
    public final TextView parIndex1;

    @NonNull
    public final TextView parIndex10;

    @NonNull
    public final TextView parIndex11;

    @NonNull
    public final TextView parIndex12;

    @NonNull
    public final TextView parIndex13;

    @NonNull
    public final TextView parIndex14;

    @NonNull
    public final TextView parIndex15;

    @NonNull
    public final TextView parIndex16;

    @NonNull
    public final TextView parIndex17;

    @NonNull
    public final TextView parIndex2;

    @NonNull
    public final TextView parIndex3;

    @NonNull
    public final TextView parIndex4;

    @NonNull
    public final TextView parIndex5;

    @NonNull
    public final TextView parIndex6;

    @NonNull
    public final TextView parIndex7;

    @NonNull
    public final TextView parIndex8;

    @NonNull
    public final TextView parIndex9;

    /**
     * parIndexIn, parIndexOut and parIndexTotal are plain TextViews separate from the numbered
     * set. No code in this class computes or fills them, so whatever they show comes entirely from
     * the caller.
     */
    @NonNull
    public final TextView parIndexIn;

    @NonNull
    public final TextView parIndexOut;

    @NonNull
    public final TextView parIndexTotal;

    /**
     * The nine parNineIndex TextViews (0 to 8) plus parNineIndexTotal. Because there are only nine
     * numbers, the single-digit suffixes sort in numeric order, unlike the parIndex set above.
     */
    @NonNull
    public final TextView parNineIndex0;

    @NonNull
    public final TextView parNineIndex1;

    @NonNull
    public final TextView parNineIndex2;

    @NonNull
    public final TextView parNineIndex3;

    @NonNull
    public final TextView parNineIndex4;

    @NonNull
    public final TextView parNineIndex5;

    @NonNull
    public final TextView parNineIndex6;

    @NonNull
    public final TextView parNineIndex7;

    @NonNull
    public final TextView parNineIndex8;

    @NonNull
    public final TextView parNineIndexTotal;

    /**
     * The only TextView here that holds neither an index nor a total. Like every looked-up view,
     * bind must find it before the binding exists.
     */
    @NonNull
    public final TextView playerNameId;

    /**
     * Not looked up by ID. bind assigns the root view itself here, so this field and getRoot()
     * return the same LinearLayout.
     */
    @NonNull
    public final LinearLayout playerRowId;

    /**
     * An ImageView found like the other children. This class never sets its image or visibility,
     * so its content is decided by the caller.
     */
    @NonNull
    public final ImageView playerTrophy;

    /**
     * Each numbered score slot is an EditText paired with an ImageView carrying the same number
     * plus a Bg suffix, for example scoreIndex0 with scoreIndex0Bg. The pairing holds only by
     * name. Code that restyles a slot must touch both fields for the same index, since nothing in
     * this class links them.
     */
    @NonNull
    public final EditText scoreIndex0;

    @NonNull
    public final ImageView scoreIndex0Bg;

    @NonNull
    public final EditText scoreIndex1;

    @NonNull
    public final EditText scoreIndex10;

    @NonNull
    public final ImageView scoreIndex10Bg;

    @NonNull
    public final EditText scoreIndex11;

    @NonNull
    public final ImageView scoreIndex11Bg;

    @NonNull
    public final EditText scoreIndex12;

    @NonNull
    public final ImageView scoreIndex12Bg;

    @NonNull
    public final EditText scoreIndex13;

    @NonNull
    public final ImageView scoreIndex13Bg;

    @NonNull
    public final EditText scoreIndex14;

    @NonNull
    public final ImageView scoreIndex14Bg;

    @NonNull
    public final EditText scoreIndex15;

    @NonNull
    public final ImageView scoreIndex15Bg;

    @NonNull
    public final EditText scoreIndex16;

    @NonNull
    public final ImageView scoreIndex16Bg;

    @NonNull
    public final EditText scoreIndex17;

    @NonNull
    public final ImageView scoreIndex17Bg;

    /**
     * scoreIndex1Bg sits after scoreIndex17Bg because the ID score_index_1_bg sorts after
     * score_index_17_bg as text ("1_" comes after "17" because '_' is greater than '7'). Its
     * EditText, scoreIndex1, is declared far above, next to scoreIndex0Bg.
     */
    @NonNull
    public final ImageView scoreIndex1Bg;

    @NonNull
    public final EditText scoreIndex2;

    @NonNull
    public final ImageView scoreIndex2Bg;

    @NonNull
    public final EditText scoreIndex3;

    @NonNull
    public final ImageView scoreIndex3Bg;

    @NonNull
    public final EditText scoreIndex4;

    @NonNull
    public final ImageView scoreIndex4Bg;

    @NonNull
    public final EditText scoreIndex5;

    @NonNull
    public final ImageView scoreIndex5Bg;

    @NonNull
    public final EditText scoreIndex6;

    @NonNull
    public final ImageView scoreIndex6Bg;

    @NonNull
    public final EditText scoreIndex7;

    @NonNull
    public final ImageView scoreIndex7Bg;

    @NonNull
    public final EditText scoreIndex8;

    @NonNull
    public final ImageView scoreIndex8Bg;

    @NonNull
    public final EditText scoreIndex9;

    @NonNull
    public final ImageView scoreIndex9Bg;

    /**
     * Unlike the numbered score slots, these three are TextViews rather than EditTexts. They have
     * no editable-text type, and any value in them is set by code outside this class.
     */
    @NonNull
    public final TextView scoreIndexIn;

    @NonNull
    public final TextView scoreIndexOut;

    @NonNull
    public final TextView scoreIndexTotal;

    /**
     * The nine-hole score slots follow the same EditText and Bg ImageView pairing as the
     * eighteen-hole ones. With single-digit suffixes, each pair is declared side by side in
     * numeric order, 0 through 8.
     */
    @NonNull
    public final EditText scoreNineIndex0;

    @NonNull
    public final ImageView scoreNineIndex0Bg;

    @NonNull
    public final EditText scoreNineIndex1;

    @NonNull
    public final ImageView scoreNineIndex1Bg;

    @NonNull
    public final EditText scoreNineIndex2;

    @NonNull
    public final ImageView scoreNineIndex2Bg;

    @NonNull
    public final EditText scoreNineIndex3;

    @NonNull
    public final ImageView scoreNineIndex3Bg;

    @NonNull
    public final EditText scoreNineIndex4;

    @NonNull
    public final ImageView scoreNineIndex4Bg;

    @NonNull
    public final EditText scoreNineIndex5;

    @NonNull
    public final ImageView scoreNineIndex5Bg;

    @NonNull
    public final EditText scoreNineIndex6;

    @NonNull
    public final ImageView scoreNineIndex6Bg;

    @NonNull
    public final EditText scoreNineIndex7;

    @NonNull
    public final ImageView scoreNineIndex7Bg;

    @NonNull
    public final EditText scoreNineIndex8;

    @NonNull
    public final ImageView scoreNineIndex8Bg;

    /**
     * A TextView, not an EditText, so like the eighteen-hole totals it is filled by code rather
     * than typed into.
     */
    @NonNull
    public final TextView scoreNineIndexTotal;

    /**
     * scoreNineRoundText and scoreRoundText are separate TextViews, one beside the nine-hole
     * fields and one beside the eighteen-hole fields by name. This class keeps no link between
     * them and the totals.
     */
    @NonNull
    public final TextView scoreNineRoundText;

    @NonNull
    public final TextView scoreRoundText;

    /**
     * The last required view bind checks. If its ID is absent, every earlier lookup has already
     * run before the exception is thrown.
     */
    @NonNull
    public final TextView summaryLogicTextId;

    private PlayersSummaryRowBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout eighteenBackHoleTable,
            @NonNull RelativeLayout eighteenFrontHoleTable,
            @NonNull LinearLayout eighteenHoleTable, @NonNull TextView holeNineNumber0,
            @NonNull TextView holeNineNumber1, @NonNull TextView holeNineNumber2,
            @NonNull TextView holeNineNumber3, @NonNull TextView holeNineNumber4,
            @NonNull TextView holeNineNumber5, @NonNull TextView holeNineNumber6,
            @NonNull TextView holeNineNumber7, @NonNull TextView holeNineNumber8,
            @NonNull RelativeLayout nineHoleTable, @NonNull TextView parIndex0,
            @NonNull TextView parIndex1, @NonNull TextView parIndex10, @NonNull TextView parIndex11,
            @NonNull TextView parIndex12, @NonNull TextView parIndex13,
            @NonNull TextView parIndex14, @NonNull TextView parIndex15,
            @NonNull TextView parIndex16, @NonNull TextView parIndex17, @NonNull TextView parIndex2,
            @NonNull TextView parIndex3, @NonNull TextView parIndex4, @NonNull TextView parIndex5,
            @NonNull TextView parIndex6, @NonNull TextView parIndex7, @NonNull TextView parIndex8,
            @NonNull TextView parIndex9, @NonNull TextView parIndexIn,
            @NonNull TextView parIndexOut, @NonNull TextView parIndexTotal,
            @NonNull TextView parNineIndex0, @NonNull TextView parNineIndex1,
            @NonNull TextView parNineIndex2, @NonNull TextView parNineIndex3,
            @NonNull TextView parNineIndex4, @NonNull TextView parNineIndex5,
            @NonNull TextView parNineIndex6, @NonNull TextView parNineIndex7,
            @NonNull TextView parNineIndex8, @NonNull TextView parNineIndexTotal,
            @NonNull TextView playerNameId, @NonNull LinearLayout playerRowId,
            @NonNull ImageView playerTrophy, @NonNull EditText scoreIndex0,
            @NonNull ImageView scoreIndex0Bg, @NonNull EditText scoreIndex1,
            @NonNull EditText scoreIndex10, @NonNull ImageView scoreIndex10Bg,
            @NonNull EditText scoreIndex11, @NonNull ImageView scoreIndex11Bg,
            @NonNull EditText scoreIndex12, @NonNull ImageView scoreIndex12Bg,
            @NonNull EditText scoreIndex13, @NonNull ImageView scoreIndex13Bg,
            @NonNull EditText scoreIndex14, @NonNull ImageView scoreIndex14Bg,
            @NonNull EditText scoreIndex15, @NonNull ImageView scoreIndex15Bg,
            @NonNull EditText scoreIndex16, @NonNull ImageView scoreIndex16Bg,
            @NonNull EditText scoreIndex17, @NonNull ImageView scoreIndex17Bg,
            @NonNull ImageView scoreIndex1Bg, @NonNull EditText scoreIndex2,
            @NonNull ImageView scoreIndex2Bg, @NonNull EditText scoreIndex3,
            @NonNull ImageView scoreIndex3Bg, @NonNull EditText scoreIndex4,
            @NonNull ImageView scoreIndex4Bg, @NonNull EditText scoreIndex5,
            @NonNull ImageView scoreIndex5Bg, @NonNull EditText scoreIndex6,
            @NonNull ImageView scoreIndex6Bg, @NonNull EditText scoreIndex7,
            @NonNull ImageView scoreIndex7Bg, @NonNull EditText scoreIndex8,
            @NonNull ImageView scoreIndex8Bg, @NonNull EditText scoreIndex9,
            @NonNull ImageView scoreIndex9Bg, @NonNull TextView scoreIndexIn,
            @NonNull TextView scoreIndexOut, @NonNull TextView scoreIndexTotal,
            @NonNull EditText scoreNineIndex0, @NonNull ImageView scoreNineIndex0Bg,
            @NonNull EditText scoreNineIndex1, @NonNull ImageView scoreNineIndex1Bg,
            @NonNull EditText scoreNineIndex2, @NonNull ImageView scoreNineIndex2Bg,
            @NonNull EditText scoreNineIndex3, @NonNull ImageView scoreNineIndex3Bg,
            @NonNull EditText scoreNineIndex4, @NonNull ImageView scoreNineIndex4Bg,
            @NonNull EditText scoreNineIndex5, @NonNull ImageView scoreNineIndex5Bg,
            @NonNull EditText scoreNineIndex6, @NonNull ImageView scoreNineIndex6Bg,
            @NonNull EditText scoreNineIndex7, @NonNull ImageView scoreNineIndex7Bg,
            @NonNull EditText scoreNineIndex8, @NonNull ImageView scoreNineIndex8Bg,
            @NonNull TextView scoreNineIndexTotal, @NonNull TextView scoreNineRoundText,
            @NonNull TextView scoreRoundText, @NonNull TextView summaryLogicTextId) {
        this.rootView = rootView;
        this.eighteenBackHoleTable = eighteenBackHoleTable;
        this.eighteenFrontHoleTable = eighteenFrontHoleTable;
        this.eighteenHoleTable = eighteenHoleTable;
        this.holeNineNumber0 = holeNineNumber0;
        this.holeNineNumber1 = holeNineNumber1;
        this.holeNineNumber2 = holeNineNumber2;
        this.holeNineNumber3 = holeNineNumber3;
        this.holeNineNumber4 = holeNineNumber4;
        this.holeNineNumber5 = holeNineNumber5;
        this.holeNineNumber6 = holeNineNumber6;
        this.holeNineNumber7 = holeNineNumber7;
        this.holeNineNumber8 = holeNineNumber8;
        this.nineHoleTable = nineHoleTable;
        this.parIndex0 = parIndex0;
        this.parIndex1 = parIndex1;
        this.parIndex10 = parIndex10;
        this.parIndex11 = parIndex11;
        this.parIndex12 = parIndex12;
        this.parIndex13 = parIndex13;
        this.parIndex14 = parIndex14;
        this.parIndex15 = parIndex15;
        this.parIndex16 = parIndex16;
        this.parIndex17 = parIndex17;
        this.parIndex2 = parIndex2;
        this.parIndex3 = parIndex3;
        this.parIndex4 = parIndex4;
        this.parIndex5 = parIndex5;
        this.parIndex6 = parIndex6;
        this.parIndex7 = parIndex7;
        this.parIndex8 = parIndex8;
        this.parIndex9 = parIndex9;
        this.parIndexIn = parIndexIn;
        this.parIndexOut = parIndexOut;
        this.parIndexTotal = parIndexTotal;
        this.parNineIndex0 = parNineIndex0;
        this.parNineIndex1 = parNineIndex1;
        this.parNineIndex2 = parNineIndex2;
        this.parNineIndex3 = parNineIndex3;
        this.parNineIndex4 = parNineIndex4;
        this.parNineIndex5 = parNineIndex5;
        this.parNineIndex6 = parNineIndex6;
        this.parNineIndex7 = parNineIndex7;
        this.parNineIndex8 = parNineIndex8;
        this.parNineIndexTotal = parNineIndexTotal;
        this.playerNameId = playerNameId;
        // Receives the same object passed as rootView above, because bind passes the root cast in
        // both positions.
        this.playerRowId = playerRowId;
        this.playerTrophy = playerTrophy;
        this.scoreIndex0 = scoreIndex0;
        this.scoreIndex0Bg = scoreIndex0Bg;
        this.scoreIndex1 = scoreIndex1;
        this.scoreIndex10 = scoreIndex10;
        this.scoreIndex10Bg = scoreIndex10Bg;
        this.scoreIndex11 = scoreIndex11;
        this.scoreIndex11Bg = scoreIndex11Bg;
        this.scoreIndex12 = scoreIndex12;
        this.scoreIndex12Bg = scoreIndex12Bg;
        this.scoreIndex13 = scoreIndex13;
        this.scoreIndex13Bg = scoreIndex13Bg;
        this.scoreIndex14 = scoreIndex14;
        this.scoreIndex14Bg = scoreIndex14Bg;
        this.scoreIndex15 = scoreIndex15;
        this.scoreIndex15Bg = scoreIndex15Bg;
        this.scoreIndex16 = scoreIndex16;
        this.scoreIndex16Bg = scoreIndex16Bg;
        this.scoreIndex17 = scoreIndex17;
        this.scoreIndex17Bg = scoreIndex17Bg;
        this.scoreIndex1Bg = scoreIndex1Bg;
        this.scoreIndex2 = scoreIndex2;
        this.scoreIndex2Bg = scoreIndex2Bg;
        this.scoreIndex3 = scoreIndex3;
        this.scoreIndex3Bg = scoreIndex3Bg;
        this.scoreIndex4 = scoreIndex4;
        this.scoreIndex4Bg = scoreIndex4Bg;
        this.scoreIndex5 = scoreIndex5;
        this.scoreIndex5Bg = scoreIndex5Bg;
        this.scoreIndex6 = scoreIndex6;
        this.scoreIndex6Bg = scoreIndex6Bg;
        this.scoreIndex7 = scoreIndex7;
        this.scoreIndex7Bg = scoreIndex7Bg;
        this.scoreIndex8 = scoreIndex8;
        this.scoreIndex8Bg = scoreIndex8Bg;
        this.scoreIndex9 = scoreIndex9;
        this.scoreIndex9Bg = scoreIndex9Bg;
        this.scoreIndexIn = scoreIndexIn;
        this.scoreIndexOut = scoreIndexOut;
        this.scoreIndexTotal = scoreIndexTotal;
        this.scoreNineIndex0 = scoreNineIndex0;
        this.scoreNineIndex0Bg = scoreNineIndex0Bg;
        this.scoreNineIndex1 = scoreNineIndex1;
        this.scoreNineIndex1Bg = scoreNineIndex1Bg;
        this.scoreNineIndex2 = scoreNineIndex2;
        this.scoreNineIndex2Bg = scoreNineIndex2Bg;
        this.scoreNineIndex3 = scoreNineIndex3;
        this.scoreNineIndex3Bg = scoreNineIndex3Bg;
        this.scoreNineIndex4 = scoreNineIndex4;
        this.scoreNineIndex4Bg = scoreNineIndex4Bg;
        this.scoreNineIndex5 = scoreNineIndex5;
        this.scoreNineIndex5Bg = scoreNineIndex5Bg;
        this.scoreNineIndex6 = scoreNineIndex6;
        this.scoreNineIndex6Bg = scoreNineIndex6Bg;
        this.scoreNineIndex7 = scoreNineIndex7;
        this.scoreNineIndex7Bg = scoreNineIndex7Bg;
        this.scoreNineIndex8 = scoreNineIndex8;
        this.scoreNineIndex8Bg = scoreNineIndex8Bg;
        this.scoreNineIndexTotal = scoreNineIndexTotal;
        this.scoreNineRoundText = scoreNineRoundText;
        this.scoreRoundText = scoreRoundText;
        this.summaryLogicTextId = summaryLogicTextId;
    }

    /**
     * Narrows the View return type of the ViewBinding interface to LinearLayout. Callers can then
     * use LinearLayout methods on the row root without casting, which works only because bind has
     * already cast the root successfully.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater has no container from which to build LayoutParams. The
     * root's own layout_ attributes are then not turned into LayoutParams, and whoever later adds
     * the returned root must supply suitable params.
     */
    @NonNull
    public static PlayersSummaryRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because the addView call below runs on
     * it directly. When it is false, a non-null parent is still used to give the root LayoutParams
     * that fit that parent's type.
     */
    @NonNull
    public static PlayersSummaryRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachment even when a parent is given. With true,
        // LayoutInflater returns the parent rather than the inflated row, and bind would then be
        // handed the parent as its root and search the wrong tree.
        View root = inflater.inflate(R.layout.players_summary_row, parent, false);
        // The row is added to parent before bind runs. If bind then throws because a view is
        // missing, the root stays attached to parent even though no binding object is returned.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the row's own root, not parent, so the lookups search only this row's subtree,
        // even when parent already holds other rows with the same IDs.
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout, such as a row being reused, without
     * inflating again. Each call runs 107 child lookups and builds a new binding object, so
     * callers that rebind often pay that cost every time. The root must be a LinearLayout, or the
     * cast further down fails.
     */
    @NonNull
    public static PlayersSummaryRowBinding bind(@NonNull View rootView) {
        // Looks up every required view in turn; the first one missing is reported by its ID.
        int id;
        // A labeled block stands in for a chain of nested ifs. Any failed lookup breaks out of the
        // block, skipping the return at its end, and falls through to the code after it with id
        // still holding the ID that failed. When every lookup succeeds, the return inside the
        // block runs and the throw after the block is never reached.
        missingId: {
            // Lookups run in a fixed order, and only the first missing view is reported. If
            // eighteen_back_hole_table and any later view are both absent, only
            // eighteen_back_hole_table appears in the message. The next lookup's view then needs
            // its own fix before it can surface.
            id = R.id.eighteen_back_hole_table;
            RelativeLayout eighteenBackHoleTable = ViewBindings.findChildViewById(rootView, id);
            if (eighteenBackHoleTable == null) {
                break missingId;
            }

            id = R.id.eighteen_front_hole_table;
            RelativeLayout eighteenFrontHoleTable = ViewBindings.findChildViewById(rootView, id);
            if (eighteenFrontHoleTable == null) {
                break missingId;
            }

            id = R.id.eighteen_hole_table;
            LinearLayout eighteenHoleTable = ViewBindings.findChildViewById(rootView, id);
            if (eighteenHoleTable == null) {
                break missingId;
            }

            // The nine holeNineNumber lookups run in order 0 to 8. If hole_nine_number_3 is
            // missing, lookups 0 to 2 succeed, id is left at R.id.hole_nine_number_3, and the
            // block is abandoned before 4 to 8 are tried.
            id = R.id.hole_nine_number_0;
            TextView holeNineNumber0 = ViewBindings.findChildViewById(rootView, id);
            if (holeNineNumber0 == null) {
                break missingId;
            }

            id = R.id.hole_nine_number_1;
            TextView holeNineNumber1 = ViewBindings.findChildViewById(rootView, id);
            if (holeNineNumber1 == null) {
                break missingId;
            }

            id = R.id.hole_nine_number_2;
            TextView holeNineNumber2 = ViewBindings.findChildViewById(rootView, id);
            if (holeNineNumber2 == null) {
                break missingId;
            }

            id = R.id.hole_nine_number_3;
            TextView holeNineNumber3 = ViewBindings.findChildViewById(rootView, id);
            if (holeNineNumber3 == null) {
                break missingId;
            }

            id = R.id.hole_nine_number_4;
            TextView holeNineNumber4 = ViewBindings.findChildViewById(rootView, id);
            if (holeNineNumber4 == null) {
                break missingId;
            }

            id = R.id.hole_nine_number_5;
            TextView holeNineNumber5 = ViewBindings.findChildViewById(rootView, id);
            if (holeNineNumber5 == null) {
                break missingId;
            }

            id = R.id.hole_nine_number_6;
            TextView holeNineNumber6 = ViewBindings.findChildViewById(rootView, id);
            if (holeNineNumber6 == null) {
                break missingId;
            }

            id = R.id.hole_nine_number_7;
            TextView holeNineNumber7 = ViewBindings.findChildViewById(rootView, id);
            if (holeNineNumber7 == null) {
                break missingId;
            }

            id = R.id.hole_nine_number_8;
            TextView holeNineNumber8 = ViewBindings.findChildViewById(rootView, id);
            if (holeNineNumber8 == null) {
                break missingId;
            }

            // Checked after the three eighteen-hole containers and the nine holeNineNumber views.
            // A layout missing both this table and eighteen_hole_table reports
            // eighteen_hole_table.
            id = R.id.nine_hole_table;
            RelativeLayout nineHoleTable = ViewBindings.findChildViewById(rootView, id);
            if (nineHoleTable == null) {
                break missingId;
            }

            // The parIndex lookups follow string order of the IDs. If both par_index_2 and
            // par_index_10 are missing, the exception names par_index_10, because it is checked
            // right after par_index_1 and well before par_index_2.
            id = R.id.par_index_0;
            TextView parIndex0 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex0 == null) {
                break missingId;
            }

            id = R.id.par_index_1;
            TextView parIndex1 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex1 == null) {
                break missingId;
            }

            id = R.id.par_index_10;
            TextView parIndex10 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex10 == null) {
                break missingId;
            }

            id = R.id.par_index_11;
            TextView parIndex11 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex11 == null) {
                break missingId;
            }

            id = R.id.par_index_12;
            TextView parIndex12 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex12 == null) {
                break missingId;
            }

            id = R.id.par_index_13;
            TextView parIndex13 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex13 == null) {
                break missingId;
            }

            id = R.id.par_index_14;
            TextView parIndex14 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex14 == null) {
                break missingId;
            }

            id = R.id.par_index_15;
            TextView parIndex15 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex15 == null) {
                break missingId;
            }

            id = R.id.par_index_16;
            TextView parIndex16 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex16 == null) {
                break missingId;
            }

            id = R.id.par_index_17;
            TextView parIndex17 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex17 == null) {
                break missingId;
            }

            // par_index_2 through par_index_9 are checked only after par_index_17, so a single
            // missing one of these is reported only when all of 0, 1 and 10 to 17 were found.
            id = R.id.par_index_2;
            TextView parIndex2 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex2 == null) {
                break missingId;
            }

            id = R.id.par_index_3;
            TextView parIndex3 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex3 == null) {
                break missingId;
            }

            id = R.id.par_index_4;
            TextView parIndex4 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex4 == null) {
                break missingId;
            }

            id = R.id.par_index_5;
            TextView parIndex5 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex5 == null) {
                break missingId;
            }

            id = R.id.par_index_6;
            TextView parIndex6 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex6 == null) {
                break missingId;
            }

            id = R.id.par_index_7;
            TextView parIndex7 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex7 == null) {
                break missingId;
            }

            id = R.id.par_index_8;
            TextView parIndex8 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex8 == null) {
                break missingId;
            }

            id = R.id.par_index_9;
            TextView parIndex9 = ViewBindings.findChildViewById(rootView, id);
            if (parIndex9 == null) {
                break missingId;
            }

            // The In, Out and Total par views are checked after all eighteen numbered ones, so a
            // missing numbered par view is always reported ahead of a missing total.
            id = R.id.par_index_in;
            TextView parIndexIn = ViewBindings.findChildViewById(rootView, id);
            if (parIndexIn == null) {
                break missingId;
            }

            id = R.id.par_index_out;
            TextView parIndexOut = ViewBindings.findChildViewById(rootView, id);
            if (parIndexOut == null) {
                break missingId;
            }

            id = R.id.par_index_total;
            TextView parIndexTotal = ViewBindings.findChildViewById(rootView, id);
            if (parIndexTotal == null) {
                break missingId;
            }

            // The nine parNineIndex lookups run in numeric order 0 to 8, followed by
            // parNineIndexTotal. Single-digit suffixes mean string order and numeric order agree
            // here.
            id = R.id.par_nine_index_0;
            TextView parNineIndex0 = ViewBindings.findChildViewById(rootView, id);
            if (parNineIndex0 == null) {
                break missingId;
            }

            id = R.id.par_nine_index_1;
            TextView parNineIndex1 = ViewBindings.findChildViewById(rootView, id);
            if (parNineIndex1 == null) {
                break missingId;
            }

            id = R.id.par_nine_index_2;
            TextView parNineIndex2 = ViewBindings.findChildViewById(rootView, id);
            if (parNineIndex2 == null) {
                break missingId;
            }

            id = R.id.par_nine_index_3;
            TextView parNineIndex3 = ViewBindings.findChildViewById(rootView, id);
            if (parNineIndex3 == null) {
                break missingId;
            }

            id = R.id.par_nine_index_4;
            TextView parNineIndex4 = ViewBindings.findChildViewById(rootView, id);
            if (parNineIndex4 == null) {
                break missingId;
            }

            id = R.id.par_nine_index_5;
            TextView parNineIndex5 = ViewBindings.findChildViewById(rootView, id);
            if (parNineIndex5 == null) {
                break missingId;
            }

            id = R.id.par_nine_index_6;
            TextView parNineIndex6 = ViewBindings.findChildViewById(rootView, id);
            if (parNineIndex6 == null) {
                break missingId;
            }

            id = R.id.par_nine_index_7;
            TextView parNineIndex7 = ViewBindings.findChildViewById(rootView, id);
            if (parNineIndex7 == null) {
                break missingId;
            }

            id = R.id.par_nine_index_8;
            TextView parNineIndex8 = ViewBindings.findChildViewById(rootView, id);
            if (parNineIndex8 == null) {
                break missingId;
            }

            id = R.id.par_nine_index_total;
            TextView parNineIndexTotal = ViewBindings.findChildViewById(rootView, id);
            if (parNineIndexTotal == null) {
                break missingId;
            }

            // The last of the first 45 lookups. After it, the root cast below runs before any
            // further child is searched.
            id = R.id.player_name_id;
            TextView playerNameId = ViewBindings.findChildViewById(rootView, id);
            if (playerNameId == null) {
                break missingId;
            }

            // The root is cast instead of looked up because ViewBindings.findChildViewById
            // searches only below the view it is given, never the view itself. If the root is not
            // a LinearLayout, a ClassCastException is thrown here rather than the missing-view
            // exception, but only if all 45 earlier lookups succeeded. Otherwise the earlier
            // missing ID is reported first.
            LinearLayout playerRowId = (LinearLayout) rootView;

            // Lookups resume after the cast. From here on, any failure reports through the same
            // labeled break as before.
            id = R.id.player_trophy;
            ImageView playerTrophy = ViewBindings.findChildViewById(rootView, id);
            if (playerTrophy == null) {
                break missingId;
            }

            // Each score EditText is checked before its Bg ImageView, in string order of the IDs.
            // Example: if score_index_10 exists but score_index_10_bg is missing, id ends on
            // R.id.score_index_10_bg, and scoreIndex11 and later are never searched.
            id = R.id.score_index_0;
            EditText scoreIndex0 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex0 == null) {
                break missingId;
            }

            id = R.id.score_index_0_bg;
            ImageView scoreIndex0Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex0Bg == null) {
                break missingId;
            }

            id = R.id.score_index_1;
            EditText scoreIndex1 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex1 == null) {
                break missingId;
            }

            id = R.id.score_index_10;
            EditText scoreIndex10 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex10 == null) {
                break missingId;
            }

            id = R.id.score_index_10_bg;
            ImageView scoreIndex10Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex10Bg == null) {
                break missingId;
            }

            id = R.id.score_index_11;
            EditText scoreIndex11 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex11 == null) {
                break missingId;
            }

            id = R.id.score_index_11_bg;
            ImageView scoreIndex11Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex11Bg == null) {
                break missingId;
            }

            id = R.id.score_index_12;
            EditText scoreIndex12 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex12 == null) {
                break missingId;
            }

            id = R.id.score_index_12_bg;
            ImageView scoreIndex12Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex12Bg == null) {
                break missingId;
            }

            id = R.id.score_index_13;
            EditText scoreIndex13 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex13 == null) {
                break missingId;
            }

            id = R.id.score_index_13_bg;
            ImageView scoreIndex13Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex13Bg == null) {
                break missingId;
            }

            id = R.id.score_index_14;
            EditText scoreIndex14 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex14 == null) {
                break missingId;
            }

            id = R.id.score_index_14_bg;
            ImageView scoreIndex14Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex14Bg == null) {
                break missingId;
            }

            id = R.id.score_index_15;
            EditText scoreIndex15 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex15 == null) {
                break missingId;
            }

            id = R.id.score_index_15_bg;
            ImageView scoreIndex15Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex15Bg == null) {
                break missingId;
            }

            id = R.id.score_index_16;
            EditText scoreIndex16 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex16 == null) {
                break missingId;
            }

            id = R.id.score_index_16_bg;
            ImageView scoreIndex16Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex16Bg == null) {
                break missingId;
            }

            id = R.id.score_index_17;
            EditText scoreIndex17 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex17 == null) {
                break missingId;
            }

            id = R.id.score_index_17_bg;
            ImageView scoreIndex17Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex17Bg == null) {
                break missingId;
            }

            // score_index_1_bg is checked only here, after score_index_17_bg, although
            // score_index_1 was checked near the start of this group. A layout missing
            // score_index_1_bg and score_index_12 reports score_index_12.
            id = R.id.score_index_1_bg;
            ImageView scoreIndex1Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex1Bg == null) {
                break missingId;
            }

            id = R.id.score_index_2;
            EditText scoreIndex2 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex2 == null) {
                break missingId;
            }

            id = R.id.score_index_2_bg;
            ImageView scoreIndex2Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex2Bg == null) {
                break missingId;
            }

            id = R.id.score_index_3;
            EditText scoreIndex3 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex3 == null) {
                break missingId;
            }

            id = R.id.score_index_3_bg;
            ImageView scoreIndex3Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex3Bg == null) {
                break missingId;
            }

            id = R.id.score_index_4;
            EditText scoreIndex4 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex4 == null) {
                break missingId;
            }

            id = R.id.score_index_4_bg;
            ImageView scoreIndex4Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex4Bg == null) {
                break missingId;
            }

            id = R.id.score_index_5;
            EditText scoreIndex5 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex5 == null) {
                break missingId;
            }

            id = R.id.score_index_5_bg;
            ImageView scoreIndex5Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex5Bg == null) {
                break missingId;
            }

            id = R.id.score_index_6;
            EditText scoreIndex6 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex6 == null) {
                break missingId;
            }

            id = R.id.score_index_6_bg;
            ImageView scoreIndex6Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex6Bg == null) {
                break missingId;
            }

            id = R.id.score_index_7;
            EditText scoreIndex7 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex7 == null) {
                break missingId;
            }

            id = R.id.score_index_7_bg;
            ImageView scoreIndex7Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex7Bg == null) {
                break missingId;
            }

            id = R.id.score_index_8;
            EditText scoreIndex8 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex8 == null) {
                break missingId;
            }

            id = R.id.score_index_8_bg;
            ImageView scoreIndex8Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex8Bg == null) {
                break missingId;
            }

            id = R.id.score_index_9;
            EditText scoreIndex9 = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex9 == null) {
                break missingId;
            }

            id = R.id.score_index_9_bg;
            ImageView scoreIndex9Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndex9Bg == null) {
                break missingId;
            }

            // These three TextViews are checked after all eighteen score pairs, matching their
            // declaration order.
            id = R.id.score_index_in;
            TextView scoreIndexIn = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndexIn == null) {
                break missingId;
            }

            id = R.id.score_index_out;
            TextView scoreIndexOut = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndexOut == null) {
                break missingId;
            }

            id = R.id.score_index_total;
            TextView scoreIndexTotal = ViewBindings.findChildViewById(rootView, id);
            if (scoreIndexTotal == null) {
                break missingId;
            }

            // The nine-hole score pairs are checked in numeric order, each EditText followed by
            // its Bg ImageView, eighteen lookups in all before scoreNineIndexTotal.
            id = R.id.score_nine_index_0;
            EditText scoreNineIndex0 = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex0 == null) {
                break missingId;
            }

            id = R.id.score_nine_index_0_bg;
            ImageView scoreNineIndex0Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex0Bg == null) {
                break missingId;
            }

            id = R.id.score_nine_index_1;
            EditText scoreNineIndex1 = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex1 == null) {
                break missingId;
            }

            id = R.id.score_nine_index_1_bg;
            ImageView scoreNineIndex1Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex1Bg == null) {
                break missingId;
            }

            id = R.id.score_nine_index_2;
            EditText scoreNineIndex2 = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex2 == null) {
                break missingId;
            }

            id = R.id.score_nine_index_2_bg;
            ImageView scoreNineIndex2Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex2Bg == null) {
                break missingId;
            }

            id = R.id.score_nine_index_3;
            EditText scoreNineIndex3 = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex3 == null) {
                break missingId;
            }

            id = R.id.score_nine_index_3_bg;
            ImageView scoreNineIndex3Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex3Bg == null) {
                break missingId;
            }

            id = R.id.score_nine_index_4;
            EditText scoreNineIndex4 = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex4 == null) {
                break missingId;
            }

            id = R.id.score_nine_index_4_bg;
            ImageView scoreNineIndex4Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex4Bg == null) {
                break missingId;
            }

            id = R.id.score_nine_index_5;
            EditText scoreNineIndex5 = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex5 == null) {
                break missingId;
            }

            id = R.id.score_nine_index_5_bg;
            ImageView scoreNineIndex5Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex5Bg == null) {
                break missingId;
            }

            id = R.id.score_nine_index_6;
            EditText scoreNineIndex6 = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex6 == null) {
                break missingId;
            }

            id = R.id.score_nine_index_6_bg;
            ImageView scoreNineIndex6Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex6Bg == null) {
                break missingId;
            }

            id = R.id.score_nine_index_7;
            EditText scoreNineIndex7 = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex7 == null) {
                break missingId;
            }

            id = R.id.score_nine_index_7_bg;
            ImageView scoreNineIndex7Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex7Bg == null) {
                break missingId;
            }

            id = R.id.score_nine_index_8;
            EditText scoreNineIndex8 = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex8 == null) {
                break missingId;
            }

            id = R.id.score_nine_index_8_bg;
            ImageView scoreNineIndex8Bg = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndex8Bg == null) {
                break missingId;
            }

            // Checked after all nine-hole score pairs and before the two round-text views.
            id = R.id.score_nine_index_total;
            TextView scoreNineIndexTotal = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineIndexTotal == null) {
                break missingId;
            }

            // scoreNineRoundText is checked before scoreRoundText, again following string order of
            // the IDs, not the order in which the fields might appear on screen.
            id = R.id.score_nine_round_text;
            TextView scoreNineRoundText = ViewBindings.findChildViewById(rootView, id);
            if (scoreNineRoundText == null) {
                break missingId;
            }

            id = R.id.score_round_text;
            TextView scoreRoundText = ViewBindings.findChildViewById(rootView, id);
            if (scoreRoundText == null) {
                break missingId;
            }

            // The 107th and final child lookup. Reaching past it means every required view was
            // found under the root.
            id = R.id.summary_logic_text_id;
            TextView summaryLogicTextId = ViewBindings.findChildViewById(rootView, id);
            if (summaryLogicTextId == null) {
                break missingId;
            }

            // Casts the root a second time, for the rootView field. This cast cannot fail here,
            // because the cast for playerRowId above already succeeded on the same object. The
            // argument order must match the constructor's parameters exactly.
            return new PlayersSummaryRowBinding((LinearLayout) rootView, eighteenBackHoleTable,
                    eighteenFrontHoleTable, eighteenHoleTable, holeNineNumber0, holeNineNumber1,
                    holeNineNumber2, holeNineNumber3, holeNineNumber4, holeNineNumber5,
                    holeNineNumber6, holeNineNumber7, holeNineNumber8, nineHoleTable, parIndex0,
                    parIndex1, parIndex10, parIndex11, parIndex12, parIndex13, parIndex14,
                    parIndex15, parIndex16, parIndex17, parIndex2, parIndex3, parIndex4, parIndex5,
                    parIndex6, parIndex7, parIndex8, parIndex9, parIndexIn, parIndexOut,
                    parIndexTotal, parNineIndex0, parNineIndex1, parNineIndex2, parNineIndex3,
                    parNineIndex4, parNineIndex5, parNineIndex6, parNineIndex7, parNineIndex8,
                    parNineIndexTotal, playerNameId, playerRowId, playerTrophy, scoreIndex0,
                    scoreIndex0Bg, scoreIndex1, scoreIndex10, scoreIndex10Bg, scoreIndex11,
                    scoreIndex11Bg, scoreIndex12, scoreIndex12Bg, scoreIndex13, scoreIndex13Bg,
                    scoreIndex14, scoreIndex14Bg, scoreIndex15, scoreIndex15Bg, scoreIndex16,
                    scoreIndex16Bg, scoreIndex17, scoreIndex17Bg, scoreIndex1Bg, scoreIndex2,
                    scoreIndex2Bg, scoreIndex3, scoreIndex3Bg, scoreIndex4, scoreIndex4Bg,
                    scoreIndex5, scoreIndex5Bg, scoreIndex6, scoreIndex6Bg, scoreIndex7,
                    scoreIndex7Bg, scoreIndex8, scoreIndex8Bg, scoreIndex9, scoreIndex9Bg,
                    scoreIndexIn, scoreIndexOut, scoreIndexTotal, scoreNineIndex0, scoreNineIndex0Bg,
                    scoreNineIndex1, scoreNineIndex1Bg, scoreNineIndex2, scoreNineIndex2Bg,
                    scoreNineIndex3, scoreNineIndex3Bg, scoreNineIndex4, scoreNineIndex4Bg,
                    scoreNineIndex5, scoreNineIndex5Bg, scoreNineIndex6, scoreNineIndex6Bg,
                    scoreNineIndex7, scoreNineIndex7Bg, scoreNineIndex8, scoreNineIndex8Bg,
                    scoreNineIndexTotal, scoreNineRoundText, scoreRoundText, summaryLogicTextId);
        }
        // Reached only through a break, with id set to the first ID not found. getResourceName
        // turns it into the package:type/entry form, so a missing score_index_5_bg yields a name
        // ending in :id/score_index_5_bg.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException rather than returning null, so callers never get a
        // partly bound object. Because this is an unchecked exception, code that may pass views
        // from another layout has to catch it explicitly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
