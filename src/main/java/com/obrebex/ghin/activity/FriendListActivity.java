/*
 * Lists the signed-in user's friends and lets the user open, remove or find them. onDiabloCreate
 * asks for the contacts permission and builds the list. It also wires the click, long-click and
 * find-friends handlers and shows a notice when the user has no friends. The notification receiver
 * is registered in onResume and unregistered in onPause, so it only listens while the screen is in
 * front. Removal asks for confirmation, calls the service in the background, and then removes the
 * friend from the user model and the adapter.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.adapter.FriendArrayAdapter;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.service.DiabloUserService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FriendListActivity extends DiabloActivity {

    FriendArrayAdapter adapter;
    /**
     * The list starts empty and is handed to the adapter together with user.
     */
    private List<Golfer> friendList = new ArrayList<>();
    private BroadcastReceiver notificationReceiver;

    /**
     * The negative button opens the contacts import only when the contacts permission is held, and
     * otherwise shows a permission error naming contacts. The positive button opens the member
     * search.
     */
    public void findFriends() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FriendListActivity.this);
        builder.setTitle(R.string.find_friends);
        builder.setMessage(R.string.find_friends_from);
        builder.setNegativeButton(R.string.contacts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (DiabloActivityUtil.hasPermission(FriendListActivity.this, android.Manifest.permission.READ_CONTACTS))
                    ImportFriendsActivity.goTo(FriendListActivity.this).start();
                else
                    DiabloAlert.permissionError(FriendListActivity.this, R.string.contacts);
            }

        });
        builder.setPositiveButton(R.string.search, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FindDiabloMembersActivity.goTo(FriendListActivity.this).start();
            }
        });
        builder.create().show();
    }

    public static DiabloIntentBuilder goTo(Activity caller) {
        return new DiabloIntentBuilder(caller, FriendListActivity.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is passed to Assert.exception here instead of escaping onPause.
            unregisterReceiver(notificationReceiver);
        } catch (IllegalArgumentException e) {
            Assert.exception(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is redrawn on each resume, so changes made by screens opened from here show up
        // on return.
        adapter.notifyDataSetChanged();
        try {
            // Only broadcasts with the action "newNotification" reach the receiver, and it also
            // checks a boolean extra with that same name.
            registerReceiver(notificationReceiver, new IntentFilter("newNotification"));
        } catch (IllegalArgumentException e) {
            Assert.exception(e);
        }
    }

    /**
     * The message is built as prompt, first name, last name and closing text, with single spaces
     * between them. Removal happens only when the user taps yes.
     */
    public void removeFriend(final Golfer gr){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.remove_friend_prompt);
        builder.setMessage(context.getString(R.string.remove_friend_prompt) + " "
                + gr.getFirstName() + " "
                + gr.getLastName() + " "
                + context.getString(R.string.remove_friend_end));
        builder.setNegativeButton(R.string.no, null);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeFriendAction(gr);
            }
        });
        builder.create().show();
    }

    private void removeFriendAction(final Golfer gr) {
        // The removal is wrapped in DiabloAlert.noInternetWithRetry, and the task is started from
        // the lambda passed to it.
        DiabloAlert.noInternetWithRetry(this, () -> {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Void doInBackground(Void... params) {
                    // The friend is identified by screen name, both on the server and in the local
                    // user model and adapter.
                    DiabloUserService.removeFriend(user, gr.getScreenname());
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // These updates run on the UI thread after the service call, and the service
                    // call's return value is not read.
                    user.removeFriend(gr.getScreenname());
                    adapter.removeFriend(gr.getScreenname());
                    adapter.notifyDataSetChanged();
                }
            }.execute((Void) null);
        });

    }

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState) {

        // context must be set before any dialog here, since removeFriend and the long-click
        // builder both build dialogs from it.
        context = FriendListActivity.this;
        // The contacts permission is asked for up front with PERMISSION_REQUEST_CODE, so the later
        // contacts import can go ahead.
        DiabloActivityUtil.requestPermissions(FriendListActivity.this, PERMISSION_REQUEST_CODE, android.Manifest.permission.READ_CONTACTS);

        setContentView(R.layout.friend_list);
        showActionBarWithTitle(R.string.friends_title);

        ListView fh = findViewById(R.id.friendlistview);
        // noFriendRow is shown in place of the list whenever the adapter has no rows.
        fh.setEmptyView(findViewById(R.id.noFriendRow));
        adapter = new FriendArrayAdapter(getApplicationContext(),R.layout.list_item_friend, friendList, user, null);
        fh.setAdapter(adapter);

        fh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                Golfer gr = (Golfer) parent.getItemAtPosition(position);
                FriendDetailsActivity.goTo(FriendListActivity.this, gr).startWithNetworkAlertAndRetry();
            }

        });

        // A long press offers a one-item menu. Item 0 leads to the removal prompt, and any other
        // index does nothing. Returning true keeps a short click from also firing.
        fh.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.friends_options);
                final Golfer gr = (Golfer) parent.getItemAtPosition(position);
                final CharSequence[] items =
                        {
                                "Remove Friend"
                        };

                builder.setItems(items, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int item)
                    {
                        switch(item)
                        {
                            case 0:
                                removeFriend(gr);
                                break;
                            default:
                                break;
                        }
                    }
                });
                builder.create().show();

                return true;
            }
        });

        notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Polling happens only when the extra is true and a drawer mixin exists.
                if (intent.getBooleanExtra("newNotification", false) && drawerMixin != null) {
                    drawerMixin.pollTeeviteNotifications();
                }
            }
        };

        // With no signed-in user this notice is skipped. With a user who has no friends, it shows
        // a dialog whose OK button only closes it.
        if (null != user) {
            if (user.getFriends().isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.title_no_friends);
                builder.setMessage(R.string.msg_no_friends);
                builder.setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        }
        findViewById(R.id.findFriendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findFriends();
            }
        });
    }

    @Override protected void onDiabloSaveInstanceState(JSONObject savedInstanceState) { }
    @Override protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) { }
}
