/*
 * Optional hooks that DiabloActivity forwards to registered listeners; each one defaults to a
 * no-op.
 */
package com.obrebex.ghin.activity;

import org.json.JSONObject;

public interface DiabloActivityLifecycleListener {
    default void onRestoreInstanceState(JSONObject state) {}
    default void onSaveInstanceState(JSONObject state) {}
    default void onPause() {}
    default void onResume() {}
    default void onRefreshViews() {}
}
