/*
 * Edits every profile field through the sign-up form opened from the profile header, including a
 * birthday picked in the date dialog. The test then checks the server's copy of the member under
 * the new email and reads the texts on the profile screen that follows.
 */
package com.obrebex.ghin.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.GolferPreferencesActivity;
import com.obrebex.ghin.activity.SignUpWithTokenActivity;
import com.obrebex.ghin.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StandInServer;

/** Edit the profile (names, screen name, email, zip, sex, birthday): the server holds it, the profile shows it. */
public class EditProfileTest extends ProfileBase {
    @Test
    public void editProfile() {
        GolferPreferencesActivity profile = profile(login());
        profile.findViewById(R.id.golfer_profile_layout).performClick();
        SignUpWithTokenActivity edit = next(SignUpWithTokenActivity.class);
        type(edit, R.id.first_name, "Patricia");
        type(edit, R.id.last_name, "Morgan-Lee");
        type(edit, R.id.screenname, "pmorganlee");
        type(edit, R.id.email, "patricia@example.com");
        type(edit, R.id.zipcode, "94110");
        edit.findViewById(R.id.sex_female).performClick();
        edit.findViewById(R.id.birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month in updateDate is zero-based, so 5 means June. The form should show "20 Jun
        // 1985".
        picker.updateDate(1985, 5, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the birthday", () -> "20 Jun 1985".equals(((TextView) edit.findViewById(R.id.birthday)).getText().toString()));
        edit.findViewById(R.id.register).performClick();
        returnResult(edit, profile);

        // The email has changed, so the seed email with the seed password must no longer log in.
        assertFalse(serverMember(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD).isValid());
        User held = serverMember("patricia@example.com", StandInServer.SEED_PASSWORD);
        // The fields are joined into one string so that a single comparison covers name, screen
        // name, zip, sex ("F" for female) and birthday.
        assertEquals("Patricia Morgan-Lee pmorganlee 94110 F 20 Jun 1985", held.getFullName() + " " + held.getScreenname() + " "
                + held.getZip() + " " + held.getSex() + " " + held.getFormattedBirthday());
        List<String> shown = screenTexts(next(GolferPreferencesActivity.class));
        // The list of shown texts is the failure message, so a miss shows what the screen did
        // show.
        assertTrue(shown.toString(), shown.containsAll(List.of("pmorganlee", "Patricia Morgan-Lee", "20 Jun 1985")));
    }
}
