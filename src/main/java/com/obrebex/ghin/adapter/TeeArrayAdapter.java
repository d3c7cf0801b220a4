/*
 * Renders each Round as a teevite row. The row shows a calendar badge with month and day, the
 * round name and facility, the golfer's role and reply, and an optional round-status label. Rows
 * are faded for declined scheduled rounds and for drafts missing required fields. Taps and long
 * presses go through small helper methods that forward to TeeviteListActivity only when the
 * context is that activity, and otherwise do nothing. The action taken depends on the round's
 * status and on whether the signed-in golfer owns it. updateList swaps the rounds and the
 * showStatus flag together and redraws, while canTapItems is read as each row is built.
 */
package com.obrebex.ghin.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.Reachability;
import com.obrebex.ghin.activity.TeeviteListActivity;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.model.User;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TeeArrayAdapter extends ArrayAdapter<Round> {

    /**
     * Alpha for the views of rounds the golfer declined, or of drafts whose required fields are
     * not filled.
     */
    private static float fadedAlpha = 0.5f;
    /**
     * Backs getCount and getItem, because no list is handed to the ArrayAdapter constructor, so
     * the superclass's own storage stays empty.
     */
    private List<Round> rounds;
    private Context context;
    private User golfer;
    /**
     * Decides whether statusLabel is VISIBLE or GONE on each row.
     */
    private boolean showStatus;
    /**
     * Read inside getView, so a change only reaches rows built after it.
     */
    private boolean canTapItems;
    LayoutInflater layoutInflater;
    /**
     * Views of one row; it is stored as the row's tag, but getView builds a new holder every time
     * instead of reading it back.
     */
    private static class ViewHolder {

        private TextView calendarMonthText, calendarDayText, teeCourse, teeMessage, statusLabel, hostStatusLabel;
        private ImageView teeviteRedNotification;
        private RelativeLayout calendarLayout;
    }

    /**
     * Reached from the long-press Delete option in every case except a scheduled round the golfer
     * does not own.
     */
    public void cancelRound(Round round){
        if( context instanceof TeeviteListActivity){
            ((TeeviteListActivity)context).deleteGame(round);
        }
    }

    /**
     * Reached from the long-press Delete option only for a scheduled round that the golfer does
     * not own.
     */
    public void deleteTeevite(Round round){
        if( context instanceof TeeviteListActivity){
            ((TeeviteListActivity)context).deleteTeevite(round);
        }
    }

    @Override
    public int getCount() {
        return rounds.size();
    }

    @Override
    public Round getItem(int position) {
        return rounds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs follow list order, not round identity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        final Round round = getItem(position);
        // A new row is inflated on every call and convertView is ignored, so alpha or visibility
        // set on one row never carries into another; that is why the branches below only set
        // values and never reset them.
        convertView = layoutInflater.inflate(R.layout.teevite_row, null);

        if (round != null) {
            final RoundParticipant owner = round.getOwner();
            holder = new ViewHolder();
            holder.calendarMonthText = convertView.findViewById(R.id.month_text);
            holder.calendarDayText = convertView.findViewById(R.id.day_text);
            holder.calendarLayout = convertView.findViewById(R.id.calendar_layout);
            holder.hostStatusLabel = convertView.findViewById(R.id.host_status_label);
            holder.statusLabel = convertView.findViewById(R.id.status_label);
            holder.teeMessage = convertView.findViewById(R.id.teevite_text);
            holder.teeCourse = convertView.findViewById(R.id.teevite_text_course_name);
            holder.teeviteRedNotification = convertView.findViewById(R.id.red_notification);

            convertView.setTag(holder);

            String roundCourse = "";
            String roundTitle  = "";

            if( round.roundFacilityName != null && !round.roundFacilityName.contentEquals("")){
                roundCourse += round.roundFacilityName;
            }else{
                // The resource string replaces a null or empty facility name.
                roundCourse = context.getString(R.string.empty_facility_str);
            }

            roundTitle = round.roundName;

            // The dot is only ever made visible here; otherwise it keeps the layout's default
            // visibility.
            if( round.hasNotification){
                holder.teeviteRedNotification.setVisibility(View.VISIBLE);
            }

            /* get round date */

            Calendar calendarDate = round.getCalendarDateObject();
            if( calendarDate != null ){

                // Uses the default locale; for a round on 5 March this gives "Mar", shown as
                // "MAR", with the day text "5".
                SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMM");
                String month_name = monthDateFormat.format(calendarDate.getTime());
                holder.calendarMonthText.setText(month_name.toUpperCase());
                holder.calendarDayText.setText(calendarDate.get(Calendar.DAY_OF_MONTH)+"");
            }else{
                holder.calendarMonthText.setText("");
                holder.calendarDayText.setText("");

            }

            holder.teeMessage.setText(roundTitle);
            holder.teeCourse.setText(roundCourse);


            /* if user not going, fade items */

            RoundParticipant participant = round.participantForID(golfer.getMemberID());

            // For a scheduled round a "not going" reply fades only the calendar badge, while an
            // incomplete draft fades the title, the course and the calendar.
            if( round.status == Round.RoundStatus.SCHEDULED){
                if( participant.isNotGoing()){
                    holder.calendarLayout.setAlpha(fadedAlpha);
                }
            }else if( round.status == Round.RoundStatus.DRAFT && !round.checkRequiredIsFilled() ){
                holder.teeMessage.setAlpha(fadedAlpha);
                holder.teeCourse.setAlpha(fadedAlpha);
                holder.calendarLayout.setAlpha(fadedAlpha);
            }

            String hostRole = "participant";
            // Member IDs are compared with ==, so the golfer is "host" only when the IDs match
            // exactly.
            if( owner.getMemberID() == golfer.getMemberID()){
                hostRole = "host";
            }

            String status = "";

            // Both "not going" statuses share one phrase, and OWNER counts as going. MAYBE is used
            // as-is, not lowercased. Any other status reads as invited, so an owner who is going
            // sees "You are a host and going".
            switch (participant.getStatus()) {

                case OWNER_NOT_GOING:
                case NOT_GOING:
                    status = context.getString(R.string.not_going).toLowerCase(Locale.ROOT);
                    break;

                case OWNER:
                case GOING:
                    status = context.getString(R.string.going).toLowerCase(Locale.ROOT);
                    break;

                case MAYBE:
                    status = context.getString(R.string.maybe_going);
                    break;
                default:
                    status = context.getString(R.string.invited).toLowerCase(Locale.ROOT);
                    break;
            }

            String userStatus = "You are a " + hostRole + " and " + status;
            holder.hostStatusLabel.setText(userStatus);

            int visibility = View.GONE;
            if( showStatus ) {
                visibility = View.VISIBLE;
            }

            holder.statusLabel.setVisibility(visibility);

            String statusLabelText = "";


            // STARTED and any status not listed here all show the "started" text.
            switch (round.status) {

                case SCHEDULED:
                    statusLabelText = context.getString(R.string.teevite_status_upcoming);
                    break;
                case EXPIRED:
                    statusLabelText = context.getString(R.string.teevite_status_expired);
                    break;
                case DONE:
                   statusLabelText = context.getString(R.string.teevite_status_completed);
                    break;
                case DRAFT:
                    statusLabelText = context.getString(R.string.teevite_status_draft);
                    break;
                case STARTED:
                default:
                    statusLabelText = context.getString(R.string.teevite_status_started);
                    break;
            }

            holder.statusLabel.setText(statusLabelText);

            // True only when both owner and golfer are present and their IDs match; the listeners
            // below capture it.
            final Boolean finalIsOwner = (owner != null && golfer != null && owner.getMemberID() == golfer.getMemberID());

            if( canTapItems ) {

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A started round always opens hole by hole. An owner opens the round
                        // selector for the other four statuses. A non-owner opens the details for
                        // scheduled, expired or done rounds, and a non-owner tapping a draft gets
                        // no action.
                        if (round.status == Round.RoundStatus.STARTED) {

                            goToRoundHolebyHole(round, finalIsOwner);


                        } else if( (round.status == Round.RoundStatus.SCHEDULED
                                || round.status == Round.RoundStatus.DRAFT
                                || round.status == Round.RoundStatus.EXPIRED
                                || round.status == Round.RoundStatus.DONE) && finalIsOwner ) {

                            goToRoundSelector(round);

                        }else if (round.status == Round.RoundStatus.SCHEDULED
                                || round.status == Round.RoundStatus.EXPIRED
                                || round.status == Round.RoundStatus.DONE ) {

                            /* finish action */
                            replyTeeviteAction(round);

                        }
                    }
                });

            }

            // Every round except a DONE one gets the long-press menu.
            if( round.status != Round.RoundStatus.DONE) {
                convertView.setOnLongClickListener(new View.OnLongClickListener() {


                    @Override
                    public boolean onLongClick(View arg0) {

                        // Without a connection only the no-internet message is shown, and nothing
                        // is deleted.
                        if (Reachability.hasInternetConnection()) {

                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                            alertDialog.setTitle(R.string.teevites_options);

                            // There is a single option, so the click handler below never checks
                            // which.
                            CharSequence[] actions = {"Delete"};

                            alertDialog.setItems(actions, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    if( round.status == Round.RoundStatus.SCHEDULED && !finalIsOwner){
                                        deleteTeevite(round);

                                    }else{
                                        cancelRound(round);

                                    }

                                }
                            });

                            alertDialog.create().show();

                        } else {

                            new AlertDialog.Builder(context)
                                    .setMessage(R.string.msg_no_internet)
                                    .setNegativeButton(R.string.okay, null)
                                    .show();

                        }
                        // Returning true consumes the long press, in both the online and offline
                        // cases.
                        return true;
                    }

                });
            }

        }

        return convertView;
    }

    /**
     * Passes the ownership flag through, so the activity can tell the host from a participant.
     */
    public void goToRoundHolebyHole(final Round round, final Boolean finalIsOwner ){

        if( context instanceof TeeviteListActivity){
            ((TeeviteListActivity)context).goToRoundHoleByHole(round, finalIsOwner);
        }
    }

    /**
     * Used only for rounds the golfer owns.
     */
    public void goToRoundSelector(final Round round ){

        if( context instanceof TeeviteListActivity){
            ((TeeviteListActivity)context).goToUpcomingRoundWithNetworkAlertAndRetry(round);
        }
    }

    /**
     * Used for scheduled, expired or done rounds the golfer does not own.
     */
    public void replyTeeviteAction(final Round round){

        if( context instanceof  TeeviteListActivity){
            ((TeeviteListActivity)context).goToTeeviteDetails(round);
        }
    }

    public TeeArrayAdapter(Context context, int textViewResourceId, List<Round> rounds, LayoutInflater layoutInflater, User golfer, boolean showStatus, boolean canTapItems) {
        // The resource ID is used only by the superclass; rows always inflate
        // R.layout.teevite_row.
        super(context, textViewResourceId);
        this.rounds = rounds;
        this.context = context;
        this.golfer = golfer;
        this.layoutInflater = layoutInflater;
        this.showStatus = showStatus;
        this.canTapItems = canTapItems;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already built keep the tap behaviour they had.
     */
    public void updateCanTapItems( boolean canTapItems ){
        this.canTapItems = canTapItems;
    }

    /**
     * Both values change before the redraw is requested, so every rebuilt row sees the new list
     * and flag together.
     */
    public void updateList(List<Round> rounds, boolean showStatus) {
        this.rounds = rounds;
        this.showStatus = showStatus;
        this.notifyDataSetChanged();
    }
}
