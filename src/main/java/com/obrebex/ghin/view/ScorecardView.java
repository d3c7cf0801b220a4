/*
 * Builds a scrollable grid with a fixed corner cell, a header row that scrolls only sideways, a
 * header column that scrolls only vertically, and a body that scrolls both ways. The constructor
 * builds and places the empty panes, and setAdapter then fills all four tables from a
 * GridAdapterInterface. After filling, setAdapter gives each header and body row pair the same
 * height and copies the body column widths onto the header cells, so the cells line up. Scroll
 * callbacks copy each offset between the paired panes, so the headers move with the body.
 */
package com.obrebex.ghin.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.obrebex.ghin.util.MapFunc;

import java.util.ArrayList;
import java.util.List;

public class ScorecardView extends RelativeLayout {
    //main window horizontal layout: contains left table, and right grid views. main window has vertical layout: contains top table and bottom grid views.
    public final String TAG = "ScorecardView.java";
    /**
     * The four panes: A is the fixed corner, B holds the column headers, C holds the row headers
     * and D holds the body cells. B, C and D sit inside the scroll views below.
     */
    private TableLayout tableA;
    private TableLayout tableB;
    private TableLayout tableC;
    private TableLayout tableD;
    private HorizontalScrollView horizontalScrollViewB;
    private HorizontalScrollView horizontalScrollViewD;
    private ScrollView scrollViewC;
    private ScrollView scrollViewD;

    /**
     * Supplies the content: a body of getGridHeight rows by getGridWidth columns, one anchor view,
     * one header per column and one per row. setAdapter calls each view method once for each cell
     * it builds.
     */
    public interface GridAdapterInterface {
        View getViewForAnchorCell(Context context);
        View getViewForColumnHeaderCell(Context context, int column_number);
        View getViewForRowHeaderCell(Context context, int row_number);
        View getViewForGridCell(Context context, int row_number, int column_number);
        int getGridHeight();
        int getGridWidth();
    }

    public ScorecardView(Context context) {
        super(context);
        initComponents();
    }

    /**
     * Returns the widest natural width among the cells at column_number across all rows, or 0 for
     * a table with no rows. Every child must be a TableRow with at least column_number + 1 cells.
     */
    private static int getTableColumnWidth(TableLayout table, int column_number) {
        int max = 0;
        final int rows = table.getChildCount();
        for (int i = 0; i < rows; i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            int width = viewWidth(row.getChildAt(column_number));
            if (max < width) {
                max = width;
            }
        }

        return max;
    }

    /**
     * Returns the natural width of each cell, in child order.
     */
    private static List<Integer> getTableRowCellWidths(TableRow row) {
        final int cols = row.getChildCount();
        List<Integer> cell_widths = new ArrayList<>(cols);
        for (int i = 0; i < cols; i++) {
            int width = viewWidth(row.getChildAt(i));
            cell_widths.add(width);
        }

        return cell_widths;
    }

    private void initComponents() {
        Context context = getContext();
        //create layout tables
        tableA = new TableLayout(context);
        tableB = new TableLayout(context);
        tableC = new TableLayout(context);
        tableD = new TableLayout(context);

        //create scroll views whose listeners keep the paired views scrolled in sync
        horizontalScrollViewB = new HorizontalScrollViewWithListener(context, (l, t) -> horizontalScrollViewD.scrollTo(l, 0));
        horizontalScrollViewD = new HorizontalScrollViewWithListener(context, (l, t) -> horizontalScrollViewB.scrollTo(l, 0));
        scrollViewC = new ScrollViewWithListener(context, (l, t) -> scrollViewD.scrollTo(0, t));
        scrollViewD = new ScrollViewWithListener(context, (l, t) -> scrollViewC.scrollTo(0, t));

        tableA.setBackgroundColor(Color.LTGRAY);
        horizontalScrollViewB.setBackgroundColor(Color.LTGRAY);
        // The RelativeLayout rules below find their anchors by these ids. Without ids, RIGHT_OF
        // and BELOW would have nothing to point at.
        tableA.setId(1);
        horizontalScrollViewB.setId(2);
        scrollViewC.setId(3);
        scrollViewD.setId(4);

        //nest tables inside their scroll views
        horizontalScrollViewB.addView(tableB);
        scrollViewC.addView(tableC);
        // The body is a vertical scroll view wrapping a horizontal one, which is what lets the
        // body scroll both ways.
        scrollViewD.addView(horizontalScrollViewD);
        horizontalScrollViewD.addView(tableD);
        // B sits right of A, C sits below A, and D sits right of C and below B, forming the 2x2
        // arrangement.
        LayoutParams lp_b = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_b.addRule(RelativeLayout.RIGHT_OF, tableA.getId());
        LayoutParams lp_c = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_c.addRule(RelativeLayout.BELOW, tableA.getId());
        LayoutParams lp_d = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_d.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
        lp_d.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());

        // Added without rules, A stays at the top-left corner.
        addView(tableA);
        addView(horizontalScrollViewB, lp_b);
        addView(scrollViewC, lp_c);
        addView(scrollViewD, lp_d);
    }

    //helper function to make each row. cell_widths, when given, sets the width of each cell in the row
    public TableRow makeTableRow(int width, List<Integer> cell_widths, MapFunc<Integer, View> mapping) {
        TableRow tableRow = new TableRow(getContext());
        // The mapping is called once for each index from 0 to width - 1. When cell_widths is
        // given, it needs at least width entries.
        for (int i = 0; i < width; i++) {
            View source_view = mapping.call(i);
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(cell_widths == null ? TableRow.LayoutParams.WRAP_CONTENT : cell_widths.get(i), TableRow.LayoutParams.WRAP_CONTENT);
            // The 2-pixel right and bottom gaps let the light gray row background show between
            // cells.
            layoutParams.setMargins(0, 0, 2, 2);
            source_view.setLayoutParams(layoutParams);
            tableRow.addView(source_view);
        }
        tableRow.setBackgroundColor(Color.LTGRAY);

        return tableRow;
    }

    /**
     * Both rows get the taller measured height. For example, if a measures 40 and b measures 56,
     * every cell in both rows gets height 56.
     */
    private static void matchRowHeights(TableRow a, TableRow b) {
        int a_height = viewHeight(a);
        int b_height = viewHeight(b);
        int max = Math.max(a_height, b_height);
        setRowHeight(a, max);
        setRowHeight(b, max);
    }

    public void setAdapter(GridAdapterInterface adapter) {
        Context context = getContext();
        final int grid_width = adapter.getGridWidth();
        final int grid_height = adapter.getGridHeight();

        // The anchor row has one cell, so cell_number is ignored.
        TableRow row_a = makeTableRow(1, null, (cell_number) -> adapter.getViewForAnchorCell(context));
        TableRow row_b = makeTableRow(grid_width, null, (cell_number) -> adapter.getViewForColumnHeaderCell(context, cell_number));
        tableA.addView(row_a);
        tableB.addView(row_b);

        matchRowHeights(row_a, row_b);
        List<Integer> width_row_a = getTableRowCellWidths(row_a);
        List<Integer> width_row_b = getTableRowCellWidths(row_b);

        for (int row_num = 0; row_num < grid_height; row_num++) {
            // The loop variable is copied because the lambdas can only capture an effectively
            // final local.
            final int row_number = row_num;
            TableRow row_c = makeTableRow(1, null, (cell_number) -> adapter.getViewForRowHeaderCell(context, row_number));
            TableRow row_d = makeTableRow(grid_width, null, (cell_number) -> adapter.getViewForGridCell(context, row_number, cell_number));

            tableC.addView(row_c);
            tableD.addView(row_d);
            // Each header and body row pair shares one height, so rows stay aligned while C and D
            // scroll together.
            matchRowHeights(row_c, row_d);
        }

        // The corner cell takes the width of the widest row header, so A sits flush above C. A's
        // own measured width is not compared.
        int max_width_1 = getTableColumnWidth(tableC, 0);
        setTableColumnWidth(tableA, 0, max_width_1);

        // Each column header takes its body column's widest cell. For example, if column 2 cells
        // measure 80, 95 and 60, header cell 2 gets width 95.
        for (int i = 0; i < grid_width; i++) {
            int max = getTableColumnWidth(tableD, i);
            setTableColumnWidth(tableB, i, max);
        }
    }

    /**
     * The height is written into each cell's layout params, not the row's, and TableRow sizes the
     * row from its cells.
     */
    private static void setRowHeight(TableRow row, int height) {
        final int cells = row.getChildCount();
        for (int i = 0; i < cells; i++) {
            TableRow.LayoutParams lp = (TableRow.LayoutParams) row.getChildAt(i).getLayoutParams();
            lp.height = height;
        }
    }

    private static void setTableColumnWidth(TableLayout table, int column_index, int width) {
        final int rows = table.getChildCount();
        for (int i = 0; i < rows; i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            View cell = row.getChildAt(column_index);
            TableRow.LayoutParams lp = (TableRow.LayoutParams) cell.getLayoutParams();
            lp.width = width;
        }
    }

    /**
     * A measure spec of 0 means UNSPECIFIED with size 0, so the view reports its own wanted size
     * free of parent limits. This works even before the view is laid out.
     */
    private static int viewHeight(View view) {
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    private static int viewWidth(View view) {
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

}
