/*
 * Lists round participants on a confirmation screen. Each row shows the participant's name or
 * matching contact details, a thumbnail from the golfer at the same position, and a section header
 * that only the first row displays. Participants and golfers are parallel lists indexed by
 * position, and the count comes from the participant list alone. The base class is built without a
 * list, so its own storage stays empty and the rows come from these fields.
 */
package com.obrebex.ghin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.model.AssociatedImage;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.task.FetchDiabloImgTask;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public class RoundConfirmationArrayAdapter extends ArrayAdapter<RoundParticipant> {

    /**
     * Parallel to participantsList by index, so it needs at least as many entries; a null entry
     * gives that row the default image.
     */
    private List<Golfer> golfersList;
    private List<RoundParticipant> participantsList;

    private Context mContext;
    /**
     * Passed to each participant when resolving a display name, so it can fall back on contact
     * information.
     */
    private List<Golfer> contactList;

    private String sectionHeaderText;

    private static class ViewHolder{
        ImageView profileImage;
        MaterialTextView profileName;
        TextView rowHeader;
    }


    public RoundConfirmationArrayAdapter(Context context, int resource, List<Golfer> golfers,
                                         List<RoundParticipant> participants, String headerText,
                                         List<Golfer> contacts) {
        super(context, resource);
        golfersList = golfers;
        participantsList = participants;
        mContext = context;
        sectionHeaderText = headerText;
        contactList = contacts;
    }

    @Override
    public int getCount() {
        return participantsList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A new holder is built and the views are looked up again on every bind; no holder is
        // stored on the row.
        ViewHolder holder = new ViewHolder();
        RoundParticipant participant = participantsList.get(position);
        Golfer golf = golfersList.get(position);

        if (view == null) {
            view = View.inflate(getContext(), R.layout.round_confirmation_row, null);
        }

        holder.profileImage = view.findViewById(R.id.friend_photo_id);
        holder.profileName = view.findViewById(R.id.name_label);
        holder.rowHeader = view.findViewById(R.id.header);

        // Set the section header - which can change based on caller's wishes (confirmed vs
        // provisional players)
        holder.rowHeader.setText(sectionHeaderText);

        // Only the first row has the section header, others nothing
        holder.rowHeader.setVisibility((position == 0) ? View.VISIBLE : View.GONE);

        String displayString = participant.getParticipantNameOrContactInformation(contactList);
        holder.profileName.setText(displayString);

        // A null golfer, or an image that AssociatedImage.isValid rejects, shows the bundled
        // profile image instead of starting a fetch.
        AssociatedImage thumb = (golf != null) ? golf.getDefaultImage() : null;
        if (AssociatedImage.isValid(thumb)) {
            FetchDiabloImgTask fetchDiabloImgTask = new FetchDiabloImgTask(holder.profileImage);
            fetchDiabloImgTask.execute(thumb.getThumbPath());
        } else {
            holder.profileImage.setImageResource(R.drawable.profile_image);
        }

        return view;
    }
}
