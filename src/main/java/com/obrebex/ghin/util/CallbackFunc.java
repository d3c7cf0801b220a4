/*
 * Callback with no arguments and no result, run for effects.
 */
package com.obrebex.ghin.util;

public interface CallbackFunc {
    void call();
}
