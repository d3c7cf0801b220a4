/*
 * Shows a round's attending players with one total score each instead of per-hole scores, lets the
 * owner cancel or restart the round, and posts every player's score at the end. Creation parses
 * the round from incoming JSON, refreshes it from the server in the background, then builds lists
 * that all share one index per player row: allFriends, scoreVal, fetchedScoreVal, flooredHandicap
 * and scoreTimers. These lists go to NoParsAdapter. Edits return through updateScore, which waits
 * 500 ms per row and then uploads the value as hole 0 via postScoreTimerAction. roundHoleRefresher
 * pulls server scores every ten seconds while no upload is pending and the adapter is not editing.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.Reachability;
import com.obrebex.ghin.adapter.NoParsAdapter;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.JunkScoringLogic;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.model.Score;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.service.DiabloRoundsService;
import com.obrebex.ghin.service.DiabloService;
import com.obrebex.ghin.service.ScoreResponse;
import com.obrebex.ghin.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RoundWithoutHoleByHoleActivity extends DiabloActivity {

	/*variables to hold received JSON object */
	private Round currentRound;
	/**
	 * Read with optBoolean defaulting to false, so it is set after creation; it gates the delete
	 * and restart actions and is passed to the adapter and cache.
	 */
	private Boolean isOwner;
	/**
	 * Round exactly as parsed from the incoming JSON, before readInformation may replace
	 * currentRound with a server copy.
	 */
	private Round stashedRound;

	private boolean isNine;
	private String dateStr;
	private Score score;
	private SharedPreferences sharedPref;

	/**
	 * Starts at 99999 so the first attending player's handicap always becomes the minimum.
	 */
	private float minHandicap;

	private ListView scoresListView;
	/**
	 * Static, so one dialog slot is shared by all instances; postScore creates it before posting
	 * and dismisses it afterwards.
	 */
	private static ProgressDialog pd;

	private Timer timer;
	/**
	 * Score shown for each row, at the same index as allFriends; postScore sends these values in
	 * that order.
	 */
	private List<Integer> scoreVal;
	
	/**
	 * Server values per row from getStrokes, kept apart from scoreVal and passed to the adapter.
	 */
	private List<Integer> fetchedScoreVal;
	/**
	 * Handicaps shifted so the lowest becomes 0 when there are two or more players.
	 */
	private List<Float> flooredHandicap;
	private List<Golfer> allFriends;
	private NoParsAdapter parsAdapter;

	/**
	 * One timer per row; updateScore cancels and replaces a row's timer so only the latest edit is
	 * uploaded.
	 */
	private List<Timer>  scoreTimers;
	/**
	 * Count of score uploads still running; roundHoleRefresher skips its fetch unless this is 0.
	 */
	private int uploadCount;
	
	@Override
	protected void onDiabloCreate(JSONObject savedInstanceState) {
		setContentView(R.layout.round_no_hole_by_hole);
		showActionBarWithTitle("Round Hole by hole");
		
		context = this;
		
		scoreVal = new ArrayList<>();
		
		allFriends =  new ArrayList<>();
		
		// Uses the same "round" and "isOwner" keys that goTo writes.
		stashedRound = (Round) Model.fromJSON(Round.class, savedInstanceState.optJSONObject("round"));
		isOwner = savedInstanceState.optBoolean("isOwner", false);

		currentRound =null;
		uploadCount =0;

		flooredHandicap= new ArrayList<>();
		minHandicap = 99999;
		scoreTimers=  new ArrayList<>();
		
		sharedPref = getSharedPreferences("ongoingFacilities", MODE_PRIVATE);

		currentRound = null;
		
		// Must run last, because it reads the lists set up above and its background task fills
		// them.
		readInformation(savedInstanceState);
	}

	/**
	 * Called from roundHoleRefresher's background thread. It updates scoreVal entries in place and
	 * leaves the list object unchanged. A golfer missing from the server object throws, is
	 * reported, and keeps the old value. getStrokes instead uses 0 for a missing golfer.
	 */
	public void getAllHoleScore() {
		if (Reachability.hasInternetConnection()){
			List<JSONObject> scoreValHorizontal = DiabloRoundsService.fetchRoundAllHoleScore(currentRound.roundID);
				if (scoreValHorizontal != null) {
					for (int row = 0; row < allFriends.size(); row++) {
						Golfer golf = allFriends.get(row);
						// Only element 0 of the cache's answer is used, as an int score.
						int cachedScore = (int)DiabloCache.get().checkIfScoreNeedsUpdating(currentRound.roundID, golf.getMemberID()).get(0);

						// Only the first object of the response is read; it is keyed by member ID
						// as a string.
						JSONObject scrassoc = scoreValHorizontal.get(0);
						try {
							int val = scrassoc.getInt(golf.getMemberID() + "");

							// -1 means no cached score, so the fetched one is used
							if (cachedScore == -1)
								cachedScore = val;
							scoreVal.set(row, cachedScore);
						} catch (JSONException e) {
							Assert.exception(e);
						}

					}
				}
		}
	}
	
	/**
	 * Builds allFriends only from attending participants. If the member lookup returns null, it
	 * makes a Golfer from the participant's own fields. For each added player it appends a
	 * handicap, a placeholder score of 0 and a timer, which keeps every per-row list the same
	 * length.
	 */
	public void getFriendsAndHandicap(){


		for(int i=0; i<currentRound.participants.size();i++){
			RoundParticipant roundParticipant = currentRound.participants.get(i);
			if (roundParticipant.isAttending()) {
				Golfer g =  DiabloMembersService.fetchBaseGolferByID(roundParticipant.getMemberID());
				if(g==null){
					g =  new Golfer();
					g.setFirstName(roundParticipant.getFirstName());
					g.setLastName(roundParticipant.getLastName());
					g.setMemberID(roundParticipant.getMemberID());
					g.setScreenname(roundParticipant.getScreenName());
				}
				allFriends.add(g);
				double hndcp =0;
				// An undefined handicap counts as 0, which also lowers minHandicap to 0.
				if(roundParticipant.getHandicap().isDefined()){
					hndcp =roundParticipant.getHandicap().toRoundedDouble();
				}
					if (hndcp<minHandicap) minHandicap = (float)hndcp;
					flooredHandicap.add((float) hndcp);

				scoreVal.add(0);
				scoreTimers.add(new Timer());
			}
		}
		// finish() does not return, so the code below still runs with empty lists.
		if (allFriends.size()<=0) finish();
		// Example: handicaps 5, 12 and 18 become 0, 7 and 13. With a single player the handicap is
		// left as it is.
		if (flooredHandicap.size()>1){
			for (int i=0; i<flooredHandicap.size(); i++){
					float hndcp = flooredHandicap.get(i);
					hndcp-=minHandicap;
					flooredHandicap.set(i,hndcp);
				}
		}
		// getStrokes replaces the placeholder scoreVal list built above with real values.
		getStrokes();
	}

	/**
	 * Rounds half up: 12.4 gives floor 12, and 12.5 is not above 12.5, so the result is ceil 13.
	 */
	public double getHandicap(double handiCap) {
		double c = Math.floor(handiCap);
		if (c + 0.5 > handiCap) return c;
		return (float)Math.ceil(handiCap);
	}
	
	public String getMessage(){
		return parsAdapter.getUnfilledMessage();
	}
	
	/**
	 * Rebuilds scoreVal and fetchedScoreVal in allFriends order. Each row uses the cached score,
	 * unless the cache reports -1, in which case it uses the fetched one. A null response or a
	 * missing key counts as 0.
	 */
	public void getStrokes() {
		List<JSONObject> scoreValHorizontal = DiabloRoundsService.fetchRoundAllHoleScore(currentRound.roundID);
		// A new list object is created here, so this must run before initRest hands scoreVal to
		// the adapter.
		scoreVal = new ArrayList<>();
		fetchedScoreVal = new ArrayList<>();
		int size = allFriends.size();
		for (int col=0; col<size; col++) {
			Golfer golf = allFriends.get(col);
			int cachedScore = (int)DiabloCache.get().checkIfScoreNeedsUpdating(currentRound.roundID, golf.getMemberID()).get(0);

			int fetched = 0;
			if (scoreValHorizontal != null) {
				JSONObject scrassoc = scoreValHorizontal.get(0);
				String name = String.valueOf(golf.getMemberID());
				try {
					fetched = scrassoc.getInt(name);
				} catch (JSONException e) {
					// no score for this golfer yet
					fetched = 0;
				}
			}
			int val = cachedScore;
			if (cachedScore == -1) val = fetched;
			scoreVal.add(val);
			fetchedScoreVal.add(fetched);
		}
	}
	
	/**
	 * The extras written here are the ones onDiabloCreate and readInformation read back.
	 */
	public static DiabloIntentBuilder goTo(Activity source, Round r, boolean isOwner) {
		return new DiabloIntentBuilder(source, RoundWithoutHoleByHoleActivity.class, "round", r.toJSON(), "isOwner", isOwner);
	}
	
	/**
	 * Runs after the round and per-row lists are ready. It caches the ongoing round, binds the
	 * adapter and starts the periodic refresh.
	 */
	public void initRest(){
		DiabloCache.get().cacheOngoingRound(currentRound, null, this.allFriends, this.isOwner);
		getSupportActionBar().setTitle(currentRound.roundFacilityName);
				
		// The adapter gets the same list objects this activity fills. The flags say whether junk
		// bets exist and whether junk handicaps are net.
		parsAdapter = new NoParsAdapter(this, R.layout.players_no_pars_row, allFriends, scoreVal, fetchedScoreVal, flooredHandicap, isOwner, currentRound.junkBetList.size()>0, 
				currentRound.junkHandicapType==JunkScoringLogic.JunkHandicapType.NET
				);
		scoresListView = findViewById(R.id.par_listView);
		scoresListView.setAdapter(parsAdapter);
				
		// Must come after setAdapter, since the height is measured from the adapter's rows.
		setHeightOfListView(scoresListView);
		
		timer = new Timer();
		// First refresh after 10 s, then every 10 s until onDestroy cancels the timer.
		timer.schedule(new roundHoleRefresher(), 10000, 10000);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.active_round_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Null if the activity closes before initRest has run.
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		super.onDestroy();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == R.id.delete) {
			// Only the owner can cancel; the confirmation is shown through the no-internet retry
			// helper.
			if (isOwner) {
				DiabloAlert.noInternetWithRetry(this, () -> 
				new AlertDialog.Builder(this)
				.setMessage(R.string.msg_delete_active_round)
				.setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clears the ongoing cache before the status update, so the round stops
						// being treated as ongoing even if currentRound is null.
						DiabloCache.get().clearOngoingCache();
						if (currentRound != null) {
							currentRound.status = Round.RoundStatus.CANCELLED;
							DiabloRoundsService.putRoundStatus(currentRound);
						}
						finish();
					}
				})
				.setNegativeButton(R.string.button_cancel, null)
				.show());
			} else {
				// Non-owners only get an explanation with a cancel button.
				new AlertDialog.Builder(this)
				.setMessage(R.string.msg_delete_active_round_non_owner)
				.setNegativeButton(R.string.button_cancel, null)
				.show();
			}
			return true;
		} else if (item.getItemId() == R.id.restart) {
			restartRound();
			return true;
		} else if (item.getItemId() == android.R.id.home) {
	      finish();
	      return true;
	    } else {
			return super.onOptionsItemSelected(item);
		}
	}
	
	public void onSubmitButtonAction(){
		validateAndPostScore();
	}

	
	/**
	 * Builds one Score per scoreVal row from a shared template and sends them together with
	 * putRoundScore. dd is the confirmation dialog; it is closed only when the screen moves on to
	 * the score view.
	 */
	private void postScore(final DialogInterface dd) {
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			
			String msg = "";
			ScoreResponse scoreResponse = null;
			DiabloService service = null;
			@Override
			protected Void doInBackground(Void... params) {
				service = DiabloService.get();
				score = new Score();
				score.setType(currentRound.roundScoreType);
				// Example of the fallback date from readInformation: Calendar month index 2
				// becomes "3", and values are not zero-padded.
				score.setDatePlayed(DateUtil.parse(dateStr));
				// Slope and rating are both fixed at 100.
				score.setSlope((double)100);
				score.setRating((double)100);
				score.setCourse(currentRound.roundFacilityName);
				
				if (isNine) score.setHoles(9); else score.setHoles(18);

				List<Score> scores = new ArrayList<>();
				// The row index pairs each score with allFriends at the same position.
				for (int x = 0; x <scoreVal.size(); x++) {
					Score s = new Score();
					int gross = scoreVal.get(x);
					s.copyScore(score);
					s.setScore(gross);
					Golfer golfer = allFriends.get(x);

					scores.add(s);
				}
		    	DiabloRoundsService.putRoundScore(scores, currentRound);
				return null;
			}
			
			@Override
			protected void onPostExecute(Void arg) {
				// Skips UI work if the activity is already closing.
				if (isFinishing())
					return;
				
				if(pd !=null){
					pd.dismiss();
				}
				// With a current round, the score view opens directly. Without one, the toast or
				// navigation depends on scoreResponse.
				if (currentRound==null){
					if (scoreResponse!=null){
						if (scoreResponse.isSuccess()) {
							dd.dismiss();
							ViewScoreInfoActivity.goTo(RoundWithoutHoleByHoleActivity.this).start();
						} else {
							msg = getString(R.string.msg_post_score_fail) + scoreResponse.getMessage();
							Toast.makeText(RoundWithoutHoleByHoleActivity.this, msg, Toast.LENGTH_LONG).show();
						}
					} else {
						msg = getString(R.string.msg_post_score_error_gen);
						Toast.makeText(RoundWithoutHoleByHoleActivity.this, msg, Toast.LENGTH_LONG).show();
					}		
				} else {
					dd.dismiss();
					ViewScoreInfoActivity.goTo(RoundWithoutHoleByHoleActivity.this).start();
				}
				
			}
			
			@Override
			protected void onPreExecute() {
				// Uses context, which onDiabloCreate set to this activity.
				pd = new ProgressDialog(context);
				pd.setTitle(R.string.pd_posting_score);
				pd.setMessage(context.getString(R.string.pd_posting_score_message));
				pd.setCancelable(true);
				pd.setIndeterminate(true);
				pd.show();
			}
		};
		task.execute((Void)null);
	}
	
	/**
	 * Parses the round synchronously and asserts it exists. It then fetches a newer copy in the
	 * background only when online and the round has a positive ID, and keeps the local copy if
	 * that fetch returns null.
	 */
	public void readInformation(final JSONObject savedInstanceState){
		currentRound = (Round) Model.fromJSON(Round.class, savedInstanceState.optJSONObject("round"));
		Assert.isTrue(currentRound != null);
		final int roundID = currentRound.roundID;
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Void doInBackground(Void... params) {
				Round temp = null;
					// A round with ID 0 or below is never fetched.
					if(Reachability.hasInternetConnection() && currentRound.roundID>0){
						temp= DiabloRoundsService.fetchRound(roundID);
						
					} 
					if(temp !=null){
						currentRound =  temp;
					}
				return null;
			}

			@Override
			protected void onPostExecute(Void arg) {
				// Junk scoring is switched off for this screen whether or not the server copy was
				// used.
				currentRound.junkScoringLogic = JunkScoringLogic.JunkProfileScoringGame.NONE;

				isNine =  false;
				if(currentRound.numberOfHoles == 9){
					isNine = true;
				}

				if (currentRound.roundDate!=null){
					dateStr = currentRound.roundDate;
				} else {
					// Without a round date, today's date is built as year-month-day, with
					// Calendar's zero-based month shifted by 1.
					Calendar c= Calendar.getInstance();
					int month= c.get(Calendar.MONTH);
					int day= c.get(Calendar.DAY_OF_MONTH);
					int year= c.get(Calendar.YEAR);
					dateStr = year+"-"+(month+1) +"-"+day;
				}
				// These run on the UI thread once the round is final; initRest needs the lists
				// getFriendsAndHandicap builds.
				getFriendsAndHandicap();
				
					    initRest();									
					
			}

		};
		
		task.execute((Void)null);
		
	}
	
	/**
	 * Restart cancels the current round on the server and posts a copy as a new scheduled round
	 * owned by the current user.
	 */
	public void restartRound(){
		if (isOwner) {
			DiabloAlert.noInternetWithRetry(this, () ->
			new AlertDialog.Builder(this)
			.setMessage(R.string.msg_restart_active_round)
			.setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Works on a duplicate, so currentRound keeps its ID for the cancel request
					// below.
					Round r = currentRound.duplicateRound();
					
					r.status = Round.RoundStatus.SCHEDULED;
					// An ID of 0 makes the post create a new round; the server's ID is applied
					// only if the post succeeds.
					r.roundID = 0;
					currentRound.status=Round.RoundStatus.CANCELLED;
					DiabloRoundsService.putRoundStatus(currentRound);
					
					int tempId  = DiabloRoundsService.postRoundWithOwner(user.getMemberID(), r);
					// Navigates only for a positive ID; otherwise the screen stays open even
					// though the old round was already cancelled.
					if (tempId > 0) {
						r.roundID = tempId;
						TeeviteDetailsActivity.goTo(RoundWithoutHoleByHoleActivity.this, r).noAnim().start();
						RoundWithoutHoleByHoleActivity.this.finish();
					}
				}
			})
			.setNegativeButton(R.string.button_cancel, null)
			.show());
		} else {
			new AlertDialog.Builder(this)
			.setMessage(R.string.msg_restart_active_round_non_owner)
			.setNegativeButton(R.string.button_cancel, null)
			.show();
		}

	}
	
	/**
	 * Sets the list's height to the sum of all row heights plus 5 px per row. For example, 4 rows
	 * of 60 px give 4 × 65 = 260 px. Every row is inflated through getView to measure it.
	 */
	public void setHeightOfListView(ListView list) {

		int totalHeight = 0;

		for (int z = 0; z < parsAdapter.getCount(); z++) {
			View item = parsAdapter.getView(z, null, list);
			// A width spec of 0 equals an unspecified spec, so both dimensions are measured
			// without limits.
			item.measure(0, View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED));

			totalHeight = totalHeight + item.getMeasuredHeight() + 5;
		}

		ViewGroup.LayoutParams params = list.getLayoutParams();

		params.height = totalHeight;

		list.setLayoutParams(params);

		list.requestLayout();
	}

	/**
	 * Uploads one row's score after updateScore's delay. On failure or when offline, it restores
	 * the adapter using the old and new values.
	 */
	class postScoreTimerAction extends TimerTask {

		int newScore;
		int memberID;
		int friendPosition;
		int oldScore;
		
		public postScoreTimerAction(int newScore, int memberID, int friendPosition, int oldScore) {
			super();
			this.newScore = newScore;
			this.memberID = memberID;
			this.friendPosition = friendPosition;
			this.oldScore = oldScore;
		}
		
		@Override
		public void run() {
			// A one-element array lets the UI callback inside doInBackground see the flag.
			final boolean[] isTimeout = new boolean[1];
			AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
				@Override
				protected void onPreExecute() {
					// Raised before the upload so the refresher will not overwrite scores while
					// this upload is pending.
					++uploadCount;
				}

				@Override
				protected Void doInBackground(Void... params) {
					Golfer golf = allFriends.get(friendPosition);
					isTimeout[0] =   false;
					// Online: a false return from putHoleScore counts as a timeout. Offline: the
					// score is passed with the last flag true and still counted as a timeout.
					if (Reachability.hasInternetConnection()) {
						if (!DiabloRoundsService.putHoleScore(RoundWithoutHoleByHoleActivity.this.currentRound.roundID, 0, golf.getMemberID(), newScore, false)) {
							isTimeout[0] = true;
						}
					} else {
						DiabloRoundsService.putHoleScore(RoundWithoutHoleByHoleActivity.this.currentRound.roundID, 0, golf.getMemberID(), newScore, true);
						isTimeout[0] = true;
					}

					// Adapter changes and toasts must run on the UI thread.
					if (isTimeout[0]) {
						RoundWithoutHoleByHoleActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								parsAdapter.setTimeoutScore(friendPosition, oldScore, newScore);
								Toast.makeText(context, "Score timeout: "+newScore, Toast.LENGTH_SHORT).show();
							}
						});
					}

					return null;
				}

				@Override
				protected void onPostExecute(Void arg) {
					// Matches the increment in onPreExecute, then re-caches the round with the
					// current players.
					--uploadCount;
					DiabloCache.get().cacheOngoingRound(currentRound, null, allFriends, isOwner);
				}

			};
			task.execute((Void)null);
		}
	}
	
	/**
	 * memberId is used as a row index into scoreVal, scoreTimers and allFriends. scoreVal is
	 * replaced by the list passed in. The stored value is parValue, while newScore is what gets
	 * uploaded.
	 */
	public void updateScore(List<Integer> scoreVal, int parValue, int memberId, int newScore, int oldScore) {
		this.scoreVal = scoreVal;
		
		// The row's value is changed before the upload, so the screen shows it at once.
		scoreVal.set(memberId, parValue);

		// Debounce: edits at 0, 200 and 400 ms on one row leave only the last upload, which starts
		// at 900 ms.
		Timer t = scoreTimers.get(memberId);
		if (t != null)
			t.cancel();

		t = new Timer();
		// The task gets the golfer's member ID, but it looks the golfer up again by row position.
		t.schedule(new postScoreTimerAction(newScore, allFriends.get(memberId).getMemberID(), memberId, oldScore), 500);
		
		scoreTimers.set(memberId, t);
	}
	
	/**
	 * Checks on the UI thread that every row is filled, then asks for confirmation and posts. With
	 * no connection, the retry action runs this method again.
	 */
	private void validateAndPostScore() {
		AsyncTask<Void, Void, Void>  task = new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {		}
	
			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}
	
			@Override
			protected void onPostExecute(Void arg) {
				// onPostExecute already runs on the UI thread; the runnable queues the check after
				// pending UI work.
				RoundWithoutHoleByHoleActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						parsAdapter.notifyDataSetChanged();

				        // The adapter decides completeness and supplies the text for unfilled rows
				        // through getMessage.
				        if (!parsAdapter.isAllSet()) {
				        	String message = getMessage();
				        	new AlertDialog.Builder(RoundWithoutHoleByHoleActivity.this)
							.setMessage(message)
							.setNegativeButton(R.string.button_close, null)
							.show();
				        } else if (Reachability.hasInternetConnection()) {
				        	new AlertDialog.Builder(RoundWithoutHoleByHoleActivity.this)
				        	.setMessage("Are you sure you want to post all the scores?")
				        	.setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
				        	    @Override
								public void onClick(DialogInterface dd, int which) {
				        	    	postScore(dd);
				        	    }
				        	})
				        	.setNegativeButton(R.string.button_cancel, null)
				        	.show();
				        } else {
				        	// Retrying repeats the whole check, so rows changed in the meantime
				        	// are checked again.
				        	DiabloAlert.noInternet(RoundWithoutHoleByHoleActivity.this, ()-> validateAndPostScore());
				        }
					}

				});
			}
		};
		task.execute((Void)null);
	}
	
	/**
	 * Runs on the shared timer every 10 s. It fetches server scores in the background and redraws
	 * the list only when a fetch was attempted.
	 */
	class roundHoleRefresher extends TimerTask {
		@Override
		public void run() {
			final boolean[] isRefreshRequired = new boolean[1];
			AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
				@Override
				protected void onPreExecute() {
					isRefreshRequired[0] = false;
				}

				@Override
				protected Void doInBackground(Void... params) {
					// Skips the fetch during pending uploads or while a row is being edited, so
					// server values don't overwrite local edits.
					if (uploadCount == 0 && !parsAdapter.isEditing) {
						getAllHoleScore();

						isRefreshRequired[0]  =true;
					}

					return null;
				}

				@Override
				protected void onPostExecute(Void arg) {
					// The flag is set only when getAllHoleScore ran, so skipped ticks don't redraw
					// the list.
					if (isRefreshRequired[0]) {
						runOnUiThread(new Runnable() {
					        @Override
				        	public void run() {
								parsAdapter.notifyDataSetChanged();
					        }				        
					    });
					}

				}

			};

			task.execute((Void)null);
        }
	}	
	
	@Override
	protected void onDiabloSaveInstanceState(JSONObject savedInstanceState) {
	}
	
	@Override
	protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {
	}
}
