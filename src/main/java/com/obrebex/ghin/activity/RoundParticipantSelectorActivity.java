/*
 * Lets the user build the list of players for a round and hands it back to the calling screen. The
 * starting list arrives as a JSON array under "participantStat". Friends, with the user first, are
 * listed for tapping, and the search field opens a golfer search whose chosen golfer comes back
 * through onActivityResult; both paths end in addParticipant. invitedParticipants is the shared
 * state: chips are rebuilt from it after every add or delete, and a delete only marks the entry
 * DELETED. backAction returns the added and deleted entries as numbered JSON extras and finishes.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.adapter.GolferListAdapter;
import com.obrebex.ghin.adapter.TagsArrayAdapter;
import com.obrebex.ghin.adapter.TagsArrayAdapterInterface;
import com.obrebex.ghin.databinding.RoundParticipantSelectorActivityBinding;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.model.Tag;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoundParticipantSelectorActivity extends DiabloActivity implements TagsArrayAdapterInterface
{
	/**
	 * Request code handed to the search screen's result() and matched again in onActivityResult;
	 * results for any other request code are not handled here.
	 */
	private final Integer SEARCH_ACTIVITY_TAG = 1;

	/**
	 * Compared against the size of invitedParticipants, which also counts entries marked DELETED,
	 * so removed chips still take up places.
	 */
	private static final int MAX_NUM_OF_PLAYERS = 99;
	/**
	 * Every participant touched in this session, in insertion order. Entries are only re-marked,
	 * never removed, so a tag id, being a list index, stays valid while the screen is open.
	 */
	private List<RoundParticipant> invitedParticipants = new ArrayList<>();
	RoundParticipantSelectorActivityBinding binding;
	GolferListAdapter golferListAdapter;
	TagsArrayAdapter tagsAdapter;

	/**
	 * Adds a golfer as a chip, or re-marks a matching entry as ADDED, which brings back one that
	 * was deleted; once the list holds 99 entries the call does nothing.
	 */
	public void addParticipant(Golfer golfer)
	{
		if (invitedParticipants.size() >= MAX_NUM_OF_PLAYERS)
		{
			return;
		}

		RoundParticipant currentParticipant = new RoundParticipant(golfer);
		// A match by provisional email, provisional phone or member ID reuses the existing object,
		// so a golfer already in the list is not added a second time.
		int index = getInvitedParticipantIndex(currentParticipant);
		if (getInvitedParticipantIndex(currentParticipant) == -1)
		{
			invitedParticipants.add(currentParticipant);
		}
		else
		{
			currentParticipant = invitedParticipants.get(index);
		}

		currentParticipant.setStatus(RoundParticipant.RoundParticipantsStatus.ADDED);
		// Passing the same list back only rebuilds the chips and clears the search field.
		updateSelectedList(invitedParticipants);
	}

	/**
	 * Only participants that are ADDED or DELETED are returned. For N of them the extras are
	 * "friends0" to "friends{N-1}" holding JSON strings, plus "friendCount" = N. The result is
	 * RESULT_OK whether Done, back or the home button was used.
	 */
	public void backAction()
	{
		Intent data = new Intent();
		// This call also switches ADDED entries to SELECTED on the participant objects themselves.
		List<RoundParticipant> addedParticipants = getAddedParticipants();

		for (int i = 0; i < addedParticipants.size(); i++)
		{
			data.putExtra("friends" + i, addedParticipants.get(i).toJSONString());
		}
		data.putExtra("friendCount", addedParticipants.size());

		setResult(Activity.RESULT_OK, data);
		finish();
	}

	/**
	 * Called after every list update, so the search field is empty and its clear button hidden
	 * when the user returns from a search.
	 */
	public void clear()
	{
		binding.searchEditText.setText("");
		binding.clearButton.setVisibility(View.GONE);
	}

	/**
	 * The tag id is the participant's index in invitedParticipants, so a chip removes its own
	 * participant even when provisional invitees share a member ID.
	 */
	@Override
	public void didDeleteInvitee(int index)
	{
		invitedParticipants.get(index).setStatus(RoundParticipant.RoundParticipantsStatus.DELETED);
		// The rebuilt list skips DELETED entries, so the chip disappears while the entry stays in
		// invitedParticipants and is still reported by backAction.
		tagsAdapter.tags = getTaggedNamesList(invitedParticipants);
		tagsAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns the index of the last entry matching the candidate, or -1, because the loop does not
	 * stop at the first match. Email and phone count only when the candidate's value is non-empty,
	 * and member IDs only when the candidate's is above 0, so two provisional invitees with empty
	 * fields and no ID do not match. Values are compared with equals, so the getters must not
	 * return null.
	 */
	private int getInvitedParticipantIndex(RoundParticipant currentParticipant)
	{
		int index = -1;
		for (int i = 0; i < invitedParticipants.size(); i++)
		{
			RoundParticipant invitedParticipant = invitedParticipants.get(i);

			// && binds tighter than ||, so this reads as (email non-empty and equal) or (phone
			// non-empty and equal).
			if (!currentParticipant.getProvisionalEmail().equals("") && invitedParticipant.getProvisionalEmail().equals(currentParticipant.getProvisionalEmail()) ||
					!currentParticipant.getProvisionalPhone().equals("") && invitedParticipant.getProvisionalPhone().equals(currentParticipant.getProvisionalPhone()))
			{
				index = i;
			}

			if (currentParticipant.getMemberID() > 0 && invitedParticipant.getMemberID() == currentParticipant.getMemberID())
			{
				index = i;
			}
		}

		return index;
	}

	/**
	 * Entries for which neither isAdded() nor isDeleted() holds are left out of the result.
	 */
	private List<RoundParticipant> getAddedParticipants()
	{

		List<RoundParticipant> addedParticipants = new ArrayList<>();
		for (int i = 0; i < invitedParticipants.size(); i++)
		{
			RoundParticipant currentParticipant = invitedParticipants.get(i);
			if (currentParticipant.isAdded())
			{
				currentParticipant.setStatus(RoundParticipant.RoundParticipantsStatus.SELECTED);
				addedParticipants.add(currentParticipant);
			}
			else if (currentParticipant.isDeleted())
			{
				addedParticipants.add(currentParticipant);
			}
		}

		return addedParticipants;
	}

	/**
	 * Builds one chip per non-deleted participant and uses the participant's position in the full
	 * list as the tag id, so didDeleteInvitee can find it again. For example, with entries [A, B
	 * deleted, C] the chips are A with id 0 and C with id 2.
	 */
	private List<Tag> getTaggedNamesList(List<RoundParticipant> participants)
	{
		List<Tag> listOfTaggedNames = new ArrayList<>();

		for (int i = 0; i < participants.size(); i++)
		{
			RoundParticipant participant = participants.get(i);

			if (participant.getStatus() == RoundParticipant.RoundParticipantsStatus.DELETED)
			{
				continue;
			}

			if (participant.getIsProvisionalUser())
			{
				int icon;
				// A provisional invitee is labelled by phone, else by email, unless a first name
				// is set, in which case "first last" wins; the icon depends on whether a phone
				// number is present.
				String name = !participant.getProvisionalPhone().equals("") ? participant.getProvisionalPhone() : participant.getProvisionalEmail();
				if (participant.getFirstName() != null && !participant.getFirstName().contentEquals(""))
					name = participant.getFirstName() + " " + participant.getLastName();
				if (!participant.getProvisionalPhone().equals(""))
					icon = R.drawable.details_phone;
				else
					icon = R.drawable.mail;
				Tag tag = new Tag(i, icon, name);
				listOfTaggedNames.add(tag);
			}
			else
			{
				String name;
				name = participant.getParticipantName();
				// A name of exactly one space falls back to the screen name; chips for
				// non-provisional participants get icon 0.
				if (name.equals(" "))
				{
					name = participant.getScreenName();
				}
				Tag tag = new Tag(i, 0, name);
				listOfTaggedNames.add(tag);
			}

		}
		return listOfTaggedNames;
	}

	/**
	 * The list is serialized under "participantStat", the key onDiabloCreate reads back.
	 */
	public static DiabloIntentBuilder goTo(Activity context, List<RoundParticipant> selectedParticipantList)
	{
		return new DiabloIntentBuilder(context, RoundParticipantSelectorActivity.class,
				"participantStat", Model.toJSONArray(selectedParticipantList));
	}

	@Override
	public void onBackPressed()
	{
		backAction();
	}

	private List<Golfer> getFriendsGolfers()
	{
		List<Golfer> friendsGolfers = new ArrayList<>();
		friendsGolfers.add(user);
		friendsGolfers.addAll(user.getFriends());

		return friendsGolfers;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				backAction();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Replaces the list reference, rebuilds every chip and clears the search field.
	 */
	public void updateSelectedList(List<RoundParticipant> selectedList)
	{
		invitedParticipants = selectedList;

		tagsAdapter.tags = getTaggedNamesList(selectedList);
		tagsAdapter.notifyDataSetChanged();
		clear();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// The result must carry a "golfer" JSON string; a search that returns no data adds
		// nothing.
		if (requestCode == SEARCH_ACTIVITY_TAG && data != null && data.hasExtra("golfer"))
		{
			addParticipant(Model.fromJSONString(Golfer.class, data.getExtras().getString("golfer")));
		}
	}

	@Override
	protected void onDiabloCreate(JSONObject savedInstanceState) throws JSONException
	{
		// Create binding
		binding = RoundParticipantSelectorActivityBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// Show action buttons
		showActionBarWithTitle("Add players");
		binding.doneButton.setOnClickListener(clickedView ->
		{
			RoundParticipantSelectorActivity.this.backAction();
		});

		// Load the participants passed in, if any
		List<RoundParticipant> parsedInvitedParticipants = Model.fromJSONArray(RoundParticipant.class, savedInstanceState.optJSONArray("participantStat"));
		// If parsing yields null, the empty list from the field initialiser is kept.
		if (parsedInvitedParticipants != null)
		{
			invitedParticipants = parsedInvitedParticipants;
		}

		golferListAdapter = new GolferListAdapter(this, R.layout.list_item_friend);
		golferListAdapter.setOnClickListener(this::addParticipant);
		binding.listView.setAdapter(golferListAdapter);
		List<Golfer> friendsGolfers = getFriendsGolfers();
		golferListAdapter.setGolfers(friendsGolfers);

		FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getApplicationContext());
		layoutManager.setFlexDirection(FlexDirection.ROW);
		layoutManager.setJustifyContent(JustifyContent.FLEX_START);
		binding.tagsList.setLayoutManager(layoutManager);
		List<Tag> taggedNames = getTaggedNamesList(invitedParticipants);
		tagsAdapter = new TagsArrayAdapter(this, getLayoutInflater(), taggedNames);
		tagsAdapter.setInterface(this);
		binding.tagsList.setAdapter(tagsAdapter);

		binding.clearButton.setVisibility(View.GONE);

		// The field is made non-focusable below, so a tap opens the search screen with a
		// shared-element transition on the search bar and no keyboard appears.
		binding.searchEditText.setOnClickListener(view ->
		{
			ActivityOptionsCompat options =
					ActivityOptionsCompat.makeSceneTransitionAnimation(this,
							binding.searchBarLayout, "SearchTransition");

			GolferSearchActivity.goTo(this)
					.options(options.toBundle())
					.result(SEARCH_ACTIVITY_TAG)
					.start();
		});
		binding.searchEditText.setFocusable(false);
		binding.searchEditText.setClickable(true);
	}

	@Override
	protected void onDiabloSaveInstanceState(JSONObject saveBundle)
	{
	}

	@Override
	protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState)
	{
	}
}
