/*
 * A text field that, when it loses focus, hides its cursor and the soft keyboard and moves focus
 * to a sink view. Done and Next actions and activity refreshes all clear focus this way.
 */
package com.obrebex.ghin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.DiabloActivityLifecycleListener;
import com.google.android.material.textfield.TextInputEditText;

public class MaterialEditTextExtended extends TextInputEditText implements DiabloActivityLifecycleListener {

  private View  focusSink;

  public MaterialEditTextExtended(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setFocusSink(View sink) {
    this.focusSink = sink;
  }

  @Override
  public void onRefreshViews() {
    clearFocus();
  }

  @Override
  public boolean hasFocus() {
    // The cursor is turned on every time focus is queried, and clearFocus turns it off again.
    setCursorVisible(true);
    return super.hasFocus();
  }

  @Override
  public void clearFocus() {
    setCursorVisible(false);
    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(getWindowToken(), 0);
    super.clearFocus();

    // Uses the sink set through setFocusSink, or else the root view's focus_sink view. If neither
    // exists, focus is not moved anywhere.
    View      sink = focusSink != null ? focusSink : getRootView().findViewById(R.id.focus_sink);

    if (sink != null) {
      sink.requestFocus();
    }
  }

  @Override
  public void onEditorAction(int actionCode) {
    if (actionCode == EditorInfo.IME_ACTION_DONE || actionCode == EditorInfo.IME_ACTION_NEXT) {
      clearFocus();
    }

    super.onEditorAction(actionCode);
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // Returning true consumes the back key before the input method sees it. Every other key
    // returns false and is handled as usual.
    if (keyCode == KeyEvent.KEYCODE_BACK ) {
      return true;
    }
    return false;
  }
}
