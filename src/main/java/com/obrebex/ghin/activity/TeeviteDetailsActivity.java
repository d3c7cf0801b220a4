/*
 * Edits one round held in the round field and sends it to the server. fillViews copies the round
 * into the views under the filling flag, so programmatic text changes are not taken as edits. Real
 * edits write into the round and call markDirty, which sets dirty and lets updateMode redraw the
 * buttons and banners. Facility, players and side bets come back from other screens through
 * onActivityResult. Saving runs storeRound off the UI thread, then refreshes the players and the
 * mode. Starting a round first saves pending edits, reloads the round, asks for confirmation and
 * opens play.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.JSONUtil;
import com.obrebex.ghin.R;
import com.obrebex.ghin.adapter.RoundConfirmationArrayAdapter;
import com.obrebex.ghin.adapter.RoundParticipantAdapter;
import com.obrebex.ghin.databinding.StartRoundConfirmationBinding;
import com.obrebex.ghin.databinding.TeeviteDetailsActivityBinding;
import com.obrebex.ghin.handicap.Handicap;
import com.obrebex.ghin.handicap.HandicapSet;
import com.obrebex.ghin.handicap.StatedHandicap;
import com.obrebex.ghin.model.Course;
import com.obrebex.ghin.model.CourseSegment;
import com.obrebex.ghin.model.Facility;
import com.obrebex.ghin.model.FacilitySummary;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.JunkBet;
import com.obrebex.ghin.model.JunkScoringLogic;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.model.Scorecard;
import com.obrebex.ghin.service.DiabloFacilitiesService;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.service.DiabloRoundsService;
import com.obrebex.ghin.service.DiabloService;
import com.obrebex.ghin.service.DiabloServiceResponse;
import com.obrebex.ghin.util.CallbackFunc;
import com.obrebex.ghin.util.DateUtil;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The owner's screen for one round: creates or edits its details, game, side bets and players,
 * sends the invitations, recreates an expired round, and starts the round once the owner has
 * confirmed who attends.
 */
public class TeeviteDetailsActivity extends DiabloActivity
{
	/**
	 * Request codes for the facility picker, the player selector and the side-bet selector;
	 * onActivityResult switches on them.
	 */
	private static final int FACILITY_ACTIVITY = 10;
	private static final int FRIENDS_ACTIVITY = 11;
	private static final int JUNK_ACTIVITY = 12;
	/**
	 * Milliseconds to wait after the last handicap edit before the participant is patched on the
	 * server.
	 */
	private static final long HANDICAP_PATCH_DELAY = 800;

	private TeeviteDetailsActivityBinding binding;
	private RoundParticipantAdapter participantAdapter;
	private Round round;
	private Facility facility;
	/**
	 * The course picker's choice. Each segment names a course and one of its scorecards by index,
	 * with a start hole and a length.
	 */
	private List<CourseSegment> segments = new ArrayList<>();
	/**
	 * Golfers of member participants, fetched by id. The user and provisional players are never
	 * stored here, because fetchGolfers skips them.
	 */
	private final HashMap<Integer, Golfer> golfers = new HashMap<>();
	/**
	 * Main-thread handler, used only to delay and collapse handicap patches.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * True after any edit not yet stored. A successful save clears it, and it is kept across
	 * instance state.
	 */
	private boolean dirty = false;
	/**
	 * While true, the text listeners and markDirty ignore changes, because fillViews is setting
	 * the views from the round.
	 */
	private boolean filling = false;
	/**
	 * Set when instance state is restored. It keeps the saved segments and skips reloading the
	 * round from the server.
	 */
	private boolean restored = false;

	public static DiabloIntentBuilder goTo(Activity context)
	{
		return new DiabloIntentBuilder(context, TeeviteDetailsActivity.class);
	}

	public static DiabloIntentBuilder goTo(Activity context, Round round)
	{
		// The id is also sent on its own, and onDiabloCreate prefers it over the id inside the
		// JSON.
		return new DiabloIntentBuilder(context, TeeviteDetailsActivity.class,
				"round", round.toJSON(),
				"roundID", round.roundID);
	}

	// ---------- Called by RoundParticipantAdapter ----------

	public void goToFriendsSelector()
	{
		if (round.isExpiredOrDone())
		{
			return;
		}
		// The selector receives member and provisional players together, without deleted ones.
		List<RoundParticipant> current = new ArrayList<>(round.getParticipantsWithoutDeleted());
		current.addAll(round.getProvisionalParticipantsWithoutDeleted());
		RoundParticipantSelectorActivity.goTo(this, current).result(FRIENDS_ACTIVITY).start();
	}

	/**
	 * After a confirmation the owner becomes OWNER_NOT_GOING and anyone else DELETED; the change
	 * reaches the server with the next save.
	 */
	public void deleteRoundParticipant(RoundParticipant participant)
	{
		new AlertDialog.Builder(this)
				.setMessage(getString(R.string.rounds_remove_player, participant.getParticipantNameOrContactInformation(participantAdapter.contactList)))
				.setPositiveButton(R.string.rounds_remove, (dialog, which) -> {
					participant.updateStatusOnSelectionChange(false);
					refreshParticipants();
					markDirty();
				})
				.setNegativeButton(R.string.button_cancel, null)
				.show();
	}

	/**
	 * A round already on the server gets the new handicap shortly after typing stops.
	 */
	public void setHandicap(String handicapText, int memberID)
	{
		RoundParticipant participant = round.participantForID(memberID);
		if (participant == null)
		{
			return;
		}
		participant.setHandicap(new StatedHandicap(handicapText));
		// Until the round has a server id, the handicap stays local and goes up with the next
		// save.
		if (round.roundID <= 0)
		{
			markDirty();
			return;
		}
		final Round target = round;
		// The participant object is the token of its pending patch, so a newer edit cancels the
		// older one. For example, typing "1" then "12" within 800 ms sends one patch, for "12".
		handler.removeCallbacksAndMessages(participant);
		// When the delay ends, the network call runs on a new thread, not on the main looper.
		handler.postAtTime(() -> new Thread(() -> DiabloRoundsService.patchSingleRoundParticipants(target, participant)).start(),
				participant, android.os.SystemClock.uptimeMillis() + HANDICAP_PATCH_DELAY);
	}

	// ---------- Round data ----------

	private Round newRound()
	{
		Round newRound = new Round();
		newRound.status = Round.RoundStatus.DRAFT;
		// The owner is the only initial participant, with OWNER status.
		newRound.participants.add(new RoundParticipant(user, RoundParticipant.RoundParticipantsStatus.OWNER));
		return newRound;
	}

	private boolean isEditable()
	{
		return !round.isExpiredOrDone();
	}

	private boolean isScheduled()
	{
		// Scheduled means stored on the server and either SCHEDULED or STARTED. A draft that has
		// an id does not count.
		return round.roundID > 0 && (round.status == Round.RoundStatus.SCHEDULED || round.status == Round.RoundStatus.STARTED);
	}

	private Golfer golferFor(RoundParticipant participant)
	{
		if (participant.getIsProvisionalUser())
		{
			return null;
		}
		// The own member id returns user itself. Other members come from the golfers map and are
		// null until fetched.
		return participant.getMemberID() == user.getMemberID() ? user : golfers.get(participant.getMemberID());
	}

	/**
	 * Each member's handicap of the round's handicap type replaces the one shown, when the member
	 * has one of that type.
	 */
	private void applyHandicapType(List<RoundParticipant> participants)
	{
		for (RoundParticipant participant : participants)
		{
			Golfer golfer = golferFor(participant);
			if (golfer == null)
			{
				continue;
			}
			Handicap handicap = golfer.getHandicapSet().getHandicapForType(round.handicapType);
			// A member with no handicap of that type keeps the one already shown.
			if (handicap.isDefined())
			{
				participant.setHandicap(handicap);
			}
		}
	}

	private RoundParticipant findParticipant(RoundParticipant candidate)
	{
		// Candidates with a positive member id are looked up by id. Others are compared with the
		// provisional players by a non-empty equal email or phone, so two blank emails never
		// match.
		if (candidate.getMemberID() > 0)
		{
			return round.participantForID(candidate.getMemberID());
		}
		for (RoundParticipant participant : round.provisionalParticipants)
		{
			boolean sameEmail = !candidate.getProvisionalEmail().isEmpty() && candidate.getProvisionalEmail().equals(participant.getProvisionalEmail());
			boolean samePhone = !candidate.getProvisionalPhone().isEmpty() && candidate.getProvisionalPhone().equals(participant.getProvisionalPhone());
			if (sameEmail || samePhone)
			{
				return participant;
			}
		}
		return null;
	}

	/**
	 * Rebuilds the picker's segments from the round's scorecards; each must be one of the
	 * facility's scorecards and together they must cover the round's holes, otherwise no segment
	 * is rebuilt and the round keeps its scorecards until the owner picks new ones.
	 */
	private List<CourseSegment> segmentsFromRound()
	{
		List<CourseSegment> rebuilt = new ArrayList<>();
		List<Course> courses = facility.getCourses();
		// Counts down the round's holes as they are given to segments.
		int remaining = round.numberOfHoles;
		int count = round.scorecardList.size();
		for (int i = 0; i < count; i++)
		{
			Scorecard card = round.scorecardList.get(i);
			CourseSegment segment = null;
			for (int c = 0; c < courses.size() && segment == null; c++)
			{
				List<Scorecard> cards = courses.get(c).scorecards;
				for (int s = 0; cards != null && s < cards.size() && segment == null; s++)
				{
					Scorecard candidate = cards.get(s);
					if (candidate.getTitle().equals(card.getTitle()) && candidate.getCourseName().equals(card.getCourseName())
							&& candidate.getTeeTitle().equals(card.getTeeTitle()))
					{
						segment = new CourseSegment(c, s);
					}
				}
			}
			if (segment == null)
			{
				// One scorecard that the facility does not hold empties the whole result.
				return new ArrayList<>();
			}
			// For example, an 18-hole round with two cards on 18-hole courses gives the first
			// segment min(18, 18, 9) = 9 and the last min(18, 9) = 9, 18 in total.
			int size = courses.get(segment.courseIndex).size;
			if (remaining > 0)
			{
				size = Math.min(size, remaining);
			}
			// Every segment but the last is capped at 9 holes.
			if (i < count - 1)
			{
				size = Math.min(size, 9);
			}
			segment.length = size;
			// A single 9-hole segment starts at hole 9 only when the round's option is BACK; every
			// other segment starts at 0.
			segment.start = (count == 1 && size == 9 && "BACK".equals(round.roundOption)) ? 9 : 0;
			remaining -= size;
			rebuilt.add(segment);
		}
		// If the lengths do not add up to numberOfHoles, nothing is rebuilt.
		return CourseSegment.getTotalScorecardHoleCount(rebuilt) == round.numberOfHoles ? rebuilt : new ArrayList<>();
	}

	private void segmentsChanged()
	{
		// Skipped while fillViews sets the picker, and when no facility is known, because segments
		// index into its courses.
		if (filling || facility == null)
		{
			return;
		}
		List<Course> courses = facility.getCourses();
		// The round's scorecards are rebuilt in segment order from the facility's courses.
		round.scorecardList = new ArrayList<>();
		for (CourseSegment segment : segments)
		{
			round.scorecardList.add(segment.getScorecard(courses));
		}
		// An empty choice clears all of the round's course data.
		if (segments.isEmpty())
		{
			round.roundScorecard = null;
			round.numberOfHoles = 0;
			round.scorecardTitle = "";
			round.roundOption = null;
		}
		else
		{
			Scorecard combined = binding.coursePicker.combineScorecards();
			int holes = CourseSegment.getTotalScorecardHoleCount(segments);
			round.roundScorecard = combined;
			round.numberOfHoles = holes;
			round.scorecardTitle = combined.getTitle();
			// Nine holes on one segment starting at hole 9 or later give BACK, other 9-hole rounds
			// give FRONT, and anything else gives ALL. Two 9-hole segments make 18 holes and ALL.
			boolean back = segments.size() == 1 && holes == 9 && segments.get(0).start >= 9;
			round.roundOption = holes == 9 ? (back ? "BACK" : "FRONT") : "ALL";
		}
		binding.coursePicker.setVisible(true);
		markDirty();
	}

	private void facilityChosen(Facility chosen)
	{
		// Picking the same facility again keeps the chosen segments; a different facility clears
		// them.
		boolean changed = facility == null || facility.getId() != chosen.getId();
		facility = chosen;
		round.facilityID = chosen.getId();
		round.roundFacilityName = chosen.getName();
		binding.facilityText.setText(chosen.getName());
		if (changed)
		{
			segments = new ArrayList<>();
			binding.coursePicker.setCourses(chosen.getCourses(), segments);
		}
		binding.coursePicker.setVisible(true);
		markDirty();
	}

	private void mergeParticipants(Intent data)
	{
		List<RoundParticipant> added = new ArrayList<>();
		// The selector returns players as JSON strings under friends0, friends1 and so on, with
		// friendCount giving their number; unreadable entries are skipped.
		int count = data.getIntExtra("friendCount", 0);
		for (int i = 0; i < count; i++)
		{
			RoundParticipant returned = Model.fromJSONString(RoundParticipant.class, data.getStringExtra("friends" + i));
			if (returned == null)
			{
				continue;
			}
			RoundParticipant existing = findParticipant(returned);
			// A deleted player found in the round is deselected; a deleted player the round does
			// not have is ignored.
			if (returned.isDeleted())
			{
				if (existing != null)
				{
					existing.updateStatusOnSelectionChange(false);
				}
			}
			else if (existing == null)
			{
				(returned.getIsProvisionalUser() ? round.provisionalParticipants : round.participants).add(returned);
				// Only newly added players are collected, so only their golfers are fetched and
				// given the round's handicap type.
				added.add(returned);
			}
			else if (existing.isDeleted() || (existing.isOwner() && !existing.isOwnerGoing()))
			{
				// An existing player who was deleted, or an owner marked not going, is selected
				// again.
				existing.updateStatusOnSelectionChange(true);
			}
		}
		refreshParticipants();
		markDirty();
		loadGolfers(added, true);
	}

	private void readSideBets(Intent data)
	{
		List<JunkBet> bets = new ArrayList<>();
		// Bets come back as selectedBets0 and onward, with their count under selectedBetsIndex.
		// The result replaces the round's bets and game name.
		int count = data.getIntExtra("selectedBetsIndex", 0);
		for (int i = 0; i < count; i++)
		{
			JunkBet bet = Model.fromJSONString(JunkBet.class, data.getStringExtra("selectedBets" + i));
			if (bet != null)
			{
				bets.add(bet);
			}
		}
		round.junkBetList = bets;
		round.roundJunkName = data.getStringExtra("selectedName");
		binding.junkSideBetText.setText(Round.getSideBetsCountText(bets));
		markDirty();
	}

	// ---------- Server ----------

	/**
	 * Runs off the UI thread. Unposted provisional players get their ids first; a new round is
	 * posted, an existing one patched. The participants then come back from the server.
	 */
	private static boolean storeRound(Round round)
	{
		// Only live provisional players still without a member id are posted.
		List<RoundParticipant> unposted = new ArrayList<>();
		for (RoundParticipant participant : round.provisionalParticipants)
		{
			if (!participant.isDeleted() && participant.getMemberID() == 0)
			{
				unposted.add(participant);
			}
		}
		DiabloRoundsService.postProvisionalUser(user.getMemberID(), unposted);

		// A first post drops deleted players. A non-positive id from the server makes this return
		// false and leaves round.roundID unchanged.
		if (round.roundID <= 0)
		{
			round.participants = round.getParticipantsWithoutDeleted();
			round.provisionalParticipants = round.getProvisionalParticipantsWithoutDeleted();
			int roundID = DiabloRoundsService.postRoundWithOwner(user.getMemberID(), round);
			if (roundID <= 0)
			{
				return false;
			}
			round.roundID = roundID;
		}
		else
		{
			// An existing round is patched in three calls: details, participants and status. Only
			// a failed first post makes this method return false.
			DiabloRoundsService.patchRound(round);
			DiabloRoundsService.patchRoundParticipants(round);
			DiabloRoundsService.putRoundStatus(round);
		}

		// Players and status are then replaced with the server's copy. If that fetch fails, the
		// local ones stay and true is still returned.
		Round stored = DiabloRoundsService.fetchRound(round.roundID);
		if (stored != null)
		{
			round.participants = stored.participants;
			round.provisionalParticipants = stored.provisionalParticipants;
			round.status = stored.status;
		}
		return true;
	}

	private void saveRound(Round target, Round.RoundStatus status, CallbackFunc onSaved)
	{
		// The status is written into the target before the request, so storeRound sends it.
		target.status = status;
		DiabloAlert.noInternetWithRetry(this, () -> {
			setBusy(true);
			// storeRound runs inside asyncCall. The views are touched only in the handleResponse
			// callback, through the activity it passes.
			DiabloService.<TeeviteDetailsActivity>asyncCall(this, (result) -> {
				boolean stored = storeRound(target);
				result.handleResponse((activity) -> {
					activity.setBusy(false);
					if (!stored)
					{
						new AlertDialog.Builder(activity).setMessage(R.string.rounds_save_failed).setNegativeButton(R.string.okay, null).show();
						return;
					}
					// Only a successful store clears dirty and runs onSaved. On failure the
					// message is shown and the edits stay pending.
					activity.dirty = false;
					activity.refreshParticipants();
					activity.updateMode();
					onSaved.call();
				});
			});
		});
	}

	private void loadRound()
	{
		setBusy(true);
		final int roundID = round.roundID;
		DiabloService.<TeeviteDetailsActivity>asyncCall(this, (result) -> {
			Round stored = DiabloRoundsService.fetchRound(roundID);
			// If the fetch fails, the local round supplies the facility id and the participants.
			Round source = stored != null ? stored : round;
			DiabloServiceResponse<Facility> facilityResponse = source.facilityID > 0 ? DiabloFacilitiesService.fetchFacility(source.facilityID, true) : null;
			HashMap<Integer, Golfer> fetched = fetchGolfers(source.participants);
			result.handleResponse((activity) -> {
				activity.setBusy(false);
				if (stored != null)
				{
					activity.round = stored;
				}
				if (facilityResponse != null && facilityResponse.isSuccess() && facilityResponse.getResult() != null)
				{
					activity.facility = facilityResponse.getResult();
				}
				activity.golfers.putAll(fetched);
				// fillViews runs after the facility is set, so segments can be rebuilt from it.
				activity.fillViews();
			});
		});
	}

	private void loadGolfers(List<RoundParticipant> participants, boolean applyHandicapType)
	{
		DiabloService.<TeeviteDetailsActivity>asyncCall(this, (result) -> {
			HashMap<Integer, Golfer> fetched = fetchGolfers(participants);
			result.handleResponse((activity) -> {
				activity.golfers.putAll(fetched);
				// Only newly added players get the round's handicap type; loading existing players
				// keeps their stated handicaps.
				if (applyHandicapType)
				{
					activity.applyHandicapType(participants);
				}
				activity.refreshParticipants();
			});
		});
	}

	private HashMap<Integer, Golfer> fetchGolfers(List<RoundParticipant> participants)
	{
		HashMap<Integer, Golfer> fetched = new HashMap<>();
		for (RoundParticipant participant : participants)
		{
			int memberID = participant.getMemberID();
			// Skips provisional players, ids of 0 or less, the user and members already cached, so
			// repeated calls fetch only new members.
			if (participant.getIsProvisionalUser() || memberID <= 0 || memberID == user.getMemberID() || golfers.containsKey(memberID))
			{
				continue;
			}
			// Members whose fetch returns null are left out of the map.
			Golfer golfer = DiabloMembersService.fetchBaseGolferByID(memberID);
			if (golfer != null)
			{
				fetched.put(memberID, golfer);
			}
		}
		return fetched;
	}

	// ---------- Actions ----------

	private boolean checkRequired(boolean draft)
	{
		// Zero means no error. Drafts need only a name; other saves need the required fields and a
		// date that has not passed.
		int message = 0;
		if (draft && !round.checkIsNameFilled())
		{
			message = R.string.rounds_name_missing;
		}
		else if (!draft && !round.checkRequiredIsFilled())
		{
			message = R.string.rounds_required_missing;
		}
		else if (!draft && round.hasDatePassed())
		{
			message = R.string.rounds_date_passed;
		}
		// The message is hidden when the check passes, so an earlier error clears.
		binding.requiredErrorMessage.setVisibility(message == 0 ? View.GONE : View.VISIBLE);
		if (message != 0)
		{
			binding.requiredErrorMessage.setText(message);
		}
		return message == 0;
	}

	private void sendTeevite()
	{
		if (!checkRequired(false))
		{
			return;
		}
		List<RoundParticipant> everyone = new ArrayList<>(round.participants);
		everyone.addAll(round.provisionalParticipants);
		for (RoundParticipant participant : everyone)
		{
			// Players marked selected or added become INVITED before the save; the others keep
			// their status.
			if (participant.isSelected() || participant.isAdded())
			{
				participant.setStatus(RoundParticipant.RoundParticipantsStatus.INVITED);
			}
		}
		// A started round stays STARTED; any other round becomes SCHEDULED.
		saveRound(round, round.status == Round.RoundStatus.STARTED ? Round.RoundStatus.STARTED : Round.RoundStatus.SCHEDULED, () -> { });
	}

	private void startRoundAction()
	{
		// Unsaved edits are saved first with the status unchanged, and confirmStart runs as the
		// save's callback. Invalid fields stop here with the error shown.
		if (dirty)
		{
			if (checkRequired(false))
			{
				saveRound(round, round.status, this::confirmStart);
			}
			return;
		}
		confirmStart();
	}

	/**
	 * Reads the players' latest answers before asking the owner to confirm who attends.
	 */
	private void confirmStart()
	{
		final int roundID = round.roundID;
		DiabloAlert.noInternetWithRetry(this, () -> {
			binding.startRoundLoadingIndicator.setVisibility(View.VISIBLE);
			binding.submit.setEnabled(false);
			DiabloService.<TeeviteDetailsActivity>asyncCall(this, (result) -> {
				Round stored = DiabloRoundsService.fetchRound(roundID);
				// Golfers are fetched for the server's players when the round came back, otherwise
				// for the local ones.
				HashMap<Integer, Golfer> fetched = fetchGolfers(stored != null ? stored.participants : round.participants);
				result.handleResponse((activity) -> {
					activity.binding.startRoundLoadingIndicator.setVisibility(View.GONE);
					activity.binding.submit.setEnabled(true);
					activity.golfers.putAll(fetched);
					if (stored != null)
					{
						activity.round = stored;
					}
					// A round already started on the server skips the confirmation and goes
					// straight to play.
					if (activity.round.status == Round.RoundStatus.STARTED)
					{
						activity.goToPlay();
					}
					else
					{
						activity.showStartConfirmation();
					}
				});
			});
		});
	}

	private void showStartConfirmation()
	{
		List<RoundParticipant> attending = round.getGoingParticipants();
		List<RoundParticipant> notAttending = new ArrayList<>();
		for (RoundParticipant participant : round.getParticipantsWithoutDeleted())
		{
			if (!participant.isAttending())
			{
				notAttending.add(participant);
			}
		}
		// Every provisional player counts as not attending.
		notAttending.addAll(round.getProvisionalParticipantsWithoutDeleted());
		refreshParticipants();
		// With nobody attending, an error shows in place of the dialog.
		if (attending.isEmpty())
		{
			binding.friendsErrorMessage.setText(R.string.rounds_nobody_attending);
			binding.friendsErrorMessage.setVisibility(View.VISIBLE);
			return;
		}
		binding.friendsErrorMessage.setVisibility(View.GONE);

		StartRoundConfirmationBinding confirmation = StartRoundConfirmationBinding.inflate(getLayoutInflater());
		confirmation.attendingPlayerList.setAdapter(confirmationAdapter(attending, R.string.rounds_attending));
		confirmation.notAttendingPlayerList.setAdapter(confirmationAdapter(notAttending, R.string.rounds_not_attending));
		confirmation.loadingIndicator.setVisibility(View.GONE);
		confirmation.actionButton.setText(R.string.rounds_start_round);

		Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar);
		dialog.setContentView(confirmation.getRoot());
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		confirmation.actionButton.setOnClickListener(v -> {
			// The button is disabled so the start request goes out only once from this dialog.
			confirmation.actionButton.setEnabled(false);
			confirmation.loadingIndicator.setVisibility(View.VISIBLE);
			startRound(dialog);
		});
		dialog.show();
	}

	private RoundConfirmationArrayAdapter confirmationAdapter(List<RoundParticipant> participants, int header)
	{
		List<Golfer> participantGolfers = new ArrayList<>();
		for (RoundParticipant participant : participants)
		{
			// Provisional or unfetched members give null entries. They are kept, so golfers line
			// up with participants by position.
			participantGolfers.add(golferFor(participant));
		}
		return new RoundConfirmationArrayAdapter(this, R.layout.round_confirmation_row, participantGolfers, participants,
				getString(header), participantAdapter.contactList);
	}

	private void startRound(Dialog dialog)
	{
		// The local status is set to STARTED before the request. The dialog closes and play opens
		// once the task's response comes back.
		round.status = Round.RoundStatus.STARTED;
		final Round started = round;
		DiabloService.<TeeviteDetailsActivity>asyncCall(this, (result) -> {
			DiabloRoundsService.putRoundStatus(started);
			result.handleResponse((activity) -> {
				dialog.dismiss();
				activity.goToPlay();
			});
		});
	}

	/**
	 * The same rule as the rounds list: a scorecard with pars is played hole by hole.
	 */
	private void goToPlay()
	{
		// A scorecard with at least one par opens hole-by-hole play; no scorecard or no pars opens
		// the other play screen.
		if (round.roundScorecard != null && round.roundScorecard.getPars().size() > 0)
		{
			RoundHoleByHoleActivity.goTo(this, round, true).noAnim().finish().start();
		}
		else
		{
			RoundWithoutHoleByHoleActivity.goTo(this, round, true).noAnim().finish().start();
		}
	}

	/**
	 * The copy is a new draft with the same players, course and game but no date or time; it is
	 * posted and then opened for editing.
	 */
	private void recreateRound()
	{
		Round copy = round.duplicateRound();
		// An id of 0 makes storeRound post the copy as a new round.
		copy.roundID = 0;
		copy.status = Round.RoundStatus.DRAFT;
		copy.roundDate = null;
		copy.roundTime = null;
		copy.roundCreationDate = null;
		copy.participants = copy.getParticipantsWithoutDeleted();
		copy.provisionalParticipants = copy.getProvisionalParticipantsWithoutDeleted();
		for (RoundParticipant participant : copy.participants)
		{
			// Everyone except the owner goes back to SELECTED.
			participant.setStatus(participant.isOwner() ? RoundParticipant.RoundParticipantsStatus.OWNER : RoundParticipant.RoundParticipantsStatus.SELECTED);
		}
		for (RoundParticipant participant : copy.provisionalParticipants)
		{
			participant.setStatus(RoundParticipant.RoundParticipantsStatus.SELECTED);
			// Member id 0 makes storeRound post these provisional players again.
			participant.setMemberID(0);
		}
		// After the post, the screen reopens on the copy, which now carries its new id.
		saveRound(copy, Round.RoundStatus.DRAFT, () -> goTo(this, copy).noAnim().finish().start());
	}

	private void backAction()
	{
		// With nothing to save, or with an expired or done round, the screen closes without
		// asking.
		if (!dirty || !isEditable())
		{
			finish();
			return;
		}
		new AlertDialog.Builder(this)
				.setMessage(R.string.rounds_unsaved_changes)
				.setPositiveButton(R.string.button_save, (dialog, which) -> {
					// Unscheduled rounds are saved as drafts and need only a name; scheduled
					// rounds keep their status and need the full checks.
					boolean draft = !isScheduled();
					if (checkRequired(draft))
					{
						saveRound(round, draft ? Round.RoundStatus.DRAFT : round.status, this::finish);
					}
				})
				.setNegativeButton(R.string.rounds_discard, (dialog, which) -> finish())
				.show();
	}

	// ---------- Views ----------

	private void markDirty()
	{
		// Changes made while fillViews runs are not edits.
		if (filling)
		{
			return;
		}
		dirty = true;
		updateMode();
	}

	private void setBusy(boolean busy)
	{
		binding.teeviteLoadingIndicator.setVisibility(busy ? View.VISIBLE : View.GONE);
		binding.sendTeeviteButton.setEnabled(!busy);
		binding.submit.setEnabled(!busy);
		binding.recreateButton.setEnabled(!busy);
	}

	private void refreshParticipants()
	{
		// Deleted players are hidden from the list, and the list view's height is then set from
		// the adapter.
		participantAdapter.setNewList(round.getParticipantsWithoutDeleted(), round.getProvisionalParticipantsWithoutDeleted());
		DiabloActivityUtil.setHeightOfListView(this, binding.friendListListView, participantAdapter);
	}

	private void updateMode()
	{
		boolean expired = round.isExpiredOrDone();
		boolean scheduled = isScheduled();
		binding.expiredBannerText.setVisibility(expired ? View.VISIBLE : View.GONE);
		// DONE gets its own banner text; any other expired round gets the expired text.
		binding.expiredBannerText.setText(round.status == Round.RoundStatus.DONE ? R.string.rounds_done_banner : R.string.rounds_expired_banner);
		binding.expiredActionBtnLayout.setVisibility(expired ? View.VISIBLE : View.GONE);
		binding.teevitesButtonLayout.setVisibility(View.VISIBLE);
		binding.scheduledActionButtonLayout.setVisibility(View.VISIBLE);
		binding.sendTeeviteLayout.setVisibility(expired ? View.GONE : View.VISIBLE);
		binding.sendTeeviteButton.setText(scheduled ? R.string.rounds_update_teevite : R.string.rounds_send_teevite);
		// The sent note shows only for scheduled rounds without unsaved edits, so any edit hides
		// it until the next save.
		binding.teeviteSentText.setVisibility(scheduled && !dirty ? View.VISIBLE : View.GONE);
		binding.addToCalenderLayout.setVisibility(scheduled && !expired ? View.VISIBLE : View.GONE);
		binding.submitButtonLayout.setVisibility(scheduled && !expired ? View.VISIBLE : View.GONE);

		// An expired or done round disables every editing field, dims both sections and stops
		// handicap editing in the player list.
		boolean editable = !expired;
		View[] fields = { binding.roundNameText, binding.facilityText, binding.dateDisplay, binding.timeDisplay, binding.tournamentSwitch,
				binding.gameText, binding.gameBetText, binding.gameHandicapText, binding.handicapTypeSelector, binding.junkSideBetText,
				binding.addFriendsButton };
		for (View field : fields)
		{
			field.setEnabled(editable);
		}
		binding.gamesSectionLayout.setAlpha(editable ? ENABLED_ALPHA : DISABLED_ALPHA);
		binding.playerSectionLayout.setAlpha(editable ? ENABLED_ALPHA : DISABLED_ALPHA);
		participantAdapter.stopHandicapEditing(editable);
	}

	private void fillViews()
	{
		// The flag stays set for the whole fill, so the setText calls below neither mark the round
		// dirty nor write back into it through the listeners.
		filling = true;
		binding.roundNameText.setText(round.roundName);
		binding.facilityText.setText(round.roundFacilityName);
		binding.dateDisplay.setText(round.checkIsDateFilled() ? DateUtil.format_ddMMMyyyy_space(toLocalDate(round.getCalendarDateObject())) : "");
		binding.timeDisplay.setText(round.checkIsTimeFilled() ? round.getTimeObject() : "");
		binding.tournamentSwitch.setChecked("T".equals(round.roundScoreType));
		binding.gameText.setText(JunkScoringLogic.getJunkScoringNameStr(round.junkScoringLogic), false);
		binding.gameBetTitleLayout.setHint(Round.getGameBetTitleString(this, round.junkScoringLogic));
		// Zero shows an empty field. For example, 5.0 shows "5.00"; Locale.US keeps the decimal
		// point as a dot.
		binding.gameBetText.setText(round.dollarAmount == 0 ? "" : String.format(Locale.US, "%.2f", round.dollarAmount));
		binding.gameHandicapText.setText(JunkScoringLogic.getJunkScoringHandicapStr(round.junkHandicapType), false);
		binding.handicapTypeSelector.setText(HandicapSet.getDisplayNameForType(round.handicapType), false);
		binding.junkSideBetText.setText(Round.getSideBetsCountText(round.junkBetList));

		binding.coursePicker.expiredOrDone = round.isExpiredOrDone();
		// Segments are shown only when the loaded facility is the round's facility.
		if (facility != null && facility.getId() == round.facilityID)
		{
			// After a restore the saved segments are kept rather than rebuilt from the round.
			if (!restored)
			{
				segments = segmentsFromRound();
			}
			binding.coursePicker.setCourses(facility.getCourses(), segments);
		}
		binding.coursePicker.setVisible(facility != null);
		refreshParticipants();
		updateMode();
		// The flag is cleared only after updateMode, so nothing in the fill marks the round dirty.
		filling = false;
	}

	private void addTextListener(TextView view, CallbackFunc onChange)
	{
		view.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Changes made while filling are ignored entirely; the callback does not copy them
				// into the round.
				if (!filling)
				{
					onChange.call();
					markDirty();
				}
			}
		});
	}

	private void setDropdown(AutoCompleteTextView view, List<String> names)
	{
		view.setAdapter(new ArrayAdapter<>(this, R.layout.custom_simple_spinner_dropdown_item, names));
	}

	private static LocalDate toLocalDate(Calendar calendar)
	{
		// Calendar months start at 0, so +1 converts them; January gives 0 + 1 = 1.
		return LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
	}

	private void pickDate()
	{
		// The picker opens on the round's date or, without one, on today.
		Calendar date = round.checkIsDateFilled() ? round.getCalendarDateObject() : Calendar.getInstance();
		DatePickerDialog picker = new DatePickerDialog(this, (view, year, month, day) -> {
			LocalDate chosen = LocalDate.of(year, month + 1, day);
			// The date is stored in the round in hyphenated year-month-day form and shown in the
			// display format.
			round.roundDate = DateUtil.format_yyyyMMdd_hyphen(chosen);
			binding.dateDisplay.setText(DateUtil.format_ddMMMyyyy_space(chosen));
			markDirty();
		}, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		Calendar today = Calendar.getInstance();
		// The minimum is today at 00:00, so earlier days cannot be chosen but today can.
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		picker.getDatePicker().setMinDate(today.getTimeInMillis());
		picker.show();
	}

	private void pickTime()
	{
		Calendar time = round.getTimeCalanderObject();
		new TimePickerDialog(this, (view, hour, minute) -> {
			// Stored as 24-hour text; for example, 7:05 gives "07:05".
			round.roundTime = String.format(Locale.US, "%02d:%02d", hour, minute);
			binding.timeDisplay.setText(round.getTimeObject());
			markDirty();
		}, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), DateFormat.is24HourFormat(this)).show();
	}

	// ---------- Activity ----------

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and results without data are ignored.
		if (data == null || resultCode != RESULT_OK)
		{
			return;
		}
		switch (requestCode)
		{
			case FACILITY_ACTIVITY:
				FacilitySummary summary = Model.fromJSONString(FacilitySummary.class, data.getStringExtra("chosenFacility"));
				if (summary == null)
				{
					return;
				}
				ProgressDialog progressDialog = DiabloAlert.progressSpinner(this, getString(R.string.rounds_loading), getString(R.string.rounds_loading_facility));
				DiabloService.<TeeviteDetailsActivity>asyncCall(this, (result) -> {
					DiabloServiceResponse<Facility> response = DiabloFacilitiesService.fetchFacility(summary.getId(), true);
					result.handleResponse((activity) -> {
						progressDialog.dismiss();
						// The callback given to showPopupOnStatus re-runs this same result, which
						// fetches the facility again. The facility is applied only when no popup
						// was shown.
						boolean popup = DiabloService.showPopupOnStatus(activity, response, () -> activity.onActivityResult(requestCode, resultCode, data));
						if (!popup && response.getResult() != null)
						{
							activity.facilityChosen(response.getResult());
						}
					});
				});
				// The facility is applied later, when the fetch's response comes back.
				break;
			case FRIENDS_ACTIVITY:
				mergeParticipants(data);
				break;
			case JUNK_ACTIVITY:
				readSideBets(data);
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed()
	{
		backAction();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			backAction();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDiabloCreate(JSONObject params) throws JSONException
	{
		binding = TeeviteDetailsActivityBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		context = this;

		round = Model.fromJSON(Round.class, params.optJSONObject("round"));
		if (round == null)
		{
			// A new round gives the owner their handicap of the round's default type.
			round = newRound();
			applyHandicapType(round.participants);
		}
		else
		{
			// The separate roundID parameter wins over the id inside the JSON.
			round.roundID = params.optInt("roundID", round.roundID);
		}
		showActionBarWithTitle(round.roundID > 0 ? R.string.rounds_edit_round_title : R.string.rounds_new_round_title);
	}

	@Override
	protected void onDiabloInitializeViews()
	{
		binding.coursePicker.setContent(round.isExpiredOrDone());
		// Every picker change is copied into the round through segmentsChanged.
		binding.coursePicker.setOnChangeListener(this::segmentsChanged);

		participantAdapter = new RoundParticipantAdapter(this, R.layout.friend_selector_handicap_list_adapter, round.getParticipantsWithoutDeleted(),
				round.getProvisionalParticipantsWithoutDeleted(), golfers, true, round.isExpiredOrDone(), user);
		binding.friendListListView.setAdapter(participantAdapter);
		binding.addFriendsButton.setOnClickListener(v -> goToFriendsSelector());

		addTextListener(binding.roundNameText, () -> round.roundName = binding.roundNameText.getText().toString().trim());
		addTextListener(binding.gameBetText, () -> {
			// The dollar sign is stripped before parsing. For example, "$12.50" gives 12.5, while
			// an empty or unparseable amount gives 0.
			String amount = binding.gameBetText.getText().toString().replace("$", "").trim();
			try
			{
				round.dollarAmount = amount.isEmpty() ? 0 : Double.parseDouble(amount);
			}
			catch (NumberFormatException e)
			{
				round.dollarAmount = 0;
			}
		});

		final JunkScoringLogic.JunkProfileScoringGame[] games = JunkScoringLogic.JunkProfileScoringGame.values();
		List<String> gameNames = new ArrayList<>();
		for (JunkScoringLogic.JunkProfileScoringGame game : games)
		{
			gameNames.add(JunkScoringLogic.getJunkScoringNameStr(game));
		}
		setDropdown(binding.gameText, gameNames);
		addTextListener(binding.gameText, () -> {
			// The dropdown text is mapped back to its game by position. Text that matches no name
			// leaves the game unchanged.
			int index = gameNames.indexOf(binding.gameText.getText().toString());
			if (index >= 0)
			{
				round.junkScoringLogic = games[index];
				binding.gameBetTitleLayout.setHint(Round.getGameBetTitleString(this, round.junkScoringLogic));
			}
		});
		binding.gameTextLayout.setStartIconDrawable(R.drawable.ic_baseline_info_dark_24);
		binding.gameTextLayout.setStartIconContentDescription(R.string.rounds_game_rules);
		binding.gameTextLayout.setStartIconOnClickListener(v -> GameRulesActivity.goTo(this).start());

		final JunkScoringLogic.JunkHandicapType[] handicapTypes = JunkScoringLogic.JunkHandicapType.values();
		List<String> handicapTypeNames = new ArrayList<>();
		for (JunkScoringLogic.JunkHandicapType type : handicapTypes)
		{
			handicapTypeNames.add(JunkScoringLogic.getJunkScoringHandicapStr(type));
		}
		setDropdown(binding.gameHandicapText, handicapTypeNames);
		addTextListener(binding.gameHandicapText, () -> {
			int index = handicapTypeNames.indexOf(binding.gameHandicapText.getText().toString());
			if (index >= 0)
			{
				round.junkHandicapType = handicapTypes[index];
			}
		});

		setDropdown(binding.handicapTypeSelector, HandicapSet.getSelectableTypeNames());
		addTextListener(binding.handicapTypeSelector, () -> {
			int index = HandicapSet.getSelectableTypeNames().indexOf(binding.handicapTypeSelector.getText().toString());
			// Only a real change of type reapplies handicaps, so setting the same type text again
			// keeps handicaps typed by hand.
			if (index >= 0 && round.handicapType != HandicapSet.getSelectableTypes()[index])
			{
				round.handicapType = HandicapSet.getSelectableTypes()[index];
				applyHandicapType(round.getParticipantsWithoutDeleted());
				refreshParticipants();
			}
		});

		binding.tournamentSwitch.setOnCheckedChangeListener((button, checked) -> {
			// "T" marks a tournament score and "A" any other; fillViews checks the switch only for
			// "T".
			round.roundScoreType = checked ? "T" : "A";
			markDirty();
		});

		TextView[] pickers = { binding.facilityText, binding.dateDisplay, binding.timeDisplay, binding.junkSideBetText };
		for (TextView picker : pickers)
		{
			// These fields are not focusable but are clickable, so a tap opens their picker
			// instead of the keyboard.
			picker.setFocusable(false);
			picker.setClickable(true);
		}
		binding.facilityText.setOnClickListener(v -> FacilityPickerActivity.goTo(this, false).result(FACILITY_ACTIVITY).start());
		binding.dateDisplay.setOnClickListener(v -> pickDate());
		binding.timeDisplay.setOnClickListener(v -> pickTime());
		binding.junkSideBetText.setOnClickListener(v ->
				RoundJunkBetSelectorActivity.goTo(this, round.junkBetList, round.roundJunkName, round.roundID).result(JUNK_ACTIVITY).start());

		binding.sendTeeviteButton.setOnClickListener(v -> sendTeevite());
		binding.submit.setText(R.string.rounds_start_round);
		binding.submit.setOnClickListener(v -> startRoundAction());
		binding.addToCalenderButton.setText(R.string.rounds_add_to_calendar);
		binding.addToCalenderButton.setOnClickListener(v -> DiabloActivityUtil.addCalendarEvent(this, round));
		binding.recreateButton.setText(R.string.rounds_recreate_round);
		binding.recreateButton.setOnClickListener(v -> recreateRound());
		binding.teeviteSentText.setText(R.string.rounds_teevite_sent);
		binding.requiredErrorMessage.setVisibility(View.GONE);
		binding.friendsErrorMessage.setVisibility(View.GONE);
		binding.startRoundLoadingIndicator.setVisibility(View.GONE);
		setBusy(false);

		fillViews();
		// A stored round that was not restored is reloaded in full. Otherwise, a missing facility
		// is fetched, or else only the golfers are loaded.
		if (round.roundID > 0 && !restored)
		{
			loadRound();
		}
		else if (facility == null && round.facilityID > 0)
		{
			loadFacility();
		}
		else
		{
			loadGolfers(round.participants, false);
		}
	}

	/**
	 * A round handed over without an id (a restarted round) still needs its facility's courses.
	 */
	private void loadFacility()
	{
		final int facilityID = round.facilityID;
		DiabloService.<TeeviteDetailsActivity>asyncCall(this, (result) -> {
			DiabloServiceResponse<Facility> response = DiabloFacilitiesService.fetchFacility(facilityID, true);
			// The golfers are fetched in the same task as the facility.
			HashMap<Integer, Golfer> fetched = fetchGolfers(round.participants);
			result.handleResponse((activity) -> {
				// If the facility fetch fails, facility stays null and fillViews hides the course
				// picker.
				if (response.isSuccess() && response.getResult() != null)
				{
					activity.facility = response.getResult();
				}
				activity.golfers.putAll(fetched);
				activity.fillViews();
			});
		});
	}

	@Override
	protected void onDiabloSaveInstanceState(JSONObject state)
	{
		// These keys are the ones onDiabloRestoreInstanceState reads back.
		JSONUtil.put(state, "round", round.toJSON());
		if (facility != null)
		{
			JSONUtil.put(state, "facility", facility.toJSON());
		}
		JSONUtil.put(state, "segments", Model.toJSONArray(segments));
		JSONUtil.put(state, "dirty", dirty);
	}

	@Override
	protected void onDiabloRestoreInstanceState(JSONObject state)
	{
		// Without a saved round, restore does nothing and restored stays false.
		if (!state.has("round"))
		{
			return;
		}
		// Each value falls back to the current one when its key is absent.
		round = Model.fromJSON(Round.class, state.optJSONObject("round"), round);
		facility = Model.fromJSON(Facility.class, state.optJSONObject("facility"), facility);
		segments = Model.fromJSONArray(CourseSegment.class, state.optJSONArray("segments"), segments);
		dirty = state.optBoolean("dirty", dirty);
		// Tells onDiabloInitializeViews and fillViews to keep the restored round and segments.
		restored = true;
	}
}
