/*
 * Checks the login screen's support button twice. First, with intents left unchecked, the click
 * starts a chooser wrapping a mailto intent for the support address. Then, with activity checking
 * on, the same click must fall back to a confirmation screen that shows the address and closes
 * from its button.
 */
package com.obrebex.ghin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.ConfirmationActivity;
import com.obrebex.ghin.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Contact support opens the mail chooser; with no mail app the confirmation screen gives the address. */
public class SupportTest extends AccountTest {
    @Test
    public void contactSupport() {
        launch();
        LoginActivity login = next(LoginActivity.class);
        login.findViewById(R.id.support).performClick();
        // waitFor returns the intent the supplier yields, and getNextStartedActivity takes it off
        // Robolectric's queue of started intents, so the second click cannot see this one again.
        Intent chooser = waitFor("the chooser", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@helpdesk.example", mail.getData().getSchemeSpecificPart());

        // From here Robolectric throws ActivityNotFoundException for any intent that nothing
        // resolves, and no mail app is registered, so the second click meets the case of a device
        // with no mail app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        login.findViewById(R.id.support).performClick();
        ConfirmationActivity none = next(ConfirmationActivity.class);
        assertTrue(screenTexts(none).stream().anyMatch(t -> t.contains("support@helpdesk.example")));
        none.findViewById(R.id.action_button).performClick();
        assertTrue(none.isFinishing());
    }
}
