/*
 * Both tests go from the Friends list's find button, through the prompt's positive button, to the
 * member search screen. The first searches by screen name and adds the member found, then checks
 * the server and, after resuming the friends list, its rows. The second searches by an e-mail no
 * member has and expects a dialog that names it. The spinner position picks the search field.
 * Before submitting, each test clears Robolectric's record of the latest alert dialog, so that
 * dialog() reaches the dialog the submit opens.
 */
package com.obrebex.ghin.friends;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.FindDiabloMembersActivity;
import com.obrebex.ghin.activity.FriendListActivity;
import com.obrebex.ghin.activity.ImportFriendsActivity;
import com.obrebex.ghin.service.DiabloMembersService;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StandInServer;

/** Friends, search members by screen name, add the one found; the server then lists them as a friend. */
public class FindMembersTest extends AppTest {

    @Test
    public void searchByScreenNameAndAddFriend() {
        drawer(login(), "Friends");
        FriendListActivity friends = next(FriendListActivity.class);
        friends.findViewById(R.id.findFriendButton).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        FindDiabloMembersActivity find = next(FindDiabloMembersActivity.class);
        ((Spinner) find.findViewById(R.id.searchBySpinner)).setSelection(1);
        // Runs the queued selection callback so the screen reflects position 1 before its label is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screenTexts(find).contains("Screen name"));
        ((EditText) find.findViewById(R.id.userText)).setText(StandInServer.SEED_SCREEN_NAME_3);
        // Clears the latest-dialog record so the earlier prompt is not mistaken for a dialog this
        // submit opens.
        ShadowAlertDialog.reset();
        find.findViewById(R.id.submit).performClick();

        ImportFriendsActivity found = next(ImportFriendsActivity.class);
        waitFor("the search result", () -> screenTexts(found).contains(StandInServer.SEED_SCREEN_NAME_3));
        // Checked on the server first, so the true result below is shown to come from the tap.
        assertFalse(DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID_3).isFriend());
        found.findViewById(R.id.invite).performClick();
        AlertDialog added = dialog();
        // The row's text switches to the already-friends string once the add has gone through.
        assertTrue(screenTexts(found).contains(found.getString(R.string.already_friends)));
        added.dismiss();
        assertTrue(DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID_3).isFriend());

        // Back on the friends list, the new friend is listed.
        found.finish();
        find.finish();
        // Finishing the two screens above does not resume the friends list here, so onResume is
        // called by hand and the looper is idled to let it reload.
        new Instrumentation().callActivityOnResume(friends);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = friends.findViewById(R.id.friendlistview);
        assertTrue(texts(list).contains(StandInServer.SEED_SCREEN_NAME_3));
    }

    @Test
    public void unknownEmailShowsNoMembers() {
        drawer(login(), "Friends");
        next(FriendListActivity.class).findViewById(R.id.findFriendButton).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FindDiabloMembersActivity find = next(FindDiabloMembersActivity.class);
        ((Spinner) find.findViewById(R.id.searchBySpinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) find.findViewById(R.id.userText)).setText("nobody@example.com");
        ShadowAlertDialog.reset();
        find.findViewById(R.id.submit).performClick();
        AlertDialog none = dialog();
        assertTrue(texts(none.getWindow().getDecorView()).toString().contains("nobody@example.com"));
    }
}
