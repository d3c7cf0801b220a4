package com.obrebex.ghin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class SegmentedRadioGroup extends RadioGroup
{
    public SegmentedRadioGroup(Context context) {
        super(context);
    }

    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets left, middle and right segment backgrounds by child position. A single child gets the
     * standalone button background, and no children leaves everything unchanged.
     */
    private void changeButtonsImages()
    {
        int count = super.getChildCount();
        if (count > 1)
        {
            // Change background of the first button
            super.getChildAt(0).setBackgroundResource(R.drawable.segment_radio_left);
            // Change background of the middle button(s)
            for (int i = 1; i < count - 1; i++)
            {
                super.getChildAt(i).setBackgroundResource(R.drawable.segment_radio_middle);
            }
            // Change background of the last button
            super.getChildAt(count - 1).setBackgroundResource(R.drawable.segment_radio_right);
        }
        else if (count == 1)
        {
            // Change background of the one and unique button
            super.getChildAt(0).setBackgroundResource(R.drawable.segment_button);
        }
    }

    @Override
    protected void onFinishInflate()
    {
        // Backgrounds are applied only after inflation, so children added later do not get them.
        super.onFinishInflate();
        changeButtonsImages();
    }
}
