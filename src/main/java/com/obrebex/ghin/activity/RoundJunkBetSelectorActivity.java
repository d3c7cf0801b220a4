package com.obrebex.ghin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.adapter.SideBetsArrayAdapter;
import com.obrebex.ghin.databinding.JunkListBinding;
import com.obrebex.ghin.model.JunkBet;
import com.obrebex.ghin.model.JunkProfile;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloRoundsService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the side-bet (junk) profile of a round, lets the owner rename, add, delete and edit
 * profiles and their bets, and returns the checked bets when navigating back.
 */
public class RoundJunkBetSelectorActivity extends DiabloActivity
{
	private static final String JUNKBET_KEY = "junkBet";
	private static final String JUNKNAME_KEY = "junkName";
	private static final String ROUNDID_KEY = "roundID";
	private static final int MENU_NEW = 1;
	private static final int MENU_RENAME = 2;
	private static final int MENU_DELETE = 3;
	private static final long SAVE_DELAY = 1000;

	private static final ExecutorService saver = Executors.newSingleThreadExecutor();

	private JunkListBinding binding;
	private SideBetsArrayAdapter sideBetsAdapter;
	private final List<JunkProfile> profiles = new ArrayList<>();
	private JunkProfile savedProfile;
	private JunkProfile currentProfile;
	private List<JunkBet> roundBets;
	private String roundJunkName;
	private int roundID;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable pendingSave = this::saveNow;
	private boolean savePending = false;

	public static DiabloIntentBuilder goTo(Activity parent, List<JunkBet> roundBets, String profileName, int roundID)
	{
		return new DiabloIntentBuilder(parent, RoundJunkBetSelectorActivity.class,
				JUNKBET_KEY, Model.toJSONArray(roundBets),
				JUNKNAME_KEY, profileName,
				ROUNDID_KEY, roundID);
	}

	// ---------- Called by SideBetsArrayAdapter ----------

	/**
	 * Keeps the edit in the profile list and saves it once the edits pause.
	 */
	public void editProfileUpdate(JunkProfile profile)
	{
		int savedID = savedProfile.junkProfileID;
		savedProfile.copyJunkProfile(profile);
		if (savedID > 0)
		{
			savedProfile.junkProfileID = savedID;
			profile.junkProfileID = savedID;
		}
		savePending = true;
		handler.removeCallbacks(pendingSave);
		handler.postDelayed(pendingSave, SAVE_DELAY);
	}

	public void clearFocus()
	{
		DiabloActivityUtil.closeKeyboard(this);
		View focused = getCurrentFocus();
		if (focused != null)
		{
			focused.clearFocus();
		}
		showIconKeyboard(false);
	}

	public void addNewSideBet(String iconText, String betName, double dollars)
	{
		clearFocus();
		JunkBet bet = new JunkBet(betName, (float) dollars, iconText);
		bet.junkIsSelected = true;
		currentProfile.junkBetList.add(bet);
		int[] customFields = { R.id.custom_sidebet_icon, R.id.custom_sidebet_name, R.id.custom_sidebet_dollar };
		for (int i = 0; i < binding.junkListId.getChildCount(); i++)
		{
			for (int id : customFields)
			{
				TextView field = binding.junkListId.getChildAt(i).findViewById(id);
				if (field != null)
				{
					field.setText("");
				}
			}
		}
		sideBetsAdapter.notifyDataSetChanged();
		editProfileUpdate(currentProfile);
	}

	// ---------- Profiles ----------

	private void saveNow()
	{
		handler.removeCallbacks(pendingSave);
		if (savedProfile == null || !savePending)
		{
			return;
		}
		savePending = false;
		final JunkProfile target = savedProfile;
		final JunkProfile snapshot = copyOf(target);
		final List<JunkProfile> cached = copiesOf(profiles);
		final int memberID = user.getMemberID();
		saver.execute(() -> {
			if (snapshot.junkIsEditable)
			{
				if (target.junkProfileID < 0)
				{
					int id = DiabloRoundsService.postJunkProfile(memberID, snapshot);
					if (id > 0)
					{
						target.junkProfileID = id;
						runOnUiThread(() -> {
							if (currentProfile != null && savedProfile == target)
							{
								currentProfile.junkProfileID = id;
							}
						});
					}
				}
				else
				{
					snapshot.junkProfileID = target.junkProfileID;
					DiabloRoundsService.patchJunkProfile(memberID, snapshot);
				}
			}
			cacheProfiles(cached);
		});
	}

	private static JunkProfile copyOf(JunkProfile profile)
	{
		JunkProfile copy = new JunkProfile();
		copy.copyJunkProfile(profile);
		return copy;
	}

	private static List<JunkProfile> copiesOf(List<JunkProfile> list)
	{
		List<JunkProfile> copies = new ArrayList<>();
		for (JunkProfile profile : list)
		{
			copies.add(copyOf(profile));
		}
		return copies;
	}

	private static void cacheProfiles(List<JunkProfile> list)
	{
		try
		{
			DiabloCache.get().cacheJunkProfiles(list);
		}
		catch (JSONException e)
		{
			Assert.exception(e);
		}
	}

	private JunkProfile newProfile(String name)
	{
		JunkProfile profile = new JunkProfile(-1, name, new ArrayList<>());
		profiles.add(profile);
		return profile;
	}

	/**
	 * The round's saved choice first (by id, then by name), else the first profile; a member
	 * without profiles gets a new one.
	 */
	private JunkProfile initialProfile()
	{
		int savedID = getSharedPreferences("roundJunkProfile", MODE_PRIVATE).getInt(roundID + "_round_junkID", -1);
		for (JunkProfile profile : profiles)
		{
			if (roundID > 0 && profile.junkProfileID == savedID && savedID > 0)
			{
				return profile;
			}
		}
		for (JunkProfile profile : profiles)
		{
			if (roundJunkName != null && !roundJunkName.isEmpty() && roundJunkName.equals(profile.junkProfileName))
			{
				return profile;
			}
		}
		return profiles.isEmpty() ? newProfile(getString(R.string.rounds_default_profile)) : profiles.get(0);
	}

	/**
	 * A round that already has bets shows them checked; otherwise the profile's own checks stay.
	 */
	private void selectProfile(JunkProfile profile, boolean matchRoundBets)
	{
		if (savedProfile != null && savedProfile != profile)
		{
			saveNow();
		}
		savedProfile = profile;
		currentProfile = copyOf(profile);
		if (matchRoundBets && !roundBets.isEmpty())
		{
			for (JunkBet bet : currentProfile.junkBetList)
			{
				bet.junkIsSelected = false;
				for (JunkBet roundBet : roundBets)
				{
					if (roundBet.junkBetName.equals(bet.junkBetName) && roundBet.junkBetNumber == bet.junkBetNumber && roundBet.iconImage.equals(bet.iconImage))
					{
						bet.junkIsSelected = true;
					}
				}
			}
		}
		binding.profileText.setText(profile.junkProfileName, false);
		binding.profileEditLayout.setVisibility(View.GONE);
		sideBetsAdapter.updateSelectedProfile(currentProfile);
	}

	private List<String> profileNames()
	{
		List<String> names = new ArrayList<>();
		for (JunkProfile profile : profiles)
		{
			names.add(profile.junkProfileName);
		}
		return names;
	}

	private void updateProfileNames()
	{
		binding.profileText.setAdapter(new ArrayAdapter<>(this, R.layout.custom_simple_spinner_dropdown_item, profileNames()));
	}

	private void fetchProfiles()
	{
		final int memberID = user.getMemberID();
		saver.execute(() -> {
			List<JunkProfile> fetched = DiabloRoundsService.fetchJunkProfile(memberID);
			if (fetched == null)
			{
				return;
			}
			runOnUiThread(() -> {
				if (isFinishing() || savePending)
				{
					return;
				}
				List<JunkProfile> unsaved = new ArrayList<>();
				for (JunkProfile profile : profiles)
				{
					if (profile.junkProfileID < 0 && (!profile.junkBetList.isEmpty() || fetched.isEmpty()))
					{
						unsaved.add(profile);
					}
				}
				JunkProfile selected = unsaved.contains(savedProfile) ? savedProfile : null;
				for (JunkProfile profile : fetched)
				{
					if (savedProfile.junkProfileID > 0 && profile.junkProfileID == savedProfile.junkProfileID)
					{
						selected = profile;
					}
				}
				profiles.clear();
				profiles.addAll(fetched);
				profiles.addAll(unsaved);
				cacheProfiles(copiesOf(profiles));
				savedProfile = null;
				JunkProfile shown = selected != null ? selected : initialProfile();
				updateProfileNames();
				selectProfile(shown, true);
			});
		});
	}

	private void renameProfile()
	{
		String name = binding.profileEditText.getText().toString().trim();
		binding.profileEditLayout.setVisibility(View.GONE);
		DiabloActivityUtil.closeKeyboard(this);
		if (name.isEmpty() || !currentProfile.junkIsEditable)
		{
			return;
		}
		currentProfile.junkProfileName = name;
		binding.profileText.setText(name, false);
		editProfileUpdate(currentProfile);
		updateProfileNames();
	}

	private void deleteProfile()
	{
		final JunkProfile doomed = savedProfile;
		new AlertDialog.Builder(this)
				.setMessage(getString(R.string.rounds_delete_profile_confirm, doomed.junkProfileName))
				.setPositiveButton(R.string.rounds_delete_profile, (dialog, which) -> {
					handler.removeCallbacks(pendingSave);
					savePending = false;
					profiles.remove(doomed);
					final List<JunkProfile> cached = copiesOf(profiles);
					final int memberID = user.getMemberID();
					saver.execute(() -> {
						if (doomed.junkProfileID > 0)
						{
							DiabloRoundsService.deleteJunkProfile(memberID, doomed);
						}
						cacheProfiles(cached);
					});
					savedProfile = null;
					selectProfile(initialProfile(), false);
					updateProfileNames();
				})
				.setNegativeButton(R.string.button_cancel, null)
				.show();
	}

	private void finishSelector()
	{
		clearFocus();
		saveNow();
		List<JunkBet> selected = new ArrayList<>();
		for (JunkBet bet : currentProfile.junkBetList)
		{
			if (Boolean.TRUE.equals(bet.junkIsSelected))
			{
				selected.add(bet);
			}
		}
		Intent data = new Intent();
		data.putExtra("selectedName", currentProfile.junkProfileName);
		data.putExtra("selectedBetsIndex", selected.size());
		for (int i = 0; i < selected.size(); i++)
		{
			data.putExtra("selectedBets" + i, selected.get(i).toJSONString());
		}
		if (roundID > 0)
		{
			SharedPreferences.Editor editor = getSharedPreferences("roundJunkProfile", MODE_PRIVATE).edit();
			editor.putInt(roundID + "_round_junkID", currentProfile.junkProfileID);
			editor.putString(roundID + "_round_junkName", currentProfile.junkProfileName);
			editor.apply();
		}
		setResult(RESULT_OK, data);
		finish();
	}

	// ---------- Icon keyboard ----------

	private static boolean isIconField(View view)
	{
		return view != null && (view.getId() == R.id.sidebet_icon || view.getId() == R.id.custom_sidebet_icon);
	}

	private void showIconKeyboard(boolean show)
	{
		binding.junkKeyboardId.setVisibility(show ? View.VISIBLE : View.GONE);
		binding.iconPickerLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show)
		{
			binding.getRoot().post(() -> DiabloActivityUtil.closeKeyboard(this));
		}
	}

	private void insertIcon(String icon)
	{
		View focused = getCurrentFocus();
		if (isIconField(focused) && focused instanceof EditText)
		{
			((EditText) focused).setText(icon);
		}
	}

	private class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		private final String[] icons = getResources().getStringArray(R.array.rounds_bet_icons);

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			TextView view = new TextView(parent.getContext());
			view.setGravity(Gravity.CENTER);
			view.setTextSize(24);
			view.setPadding(8, 16, 8, 16);
			return new RecyclerView.ViewHolder(view) { };
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			TextView view = (TextView) holder.itemView;
			view.setText(icons[position]);
			view.setOnClickListener(v -> insertIcon(icons[holder.getAdapterPosition()]));
		}

		@Override
		public int getItemCount()
		{
			return icons.length;
		}
	}

	// ---------- Activity ----------

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(Menu.NONE, MENU_NEW, Menu.NONE, R.string.rounds_new_profile);
		menu.add(Menu.NONE, MENU_RENAME, Menu.NONE, R.string.rounds_rename_profile);
		menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.rounds_delete_profile);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finishSelector();
				return true;
			case MENU_NEW:
				selectProfile(newProfile(getString(R.string.rounds_numbered_profile, profiles.size() + 1)), false);
				updateProfileNames();
				editProfileUpdate(currentProfile);
				return true;
			case MENU_RENAME:
				if (!currentProfile.junkIsEditable)
				{
					new AlertDialog.Builder(this).setMessage(R.string.rounds_profile_not_editable).setNegativeButton(R.string.okay, null).show();
					return true;
				}
				binding.profileEditText.setText(currentProfile.junkProfileName);
				binding.profileEditLayout.setVisibility(View.VISIBLE);
				binding.profileEditText.requestFocus();
				DiabloActivityUtil.showKeyboard(this, binding.profileEditText);
				return true;
			case MENU_DELETE:
				deleteProfile();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed()
	{
		finishSelector();
	}

	@Override
	protected void onDiabloCreate(JSONObject params)
	{
		binding = JunkListBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		showActionBarWithTitle(R.string.rounds_side_bets_title);
		context = this;

		roundBets = Model.fromJSONArray(JunkBet.class, params.optJSONArray(JUNKBET_KEY), new ArrayList<JunkBet>());
		roundJunkName = params.optString(JUNKNAME_KEY, "");
		roundID = params.optInt(ROUNDID_KEY, 0);
		for (JunkProfile cached : DiabloCache.get().getJunkProfiles())
		{
			JunkProfile copy = new JunkProfile();
			copy.copyJunkProfile(cached);
			profiles.add(copy);
		}
	}

	@Override
	protected void onDiabloInitializeViews()
	{
		JunkProfile initial = initialProfile();
		sideBetsAdapter = new SideBetsArrayAdapter(this, getLayoutInflater(), initial);
		binding.junkListId.setLayoutManager(new LinearLayoutManager(this));
		binding.junkListId.setNestedScrollingEnabled(false);
		binding.junkListId.setAdapter(sideBetsAdapter);

		updateProfileNames();
		binding.profileText.setOnItemClickListener((parent, view, position, id) -> {
			int index = profileNames().indexOf(String.valueOf(parent.getItemAtPosition(position)));
			if (index >= 0)
			{
				selectProfile(profiles.get(index), false);
			}
		});
		selectProfile(initial, true);

		binding.profileEditText.setOnEditorActionListener((view, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE)
			{
				renameProfile();
			}
			return false;
		});
		binding.profileEditText.setOnFocusChangeListener((view, hasFocus) -> {
			if (!hasFocus && binding.profileEditLayout.getVisibility() == View.VISIBLE)
			{
				renameProfile();
			}
		});

		binding.junkKeyboardRecyclerId.setLayoutManager(new GridLayoutManager(this, 8));
		binding.junkKeyboardRecyclerId.setAdapter(new IconAdapter());
		binding.numberPickerButtonId.setOnClickListener(v -> {
			View focused = getCurrentFocus();
			showIconKeyboard(false);
			if (focused != null)
			{
				DiabloActivityUtil.showKeyboard(this, focused);
			}
		});
		binding.getRoot().getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> showIconKeyboard(isIconField(newFocus)));
		showIconKeyboard(false);

		fetchProfiles();
	}

	@Override
	protected void onDiabloSaveInstanceState(JSONObject state)
	{
	}

	@Override
	protected void onDiabloRestoreInstanceState(JSONObject state)
	{
	}
}
