/*
 * Shows the confirmed participants followed by the provisional ones in a single list. Each row
 * carries a name, invitation status, profile image and a handicap field. In tee-time edit mode the
 * handicap field can be typed into, and each change is reported, with the member ID, to the
 * hosting TeeviteDetailsActivity. isEditing is set when the field is touched and cleared by the
 * IME Done action or endEditing; while it is set, notifyDataSetChanged does nothing, so a refresh
 * cannot rebind the field being typed in. On rows of a round that has not expired, a click asks
 * the activity to open its friend selector and a long click asks it to delete that participant.
 */
package com.obrebex.ghin.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.TeeviteDetailsActivity;
import com.obrebex.ghin.model.AssociatedImage;
import com.obrebex.ghin.model.ContactInfo;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.task.FetchDiabloImgTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoundParticipantAdapter extends ArrayAdapter<RoundParticipant> {

    /**
     * Per-bind bundle of the row's views; a new one is built on each getView call.
     */
    private static class friendsHolder {
        public ImageView friendsImage;
        public TextView friendsName;
        public TextView friendsHandicap;
        public TextView friendsHandicapLabel;
        public TextView participants;
    }


    public List<RoundParticipant> participants;          //Confirmed participants
    public List<RoundParticipant> provisionalParticipants;   //List of players not yet confirmed
    /**
     * Keyed by member ID; the constructor replaces this empty map with the caller's map, and
     * provisional participants are never looked up in it.
     */
    public HashMap<Integer, Golfer> golfersInformation = new HashMap<>();

    Context mContext;
    /**
     * True from a touch on a handicap field until IME Done or endEditing; it gates
     * notifyDataSetChanged.
     */
    public boolean isEditing;
    /**
     * Fixed at construction; chooses the handicap row layout and whether the handicap listeners
     * are attached.
     */
    boolean editHandicap;
    /**
     * Enabled state applied to each handicap field on bind; changed through stopHandicapEditing.
     */
    public boolean enableEditing;
    /**
     * Expired rows are dimmed to half alpha, have their handicap field disabled, and get no click
     * or edit listeners.
     */
    boolean expiredRound;

    public List<Golfer> contactList;
    public User user;

    /**
     * Only clears the flag and does not refresh; the next notifyDataSetChanged goes through.
     */
    public void endEditing() {
        isEditing = false;
    }

    @Override
    public int getCount() {
        // Confirmed rows come first and provisional rows follow, so the count is the sum of both
        // lists.
        return participants.size() + provisionalParticipants.size();
    }

    /**
     * Provisional participants resolve to null, the signed-in user's own member ID resolves to the
     * user object, and any other ID resolves to its entry in golfersInformation, or null if it has
     * none.
     */
    public Golfer getGolferFromParticipant(RoundParticipant participant) {
        if (participant.getIsProvisionalUser()) {
            return null;
        }

        if (user.getMemberID() == participant.getMemberID()) {
            return user;
        } else {
            if (golfersInformation.containsKey(participant.getMemberID())) {
                return golfersInformation.get(participant.getMemberID());
            } else {
                return null;
            }
        }
    }

    public RoundParticipantAdapter(Context context, int resource, List<RoundParticipant> lparticipants,
                                   List<RoundParticipant> provParticipants,
                                   HashMap<Integer, Golfer> partInfo,
                                   boolean editTeeTimeMode, boolean expiredMode, User userObj) {
        // The base class gets no list, so getCount, getItem and getView all work from the fields
        // below.
        super(context, resource);

        this.mContext = context;
        this.participants = lparticipants;
        golfersInformation = partInfo;
        editHandicap = editTeeTimeMode;
        isEditing = false;
        expiredRound = expiredMode;
        provisionalParticipants = provParticipants;
        enableEditing = false;
        user = userObj;

        // Get contact information from phone - we'll add it to the provisional users' name
        List<ContactInfo> contactInfoList = ContactInfo.getContacts(mContext);
        contactList = new ArrayList<>();
        for (int jx = 0; jx < contactInfoList.size(); jx++) {
            ContactInfo ci = contactInfoList.get(jx);
            Golfer g = ci.getGolferFromFriendInfo();
            contactList.add(g);
        }

    }

    @Override
    public RoundParticipant getItem(int index) {
        // Indexes only the confirmed list; getView does its own mapping over both lists.
        return participants.get(index);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        friendsHolder holder = new friendsHolder();

        RoundParticipant participant;
        // With 3 confirmed and 2 provisional participants, position 4 maps to
        // provisionalParticipants index 4 − 3 = 1.
        if (position < participants.size()) {
            participant = participants.get(position);
        } else {
            // See if this is one of the provisionals . . .
            participant = provisionalParticipants.get(position - participants.size());
        }

        String displayString = participant.getParticipantNameOrContactInformation(contactList);
        Golfer golfer = null;
        if (!participant.getIsProvisionalUser()) {
            golfer = golfersInformation.get(participant.getMemberID());
        }

        // The layout is picked only when inflating. Because editHandicap never changes after
        // construction, every recycled row already has the matching layout.
        if (view == null) {
            view = View.inflate(getContext(), (editHandicap) ?
                            R.layout.friend_selector_handicap_list_adapter :
                            R.layout.friend_selector_list_adapter,
                    null);
        }

        holder.friendsImage = view.findViewById(R.id.friend_photo_id);
        holder.friendsName = view.findViewById(R.id.friend_name_id);
        holder.friendsName.setText(displayString);

        holder.participants = view.findViewById(R.id.participant_Status_id);
        holder.friendsHandicap = view.findViewById(R.id.participant_handicap_id);
        holder.friendsHandicapLabel = view.findViewById(R.id.player_handicap_label);

        if (expiredRound) {
            holder.friendsImage.setAlpha(.5f);
            holder.friendsName.setAlpha(.5f);
            holder.participants.setAlpha(.5f);

            holder.friendsHandicap.setAlpha(.5f);
            holder.friendsHandicap.setEnabled(false);
            holder.friendsHandicapLabel.setAlpha(.5f);
        }

        // Defaults to "invited"; the first matching status in the order refused, attending,
        // selected, maybe replaces it.
        holder.participants.setText(R.string.invited);
        String resp = participant.getHandicap().toString();

        holder.friendsHandicap.setHint("0.0");
        // A handicap whose text is "0.0" is shown as empty, leaving the "0.0" hint visible
        // instead.
        holder.friendsHandicap.setText(resp.contentEquals("0.0") ? "" : resp);

        // Set up the user experience around participant confirmation status

        if (participant.isRefused()) {
            holder.participants.setText(R.string.refused);
        } else if (participant.isAttending()) {
            holder.participants.setText(R.string.accepted);
        } else if (participant.isSelected()) {
            holder.participants.setText(R.string.selected);
        } else if (participant.isMaybe()) {
            holder.participants.setText(R.string.maybe);
        }

        AssociatedImage thumb = (golfer != null) ? golfer.getDefaultImage() : null;
        if (AssociatedImage.isValid(thumb)) {
            FetchDiabloImgTask fetchDiabloImgTask = new FetchDiabloImgTask(holder.friendsImage);
            fetchDiabloImgTask.execute(thumb.getThumbPath());
        } else {
            holder.friendsImage.setImageResource(R.drawable.profile_image);
        }

        if (!expiredRound) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof TeeviteDetailsActivity) {
                        ((TeeviteDetailsActivity) mContext).goToFriendsSelector();
                    }
                }
            });

            // A long click removes the participant
            final RoundParticipant participantFinal = participant;
            // The long click consumes the event only when the context is the details activity;
            // otherwise it returns false so the platform can handle it.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mContext instanceof TeeviteDetailsActivity) {
                        ((TeeviteDetailsActivity) mContext).deleteRoundParticipant(
                                participantFinal);
                        return true;
                    } else {
                        return false;
                    }
                }
            });

            view.setTag(holder);
            // Set on every bind so a recycled row matches the current enableEditing value.
            holder.friendsHandicap.setEnabled(enableEditing);

            if (editHandicap) {

                // ACTION_DOWN marks editing and shows the cursor. Returning false lets the field
                // still take focus and open the keyboard.
                holder.friendsHandicap.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                holder.friendsHandicap.setCursorVisible(true);
                                isEditing = true;
                        }

                        return false;
                    }
                });

                holder.friendsHandicap.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // On Done, editing ends and the cursor is hidden. A zero handicap clears
                        // the text so the hint shows again.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            isEditing = false;
                            holder.friendsHandicap.setCursorVisible(false);

                            if (participantFinal.getHandicap().toString().contentEquals("0.0")) {
                                //Removing the hint
                                holder.friendsHandicap.setText("");
                            }
                        }
                        return false;
                    }
                });

                // The watcher from the previous bind is removed, so a recycled view keeps one
                // watcher. It reports the handicap with the member ID captured at its bind.
                Object oldWatcher = holder.friendsHandicap.getTag();
                if (oldWatcher instanceof TextWatcher) {
                    holder.friendsHandicap.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                TextWatcher watcher = new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Only a focused field reports changes, so text set programmatically
                        // during binding of an unfocused row is not sent to the activity.
                        if (holder.friendsHandicap.hasFocus()) {
                            if (mContext instanceof TeeviteDetailsActivity) {
                                ((TeeviteDetailsActivity) mContext).setHandicap(editable.toString(),
                                        participantFinal.getMemberID());
                            }
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                                  int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before,
                                              int count) {

                    }
                };
                holder.friendsHandicap.addTextChangedListener(watcher);
                // The watcher is kept as the field's own tag so the next bind can find and remove
                // it; the row's tag holds the holder.
                holder.friendsHandicap.setTag(watcher);
            }
        }

        return view;
    }

    /**
     * A call made while isEditing is true is dropped, not deferred; the rows are rebound only on
     * the next call after editing ends.
     */
    @Override
    public void notifyDataSetChanged() {
        // Don't reset the handicaps while the user is editing them
        if (!isEditing) {
            super.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes only when the flag actually changes, and that refresh is still subject to the
     * isEditing check.
     */
    public void stopHandicapEditing(boolean bEnableEditing) {
        if (bEnableEditing != enableEditing) {
            enableEditing = bEnableEditing;
            notifyDataSetChanged();
        }
    }

    /**
     * Calls the base notify directly, bypassing the isEditing check, so swapping the lists always
     * rebinds the rows.
     */
    public void setNewList(List<RoundParticipant> newList, List<RoundParticipant> newProvParticipants) {
        participants = newList;
        provisionalParticipants = newProvParticipants;
        super.notifyDataSetChanged();
    }
}
