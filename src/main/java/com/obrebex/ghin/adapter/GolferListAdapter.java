/*
 * Shows golfers from a list set with setGolfers. Each row has a profile image, screen name,
 * display name and a member indicator. Tapping a row passes that golfer to the consumer set with
 * setOnClickListener, which starts as a no-op.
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
import com.obrebex.ghin.task.FetchDiabloImgTask;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class GolferListAdapter extends ArrayAdapter<Golfer> {

	/**
	 * Starts empty so getCount works before setGolfers is called.
	 */
	private List<Golfer> golfers = new ArrayList<>();
	private Context      mContext;
	private Consumer<Golfer> onClickListener = golfer -> {};

	public GolferListAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.mContext = context;
	}

	@Override
	public void clear() {
		golfers.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return golfers.size();
	}

	@Override
	public Golfer getItem(int position) {
		return golfers.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Golfer golfer = getItem(position);
		// A fresh row is inflated on every call and convertView is ignored.
		convertView = View.inflate(getContext(), R.layout.list_item_friend_selector, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.profileImage = convertView.findViewById(R.id.icon);
		viewHolder.userName = convertView.findViewById(R.id.friendscreenname);
		viewHolder.name = convertView.findViewById(R.id.friendname);
		viewHolder.memberIndicator = convertView.findViewById(R.id.member_indicator);
		convertView.setTag(viewHolder);

		AssociatedImage assImage = golfer.getDefaultImage();

		viewHolder.userName.setText(golfer.getScreenname());
		viewHolder.name.setText(golfer.getNameBuilder());
		// The indicator shows only for golfers with no contact display name who are not
		// provisional; INVISIBLE keeps its space in the layout.
		viewHolder.memberIndicator.setVisibility(golfer.getContactDisplayName().isEmpty()
				&& !golfer.isProvisional()
				? View.VISIBLE : View.INVISIBLE);

		if (!AssociatedImage.isValid(assImage) || !Reachability.hasInternetConnection())
			viewHolder.profileImage.setImageResource(R.drawable.profile_image);
		else
			new FetchDiabloImgTask(viewHolder.profileImage).execute(assImage.getThumbPath());

		// The lambda reads the field at click time, so a consumer set later also applies to rows
		// already shown.
		convertView.setOnClickListener(v -> onClickListener.accept(golfer));
		return convertView;
	}

	public void setOnClickListener(Consumer<Golfer> onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void setGolfers(List<Golfer> golfers) {
		// The list is kept by reference, so clear() empties the caller's list too.
		this.golfers = golfers;
		notifyDataSetChanged();
	}

	private static class ViewHolder {
		private ImageView profileImage;
		private TextView  userName;
		private TextView  name;
		private ImageView memberIndicator;
	}
}
