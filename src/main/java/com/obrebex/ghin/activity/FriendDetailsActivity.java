/*
 * Shows one friend's profile and handicaps, starting from a Golfer passed as JSON in the launch
 * data. The profile card is filled at once from that copy. A background thread then fetches a
 * fresh record by member ID, and the handicap rows are filled on the UI thread.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.databinding.FriendDetailsActivityBinding;
import com.obrebex.ghin.handicap.HandicapSet;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.service.DiabloMembersService;

import org.json.JSONObject;

public class FriendDetailsActivity extends DiabloActivity {

    protected FriendDetailsActivityBinding binding;

    private Golfer friend;

    public static DiabloIntentBuilder goTo(Activity a, Golfer friend) {
        // The friend is stored as JSON under the key "friend", the same key onDiabloCreate reads
        // back.
        return new DiabloIntentBuilder(a, FriendDetailsActivity.class, "friend", friend.toJSON());
    }

    /**
     * Each row gets the current friend and one handicap type, six types in all, and the views are
     * refreshed once at the end.
     */
    public void refreshHandicaps() {
        binding.classicRow.setContent(this, friend, HandicapSet.Type.CLASSIC);
        binding.classicLow12Row.setContent(this, friend, HandicapSet.Type.CLASSIC_LOW_12);
        binding.worldRow.setContent(this, friend, HandicapSet.Type.WORLD);
        binding.worldLhiRow.setContent(this, friend, HandicapSet.Type.WORLD_LHI);
        binding.worldLow12Row.setContent(this, friend, HandicapSet.Type.WORLD_LOW_12);
        binding.statedRow.setContent(this, friend, HandicapSet.Type.STATED);
        diabloRefreshViews();
    }

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState) {
        binding = FriendDetailsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showActionBarWithTitle(R.string.friends_title);
        context = this;

        // A missing or unparseable "friend" entry fails this assertion.
        Assert.isTrue((friend = (Golfer)Model.fromJSON(Golfer.class, savedInstanceState.optJSONObject("friend"))) != null);
        binding.golferProfileCard.setContent(this, friend);

        // Should show data immediately, and then fetch handicaps in the background
        new Thread(() -> {
            Golfer g = DiabloMembersService.fetchBaseGolferByID(friend.getMemberID());
            // When the fetch returns null, the friend passed in is kept, and the rows are still
            // filled from it.
            if (g != null)
                friend = g;
            runOnUiThread(() -> refreshHandicaps());
        }).start();
}

    @Override protected void onDiabloSaveInstanceState(JSONObject savedInstanceState) { }
    @Override protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) { }

}
