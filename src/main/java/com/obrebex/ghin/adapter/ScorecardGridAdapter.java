/*
 * Supplies a ScorecardView with a grid built from a course's scorecards. Each scorecard gets one
 * row showing rating/slope and the yardage of every hole. Scorecards that share gender, pars and
 * hole handicaps form a group, and each group is followed by one par row and one hcp row. The
 * constructor groups the scorecards, then flattens the groups into a row list that the interface
 * methods index into. Column 0 holds rating/slope, and columns 1 to course.size map to holes.
 * Every cell is a newly inflated view.
 */
package com.obrebex.ghin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrebex.ghin.activity.DiabloActivityUtil;
import com.obrebex.ghin.databinding.ScorecardColumnHeaderBinding;
import com.obrebex.ghin.databinding.ScorecardGridCellBinding;
import com.obrebex.ghin.databinding.ScorecardPrimaryRowHeaderBinding;
import com.obrebex.ghin.databinding.ScorecardSecondaryRowHeaderBinding;
import com.obrebex.ghin.model.Course;
import com.obrebex.ghin.model.Scorecard;
import com.obrebex.ghin.view.ScorecardView;

import java.util.ArrayList;
import java.util.List;

public class ScorecardGridAdapter implements ScorecardView.GridAdapterInterface {
    //------------------------------------------------------------------
    // Constants
    //------------------------------------------------------------------

    public final String TAG = ScorecardGridAdapter.class.getSimpleName();

    // ---------------------------------------------------------------------------------------------
    // Inner Classes
    // ---------------------------------------------------------------------------------------------

    private enum RowType {
        PRIMARY,
        PAR,
        HANDICAP
    }

    /**
     * PAR and HANDICAP rows carry the group's first scorecard, which is valid because every card
     * in a group shares its pars and handicaps.
     */
    private class DisplayRow {
        private RowType rowType;
        private Scorecard scorecard;

        public DisplayRow(RowType type, Scorecard card) {
            this.rowType = type;
            this.scorecard = card;
        }
    }

    private class DisplayGroup {
        private List<Scorecard> scorecards;

        public DisplayGroup(Scorecard scorecard) {
            this.scorecards = new ArrayList<>();
            this.scorecards.add(scorecard);
        }

        /**
         * Returns false on the first mismatch so the caller tries the next group. Gender is
         * compared with equals, then pars and handicaps are compared hole by hole over the new
         * card's size.
         */
        public boolean addScorecard(Scorecard scorecard) {
            if (scorecards.size() > 0) {

                // Must match gender and par and handicap
                Scorecard first = scorecards.get(0);

                if (!first.getGender().equals(scorecard.getGender())) {
                    return false;
                }

                int holeCount = scorecard.getSize();
                for (int i = 0; i < holeCount; i++) {

                    if (first.getPars().get(i) != scorecard.getPars().get(i)) {
                        return false;
                    }

                    if (first.getHandicaps().get(i) != scorecard.getHandicaps().get(i)) {
                        return false;
                    }
                }
            }

            scorecards.add(scorecard);

            return true;
        }

        /**
         * A group of 3 scorecards adds 5 rows: 3 primary rows, then par, then hcp.
         */
        public void makeRows(List<DisplayRow> rows) {
            for (Scorecard scorecard : scorecards) {
                rows.add(new DisplayRow(RowType.PRIMARY, scorecard));
            }

            rows.add(new DisplayRow(RowType.PAR, scorecards.get(0)));
            rows.add(new DisplayRow(RowType.HANDICAP, scorecards.get(0)));
        }
    }

    //------------------------------------------------------------------
    // Member Data
    //------------------------------------------------------------------

    private Course course;
    private List<DisplayGroup> groups = new ArrayList<>();
    private List<DisplayRow> rows = new ArrayList<>();

    //------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------

    public ScorecardGridAdapter(Course course) {
        this.course = course;

        // Group scorecards by common gender/par/handicap
        for (Scorecard scorecard : course.scorecards) {
            addScorecard(scorecard);
        }

        // Generate vertical rows for display
        for (DisplayGroup group : groups) {
            group.makeRows(rows);
        }
    }

    //------------------------------------------------------------------
    // Operations
    //------------------------------------------------------------------

    private void addScorecard(Scorecard scorecard) {
        // A card joins the first group that accepts it and starts a new group only when none does.
        for (DisplayGroup group : groups) {
            if (group.addScorecard(scorecard)) {
                return;
            }
        }

        groups.add(new DisplayGroup(scorecard));
    }

    //------------------------------------------------------------------
    // Interface Implementation - ScorecardView.GridAdapterInterface
    //------------------------------------------------------------------

    // Define the data model
    @Override
    public int getGridHeight() {
        return rows.size();
    }

    @Override
    public int getGridWidth() {
        // "+1" implies a row header
        return course.size + 1;
    }

    @Override
    public View getViewForAnchorCell(Context context) {
        return makeTextView(context, "", Gravity.CENTER);
    }

    @Override
    public View getViewForColumnHeaderCell(Context context, int column) {
        if (column == 0)
            return makeColumnHeader(context, String.format("R/S"));

        return makeColumnHeader(context, String.format("%d", column));
    }

    @Override
    public View getViewForGridCell(Context context, int row, int column) {
        DisplayRow displayRow = rows.get(row);
        Scorecard scorecard = displayRow.scorecard;

        if (displayRow.rowType == RowType.PRIMARY) {
            if (column == 0) {
                // For example, rating 71.3 and slope 128.0 become "71.3/128"; the cast drops any
                // fractional part of the slope.
                return makeGridCell(context, String.format("%.1f/%d",
                        scorecard.getRating(), (int)scorecard.getSlope()));
            }

            // Column n reads index n − 1, so the yardage list needs at least course.size entries.
            return makeGridCell(context, String.format("%d", scorecard.getYards().get(column - 1)));
        }

        // The PAR/HANDICAP rows may get extra columns that we don't care about
        if (column > 0) {
            switch (displayRow.rowType) {
                case PAR:
                    return makeGridCell(context, String.format("%d",
                            scorecard.getPars().get(column - 1)));

                case HANDICAP:
                    return makeGridCell(context, String.format("%d",
                            scorecard.getHandicaps().get(column - 1)));
            }
        }

        // Column 0 of the par and hcp rows, and any case not matched above, gets an empty cell.
        return makeGridCell(context, "");
    }

    @Override
    public View getViewForRowHeaderCell(Context context, int row) {
        DisplayRow displayRow = rows.get(row);
        Scorecard scorecard = displayRow.scorecard;

        switch (displayRow.rowType) {
            case PAR:
                return makeSecondaryRowHeader(context, "par");

            case HANDICAP:
                return makeSecondaryRowHeader(context, "hcp");

            case PRIMARY:
                // The tee colour goes through Color.parseColor, which throws
                // IllegalArgumentException for a string it cannot parse.
                return makePrimaryRowHeader(context, scorecard.getTeeTitle(), scorecard.getColor());

            default:
                return makeTextView(context, "", Gravity.CENTER);
        }
    }

    //------------------------------------------------------------------
    // Private Interface
    //------------------------------------------------------------------

    // Define the views for the various cells
    static private View makeColumnHeader(Context context, String hole) {

        ScorecardColumnHeaderBinding binding =
                ScorecardColumnHeaderBinding.inflate(LayoutInflater.from(context));

        binding.label.setText(hole);
        View view = binding.getRoot();

        return view;
    }

    static private View makeGridCell(Context context, String caption) {

        ScorecardGridCellBinding binding =
                ScorecardGridCellBinding.inflate(LayoutInflater.from(context));

        binding.label.setText(caption);
        View view = binding.getRoot();

        return view;
    }

    static private View makePrimaryRowHeader(Context context, String title, String color) {

        ScorecardPrimaryRowHeaderBinding binding =
                ScorecardPrimaryRowHeaderBinding.inflate(LayoutInflater.from(context));

        binding.teeName.setText(title);
        binding.swatch.setBackgroundColor(Color.parseColor(color));

        View view = binding.getRoot();

        return view;
    }

    static private View makeSecondaryRowHeader(Context context, String caption) {

        ScorecardSecondaryRowHeaderBinding binding =
                ScorecardSecondaryRowHeaderBinding.inflate(LayoutInflater.from(context));

        binding.label.setText(caption);
        View view = binding.getRoot();

        return view;
    }

    /**
     * Padding is given as 20 horizontally and 8 vertically, converted through toDIP before it is
     * applied.
     */
    static private View makeTextView(Context context, String caption, int gravity) {
        int marginH = DiabloActivityUtil.toDIP(context, 20);
        int marginV = DiabloActivityUtil.toDIP(context, 8);

        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.WHITE);
        textView.setText(caption);
        textView.setGravity(gravity);

        textView.setPadding(marginH, marginV, marginH, marginV);

        return textView;
    }
}
