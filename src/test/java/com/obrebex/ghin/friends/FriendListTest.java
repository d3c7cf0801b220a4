/*
 * Opens the Friends list and checks the seeded friend's screen name and full name, and that the
 * server marks them a friend. It then long-presses the first row, picks the first item of the menu
 * dialog, confirms the follow-up dialog and waits for the row to disappear. Afterwards the server
 * must no longer list them as a friend.
 */
package com.obrebex.ghin.friends;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.FriendListActivity;
import com.obrebex.ghin.service.DiabloMembersService;

import org.junit.Test;

import stubserver.StandInServer;

/** The Friends list shows the seed member's friend; a long press removes them, on the screen and on the server. */
public class FriendListTest extends AppTest {

    @Test
    public void listAndRemoveFriend() {
        drawer(login(), "Friends");
        FriendListActivity friends = next(FriendListActivity.class);
        ListView list = friends.findViewById(R.id.friendlistview);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(list).containsAll(java.util.Arrays.asList(StandInServer.SEED_SCREEN_NAME_2, "Sam Taylor")));
        assertTrue(DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID_2).isFriend());

        // The list's item long-click listener is called directly for position 0, with the first
        // child as its view.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        shadowOf(dialog()).clickOnItem(0);
        // Idled so the confirmation dialog opened by the item choice exists before dialog()
        // fetches it.
        shadowOf(Looper.getMainLooper()).idle();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the friend gone from the list", () -> !texts(list).contains(StandInServer.SEED_SCREEN_NAME_2));
        assertFalse(DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID_2).isFriend());
    }
}
