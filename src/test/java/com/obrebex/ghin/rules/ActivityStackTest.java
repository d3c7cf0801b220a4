/*
 * Exercises ActivityStack, which stores the open DiabloActivity screens with their JSON launch
 * parameters and saved state in DiabloPreferences. The Base and Child screens each keep one string
 * through the save and restore hooks, and each test first clears the singleton so that it behaves
 * like a new process. The first test covers pushing on setup, finishing, dropping entries above a
 * resumed base, and reset. The second checks that a fresh base relaunches the saved child with its
 * UUID and parameters, and that the child gets its state back.
 */
package com.obrebex.ghin.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.activity.DiabloActivity;
import com.obrebex.ghin.service.ActivityStack;
import com.obrebex.ghin.service.DiabloPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ActivityStackTest extends AppTest {

    /** A screen that keeps one value in its ActivityStack state. */
    public static class Base extends DiabloActivity {
        /**
         * Starts empty, which is also what optString returns when the key is absent.
         */
        String note = "";
        @Override protected void onDiabloCreate(JSONObject params) {}
        @Override protected void onDiabloSaveInstanceState(JSONObject state) throws JSONException { state.put("note", note); }
        @Override protected void onDiabloRestoreInstanceState(JSONObject state) { note = state.optString("note"); }
    }

    /**
     * A separate class lets the replay intent be told apart by its component class name.
     */
    public static class Child extends Base {}

    @Before
    public void newProcess() throws Exception {
        // Clearing the static instance makes the next ActivityStack.get() build a new stack, which
        // is how restartReplaysTheSavedStack simulates a new process.
        resetStatic(ActivityStack.class, "instance", null);
    }

    private static ActivityController<? extends Base> build(Class<? extends Base> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static Intent intent(Class<?> type, String jsonParams) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("jsonParams", jsonParams);
    }

    private static JSONArray saved() throws JSONException {
        return new JSONArray(DiabloPreferences.getActivityStack(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void pushPopRemoveAndReset() throws Exception {
        ActivityController<? extends Base> b = build(Base.class, intent(Base.class, "{}"));
        Base base = b.get();
        ActivityController<? extends Base> c1 = build(Child.class, intent(Child.class, "{\"n\":1}"));
        ActivityController<? extends Base> c2 = build(Child.class, intent(Child.class, "{\"n\":2}"));
        assertTrue(ActivityStack.get().isBaseActivity(base.getActivityStackUUID()));
        assertFalse(ActivityStack.get().isBaseActivity(c1.get().getActivityStackUUID()));
        assertEquals(3, saved().length());
        // Entries are saved in push order, so index 2 is the last Child, with its jsonParams
        // string kept as given.
        assertEquals("{\"n\":2}", saved().getJSONObject(2).getString("jsonParams"));

        c2.get().finish();
        // After the repeated finish there are still two entries, so a second finish removes
        // nothing more.
        c2.get().finish();
        assertEquals(2, saved().length());
        // Resuming the base drops whatever is still above it.
        c1.get().note = "kept";
        // Pausing stores the activity's state under its UUID, which is how note becomes readable
        // through getActivityState.
        c1.pause();
        assertEquals("kept", ActivityStack.get().getActivityState(c1.get().getActivityStackUUID()).getString("note"));
        b.pause().resume();
        assertEquals(1, saved().length());
        assertNull(ActivityStack.get().getActivityState(c1.get().getActivityStackUUID()));

        ActivityStack.get().reset(base);
        assertEquals(0, saved().length());
        assertFalse(ActivityStack.get().isBaseActivity(base.getActivityStackUUID()));
        // A paused activity that is no longer on the stack is not added back.
        b.pause();
        assertEquals(0, saved().length());
    }

    @Test
    public void restartReplaysTheSavedStack() throws Exception {
        build(Base.class, intent(Base.class, "{}"));
        ActivityController<? extends Base> child = build(Child.class, intent(Child.class, "{\"n\":7}"));
        child.get().note = "draft";
        child.pause();
        String childUUID = child.get().getActivityStackUUID();

        // A new process: the saved stack is read again, and a fresh base of the same class is launched.
        resetStatic(ActivityStack.class, "instance", null);
        Base newBase = build(Base.class, intent(Base.class, "{}")).get();
        // With the old stack still on file, building the new base makes it start the saved child,
        // and the intent carries the child's old UUID and parameters.
        Intent replay = shadowOf(newBase).getNextStartedActivity();
        assertEquals(Child.class.getName(), replay.getComponent().getClassName());
        assertEquals(childUUID, replay.getStringExtra("ACTIVITY_STACK_UUID"));
        assertEquals("{\"n\":7}", replay.getStringExtra("jsonParams"));

        Base restored = build(Child.class, replay).get();
        assertEquals("draft", restored.note);
        assertEquals(childUUID, restored.getActivityStackUUID());
        assertTrue(ActivityStack.get().isBaseActivity(newBase.getActivityStackUUID()));
        assertEquals(2, saved().length());
        // The restored child starts nothing further, so the replay stops once the saved stack is
        // rebuilt with two entries.
        assertNull(shadowOf(restored).getNextStartedActivity());
    }
}
