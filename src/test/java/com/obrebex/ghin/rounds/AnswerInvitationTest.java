/*
 * The seed owner adds two side bets to the seed round. The second seed member then opens the round
 * from a push and answers it. The invitee must see both bets and start a calendar edit titled with
 * the round's name. Meanwhile the owner invites a third member. After the invitee answers going,
 * the server must show the invitee as GOING while the third member stays INVITED, so the answer
 * may not overwrite the list with an older copy.
 */
package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.CalendarContract;
import android.widget.ListView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.RoundJunkBetViewerActivity;
import com.obrebex.ghin.activity.RoundTeeviteDetailsActivity;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.JunkBet;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.service.DiabloRoundsService;
import com.obrebex.ghin.service.DiabloService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** An invitee views the side bets, adds the round to the calendar and answers going. */
public class AnswerInvitationTest extends RoundsBase {
    @Test
    public void inviteeAcceptsTheRound() {
        // As the owner, the test fetches the seed round, adds two junk bets and patches the round.
        asMember(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD, () -> {
            Round round = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
            round.junkBetList.add(new JunkBet("Birdie", 1, "B"));
            round.junkBetList.add(new JunkBet("Greenie", 2, "G"));
            DiabloRoundsService.patchRound(round);
        });
        grant(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        RoundTeeviteDetailsActivity invitation = open(category(fromPush(StandInServer.SEED_EMAIL_2, StandInServer.SEED_PASSWORD_2), "Upcoming"),
                "Saturday Match", RoundTeeviteDetailsActivity.class);

        invitation.findViewById(R.id.side_bet_text_view).performClick();
        RoundJunkBetViewerActivity viewer = next(RoundJunkBetViewerActivity.class);
        // Two rows, one for each bet added above.
        assertEquals(2, ((ListView) viewer.findViewById(R.id.junk_bet_list_id)).getAdapter().getCount());

        invitation.findViewById(R.id.add_to_calendar_button).performClick();
        Intent calendar = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Adding to the calendar hands an ACTION_EDIT intent to a calendar app, with the round's
        // name as the event title.
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("Saturday Match", calendar.getStringExtra(CalendarContract.Events.TITLE));

        // Meanwhile the owner invites Alex; the answer must not undo that.
        asMember(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD, () -> {
            Round round = DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID);
            Golfer alex = new Golfer();
            alex.setMemberID(StandInServer.SEED_MEMBER_ID_3);
            round.participants.add(new RoundParticipant(alex, RoundParticipant.RoundParticipantsStatus.INVITED));
            DiabloRoundsService.patchRoundParticipants(round);
        });
        // Sets the service's session token back to the token of the invitee logged in to the app,
        // so that the answer and the fetches below use that session.
        DiabloService.get().setSessionToken(invitation.getLoggedInUser().getAuthenticationToken());

        invitation.findViewById(R.id.teevite_going_button).performClick();
        waitFor("the answer", () -> DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID)
                .participantForID(StandInServer.SEED_MEMBER_ID_2).getStatus() == RoundParticipant.RoundParticipantsStatus.GOING);
        // The participant added by the owner after the invitation was loaded must still be
        // INVITED.
        assertEquals(RoundParticipant.RoundParticipantsStatus.INVITED, DiabloRoundsService.fetchRound(StandInServer.SEED_ROUND_ID)
                .participantForID(StandInServer.SEED_MEMBER_ID_3).getStatus());
    }
}
