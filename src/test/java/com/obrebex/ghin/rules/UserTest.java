/*
 * Builds a User from a member JSON object, adds its session token and a password, and edits its
 * friends. It then saves the user with DiabloCache.cacheGolfer and parses back the text stored
 * under savedGolfer in the diabloCache preferences. The assertions pin down which fields survive
 * that trip: token, ID, profile fields and the edited friends, while the password comes back
 * empty.
 */
package com.obrebex.ghin.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.DiabloCache;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UserTest extends AppTest {

    @Test
    public void cachedUserKeepsItsSessionAndAccountFields() throws Exception {
        // As login does: the member object is parsed, then the top-level session token is set.
        JSONObject member = new JSONObject("{\"id\":12,\"email\":\"ann@example.org\",\"screenName\":\"ann\",\"sex\":\"F\","
                + "\"birthday\":\"631152000\",\"verifiedEmail\":true,\"type\":\"I\","
                + "\"friends\":[{\"id\":13,\"screenName\":\"bob\"},{\"id\":14,\"screenName\":\"cy\"}]}");
        User user = Model.fromJSON(User.class, member);
        user.setAuthentificationToken("tok-12");
        user.setPassword("secret");
        // Removing bob by screen name and then adding dee leaves cy first and dee second, the
        // order asserted below.
        user.removeFriend("bob");
        Golfer dee = new Golfer();
        dee.setScreenname("dee");
        user.addFriend(dee);

        Context app = RuntimeEnvironment.getApplication();
        DiabloCache.get().cacheGolfer(user, app);
        String stored = app.getSharedPreferences("diabloCache", Context.MODE_PRIVATE).getString("savedGolfer", "");
        User cached = Model.fromJSONString(User.class, stored);

        assertEquals("tok-12", cached.getAuthenticationToken());
        assertEquals(12, cached.getMemberID());
        assertEquals("F", cached.getSex());
        // The birthday is Unix seconds: 631152000 / 86400 is exactly 7305 days, which is 20 years
        // with 5 leap days after the epoch, the day the formatted text expects.
        assertEquals("01 Jan 1990", cached.getFormattedBirthday());
        assertEquals("631152000", cached.getBirthdayInSeconds());
        assertTrue(cached.isVerifedEmail());
        // The member JSON has no verifiedPhone field, so it must read as false.
        assertEquals(false, cached.isVerifedPhone());
        assertEquals("I", cached.getType());
        // The password set before caching must not come back; it reads as an empty string.
        assertEquals("", cached.getPassword());
        assertTrue(cached.isValid() && cached.getSuccess());
        assertEquals(2, cached.getFriends().size());
        assertEquals("cy", cached.getFriends().get(0).getScreenname());
        assertEquals("dee", cached.getFriends().get(1).getScreenname());
        // getFriends must hand back the same list object on each call, not a new copy.
        assertSame(cached.getFriends(), cached.getFriends());
    }
}
