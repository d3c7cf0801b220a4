package com.obrebex.ghin.rounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.FacilityPickerActivity;
import com.obrebex.ghin.activity.GolferSearchActivity;
import com.obrebex.ghin.activity.RoundParticipantSelectorActivity;
import com.obrebex.ghin.activity.TeeviteDetailsActivity;
import com.obrebex.ghin.activity.TeeviteListActivity;
import com.obrebex.ghin.activity.TeevitesFilterActivity;
import com.obrebex.ghin.model.Round;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.DiabloAccountService;
import com.obrebex.ghin.service.DiabloService;
import com.obrebex.ghin.service.DiabloRoundsService;
import com.obrebex.ghin.service.FirebaseMessagingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The rounds jobs start from a push: a member logs in, a message reaches the app's messaging
 * service, and its notification opens the rounds screen.
 */
abstract class RoundsBase extends AppTest {

    protected TeevitesFilterActivity fromPush(String email, String password) {
        loginAs(email, password);
        return push();
    }

    /** Hands a message to the app's messaging service and opens the notification it posts. */
    protected TeevitesFilterActivity push() {
        // setupService runs the service's creation lifecycle before the message is handed to it.
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage("Teevite", "You have a new round invitation"));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The service's notification is read back under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        // The intent held in the notification's PendingIntent is started directly instead of
        // sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TeevitesFilterActivity.class.getName(), tap.getComponent().getClassName());
        return (TeevitesFilterActivity) start(tap);
    }

    /** Taps a category of the rounds screen once it has rounds, and opens the list. */
    protected TeeviteListActivity category(TeevitesFilterActivity filter, String label) {
        ListView list = filter.findViewById(R.id.categories_list);
        // With counted set, the row is taken only once it shows a count beside the label, so the
        // category has loaded.
        View row = waitFor(label + " rounds", () -> rowWith(list, label, true));
        // An alert may be showing over the screen; its positive button clears it before the row is
        // tapped.
        android.app.AlertDialog news = ShadowAlertDialog.getLatestAlertDialog();
        if (news != null && news.isShowing()) {
            news.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        row.findViewById(R.id.category_line).performClick();
        return next(TeeviteListActivity.class);
    }

    /** The row of a list showing the text; with counted, only once the row also shows a count. */
    protected static View rowWith(ListView list, String text, boolean counted) {
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Rows are built from the adapter rather than read from laid-out children, so rows out
            // of view match too.
            View row = adapter.getView(i, null, list);
            List<String> texts = texts(row);
            // Labels are compared trimmed; any second text on the row is taken as the count.
            if (texts.stream().anyMatch(t -> t.trim().equals(text)) && (!counted || texts.size() > 1)) {
                return row;
            }
        }
        // No match yet gives null.
        return null;
    }

    /** Picks a facility by name through the facility picker and its search. */
    protected void pickFacility(Activity caller, String name) {
        FacilityPickerActivity picker = next(FacilityPickerActivity.class);
        searchFacility(picker, name);
        returnResult(picker, caller);
    }

    /** Opens a new round from the rounds screen, names it, picks its facility and opens the choice of course. */
    protected TeeviteDetailsActivity newRound(TeevitesFilterActivity filter, String name, String facility) {
        filter.findViewById(R.id.add_round_button).performClick();
        TeeviteDetailsActivity details = next(TeeviteDetailsActivity.class);
        ((EditText) details.findViewById(R.id.round_name_text)).setText(name);
        details.findViewById(R.id.facility_text).performClick();
        pickFacility(details, facility);
        // The picker's result fills the facility field only after the return, so this waits for
        // the name to show.
        waitFor("the facility", () -> ((TextView) details.findViewById(R.id.facility_text)).getText().toString().equals(facility));
        // The choice of course is left open for the caller to answer.
        details.findViewById(R.id.add_course_button).performClick();
        return details;
    }

    /** Adds the golfer that a search for the query shows, through the participant selector's search. */
    protected void add(RoundParticipantSelectorActivity selector, String query, String shown) {
        selector.findViewById(R.id.search_edit_text).performClick();
        GolferSearchActivity search = next(GolferSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_bar)).setText(query);
        ListView results = search.findViewById(R.id.list_view);
        waitFor(shown, () -> rowWith(results, shown, false)).performClick();
        returnResult(search, selector);
    }

    /** The dialog shown last, any kind, once it is showing. */
    protected static Dialog anyDialog() {
        return waitFor("a dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The latest dialog can already be dismissed, so only a showing one is returned.
            return d != null && d.isShowing() ? d : null;
        });
    }

    /** The showing dialog that holds the view with this id. */
    protected static Dialog dialogWith(int id) {
        return waitFor("a dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The view id picks out one dialog when others were shown before it.
            return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
        });
    }

    /** Taps the dialog's positive button; the dialog hands the tap to its listener through the main looper. */
    protected static void positive(Dialog dialog) {
        // The appcompat AlertDialog is not a subclass of the platform one; the date and time
        // picker dialogs are platform AlertDialogs.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Runs the posted click on the main looper so its effects are done on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a round of the list by tapping its row. */
    protected <T extends Activity> T open(TeeviteListActivity list, String name, Class<T> expected) {
        ListView rounds = list.findViewById(R.id.teevite_list_id);
        waitFor("the round " + name, () -> rowWith(rounds, name, false)).performClick();
        return next(expected);
    }

    /** Waits until the round screen has loaded the round. */
    protected static TeeviteDetailsActivity loaded(TeeviteDetailsActivity details) {
        waitFor("the round loaded", () -> details.findViewById(R.id.teevite_loading_indicator).getVisibility() != View.VISIBLE);
        return details;
    }

    /** Sets up server data the way a member's app would, through the app's services with that member's session. */
    protected static void asMember(String email, String password, Runnable work) {
        User member = DiabloAccountService.getDiabloGolfer(email, password, RuntimeEnvironment.getApplication());
        // Services called in work act under this member's token; the session is ended afterwards.
        DiabloService.get().setSessionToken(member.getAuthenticationToken());
        work.run();
        DiabloService.get().setSessionToken("");
    }

    /** The member's round with this name, as the server holds it. */
    protected static Round serverRound(int memberID, String name) {
        // The list holds summaries; the first round with the name is fetched in full.
        for (Round round : DiabloRoundsService.fetchMemberRound(memberID)) {
            if (round.roundName.equals(name)) {
                return DiabloRoundsService.fetchRound(round.roundID);
            }
        }
        fail("the server has no round " + name);
        // fail throws, so this return only satisfies the compiler.
        return null;
    }
}
