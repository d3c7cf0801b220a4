/*
 * A spinner that reports open and close events and calls its item-selected listener even when the
 * already selected item is picked again. performClick marks it open and calls onSpinnerOpened. The
 * next time the window regains focus while it is marked open, the mark is cleared and
 * onSpinnerClosed is called.
 */
package com.obrebex.ghin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class ReselectorSpinner extends AppCompatSpinner
{
    private boolean mOpenInitiated = false;
    private OnSpinnerEventsListener mListener;

    public interface OnSpinnerEventsListener
    {
        void onSpinnerOpened(AppCompatSpinner spin);
        void onSpinnerClosed(AppCompatSpinner spin);
    }

    public ReselectorSpinner(Context context)
    {
        super(context);
    }

    public ReselectorSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ReselectorSpinner(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public boolean hasBeenOpened()
    {
        return mOpenInitiated;
    }

    private void onSelect(int listenerParamPosition)
    {
        // The comparison must come before super.setSelection changes the position, or every
        // selection would look like a reselection. The listener is called by hand because the base
        // spinner does not call it when the position is unchanged.
        boolean same = (listenerParamPosition == getSelectedItemPosition());

        super.setSelection(listenerParamPosition);

        // Re-selecting the current item still notifies the listener
        if (same && getOnItemSelectedListener() != null)
        {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), listenerParamPosition, getSelectedItemId());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        if(hasBeenOpened() && hasWindowFocus)
        {
            performClosedEvent();
        }
    }

    @Override
    public boolean performClick()
    {
        mOpenInitiated = true;
        if (mListener != null)
        {
            mListener.onSpinnerOpened(this);
        }
        return super.performClick();
    }

    public void performClosedEvent()
    {
        mOpenInitiated = false;
        if (mListener != null)
        {
            mListener.onSpinnerClosed(this);
        }
    }

    @Override
    public void setSelection(int position)
    {
        onSelect(position);
    }

    @Override
    public void setSelection(int position, boolean animate)
    {
        // The animate flag is ignored; both overloads go through onSelect.
        onSelect(position);
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener onSpinnerEventsListener)
    {
        mListener = onSpinnerEventsListener;
    }

}
