/*
 * Sets up the navigation drawer for a DiabloActivity. It builds the drawer rows together with a
 * parallel list of MenuIndex targets and ties a drawer toggle to the action bar. Tapping a row
 * starts the matching screen and finishes the current one. pollTeeviteNotifications counts pending
 * notifications on a background task. It then replaces the action-bar icon and the drawer rows so
 * a red badge shows when any are pending. onConfigurationChanged, onOptionsItemSelected and
 * onPostCreate pass straight to the toggle and must be called from the matching activity
 * callbacks.
 */
package com.obrebex.ghin.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.BadgeIcon;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.Reachability;
import com.obrebex.ghin.adapter.DrawerMenuAdapter;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.ActivityStack;
import com.obrebex.ghin.service.DiabloRoundsService;
import com.obrebex.ghin.service.DrawerMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DiabloDrawerMixin {
    protected static Timer pollTeevitesTimer;

    /**
     * Targets a drawer row can open; selectItem reaches them through menuIndices, not by row
     * position.
     */
    public enum MenuIndex {
        HANDICAP_DASHBOARD_ACTIVITY,
        TEEVITES_DASHBOARD_ACTIVITY,
        SCORES_DASHBOARD_ACTIVITY,
        FACILITIES_DASHBOARD_ACTIVITY,
        FRIEND_DASHBOARD_ACTIVITY,
        ACCOUNT_PREFERENCES_ACTIVITY
    }
    DiabloActivity activity;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private LinearLayout drawerView;
    private ListView drawerList;
    ActionBar actionBarObject;
    /**
     * Parallel to the adapter's rows: drawer position i opens menuIndices.get(i). addMenuItem adds
     * to both lists together so they stay aligned.
     */
    List<MenuIndex> menuIndices = new ArrayList<>();

    DrawerMenuAdapter menuAdapterObject;

    /**
     * Looks up drawer_view, drawer_layout and left_drawer in the activity, so the activity's
     * content view must already be set. The assert fails if drawer_view is missing.
     */
    public DiabloDrawerMixin(DiabloActivity activity) {
        this.activity = activity;
        this.drawerView = this.activity.findViewById(R.id.drawer_view);
        Assert.isTrue(drawerView != null);
        String[] menuItems = this.activity.getResources().getStringArray(R.array.main_nav);
        TypedArray menuIcons = this.activity.getResources().obtainTypedArray(R.array.main_nav_icon);
        ArrayList<DrawerMenuItem> list = new ArrayList<>();


        // addMenuItem skips the Rounds entry, so the drawer has five rows: Handicaps, Scores,
        // Facilites, Friends and Profile at positions 0 to 4.
        addMenuItem(list, "Handicaps", R.drawable.ic_baseline_calculate_24, DiabloDrawerMixin.MenuIndex.HANDICAP_DASHBOARD_ACTIVITY);
        addMenuItem(list, "Rounds", R.drawable.notepad, DiabloDrawerMixin.MenuIndex.TEEVITES_DASHBOARD_ACTIVITY);
        addMenuItem(list, "Scores", R.drawable.scores, DiabloDrawerMixin.MenuIndex.SCORES_DASHBOARD_ACTIVITY);
        addMenuItem(list, "Facilites", R.drawable.flag, DiabloDrawerMixin.MenuIndex.FACILITIES_DASHBOARD_ACTIVITY);
        addMenuItem(list, "Friends", R.drawable.friend, MenuIndex.FRIEND_DASHBOARD_ACTIVITY);
        addMenuItem(list, "Profile", R.drawable.profile, DiabloDrawerMixin.MenuIndex.ACCOUNT_PREFERENCES_ACTIVITY);



        this.drawerLayout = this.activity.findViewById(R.id.drawer_layout);
        this.drawerList = this.activity.findViewById(R.id.left_drawer);
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        DrawerMenuAdapter menuAdapter = new DrawerMenuAdapter(this.activity, R.layout.drawer_menu_item, list);
        this.drawerList.setAdapter(menuAdapter);
        // Set the list's click listener
        this.drawerList.setOnItemClickListener((parent, itemView, position, id) -> {
            selectItem(position);
        });

        this.menuAdapterObject = menuAdapter;
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        this.drawerToggle = new ActionBarDrawerToggle(
                this.activity,                  /* host Activity */
                this.drawerLayout,         /* DrawerLayout object */
                R.drawable.ic_check,  /* nav drawer image to replace 'Up' caret */
                R.string.open_drawer,  /* "open drawer" description for accessibility */
                R.string.close_drawer  /* "close drawer" description for accessibility */
        ) {
            // Invalidating the options menu lets the activity rebuild it for the closed state; the
            // drawer icon replaces the back arrow.
            public void onDrawerClosed(View view) {
                activity.supportInvalidateOptionsMenu();
                activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer_green);
            }

            // Shows a back arrow while the drawer is open and hides any open keyboard so it does
            // not cover the drawer.
            public void onDrawerOpened(View drawerView) {
                activity.supportInvalidateOptionsMenu();
                activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back);
                InputMethodManager inputManager =
                        (InputMethodManager) activity.
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocusedView = activity.getCurrentFocus();
                if (currentFocusedView != null) {
                    inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        };

        this.drawerLayout.setDrawerListener(this.drawerToggle);

    }

    /**
     * Timer callback; runs on the timer's thread and only calls pollTeeviteNotifications, which
     * starts its own background task.
     */
    class PollTeeviteNotificationsTask extends TimerTask {
        @Override
        public void run() {
            pollTeeviteNotifications();
        }
    }

    /**
     * Entries with the TEEVITES index are dropped before either list is touched, so rows and
     * menuIndices keep the same positions.
     */
    public void addMenuItem(ArrayList<DrawerMenuItem> list, String title, int drawable, MenuIndex index) {
        if (index == MenuIndex.TEEVITES_DASHBOARD_ACTIVITY) {
            return;
        }
        list.add(new DrawerMenuItem(title, drawable));
        this.menuIndices.add(index);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        this.drawerToggle.onConfigurationChanged(newConfig);
    }



    /**
     * mutate() gives this drawable its own state, so swapping layers does not change other
     * drawables loaded from the same resource. The badge layer gets a BadgeIcon showing count, and
     * the icon layer gets the given icon.
     */
    private Drawable onCreateDrawerBadge(Context context, int icon, int count) {
        LayerDrawable drawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.ic_burger_with_icon).mutate();
        Drawable mainIcon = ContextCompat.getDrawable(context, icon);
        BadgeIcon badge = new BadgeIcon(context);
        badge.setCount(String.valueOf(count));
        drawable.setDrawableByLayerId(R.id.ic_icon_badge, badge);
        drawable.setDrawableByLayerId(R.id.ic_icon, mainIcon);
        return drawable;
    }

    /**
     * Same layering as onCreateDrawerBadge, but the badge uses drawEmptyRed instead of a count.
     */
    private Drawable onCreateSolidBadge(Context context, int icon) {
        LayerDrawable drawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.ic_burger_with_icon).mutate();
        Drawable mainIcon = ContextCompat.getDrawable(context, icon);
        BadgeIcon badge = new BadgeIcon(context);
        badge.drawEmptyRed();
        drawable.setDrawableByLayerId(R.id.ic_icon_badge, badge);
        drawable.setDrawableByLayerId(R.id.ic_icon, mainIcon);
        return drawable;
    }

    /**
     * True when the toggle handled the tap on the home icon by opening or closing the drawer.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        return this.drawerToggle.onOptionsItemSelected(item);

    }
    /**
     * Aligns the toggle's indicator with the drawer's actual open state; it belongs in the
     * activity's onPostCreate.
     */
    protected void onPostCreate() {
        this.drawerToggle.syncState();
    }

    /**
     * Nothing is done on the UI thread before or after the task; all view changes are posted from
     * doInBackground through runOnUiThread.
     */
    public void pollTeeviteNotifications() {
        DiabloActivity activity = this.activity;
        AsyncTask<Void, Void, Void> getPendingList = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(Void result) {

            }

            @Override
            protected Void doInBackground(Void... arg0) {
                int count = 0;
                User user = activity.getLoggedInUser();
                // Stops early when the static DiabloActivity.user is null. The count stays 0 when
                // there is no connection or no logged-in user from the instance call.
                if (DiabloActivity.user == null) {
                    return null;
                }
                if (Reachability.hasInternetConnection() && user != null) {
                    // The network fetch runs here on the background thread; only the size of the
                    // returned list is used.
                    count = DiabloRoundsService.fetchTeeviteNotification(user).size();
                }
                final int finalCount = count;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActionBar actionBar = activity.getSupportActionBar();
                        // Any pending count shows a solid red dot on the drawer icon; zero shows
                        // the count-badge version with 0.
                        if (finalCount > 0 ) {
                            actionBar.setHomeAsUpIndicator(onCreateSolidBadge(activity, R.drawable.ic_drawer_green));
                        } else {
                            actionBar.setHomeAsUpIndicator(onCreateDrawerBadge(activity, R.drawable.ic_drawer_green, 0));
                        }
                    }
                });

                // Rows are rebuilt from the main_nav and main_nav_icon resource arrays rather than
                // from the constructor's list. A name past the end of the icon array gets icon 0.
                String[] menuItems = activity.getResources().getStringArray(R.array.main_nav);
                TypedArray menuIcons = activity.getResources().obtainTypedArray(R.array.main_nav_icon);
                ArrayList<DrawerMenuItem> list = new ArrayList<>();
                int iconCount = menuIcons.length();
                for (int i = 0; i < menuItems.length; ++i) {
                    String itemName = menuItems[i];

                    int iconDrawable = iconCount > i ?  menuIcons.getResourceId(i, -1) : 0;
                    DrawerMenuItem item = new DrawerMenuItem(itemName, iconDrawable);
                    // Only the row named exactly "Rounds" gets the numbered badge, and only when
                    // the count is above 0.
                    if (itemName.contentEquals("Rounds") && count > 0) {
                        item.setIconWithRed(onCreateDrawerBadge(activity, item.getIcon(), count));
                    }
                    list.add(item);
                }
                // The adapter's list is swapped on the UI thread, because views may only change
                // there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        menuAdapterObject.setList(list);
                    }
                });

                return null;
            }
        };
        getPendingList.execute((Void)null);
    }

    /**
     * Marks the row checked and closes the drawer. It then starts the target without animation,
     * finishes this activity and resets ActivityStack with it, in that order. An index with no
     * case leaves intent null, and the assert fails before start().
     */
    private void selectItem(int position)
    {
        // Highlight the selected item and close the drawer
        DiabloIntentBuilder intent = null;
        // A position outside menuIndices throws IndexOutOfBoundsException.
        switch (this.menuIndices.get(position)) {
            case HANDICAP_DASHBOARD_ACTIVITY:
                intent = HandicapDashboardActivity.goTo(this.activity);
                break;
            case TEEVITES_DASHBOARD_ACTIVITY:
                intent = TeevitesFilterActivity.goTo(this.activity);
                break;
            case SCORES_DASHBOARD_ACTIVITY:
                intent = ViewScoreInfoActivity.goTo(this.activity);
                break;
            case FACILITIES_DASHBOARD_ACTIVITY:
                intent = FacilityPickerActivity.goTo(this.activity, true);
                break;
            case FRIEND_DASHBOARD_ACTIVITY:
                intent = FriendListActivity.goTo(this.activity);
                break;
            case ACCOUNT_PREFERENCES_ACTIVITY:
                intent = GolferPreferencesActivity.goTo(this.activity);
                break;
            default:
                break;
        }

        this.drawerList.setItemChecked(position, true);
        this.drawerLayout.closeDrawer(this.drawerView);
        Assert.isTrue(intent != null);
        intent.noAnim().start();
        this.activity.finish();
        ActivityStack.get().reset(this.activity);
    }
}
