// Stand-in for the AmazingListView library's list view (com.foound.widget), because no package registry serves that library.
package com.foound.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that draws a pinned section header over the top of the rows. While scrolling, the
 * adapter fills the header for the first visible row; as the next section's first row reaches
 * the top, the header is pushed up by it.
 */
public class AmazingListView extends ListView {
    private View pinnedHeader;

    public AmazingListView(Context context) {
        super(context);
    }

    public AmazingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmazingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        pinnedHeader = view;
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The header is drawn over the rows, so the list must not fade them under it.
        setFadingEdgeLength(0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (pinnedHeader == null || !(adapter instanceof AmazingAdapter) || adapter.getCount() == 0 || getChildCount() == 0) {
            return;
        }
        AmazingAdapter amazingAdapter = (AmazingAdapter) adapter;
        int position = getFirstVisiblePosition();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = pinnedHeader.getMeasuredHeight();
        int offset = 0;
        int alpha = 255;
        int section = amazingAdapter.getSectionForPosition(position);
        if (section >= 0 && section + 1 < amazingAdapter.getSections().length
                && amazingAdapter.getPositionForSection(section + 1) == position + 1) {
            int bottom = getChildAt(0).getBottom();
            if (bottom < height) {
                offset = bottom - height;
                alpha = 255 * (height + offset) / height;
            }
        }
        amazingAdapter.configurePinnedHeader(pinnedHeader, position, alpha);
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedHeader.layout(0, 0, width, pinnedHeader.getMeasuredHeight());
        canvas.save();
        canvas.translate(getPaddingLeft(), offset);
        pinnedHeader.draw(canvas);
        canvas.restore();
    }
}
