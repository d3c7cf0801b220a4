/*
 * Shows an invited round and lets the signed-in user answer going, not going or maybe. Creation
 * needs a connection. It loads the round by the passed roundID, falling back to the passed round
 * JSON, then builds the views in setUpUI, which also starts a timer that refreshes the round every
 * 10 seconds in a background task. currentRound is the shared state: the refresh, the answer
 * buttons and the course adapter callbacks all read it, and the refresh and setTeeviteStatus may
 * both replace it. An answer fetches the round again, updates the user's own entry, sends the
 * patched round to the server from a new thread and closes the screen.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.Reachability;
import com.obrebex.ghin.adapter.CourseSegmentArrayAdapter;
import com.obrebex.ghin.adapter.RoundParticipantAdapter;
import com.obrebex.ghin.databinding.RoundTeeviteDetailsActivityBinding;
import com.obrebex.ghin.model.Course;
import com.obrebex.ghin.model.CourseSegment;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.JunkScoringLogic;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.model.Scorecard;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.service.DiabloRoundsService;
import com.obrebex.ghin.xml.Data;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RoundTeeviteDetailsActivity extends DiabloActivity implements CourseSegmentArrayAdapter.Delegate
{

	/**
	 * Starts as a placeholder holding only roundID and is replaced by each successful fetch,
	 * whether from getRound, the refresh task or setTeeviteStatus.
	 */
	private Round currentRound;
	/**
	 * The signed-in user's own entry, found by member ID; stays null until a loaded round contains
	 * the user.
	 */
	private RoundParticipant currentParticipant;

	private CourseSegmentArrayAdapter courseDisplayAdapter;
	private RoundParticipantAdapter roundParticipantAdapter;
	/**
	 * Created in setUpUI and cancelled each time isFinishing is queried.
	 */
	private Timer timer;

	//binding
	private RoundTeeviteDetailsActivityBinding binding;

	/**
	 * When the round is STARTED or DONE, all three answer buttons are disabled and their row
	 * hidden. Otherwise the button for the current answer is disabled and the other two enabled,
	 * so a user marked MAYBE can pick going or not going. With no own entry, or no answer yet, all
	 * three are enabled.
	 */
	void enableButton()
	{
		if (currentRound.status == Round.RoundStatus.STARTED || currentRound.status == Round.RoundStatus.DONE)
		{
			binding.teeviteGoingButton.setEnabled(false);
			binding.teeviteNotGoingButton.setEnabled(false);
			binding.teeviteMaybeButton.setEnabled(false);
			binding.allButtonLayout.setVisibility(View.GONE);
		}
		else
		{
			if (currentParticipant != null && currentParticipant.isGoing())
			{
				binding.teeviteGoingButton.setEnabled(false);
				binding.teeviteNotGoingButton.setEnabled(true);
				binding.teeviteMaybeButton.setEnabled(true);
				binding.allButtonLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				if (currentParticipant != null && currentParticipant.isNotGoing())
				{
					binding.teeviteGoingButton.setEnabled(true);
					binding.teeviteNotGoingButton.setEnabled(false);
					binding.teeviteMaybeButton.setEnabled(true);
					binding.allButtonLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					if (currentParticipant != null && currentParticipant.isMaybe())
					{
						binding.teeviteGoingButton.setEnabled(true);
						binding.teeviteNotGoingButton.setEnabled(true);
						binding.teeviteMaybeButton.setEnabled(false);
						binding.allButtonLayout.setVisibility(View.VISIBLE);
					}
					else
					{
						binding.teeviteGoingButton.setEnabled(true);
						binding.teeviteNotGoingButton.setEnabled(true);
						binding.teeviteMaybeButton.setEnabled(true);
						binding.allButtonLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Called off the UI thread by the refresh task; when offline or when the fetch returns null,
	 * the old round is kept. Views are only touched inside runOnUiThread.
	 */
	void fetchRoundDetails()
	{
		if (Reachability.hasInternetConnection())
		{
			Round newRound = DiabloRoundsService.fetchRound(currentRound.roundID);
			if (newRound == null)
				return;

			// The field is replaced here on the background thread, before the UI update runs.
			currentRound = newRound;
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					setRoundRelatedElements();
					DiabloCache.get().cacheDetailsRound(currentRound);
				}
			});
		}
	}

	/**
	 * Fetches the round synchronously when online. If that fails, or there is no connection, the
	 * "round" JSON from goTo is used, and if neither exists the placeholder with only roundID
	 * stays. setUpUI runs in every case.
	 */
	public void getRound(JSONObject source)
	{
		List<Golfer> golfers = new ArrayList<>();
		Round round = null;

		if (Reachability.hasInternetConnection())
		{
			round = DiabloRoundsService.fetchRound(currentRound.roundID);
		}

		if (round == null && source.has("round"))
		{
			round = Model.fromJSON(Round.class, source.optJSONObject("round"));
		}

		if (round != null)
		{
			currentRound = round;
		}

		setUpUI();

	}

	/**
	 * Puts both the full round JSON and its roundID in the bundle; onDiabloCreate requires
	 * "roundID" through getInt, and getRound uses "round" only as a fallback.
	 */
	public static DiabloIntentBuilder goTo(Activity context, Round displayRound)
	{
		return new DiabloIntentBuilder(context, RoundTeeviteDetailsActivity.class,
				"round", displayRound.toJSON(),
				"roundID", displayRound.roundID);
	}

	/**
	 * Each query cancels the timer and drops its scheduled refreshes, whatever value is returned.
	 */
	@Override
	public boolean isFinishing()
	{
		if (timer != null)
		{
			timer.cancel();
			timer.purge();
		}
		return super.isFinishing();
	}

	@Override
	public void onBackPressed()
	{
		backAction();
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
	 * Needs currentRound and courseDisplayAdapter to be set first. The first refresh runs 10
	 * seconds after this call and then every 10 seconds.
	 */
	public void setUpUI()
	{
		timer = new Timer();
		timer.schedule(new refreshRoundInformation(), 10000, 10000);

		binding.courseListView.setAdapter(courseDisplayAdapter);
		DiabloActivityUtil.setHeightOfListView(this, binding.courseListView, courseDisplayAdapter);

		HashMap<Integer, Golfer> golferHashMap = new HashMap<>();
		// One synchronous lookup per participant builds the member-ID-to-golfer map; participants
		// that share an ID end up with the golfer fetched last.
		for (RoundParticipant participant : currentRound.participants)
		{
			Golfer golfer = DiabloMembersService.fetchBaseGolferByID(participant.getMemberID());
			golferHashMap.put(participant.getMemberID(), golfer);
		}

		roundParticipantAdapter = new RoundParticipantAdapter(context, R.layout.friend_selector_list_adapter, currentRound.getParticipantsWithoutDeleted(),
				currentRound.getProvisionalParticipantsWithoutDeleted(), golferHashMap, false, currentRound.isExpiredOrDone(), user);
		binding.friendsListView.setAdapter(roundParticipantAdapter);
		DiabloActivityUtil.setHeightOfListView(this, binding.friendsListView, roundParticipantAdapter);

		binding.personalHandicapText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{
				// no-op
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{
				// no-op
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// hasFocus() only reads state and its result is discarded; the refresh task checks
				// the field's focus on its own.
				binding.personalHandicapText.hasFocus();
			}
		});

		binding.sideBetTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The viewer opens only when the round has at least one side bet.
				if (currentRound.junkBetList.size() > 0)
				{
					RoundJunkBetViewerActivity.goTo(RoundTeeviteDetailsActivity.this, currentRound.junkBetList)
							.start();
				}
			}
		});

		setRoundRelatedElements();

		// List heights are set again after the first layout pass, and the listener then removes
		// itself so this happens only once.
		ViewTreeObserver vto = binding.courseListView.getViewTreeObserver();
		if (vto.isAlive())
		{
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public void onGlobalLayout()
				{
					binding.courseListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					DiabloActivityUtil.setHeightOfListView(RoundTeeviteDetailsActivity.this, binding.courseListView, courseDisplayAdapter);
				}
			});
		}
	}

	/**
	 * Refreshes every view that depends on currentRound; the timer refresh calls it on the UI
	 * thread.
	 */
	public void setRoundRelatedElements()
	{
		// The course summary is shown only when the round has more than one scorecard.
		binding.courseSummaryLayout.setVisibility((currentRound.scorecardList.size() > 1) ? View.VISIBLE : View.GONE);

		List<RoundParticipant> participants = currentRound.getParticipantsWithoutDeleted();
		List<RoundParticipant> provisionalParticipants = currentRound.getProvisionalParticipantsWithoutDeleted();
		roundParticipantAdapter.setNewList(participants, provisionalParticipants);
		DiabloActivityUtil.setHeightOfListView(this, binding.friendsListView, roundParticipantAdapter);

		binding.nameTextView.setText(currentRound.roundName);
		binding.facilityTextView.setText(currentRound.roundFacilityName);

		Calendar calendar = currentRound.getCalendarDateObject();
		String timeString = currentRound.getTimeObject();
		if (calendar != null)
		{
			String strMonth = currentRound.getMonthName(calendar.get(Calendar.MONTH));
			// Built as "<day> <month name> <year>, <time>"; when there is no calendar object the
			// previous text stays.
			String dateTime = calendar.get(Calendar.DAY_OF_MONTH) + " " + strMonth + " " + calendar.get(Calendar.YEAR) + ", " + timeString;
			binding.dateTimeTextView.setText(dateTime);
		}

		DiabloActivityUtil.setHeightOfListView(this, binding.courseListView, courseDisplayAdapter);

		// Tournament shows yes only when roundScoreType is exactly "T".
		binding.tournamentTextView.setText(currentRound.roundScoreType.contentEquals("T") ? R.string.yes : R.string.no);
		binding.gameTextView.setText(JunkScoringLogic.getJunkScoringNameStr(currentRound.junkScoringLogic));
		// Locale.US fixes the format, so a dollarAmount of 12.5 shows as "$12.50" whatever the
		// device locale.
		binding.gameBetTextView.setText(String.format(Locale.US, "$%.2f", currentRound.dollarAmount));
		binding.gameBetTitleLayout.setHint(Round.getGameBetTitleString(this, currentRound.junkScoringLogic));
		binding.gameHandicapTextView.setText(JunkScoringLogic.getJunkScoringHandicapStr(currentRound.junkHandicapType));
		binding.sideBetTextView.setText(Round.getSideBetsCountText(currentRound.junkBetList));

		// If the user is not among the non-deleted participants, currentParticipant keeps its
		// previous value.
		for (int i = 0; i < participants.size(); i++)
		{
			RoundParticipant participant = participants.get(i);
			if (participant.getMemberID() == user.getMemberID())
			{
				currentParticipant = participant;
				break;
			}
		}

		enableButton();
		// For a STARTED or DONE round, the sections are dimmed, the handicap field is disabled and
		// the banner is shown; this method does not undo these changes on a later refresh.
		if (currentRound.status == Round.RoundStatus.STARTED || currentRound.status == Round.RoundStatus.DONE)
		{
			binding.courseSectionLinearLayout.setAlpha(DISABLED_ALPHA);
			binding.requiredLinearLayout.setAlpha(DISABLED_ALPHA);
			binding.gamesLinearLayout.setAlpha(DISABLED_ALPHA);

			binding.personalHandicapText.setEnabled(false);

			binding.bannerErrorMessage.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public List<Course> getCourses()
	{
		// One Course per scorecard, each wrapping only that scorecard, in scorecard order.
		List<Course> courses = new ArrayList<>();
		for (Scorecard scorecard : currentRound.scorecardList)
		{
			Course course = new Course();
			course.name = scorecard.getCourseName();
			course.size = scorecard.getSize();
			course.scorecards = Collections.singletonList(scorecard);
			courses.add(course);
		}
		return courses;
	}

	@Override
	public List<CourseSegment> getSegments()
	{
		// Holes are split with integer division, so 18 holes over 2 scorecards gives two segments
		// of 9, both starting at 0. A single scorecard with roundOption "BACK" starts at 9; for
		// example, a 9-hole round gives one segment of 9 starting at 9. With no scorecards the
		// list is empty.
		List<CourseSegment> segments = new ArrayList<>();
		int count = currentRound.scorecardList.size();
		for (int i = 0; i < count; i++)
		{
			CourseSegment segment = new CourseSegment(i, 0);
			segment.length = currentRound.numberOfHoles / count;
			segment.start = (count == 1 && "BACK".equals(currentRound.roundOption)) ? 9 : 0;
			segments.add(segment);
		}
		return segments;
	}

	/**
	 * The round is fetched again first, so a round that has started or been cancelled in the
	 * meantime closes the screen instead of taking the answer. The status is set on the freshly
	 * fetched round, which is then sent to the server.
	 */
	private void setTeeviteStatus(Round joinRound, RoundParticipant.RoundParticipantsStatus status)
	{
		DiabloAlert.noInternetWithRetry(this, () -> {
			Round newRound = DiabloRoundsService.fetchRound(currentRound.roundID);
			if (newRound != null)
			{
				currentRound = newRound;
			}

			// Only STARTED and CANCELLED close the screen here; a DONE round still takes the
			// answer.
			if (currentRound == null || currentRound.status == Round.RoundStatus.STARTED || currentRound.status == Round.RoundStatus.CANCELLED)
			{
				backAction();
			}
			else
			{
				// Keeping this reference means the patch goes out on this object even if the timer
				// refresh replaces currentRound in the meantime.
				final Round freshRound = currentRound;
				// The full participant list is searched, deleted entries included. If the user is
				// missing, nothing changes, but the round is still patched and the screen closed.
				for (RoundParticipant participant : freshRound.participants)
				{
					if (participant.getMemberID() == user.getMemberID())
					{
						participant.setStatus(status);
						currentParticipant = participant;
						break;
					}
				}

				// The buttons reflect the new answer at once, before the server call is made.
				enableButton();
				(new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						// The network call runs on its own thread, and the screen closes after it
						// returns.
						DiabloRoundsService.patchRoundParticipants(freshRound);
						backAction();
					}
				})).start();
			}

		});
	}

	/**
	 * Finishes without setting a result for the caller.
	 */
	private void backAction()
	{
		finish();
	}

	@Override
	protected void onDiabloCreate(JSONObject saveBundle) throws JSONException
	{
		// Create binding
		binding = RoundTeeviteDetailsActivityBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// Show action buttons
		showActionBarWithTitle(R.string.select_scorecard_title);

		// Without a connection only an alert is shown, so currentRound, the adapters and the timer
		// stay unset.
		if (!Reachability.hasInternetConnection())
		{
			DiabloAlert.noInternet(this);
			return;
		}
		currentRound = new Round();
		// getInt throws JSONException when "roundID" is missing, which this method declares.
		currentRound.roundID = saveBundle.getInt("roundID");
		courseDisplayAdapter = new CourseSegmentArrayAdapter(this, this);

		TextInputLayout courseSummaryLayout = findViewById(R.id.course_summary_label_layout);
		courseSummaryLayout.setError(Data.getRString(this, R.string.summary));

		TextInputLayout courseHolesLayout = findViewById(R.id.course_summary_hole_layout);
		courseHolesLayout.setError(Data.getRString(this, R.string.number_of_holes));

		binding.addToCalendarButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				DiabloActivityUtil.addCalendarEvent(RoundTeeviteDetailsActivity.this, currentRound);
			}
		});

		binding.teeviteNotGoingButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each answer button passes currentRound, but setTeeviteStatus fetches the round
				// again before applying the status.
				setTeeviteStatus(currentRound, RoundParticipant.RoundParticipantsStatus.NOT_GOING);
			}
		});

		binding.teeviteGoingButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setTeeviteStatus(currentRound, RoundParticipant.RoundParticipantsStatus.GOING);
			}
		});

		binding.teeviteMaybeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setTeeviteStatus(currentRound, RoundParticipant.RoundParticipantsStatus.MAYBE);
			}
		});

		// Loads the round and builds the views; this is the only path that reaches setUpUI and
		// starts the refresh timer.
		getRound(saveBundle);
	}

	@Override
	protected void onDiabloSaveInstanceState(JSONObject saveBundle)
	{

	}

	@Override
	protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState)
	{
	}

	/**
	 * Runs on the Timer's thread every 10 seconds. While the personal handicap field has focus the
	 * refresh is skipped; otherwise fetchRoundDetails runs in an AsyncTask's background step.
	 */
	class refreshRoundInformation extends TimerTask
	{

		@Override
		public void run()
		{
			if (!binding.personalHandicapText.hasFocus())
			{
				AsyncTask task = new AsyncTask<Void, Void, Void>()
				{
					@Override
					protected void onPreExecute()
					{
					}

					@Override
					protected Void doInBackground(Void... voids)
					{
						fetchRoundDetails();
						return null;
					}

					@Override
					protected void onPostExecute(Void aVoid)
					{
					}
				}.execute((Void) null);
			}
		}
	}
}
