package com.obrebex.ghin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * The platform NumberPicker with the colour and typeface setters the hole-by-hole screen calls,
 * and a scroll listener that receives this view. A divider colour replaces the platform dividers
 * with lines at a third and two thirds of the height, where the screen's tap zones change.
 */
public class NumberPickerView extends NumberPicker {
    public interface OnScrollListener {
        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    private final Paint dividerPaint = new Paint();
    private boolean hasDividerColor = false;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(final OnScrollListener listener) {
        super.setOnScrollListener(listener == null ? null
                : (NumberPicker.OnScrollListener) (view, scrollState) -> listener.onScrollStateChange(this, scrollState));
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        hasDividerColor = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setSelectionDividerHeight(0);
        }
        invalidate();
    }

    public void setHintTextColor(int color) {
        EditText input = inputText();
        if (input != null) {
            input.setHintTextColor(color);
        }
    }

    public void setNormalTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(color);
        } else {
            EditText input = inputText();
            if (input != null) {
                input.setTextColor(color);
            }
        }
    }

    /**
     * Applies to the text being edited; the platform keeps the wheel's typeface private.
     */
    public void setContentTextTypeface(Typeface typeface) {
        EditText input = inputText();
        if (input != null) {
            input.setTypeface(typeface);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasDividerColor) {
            float thickness = 2 * getResources().getDisplayMetrics().density;
            float third = getHeight() / 3f;
            canvas.drawRect(0, third - thickness, getWidth(), third, dividerPaint);
            canvas.drawRect(0, 2 * third, getWidth(), 2 * third + thickness, dividerPaint);
        }
    }

    private EditText inputText() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }
}
