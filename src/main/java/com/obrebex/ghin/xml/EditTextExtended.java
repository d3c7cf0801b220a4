/*
 * A text field inflated from XML attributes whose pre-IME key hook holds back one key and passes
 * every other key along.
 */
package com.obrebex.ghin.xml;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

//consumes the keyboard's back key before the IME handles it
public class EditTextExtended extends AppCompatEditText {
    public EditTextExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Returning true marks the back event as handled, so the IME never sees it. Returning
        // false lets other keys follow normal dispatch.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }

}
