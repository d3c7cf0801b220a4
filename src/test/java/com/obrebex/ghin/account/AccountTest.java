package com.obrebex.ghin.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.activity.GolferPreferencesActivity;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.DiabloAccountService;

import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** Account tests: open the links the stand-in "sends", type into fields, ask the server what it holds. */
public abstract class AccountTest extends AppTest {

    /** Opens a link as the device would: resolved through the manifest's intent filters. */
    protected Activity openLink(String urlType, String urlToken) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StandInServer.LINK_PREFIX + "?urlType=" + urlType + "&urlToken=" + urlToken));
        // Null means no intent filter in the manifest matches the link.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity for the link", info);
        // start() needs an explicit component, so the resolved activity is set on the intent.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(intent);
    }

    /** Opens the profile from the drawer; its permission request (a system intent, not a screen) is dropped. */
    protected GolferPreferencesActivity profile(Activity from) {
        drawer(from, "Profile");
        GolferPreferencesActivity profile = next(GolferPreferencesActivity.class);
        // Any other queued intents are dropped as well, so a later next() sees only screens
        // started afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return profile;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** What the server holds for these credentials (a log in by the service, outside the app's screens). */
    protected static User serverMember(String email, String password) {
        // Logs in through the service itself; an invalid user here means the credentials no longer
        // work.
        return DiabloAccountService.getDiabloGolfer(email, password, RuntimeEnvironment.getApplication());
    }
}
