package com.obrebex.ghin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obrebex.ghin.activity.DiabloActivity;
import com.obrebex.ghin.activity.DiabloDrawerMixin;
import com.obrebex.ghin.activity.FacilityPickerActivity;
import com.obrebex.ghin.activity.FacilitySearchActivity;
import com.obrebex.ghin.activity.HandicapDashboardActivity;
import com.obrebex.ghin.activity.LoginActivity;
import com.obrebex.ghin.activity.LoginDetailActivity;
import com.obrebex.ghin.activity.SplashScreenActivity;
import com.obrebex.ghin.model.Score;
import com.obrebex.ghin.service.ActivityStack;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloService;
import com.obrebex.ghin.service.DiabloUserService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.URL;
import java.net.URLConnection;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import stubserver.StandInServer;

/**
 * Base of the app's tests: the host's part (Android's own http handler so PATCH works, image
 * content as a stream, the LOCAL configuration pointing at the in-process stand-in server) and
 * helpers that drive the app through its launcher, intents and views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Shared by all tests: started once and reset before each test, so no test sees another's
     * data.
     */
    protected static StandInServer server;
    /**
     * Each URL factory can be installed only once per JVM (a second call throws an Error), so this
     * flag limits them to the first test.
     */
    private static boolean handlerSet;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void hostSetUp() throws Exception {
        if (!handlerSet) {
            handlerSet = true;
            // Only http gets Android's handler; returning null leaves every other protocol on the
            // JVM's own handler.
            URL.setURLStreamHandlerFactory(p -> "http".equals(p) ? new com.android.okhttp.HttpHandler() : null);
            // As on a device, URL.getContent() of an image is its InputStream (the JVM would give an AWT image source).
            URLConnection.setContentHandlerFactory(mime -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        }
        if (server == null) {
            server = StandInServer.start(7777);
        }
        server.reset();
        // Each test is a new process for the app: its singletons start empty.
        resetStatic(DiabloActivity.class, "user", null);
        resetStatic(ActivityStack.class, "instance", null);
        // The cache gets a fresh, empty instance, not null, built through its declared no-argument
        // constructor.
        Constructor<DiabloCache> cache = DiabloCache.class.getDeclaredConstructor();
        cache.setAccessible(true);
        resetStatic(DiabloCache.class, "instance", cache.newInstance());
        DiabloService.get().verifiedEmail = DiabloService.get().verifiedPhone = false;
        // A device's external storage is mounted (Robolectric starts with it removed).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_configuration", 0).edit().putString("config_url", "LOCAL").commit();
        DiabloService.get().setConfiguration("LOCAL");
        DiabloService.get().setSessionToken("");
    }

    @After
    public void hostTearDown() throws Exception {
        // Controllers are torn down in the order they were started.
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        // The process ends with the test: its drawer poll stops and its background tasks finish
        // here, so none of them reaches into the next test.
        Field poll = DiabloDrawerMixin.class.getDeclaredField("pollTeevitesTimer");
        poll.setAccessible(true);
        // The timer is null when no screen with the drawer ran during the test.
        if (poll.get(null) != null) {
            ((Timer) poll.get(null)).cancel();
        }
        settle();
    }

    /** Waits until the app's background tasks and threads have finished and posted their results. */
    protected static void settle() {
        // A marker on the serial executor runs only after everything queued before it. Several
        // rounds let tasks that queue further tasks drain too.
        for (int round = 0; round < 3; round++) {
            AtomicBoolean drained = new AtomicBoolean();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> drained.set(true));
            waitFor("the app's background tasks", drained::get);
        }
        // Waits until no thread but this one has an app frame on its stack.
        waitFor("the app's threads", () -> Thread.getAllStackTraces().entrySet().stream().noneMatch(e -> e.getKey() != Thread.currentThread()
                && Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().startsWith("com.obrebex.ghin."))));
        // Delivers whatever the finished work posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void resetStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until the condition holds (background work runs on real threads). */
    protected static <T> T waitFor(String what, Supplier<T> condition) {
        // Gives up after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            // Only null and false mean "not yet". Any other value is returned, so an Integer 0
            // ends the wait.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, so the loop never outlives the deadline.
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the app from its MAIN/LAUNCHER activity, as the device's launcher does. */
    protected Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.obrebex.ghin");
        assertNotNull(intent);
        return start(intent);
    }

    protected Activity start(Intent intent) {
        try {
            // The intent must name a component; next() skips intents that do not.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            // Kept so hostTearDown can destroy it.
            controllers.add(c);
            // The screen's first load finishes before the test acts on it.
            settle();
            if (Boolean.getBoolean("print.screens")) {
                print(c.get());
            }
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity the app starts, checks its class, and starts it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> expected) {
        // Intents without a component (system requests such as a permission prompt) are passed over.
        Intent intent = waitFor("a started activity", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // getNextStartedActivity removes what it returns, so a skipped intent is gone and is
            // not seen again.
            return i == null || i.getComponent() != null ? i : null;
        });
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return (T) start(intent);
    }

    /** Grants permissions as the member allows them; a device grants only what the manifest declares. */
    protected static void grant(String... permissions) {
        try {
            List<String> declared = Arrays.asList(RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo("com.obrebex.ghin", PackageManager.GET_PERMISSIONS).requestedPermissions);
            for (String permission : permissions) {
                // Fails if the manifest does not request the permission, since a device could
                // never grant it.
                assertTrue(permission + " is not declared in the manifest", declared.contains(permission));
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Logs in through the launcher and the app's own login screen; returns the home screen. */
    protected HandicapDashboardActivity loginAs(String email, String password) {
        launch();
        next(LoginActivity.class).findViewById(R.id.loginButton).performClick();
        LoginDetailActivity login = next(LoginDetailActivity.class);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.pass)).setText(password);
        login.findViewById(R.id.submit_button_id).performClick();
        next(SplashScreenActivity.class);
        return next(HandicapDashboardActivity.class);
    }

    protected HandicapDashboardActivity login() {
        return loginAs(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD);
    }

    /** The dialog the app shows last, once it is showing; a progress spinner is waited past. */
    protected static AlertDialog dialog() {
        return waitFor("a dialog", () -> {
            AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog is itself an AlertDialog, so it has to be excluded by type.
            return d != null && d.isShowing() && !(d instanceof ProgressDialog) ? d : null;
        });
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    protected static void returnResult(Activity child, Activity parent) {
        // The result code and intent are final only once the screen is finishing.
        waitFor("the screen to finish", child::isFinishing);
        // Robolectric does not deliver the result on its own; this hands it to the parent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Finds a facility by name from the facility picker's search, and hands it back to the picker. */
    protected void searchFacility(FacilityPickerActivity picker, String query) {
        picker.findViewById(R.id.course_search).performClick();
        FacilitySearchActivity search = next(FacilitySearchActivity.class);
        TextView bar = search.findViewById(R.id.search_bar);
        bar.setText(query);
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = search.findViewById(R.id.facility_list_view);
        int position = waitFor("search results", () -> {
            // Rows with a null item are skipped. A row matches when any of its texts contains the
            // query, ignoring case.
            for (int i = 0; i < results.getAdapter().getCount(); i++) {
                if (results.getAdapter().getItem(i) != null && texts(results.getAdapter().getView(i, null, results)).stream()
                        .anyMatch(t -> t.toLowerCase().contains(query.toLowerCase()))) {
                    return i;
                }
            }
            return null;
        });
        // The position is passed as both the position and the id.
        results.performItemClick(results.getAdapter().getView(position, null, results), position, position);
        returnResult(search, picker);
    }

    /** Posts an 18-hole score of today on a 72.0 / 113 course through the app's own service, as another device would. */
    protected static void postScore(int memberID, int strokes) {
        Score score = new Score();
        score.setScore(strokes);
        score.setRating(72.0);
        score.setSlope(113);
        score.setCourse("Harbor");
        score.setDatePlayed(LocalDate.now());
        // Goes straight through the service, not through the app's screens.
        DiabloUserService.putSingleScore(score, memberID);
    }

    /** Taps the drawer row with the given label. */
    protected void drawer(Activity activity, String label) {
        ListView list = activity.findViewById(R.id.left_drawer);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Needs an exact text, unlike the substring match in searchFacility.
            if (texts(row).contains(label)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        fail("no drawer row " + label);
    }

    /** The texts a view shows, depth first. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static void print(Activity activity) {
        // Runs pending main-thread work first, so the printed texts are current.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + screenTexts(activity));
    }

    protected static List<String> screenTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
