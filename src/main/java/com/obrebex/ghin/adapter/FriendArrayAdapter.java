/*
 * Lists the current user's friends with a profile picture, screen name, full name and a " > "
 * marker. Friends already chosen as round participants who are new or attending are shown dimmed
 * on a dark green background. Counts and items come from user.getFriends(), not from the values
 * passed to the superclass. removeFriend deletes from that same list by screen name.
 */
package com.obrebex.ghin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.Reachability;
import com.obrebex.ghin.model.AssociatedImage;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.Logger;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.task.FetchDiabloImgTask;

import java.util.ArrayList;
import java.util.List;

public class FriendArrayAdapter extends ArrayAdapter<Golfer> {
	private static final String TAG = "FriendArrayAdapter";

	private List<Golfer> friends = new ArrayList<Golfer>();
	private List<RoundParticipant> selectedFriends;

	/**
	 * The values list goes to the superclass but is never read back here; with a null user the
	 * friends list stays empty.
	 */
	public FriendArrayAdapter(Context context, int textViewResourceId, List<Golfer> values, User user, List<RoundParticipant> selectedFriends) {
		super(context, textViewResourceId, values);
		if (user != null) {
			this.friends = user.getFriends();
		}

		this.selectedFriends = selectedFriends;
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Golfer getItem(int position) {
		return friends.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Golfer golfer = getItem(position);

		// A fresh row is inflated on every call, so convertView and the stored ViewHolder tag are
		// not reused.
		convertView = View.inflate(getContext(), R.layout.list_item_friend, null);

		ViewHolder viewHolder = new ViewHolder();
		viewHolder.friendIcon = convertView.findViewById(R.id.icon);
		viewHolder.friendScreenname = convertView.findViewById(R.id.friendscreenname);
		viewHolder.friendName = convertView.findViewById(R.id.friendname);
		viewHolder.friendHcpIndex = convertView.findViewById(R.id.hcpindex);

		convertView.setTag(viewHolder);

		//default always have 100% alpha
		viewHolder.friendName.setAlpha(1f);
		viewHolder.friendIcon.setAlpha(1f);
		viewHolder.friendScreenname.setAlpha(1f);
		viewHolder.friendHcpIndex.setAlpha(1f);

		// A participant marks the row only if its member ID matches and it is new or attending;
		// the first match applies the dimming and ends the search.
		if (selectedFriends != null) {
			for (int xx = 0; xx < selectedFriends.size(); xx++) {
				//Already selected and new or attending
				if ((selectedFriends.get(xx).getMemberID() == golfer.getMemberID())
						&& (selectedFriends.get(xx).isNew() || selectedFriends.get(xx).isAttending())) {
					convertView.setBackgroundColor(0xFF004E39);
					viewHolder.friendName.setAlpha(.5f);
					viewHolder.friendIcon.setAlpha(.5f);
					viewHolder.friendScreenname.setAlpha(.5f);
					viewHolder.friendHcpIndex.setAlpha(.5f);
					break;
				}
			}
		}

		AssociatedImage assImage = golfer.getDefaultImage();
		// The placeholder is used when the image is invalid or there is no connection; otherwise
		// the thumbnail is loaded by an asynchronous task into this row's icon.
		if (!AssociatedImage.isValid(assImage) || !Reachability.hasInternetConnection()) {
			viewHolder.friendIcon.setImageResource(R.drawable.profile_devil);
			Logger.LogInfo(TAG, golfer.getFirstName() + " " + golfer.getLastName());
		} else {
			Logger.LogInfo(TAG, golfer.getFirstName() + " " + golfer.getLastName() + " " + assImage.getThumbPath());
			new FetchDiabloImgTask(viewHolder.friendIcon).execute(assImage.getThumbPath());
		}

		viewHolder.friendScreenname.setText(golfer.getScreenname());
		String lFullName = golfer.getFirstName() + " " + golfer.getLastName();
		viewHolder.friendName.setText(lFullName);

		// The handicap field shows a fixed chevron text rather than an index value.
		viewHolder.friendHcpIndex.setText(" > ");

		return convertView;
	}

	public void removeFriend(final String userName) {
		// Only the first friend with a matching screen name is removed; nothing is refreshed here,
		// so the caller must notify the adapter.
		int pos = -1;
		for (int i = 0; i < friends.size(); i++) {
			if (friends.get(i).getScreenname().equals(userName)) {
				pos = i;
				break;
			}
		}
		if (pos != -1) {
			friends.remove(pos);
		}
	}

	private static class ViewHolder {
		private ImageView friendIcon;
		private TextView  friendScreenname;
		private TextView  friendName;
		private TextView  friendHcpIndex;
	}
}
