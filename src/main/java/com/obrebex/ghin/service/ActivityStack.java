package com.obrebex.ghin.service;

import android.content.Intent;

import com.obrebex.ghin.activity.DiabloActivity;
import com.obrebex.ghin.model.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's own back stack of DiabloActivities, bottom first: each entry holds the activity's
 * UUID, class, launch "jsonParams" and last saved JSON state. It is persisted in DiabloPreferences
 * on every change. In a new process the saved stack is read once: if the first activity to resume
 * is one of its entries (the system recreated the task), the saved stack is taken as it is;
 * otherwise the saved entries are kept for replay, and once a base activity of the saved base's
 * class has resumed, the entries above it are started again one by one.
 */
public class ActivityStack {
    private static final String TAG = "ActivityStack";
    private static ActivityStack instance;

    private static class Entry {
        final String uuid;
        final String className;
        final String jsonParams;
        JSONObject state;

        Entry(String uuid, String className, String jsonParams, JSONObject state) {
            this.uuid = uuid;
            this.className = className;
            this.jsonParams = jsonParams;
            this.state = state;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    /**
     * Entries read from storage that are not live yet, waiting to be recognised or replayed.
     */
    private final List<Entry> restoring = new ArrayList<>();
    /**
     * UUID of the activity last started for replay. The next one is started only once this one
     * resumes.
     */
    private String awaitedUUID = null;
    private boolean loaded = false;

    public static synchronized ActivityStack get() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public synchronized void setActivityState(DiabloActivity activity, String uuid, JSONObject state) {
        // Loading first makes the first call in a process read the saved stack before uuid is
        // looked up.
        load(activity);
        Entry entry = find(entries, uuid);
        // An activity already removed (finishing, or after reset) must not come back.
        if (entry != null) {
            entry.state = state;
            save(activity);
        }
    }

    /**
     * Null when nothing is stored under uuid, or before the saved stack has been read in this
     * process.
     */
    public synchronized JSONObject getActivityState(String uuid) {
        Entry entry = find(entries, uuid);
        if (entry == null) {
            entry = find(restoring, uuid);
        }
        return entry == null ? null : entry.state;
    }

    public synchronized void removeActivityIfFinishing(DiabloActivity activity, String uuid) {
        load(activity);
        if (!activity.isFinishing()) {
            return;
        }
        Entry entry = find(entries, uuid);
        if (entry != null) {
            entries.remove(entry);
            save(activity);
        }
    }

    public synchronized void pushOrPopToActivity(DiabloActivity activity, String uuid) {
        load(activity);
        Entry entry = find(entries, uuid);
        Entry restored = find(restoring, uuid);
        if (entry == null && restored != null) {
            // The system recreated this activity from the saved task, so the saved stack is live.
            entries.addAll(restoring.subList(0, restoring.indexOf(restored) + 1));
            restoring.clear();
            entry = restored;
        }
        if (entry != null) {
            // Resuming a lower activity means the ones above it are gone, e.g. [A, B, C] resumed
            // at B leaves [A, B]. The loop ends because entry is in entries.
            while (entries.get(entries.size() - 1) != entry) {
                entries.remove(entries.size() - 1);
            }
        } else {
            String params = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("jsonParams");
            entries.add(new Entry(uuid, activity.getClass().getName(), params == null ? "{}" : params, null));
        }
        save(activity);
    }

    public synchronized boolean isBaseActivity(String uuid) {
        return !entries.isEmpty() && entries.get(0).uuid.equals(uuid);
    }

    public synchronized void goToNextRestoredActivity(DiabloActivity activity) {
        load(activity);
        String uuid = activity.getActivityStackUUID();
        // Replay only advances from the live top activity, and only while saved entries remain.
        if (restoring.isEmpty() || activity.isFinishing() || entries.isEmpty()
                || !entries.get(entries.size() - 1).uuid.equals(uuid)) {
            return;
        }
        if (awaitedUUID == null) {
            // The first base activity after a restart stands in for the saved base of its class.
            if (entries.size() != 1 || !restoring.get(0).className.equals(activity.getClass().getName())) {
                return;
            }
            // The current base takes the saved base's place, so that entry's saved state is no
            // longer returned by getActivityState.
            restoring.remove(0);
        } else if (!awaitedUUID.equals(uuid)) {
            return;
        }
        if (restoring.isEmpty()) {
            awaitedUUID = null;
            return;
        }
        Entry next = restoring.remove(0);
        try {
            Intent intent = new Intent(activity, Class.forName(next.className));
            intent.putExtra("ACTIVITY_STACK_UUID", next.uuid);
            intent.putExtra("jsonParams", next.jsonParams);
            // Added and saved before starting. When the new activity resumes, pushOrPopToActivity
            // then finds its UUID instead of pushing a second entry, and getActivityState returns
            // its saved state.
            entries.add(next);
            awaitedUUID = next.uuid;
            save(activity);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            // An unknown class ends the replay, and the remaining saved entries are discarded.
            Logger.LogError(TAG, "Cannot restore " + next.className, e);
            restoring.clear();
            awaitedUUID = null;
        }
    }

    public synchronized void reset(DiabloActivity activity) {
        load(activity);
        entries.clear();
        restoring.clear();
        awaitedUUID = null;
        save(activity);
    }

    private static Entry find(List<Entry> list, String uuid) {
        for (Entry entry : list) {
            if (entry.uuid.equals(uuid)) {
                return entry;
            }
        }
        return null;
    }

    private void load(DiabloActivity activity) {
        if (loaded) {
            return;
        }
        // Set before reading so an unreadable stack is not parsed again in this process.
        loaded = true;
        String stored = DiabloPreferences.getActivityStack(activity);
        if (stored == null || stored.isEmpty()) {
            return;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // A missing uuid or className, or an item that is not an object, throws and
                // discards the whole saved stack, not just that entry.
                restoring.add(new Entry(item.getString("uuid"), item.getString("className"),
                        item.optString("jsonParams", "{}"), item.optJSONObject("state")));
            }
        } catch (JSONException e) {
            Logger.LogError(TAG, "Unreadable saved activity stack", e);
            restoring.clear();
        }
    }

    private void save(DiabloActivity activity) {
        // Only live entries are written, so the first save in a new process replaces saved entries
        // still waiting for replay.
        JSONArray array = new JSONArray();
        try {
            for (Entry entry : entries) {
                JSONObject item = new JSONObject();
                item.put("uuid", entry.uuid);
                item.put("className", entry.className);
                item.put("jsonParams", entry.jsonParams);
                if (entry.state != null) {
                    item.put("state", entry.state);
                }
                array.put(item);
            }
        } catch (JSONException e) {
            Logger.LogError(TAG, "Cannot save activity stack", e);
            // On failure nothing is written and the previously stored stack stays.
            return;
        }
        DiabloPreferences.setActivityStack(activity, array.toString());
    }
}
