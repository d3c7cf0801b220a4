/*
 * Installs a two-contact provider under the contacts authority, grants contact access and
 * registers a mail app for the invite's mailto intent, all before any screen opens. It then
 * reaches the contacts import through the Friends prompt's negative button. Once both rows are
 * listed, inviting the member row must make them a friend on the server. Inviting the other row
 * and choosing its first option must start a chooser wrapping a mailto intent with the invite
 * subject.
 */
package com.obrebex.ghin.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.FriendListActivity;
import com.obrebex.ghin.activity.ImportFriendsActivity;
import com.obrebex.ghin.service.DiabloMembersService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** Friends from the device's contacts: a contact who is a member is added as a friend, another is invited by e-mail. */
public class ImportContactsTest extends AppTest {

    /** The device's address book: Alex (a member, by phone) and Jordan (not a member, by e-mail). */
    public static class AddressBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        /**
         * Answers by URI alone. The contacts URI gets ids 1 and 2, and the phone URI always gets
         * one phone row whatever the selection. The e-mail URI gets its row only when the first
         * selection argument is 2; otherwise the cursor is empty but has the same columns.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
                c.addRow(new Object[]{"1"});
                c.addRow(new Object[]{"2"});
                return c;
            }
            // Data rows as a device gives them: the contact's name, the value, and data4 (an e-mail's own label, mostly empty).
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.DATA1,
                    ContactsContract.Data.DATA4});
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) c.addRow(new Object[]{"Alex Rivera", "(555) 555-0103", null});
            // The first selection argument is taken as the contact id, so for contact 1 the e-mail
            // cursor stays empty.
            if (uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI) && "2".equals(args[0]))
                c.addRow(new Object[]{"Jordan Lee", "jordan@example.org", null});
            return c;
        }

        /**
         * The provider is read-only for this test: writes change nothing and report no rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Returns the first attached child whose texts contain the text, or null when none does; only
     * rows currently laid out are searched.
     */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    @Test
    public void addMemberAndInviteContact() {
        // Registered under ContactsContract.AUTHORITY so the app's contacts queries reach
        // AddressBook.
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
        grant(Manifest.permission.READ_CONTACTS);
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "jordan@example.org", null));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "Compose";
        // With this resolve info the mailto intent resolves to an activity, as on a device that
        // has a mail app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(mail, mailApp);

        drawer(login(), "Friends");
        next(FriendListActivity.class).findViewById(R.id.findFriendButton).performClick();
        // The negative button of the find prompt leads to the contacts import rather than the
        // member search.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ImportFriendsActivity contacts = next(ImportFriendsActivity.class);
        ViewGroup list = contacts.findViewById(R.id.friendlistview);
        // The member contact is listed by the screen name the server matched to its phone, the
        // other by its contact name; both rows must exist before either is used.
        waitFor("the contacts", () -> row(list, StandInServer.SEED_SCREEN_NAME_3) != null && row(list, "Jordan Lee") != null);

        assertFalse(DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID_3).isFriend());
        row(list, StandInServer.SEED_SCREEN_NAME_3).findViewById(R.id.invite).performClick();
        assertTrue(DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID_3).isFriend());
        dialog().dismiss();

        row(list, "Jordan Lee").findViewById(R.id.invite).performClick();
        // The first item of the invite dialog is the option that leads to the mail chooser.
        shadowOf(dialog()).clickOnItem(0);
        Intent chooser = waitFor("the mail app", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent invite = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The scheme-specific part of the mailto URI is the recipient address.
        assertEquals("jordan@example.org", invite.getData().getSchemeSpecificPart());
        assertEquals(contacts.getString(R.string.invite_email_subject), invite.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
