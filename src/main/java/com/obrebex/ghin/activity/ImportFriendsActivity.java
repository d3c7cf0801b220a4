/*
 * Shows a list of golfers found among club members and, in contact mode, the device contacts that
 * matched no member, so the user can add, remove or invite friends, or pick one person to return
 * as a round participant. Data arrives either from phone contacts, passed to
 * DiabloUserService.findContacts on a background task, or from search results serialized into the
 * launch params. parseRawFriends turns the returned Golfer list into ContactInfo rows in
 * memberList. Then setupDisplay, on the UI thread, packs memberList and friendList into the shared
 * all list that backs FindFriendAdapter. The adapter maps flat list positions onto those sections
 * by walking section sizes, and its row buttons call the user service or finish with a result.
 */
package com.obrebex.ghin.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.model.AssociatedImage;
import com.obrebex.ghin.model.ContactInfo;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.Logger;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.model.RoundParticipant;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.service.DiabloUserService;
import com.obrebex.ghin.task.FetchDiabloImgTask;
import com.obrebex.ghin.util.StringUtil;
import com.obrebex.ghin.xml.Data;
import com.foound.widget.AmazingAdapter;
import com.foound.widget.AmazingListView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the loaded lists as instance state: background tasks fill rawList, memberList and
 * friendList, and setupDisplay later reads them on the UI thread.
 */
public class ImportFriendsActivity extends DiabloActivity {
    private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");

    /**
     * Ordered sections as (title, rows) pairs; cleared and refilled by setupDisplay and handed by
     * reference to the adapter, which computes every position from it.
     */
    private List<Pair<String, List<ContactInfo>>> all = new ArrayList<Pair<String, List<ContactInfo>>>();
    final CountDownLatch latch = new CountDownLatch(1);

    Boolean firstFacebookSession;

    /**
     * Filled in onDiabloCreate with the screennames of the user's current friends.
     */
    private List<String> existingFriends = new ArrayList<String>();
    /**
     * Read from the launch params; when true, back navigation only finishes, and rows return a
     * participant instead of showing friend buttons.
     */
    private boolean isAddingProvisionalUser;
    private boolean hasFriends;

    /**
     * These values match the "find_type" extras written by the goTo builders: 1 for contacts and 3
     * for search results; the code also tests 0 and 2.
     */
    private final int FIND_TYPE_CONTACT = 1;
    private final int FIND_TYPE_SEARCH = 3;

    protected int findType;
    /**
     * Device contacts; passed to findContacts and shown as the second section when non-empty. In
     * search mode it is never filled, so only the members section appears.
     */
    private List<ContactInfo> friendList = new ArrayList<ContactInfo>();
    /**
     * Rows built from rawList by parseRawFriends; always section 0 of the list.
     */
    private List<ContactInfo> memberList = new ArrayList<ContactInfo>();
    private List<Golfer> rawList = new ArrayList<Golfer>();

    /**
     * Runs on the AsyncTask worker thread started by getContacts, so both the contact read and the
     * findContacts call block that thread, not the UI. The second log divides milliseconds by 1000
     * with integer math, so 2500 ms logs as 2.
     */
    public void getContactsFromPhone() {
        long start = System.currentTimeMillis();
        friendList = ContactInfo.getContacts(this);
        rawList = DiabloUserService.findContacts(user, friendList);
        Logger.LogInfo(TAG, "Done retrieving contacts, now finding DiabloGolf members. (" + friendList.size() + " FOUND)");
        long end = System.currentTimeMillis();
        Logger.LogInfo(TAG, "Done retrieving contacts (" + (end - start) / 1000 + "), now finding DiabloGolf members.");
    }

    /**
     * Loads contacts in the background, then builds the list. setupDisplay must stay in
     * onPostExecute because it touches views, which is only allowed on the UI thread.
     */
    private void getContacts() {
        new AsyncTask<Void, Void, Void>() {
            ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                // Uses the context field, which onDiabloCreate assigns before either call site of
                // getContacts can run.
                progressDialog = new ProgressDialog(context);
                progressDialog.setTitle(R.string.pd_friends);
                progressDialog.setMessage(context.getString(R.string.pd_friends_message));
                // Cancelling only closes the dialog; the task keeps running, and onPostExecute
                // still dismisses the dialog and builds the list.
                progressDialog.setCancelable(true);
                progressDialog.setIndeterminate(true);
                progressDialog.show();

            }

            @Override
            protected Void doInBackground(Void... params) {
                getContactsFromPhone();
                parseRawFriends();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    setupDisplay();
                }
            }

        }.execute((Void) null);
    }

    /**
     * Starts the activity in contact mode (find type 1).
     */
    public static DiabloIntentBuilder goTo(Activity from) {
        return new DiabloIntentBuilder(from, ImportFriendsActivity.class, "find_type", 1);
    }

    /**
     * Starts the activity in search mode (find type 3); the results are serialized to a JSON array
     * under "searchResult", which onDiabloCreate parses back on a worker thread.
     */
    public static DiabloIntentBuilder goTo(Activity from, String find_value, String saved_find_type, List<Golfer> searchResult) {
        return new DiabloIntentBuilder(from, ImportFriendsActivity.class, "find_type", 3, "find_value", find_value, "saved_find_type", saved_find_type, "searchResult", Model.toJSONArray(searchResult));
    }

    /**
     * Contact mode as well, plus "recNumber" and "friendIDStr" extras.
     */
    public static DiabloIntentBuilder goTo(Activity from, String recNumber, String friendIDStr) {
        return new DiabloIntentBuilder(from, ImportFriendsActivity.class, "find_type", 1, "recNumber", recNumber, "friendIDStr", friendIDStr);
    }

    /**
     * Builds a mailto SENDTO intent with a subject and the invite body converted from HTML. It
     * checks for a handling app first, because startActivity with no match throws
     * ActivityNotFoundException. The invite-body flag is true here and false for SMS.
     */
    public void sendEmailInvite(final String email) {
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.invite_email_subject));
        i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(Data.getInviteBody(ImportFriendsActivity.this, true)));
        if (context.getPackageManager().queryIntentActivities(i, 0).size() == 0) {
            Toast.makeText(context, R.string.invite_email_error, Toast.LENGTH_LONG).show();
        } else {
            context.startActivity(Intent.createChooser(i, context.getString(R.string.invite_email_error)));
        }
    }

    public void sendTextInvite(final String number) {
        String body = Data.getInviteBody(ImportFriendsActivity.this, false);
        // The "sms_body" extra carries the text that messaging apps place in the compose field.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + number));
        i.putExtra("sms_body", body);
        if (context.getPackageManager().queryIntentActivities(i, 0).size() == 0) {
            Toast.makeText(context, R.string.invite_sms_error, Toast.LENGTH_LONG).show();
        } else {
            context.startActivity(Intent.createChooser(i, context.getString(R.string.invite_sms_prompt)));
        }
    }

    /**
     * In provisional mode the activity just finishes and returns to its caller; otherwise it opens
     * the friend list first.
     */
    @Override
    public void onBackPressed() {
        if (!isAddingProvisionalUser) {
            FriendListActivity.goTo(ImportFriendsActivity.this);
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up button follows the same rule as back.
        if (item.getItemId() == android.R.id.home) {
            if (!isAddingProvisionalUser) {
                FriendListActivity.goTo(ImportFriendsActivity.this);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int req, String[] permissions, int[] grants) {
        super.onRequestPermissionsResult(req, permissions, grants);
        // PERMISSION_REQUEST_CODE is the one onDiabloCreate uses for READ_CONTACTS. A single denied entry
        // counts as a denial. An empty grants array counts as granted and proceeds to load
        // contacts.
        if (findType == FIND_TYPE_CONTACT && req == PERMISSION_REQUEST_CODE) {
            // Any single denied grant marks the whole request as denied.
            boolean denied = false;
            for (int grant : grants) {
                if (grant == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                }
            }
            // onDiabloCreate only loads contacts when permission is already held, so on first
            // grant the load starts here.
            if (!denied) {

                Logger.LogInfo(TAG, "Finding Friends from contacts");
                getContacts();

            } else {
                showNoFriendsMessage();
            }
        }
    }

    /**
     * Runs on a worker thread. It rebuilds memberList from scratch and skips the signed-in user by
     * comparing screennames. A null rawList leaves memberList untouched.
     */
    private void parseRawFriends() {
        if (rawList == null)
            return;
        memberList.clear();


        Iterator<Golfer> itr = rawList.iterator();
        while (itr.hasNext()) {
            Golfer g = itr.next();
            if (!g.getScreenname().equals(user.getScreenname())) {
                ContactInfo ci = new ContactInfo();
                // The member ID becomes a string id; the screenname goes into the first email
                // slot, which addFriend and removeFriend later read as emails.get(0).
                ci.id = "" + g.getMemberID();
                ci.name = g.getFirstName() + " " + g.getLastName();
                ci.emails.add(g.getScreenname());
                ci.setIsFriend(g.isFriend());
                AssociatedImage defaultImage = g.getDefaultImage();
                if (defaultImage != null) {
                    ci.profileImgPath = defaultImage.getThumbPath();
                }

                // Keeps the Golfer so details, adding to the local user and provisional copying
                // can use the full record.
                ci.setGolfer(g);

                memberList.add(ci);
            }

        }
    }

    /**
     * Example: with 0 members and 5 contacts, one empty ContactInfo is added to the members
     * section, so all becomes [members(1), contacts(5)] and the adapter counts 6 rows. The adapter
     * recognizes that row as the placeholder because it is in section 0, the section has at most
     * one row, and its name is empty.
     */
    public void setupDisplay() {
        Logger.LogInfo(TAG, "All external calls done. " + memberList.size() + " Members and " + friendList.size() + " Contacts found.");

        /* Add a placeholder member entry when no members were found */
        boolean addedMemberPlaceHolder = false;
        if (memberList.size() == 0) {
            memberList.add(new ContactInfo());
            addedMemberPlaceHolder = true;
        }
        // Each call rebuilds the sections and creates a new adapter rather than updating the old
        // one.
        all.clear();
        Pair<String, List<ContactInfo>> memberSection = new Pair<String, List<ContactInfo>>("DiabloGolf Members", memberList);
        Pair<String, List<ContactInfo>> friendSection = new Pair<String, List<ContactInfo>>("Contacts Not Found", friendList);
        all.add(memberSection);
        if (friendList.size() > 0) {
            all.add(friendSection);
        }
        AmazingListView listView = findViewById(R.id.friendlistview);
        FindFriendAdapter adapter = new FindFriendAdapter(ImportFriendsActivity.this, R.layout.list_item_invite_friend, all, getLayoutInflater(), isAddingProvisionalUser);
        // The pinned header is inflated against the list view as parent but not attached, so its
        // layout params resolve correctly.
        View header = LayoutInflater.from(ImportFriendsActivity.this).inflate(R.layout.list_item_invite_friend_header, listView, false);
        listView.setPinnedHeaderView(header);

        listView.setAdapter(adapter);

        /* No members and no contacts found although contacts could be read: tell the user */
        if (addedMemberPlaceHolder == true && friendList.size() == 0) {
            // The empty-result dialog appears only for contact loads, and only when contacts could
            // be read; a denial is already reported by onRequestPermissionsResult.
            if (findType == 0 || findType == FIND_TYPE_CONTACT) {
                boolean hasContactPermission = true;
                if (Build.VERSION.SDK_INT >= 23) {
                    hasContactPermission = checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
                }
                if (hasContactPermission) {
                    showNoFriendsMessage();
                }
            }
        }
    }

    /**
     * Its only button finishes the activity, so an empty result leaves the screen.
     */
    private void showNoFriendsMessage() {
        new AlertDialog.Builder(this)
                        .setTitle(R.string.find_friend_error)
                        .setMessage(context.getString(R.string.no_contacts_found))
                        .setNeutralButton(R.string.okay, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        })
                        .create().show();
    }

    @Override
    protected void onDiabloCreate(final JSONObject params) throws JSONException {
        // Order matters: content view and action bar first, then the asynchronous permission
        // request, then the context field that the loading tasks need, then the params that pick
        // which load to start.
        setContentView(R.layout.import_friends);
        showActionBarWithTitle(R.string.find_friends);

        /* Request permission to read contacts */
        DiabloActivityUtil.requestPermissions(this, PERMISSION_REQUEST_CODE, Manifest.permission.READ_CONTACTS);

        context = this;

        firstFacebookSession = true;

        isAddingProvisionalUser = params.optBoolean("isAddingProvisionalUser", false);
        hasFriends = user.getFriends().size() > 0;

        // getFriends elements are cast to Golfer to read each screenname.
        for (int i = 0; i < user.getFriends().size(); i++) {
            existingFriends.add(((Golfer) user.getFriends().get(i)).getScreenname());
        }

        // getInt throws JSONException when "find_type" is missing; the method's throws clause
        // passes it on.
        findType = params.getInt("find_type");

        if (findType == 0) {
            finish();
        }


        // Search mode needs no permission; it parses the results passed in by goTo and then shows
        // them.
        if (findType == FIND_TYPE_SEARCH) {
            Logger.LogInfo(TAG, "Finding Friends from search");
            new AsyncTask<Void, Void, Void>() {
                ProgressDialog progressDialog;


                @Override
                protected void onPreExecute() {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setTitle(R.string.pd_friends);
                    progressDialog.setMessage(context.getString(R.string.pd_friends_message));
                    progressDialog.setCancelable(true);
                    progressDialog.setIndeterminate(true);
                    progressDialog.show();

                }

                @Override
                protected Void doInBackground(Void... params2) {
                    // Parsing runs on the worker thread; the anonymous task's own parameter is
                    // named params2 so the outer params stays reachable.
                    rawList = Model.fromJSONArray(Golfer.class, params.optJSONArray("searchResult"));
                    parseRawFriends();
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        setupDisplay();
                    }
                }

            }.execute((Void) null);
        } else if (findType == FIND_TYPE_CONTACT && (Build.VERSION.SDK_INT < 23
                || checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)) {
            Logger.LogInfo(TAG, "Finding Friends from contacts");
            getContacts();
        }
    }

    @Override
    protected void onDiabloSaveInstanceState(final JSONObject outState) {}

    @Override
    protected void onDiabloRestoreInstanceState(final JSONObject savedInstanceState) {}


    /**
     * Flattens the sections into one list. A flat position is the running sum of earlier section
     * sizes plus the index inside its section; with sizes [1, 5], position 3 is section 1, row 2.
     */
    class FindFriendAdapter extends AmazingAdapter {

        List<Pair<String, List<ContactInfo>>> all;
        Context context;
        LayoutInflater layoutInflater;

        public FindFriendAdapter(Context context, int i, List<Pair<String, List<ContactInfo>>> all, LayoutInflater l, Boolean addingProvisional) {
            super();
            this.all = all;
            this.context = context;
            this.layoutInflater = l;

        }

        @Override
        protected void onNextPageRequested(int page) {

        }

        @Override
        protected void bindSectionHeader(View view, int position,
                                         boolean displaySectionHeader) {
            // The header view is inside each row and is shown only when the list view reports that
            // this row starts a section.
            if (displaySectionHeader) {
                view.findViewById(R.id.header).setVisibility(View.VISIBLE);
                TextView section = view.findViewById(R.id.header);
                section.setText(getSections()[getSectionForPosition(position)]);
            } else {
                view.findViewById(R.id.header).setVisibility(View.GONE);
            }
        }

        @Override
        public void configurePinnedHeader(View header, int position, int len) {
            // The pinned header layout root is cast to TextView, so that layout must be a TextView
            // or the cast throws ClassCastException.
            final TextView section = (TextView) header;
            section.setText(getSections()[getSectionForPosition(position)]);
        }

        @Override
        /**
         * Adapter methods
         */
        public View getAmazingView(final int mPosition, View convertView, ViewGroup parent) {
            View rowView;
            final ContactInfo friend = getItem(mPosition);
            final int section = getSectionForPosition(mPosition);

            rowView = View.inflate(context, R.layout.list_item_invite_friend, null);
            final ViewHolder holder = new ViewHolder();
            holder.friendIcon = rowView.findViewById(R.id.icon);
            holder.friendScreenname = rowView.findViewById(R.id.friendscreenname);
            holder.friendName = rowView.findViewById(R.id.friendname);
            holder.invite = rowView.findViewById(R.id.invite);
            holder.buttonLayout = rowView.findViewById(R.id.friend_status_button_layout);
            holder.friendLayout = rowView.findViewById(R.id.friend_layout);
            holder.entireCellFriendLayout = rowView.findViewById(R.id.friend_entire_layout);

            // In search mode, tapping a member row opens that golfer's details with network retry
            // handling.
            if (findType == FIND_TYPE_SEARCH && friend.getGolfer() != null) {
                holder.friendLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FriendDetailsActivity.goTo(ImportFriendsActivity.this, friend.getGolfer()).startWithNetworkAlertAndRetry();
                    }
                });
            }

            /** Don't add buttons on rows with no info (dummy row when a section is empty) */
            rowView.setTag(holder);
            // Matches the placeholder that setupDisplay adds when no members were found: section
            // 0, at most one row, empty name.
            if (section == 0 && all.get(0).second.size() <= 1 && friend.name.equals("")) {
                holder.friendScreenname.setText(R.string.no_members_found);
                holder.invite.setVisibility(View.GONE);
                holder.buttonLayout.setVisibility(View.GONE);
            } else {
                holder.friendName.setText(friend.name);
                if (friend.emails.size() > 0) {
                    holder.friendScreenname.setText(friend.emails.get(0));
                } else if (friend.phoneNumbers.size() > 0) {
                    holder.friendScreenname.setText(friend.phoneNumbers.get(0));
                }

                /* Set friend image from memory, device, URL path, or default image */
                if (friend.profileImage != null) {
                    holder.friendIcon.setImageBitmap(friend.profileImage);
                }
                else {
                    if (friend.profileImgPath != null) {
                        if (section == 0 || findType == FIND_TYPE_SEARCH) {
                            new FetchDiabloImgTask(holder.friendIcon).execute(friend.profileImgPath);
                        }
                    }
                    else {
                        if (friend.profileUri != null) {
                            try {
                                // When the contact has no photo the stream is null, and
                                // decodeStream then returns null, which falls back to the default
                                // drawable; any thrown error is logged and falls back the same
                                // way.
                                InputStream inStream = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), friend.profileUri);
                                Bitmap profileImg = BitmapFactory.decodeStream(inStream);
                                if (profileImg == null) {
                                    holder.friendIcon.setImageResource(R.drawable.profile_devil);
                                } else {
                                    holder.friendIcon.setImageBitmap(profileImg);
                                }
                            } catch (Exception e) {
                                Logger.LogStacktrace(e);
                                holder.friendIcon.setImageResource(R.drawable.profile_devil);
                            }
                        }
                        else {
                            holder.friendIcon.setImageResource(R.drawable.profile_devil);
                        }
                    }
                }

                // Member rows toggle between added and not added. Each action swaps the click
                // listener, so one button can cycle add, remove, add without the row being
                // rebuilt.
                if (!isAddingProvisionalUser) {
                    if (section == 0) {
                        if (friend.isFriend()) {
                            holder.invite.setText(R.string.already_friends);
                            holder.invite.setBackgroundResource(R.drawable.ic_going_status_circle);
                            holder.invite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Logger.LogInfo(TAG, "Removing friend at " + mPosition);
                                    removeFriend(mPosition, holder.invite);
                                }
                            });

                        } else {
                            holder.invite.setBackgroundResource(R.drawable.ic_notgoing_status_circle);
                            holder.invite.setText(R.string.add_friend);
                            holder.invite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Logger.LogInfo(TAG, "Adding friend at " + mPosition);
                                    // The model flag is set before addFriend so that a row rebuilt
                                    // later shows the already-friends state.
                                    getItem(mPosition).setIsFriend(true);
                                    addFriend(mPosition);
                                    holder.invite.setBackgroundResource(R.drawable.ic_going_status_circle);
                                    holder.invite.setText(R.string.already_friends);
                                    holder.invite.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Logger.LogInfo(TAG, "Removing friend at " + mPosition);
                                            removeFriend(mPosition, holder.invite);
                                        }
                                    });
                                }
                            });

                        }
                    } else {
                        // Contact rows get an invite button only in contact mode; find type 2
                        // hides the buttons, and other types leave them as inflated.
                        if (findType == FIND_TYPE_CONTACT) {
                            holder.invite.setBackgroundResource(R.drawable.ic_notgoing_status_circle);
                            holder.invite.setText(R.string.invite);
                            holder.invite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Logger.LogInfo(TAG, "Inviting friend at " + mPosition);
                                    inviteFriend(mPosition);
                                }
                            });
                        } else if (findType == 2) {
                            holder.invite.setVisibility(View.GONE);
                            holder.buttonLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // In provisional mode the friend buttons are hidden, and tapping either layout
                    // of the row returns that person.
                    holder.invite.setVisibility(View.GONE);
                    holder.buttonLayout.setVisibility(View.GONE);
                    holder.friendLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addProvisionalFriend(mPosition, section);
                        }
                    });
                    holder.entireCellFriendLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addProvisionalFriend(mPosition, section);
                        }
                    });
                }
            }

            return (rowView);

        }

        /**
         * Asks for confirmation. On yes it clears the model flag, removes the friend through the
         * service and from the local user by the screenname in emails.get(0), and rewires the
         * button back to add. No does nothing.
         */
        private void removeFriend(final int position, final Button button) {
            final ContactInfo friendContact = getItem(position);

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.remove_friend);
            builder.setMessage(context.getString(R.string.remove_friend_prompt) + " " + friendContact.name + " " + context.getString(R.string.remove_friend_end));

            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    friendContact.setIsFriend(false);
                    DiabloUserService.removeFriend(user, friendContact.emails.get(0));
                    user.removeFriend(friendContact.emails.get(0));
                    button.setText(context.getString(R.string.add_friend));
                    button.setBackgroundResource(R.drawable.ic_notgoing_status_circle);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Logger.LogInfo(TAG, "Adding friend at " + position);
                            getItem(position).setIsFriend(true);
                            addFriend(position);
                            button.setBackgroundResource(R.drawable.ic_going_status_circle);
                            button.setText(context.getString(R.string.already_friends));
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Logger.LogInfo(TAG, "Removing friend at " + position);
                                    removeFriend(position, button);
                                }
                            });
                        }
                    });

                }
            });

            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.create().show();
        }

        /**
         * @Param position Position of user list they want to add as friend
         */
        private void addFriend(final int position) {
            // Sends the add through the service by the screenname in emails.get(0). It adds to the
            // local user only when a Golfer is attached, then shows an informational dialog. The
            // caller has already updated the row's button and model flag.
            ContactInfo friendContact = getItem(position);
            DiabloUserService.addFriend(user, friendContact.emails.get(0));
            Logger.LogInfo(TAG, "Adding friend: " + friendContact.name + " : " + friendContact.emails.get(0));

            if (friendContact.getGolfer() != null) {
                user.addFriend(friendContact.getGolfer());
            }

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.add_friend);
            builder.setMessage(context.getString(R.string.successfully_added) + " " + friendContact.name + " " + context.getString(R.string.as_a_friend));

            builder.setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.create().show();

        }

        private void addProvisionalFriend(final int position, final int section) {
            ContactInfo friendContact = getItem(position);

            String id = "";
            RoundParticipant participant = new RoundParticipant();
            if (section == 0) {
                participant.copyFromGolfer(friendContact.getGolfer());
            } else {
                participant.setIsProvisionalUser(true);
                for (int i = 0; i < friendContact.phoneNumbers.size(); i++) {
                    String num = StringUtil.checkValidMobile(friendContact.phoneNumbers.get(i));
                    if (num != null) {
                        participant.setProvisionalPhone(num);
                        id = num;
                        break;
                    }
                }

                if (id.equals("")) {
                    for (int i = 0; i < friendContact.emails.size(); i++) {
                        String email = friendContact.emails.get(i);
                        if (email.length() >= 5 && email.contains("@")) {
                            id = email;
                            participant.setProvisionalEmail(email);
                            break;
                        }
                    }
                }

                if (id.contentEquals("")) {
                    finish();
                }

                Golfer member = DiabloMembersService.getMember(id);
                if (member != null) {
                    participant.copyFromGolfer(member);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("addedProvisionalUser", Model.toJSON(participant).toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        /**
         * Shows a dialog to pick an email address or phone number to send an invite to.
         */
        private void inviteFriend(final int position) {
            // The choices list all emails first, then all phone numbers, so the index the user
            // picks maps back by subtraction.
            final ContactInfo friendContact = getItem(position);
            Logger.LogInfo(TAG, "Pos: " + position + " Name: " + friendContact.name);

            if (friendContact.phoneNumbers.size() > 0) {
                Logger.LogInfo(TAG, " Number: " + friendContact.phoneNumbers.get(0));
            }

            final List<String> emailAddresses = new ArrayList<String>();
            for (int i = 0; i < friendContact.emails.size(); i++) {
                emailAddresses.add(friendContact.emails.get(i));
            }
            for (int i = 0; i < friendContact.phoneNumbers.size(); i++) {
                emailAddresses.add(friendContact.phoneNumbers.get(i));
            }

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.invite_friend);
            builder.setItems(emailAddresses.toArray(new CharSequence[emailAddresses.size()]), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    if (item < friendContact.emails.size()) {
                        sendEmailInvite(friendContact.emails.get(item));
                    } else {
                        // Example: with 2 emails and 3 numbers, choice 3 gives itemSnap 1, which
                        // is the second phone number.
                        int itemSnap = item - friendContact.emails.size();
                        String number = friendContact.phoneNumbers.get(itemSnap);
                        sendTextInvite(number);
                    }
                }
            });
            builder.create().show();
        }

        /**
         * Out-of-range sections are clamped to the first or last section. With sizes [1, 5],
         * section 1 starts at flat position 1.
         */
        @Override
        public int getPositionForSection(int section) {
            if (section < 0) section = 0;
            if (section >= all.size()) section = all.size() - 1;
            int c = 0;
            for (int i = 0; i < all.size(); i++) {
                if (section == i) {
                    return c;
                }
                c += all.get(i).second.size();
            }
            return 0;
        }

        @Override
        public int getCount() {
            int c = 0;
            for (int i = 0; i < all.size(); i++) {
                c += all.get(i).second.size();
            }
            return c;
        }

        /**
         * Walks the sections to find the one holding this position; returns null past the last
         * row.
         */
        @Override
        public ContactInfo getItem(int position) {
            int c = 0;
            for (int i = 0; i < all.size(); i++) {
                if (position >= c && position < c + all.get(i).second.size()) {
                    return all.get(i).second.get(position - c);
                }
                c += all.get(i).second.size();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getSectionForPosition(int position) {
            int c = 0;
            for (int i = 0; i < all.size(); i++) {
                if (position >= c && position < c + all.get(i).second.size()) {
                    return i;
                }
                c += all.get(i).second.size();
            }
            return -1;
        }

        @Override
        public String[] getSections() {
            String[] res = new String[all.size()];
            for (int i = 0; i < all.size(); i++) {
                res[i] = all.get(i).first;
            }
            return res;
        }
    }

    /**
     * Cached row views; each row stores its holder as a tag, and the adapter uses the holder's
     * fields directly while wiring that row.
     */
    private class ViewHolder {
        private ImageView friendIcon;
        private TextView friendScreenname;
        private TextView friendName;
        private Button invite;
        private RelativeLayout buttonLayout;
        private LinearLayout friendLayout;
        private LinearLayout entireCellFriendLayout;
    }

}
