package com.obrebex.ghin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.adapter.FacilityListAdapter;
import com.obrebex.ghin.model.FacilitySummary;
import com.obrebex.ghin.service.DiabloFacilitiesService;
import com.obrebex.ghin.service.DiabloService;
import com.obrebex.ghin.service.DiabloServiceResponse;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Search screen for picking a facility by name. It hands the chosen facility back to the caller as
 * JSON under the "facility" extra.
 */
public class FacilitySearchActivity extends DiabloActivity {
    private ImageView clearButton;
    private ListView listView;
    private TextView noFacilityFromSearch;
    Context context;
    private FacilityListAdapter facilityAdapter;
    private CircularProgressIndicator loadingIndicator;
    /**
     * There is a single section list for the screen. After the first successful search the
     * adapter's list points at this same object, so clearing one clears the other.
     */
    private List<Pair<String, List<FacilitySummary>>> all = new ArrayList<>();

    /**
     * This function will clear the search results. It will clear the facilities
     * list adapter and hide the clear button.
     */
    void clearSearchAction() {
        // This empties whatever list the adapter currently holds. After a search that is the same
        // list as all, so both are cleared together.
        facilityAdapter.all.clear();
        facilityAdapter.notifyDataSetChanged();
        clearButton.setVisibility(View.GONE);
    }

    /**
     * This function closes the search and returns to the previous activity. If a
     * facilitySummary was passed it is put into the result intent and the activity
     * finishes; otherwise the activity finishes after its transition.
     *
     * @param facilitySummary - a facility summary obtained from tapping on a facility
     *                        in the list of facilities, or null.
     */
    public void finishSearch(FacilitySummary facilitySummary) {
        DiabloActivityUtil.closeKeyboard(FacilitySearchActivity.this);
        Intent intent = new Intent();
        // The result is RESULT_OK even when nothing was picked. In that case there is no
        // "facility" extra, and callers have to check for the extra rather than the result code.
        setResult(Activity.RESULT_OK, intent);
        if (null != facilitySummary)
        {
            intent.putExtra("facility", facilitySummary.toJSONString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        else
        {
            // No facility was chosen, so the screen leaves through its exit transition instead of
            // finishing at once.
            supportFinishAfterTransition();
        }
    }

    public static DiabloIntentBuilder goTo(Activity activity) {
        return new DiabloIntentBuilder(activity, FacilitySearchActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishSearch(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This function gets called when the user performs an action while the search keyboard is
     * available on the screen. It searches facilities by the entered text and displays the
     * results in the facility ListView, or the no-results message if none are found.
     *
     * @param actionText    - the text entered by the user in the search bar.
     */
    public void searchTextAction(String actionText) {
        // Null or empty text is ignored. No request goes out and the loading indicator stays
        // hidden.
        if (null != actionText && !actionText.contentEquals("")) {
            loadingIndicator.setVisibility(View.VISIBLE);
            DiabloService.asyncCall(this, (callback) -> {
                DiabloServiceResponse<List<FacilitySummary>> response = DiabloFacilitiesService.findFacilitiesByName(actionText);
                // The UI work runs through the callback with the activity it hands back, not with
                // this. Every field is therefore reached through that activity.
                callback.handleResponse((activity) -> {
                    activity.loadingIndicator.setVisibility(View.GONE);
                    activity.all.clear();
                    if (!response.isSuccess()) {
                        activity.facilityAdapter.notifyDataSetChanged();
                        return;
                    }
                    List<FacilitySummary> facsFound = response.getResult();
                    // The results go into one section titled "Search", which the adapter shows as
                    // a single group.
                    Pair<String, List<FacilitySummary>> pair = new Pair<>("Search", facsFound);
                    activity.all.add(pair);
                    activity.facilityAdapter.all = activity.all;
                    activity.facilityAdapter.notifyDataSetChanged();
                    activity.noFacilityFromSearch.setVisibility(facsFound.size() == 0 ? View.VISIBLE : View.GONE);
                });
            });
        }
    }

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState) {
        setContentView(R.layout.facility_search);
        context = this;
        ImageView backIcon = findViewById(R.id.back_icon);

        backIcon.setOnClickListener((v) -> {
            finishSearch(null);
        });

        AutoCompleteTextView autoCompleteFacility = findViewById(R.id.search_bar);
        clearButton = findViewById(R.id.clear_search);

        // The adapter is built around the same list as all, so later changes to all show up once
        // notifyDataSetChanged is called.
        facilityAdapter = new FacilityListAdapter(this, all, getLayoutInflater(), false);

        listView = findViewById(R.id.facility_list_view);
        listView.setAdapter(facilityAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
                FacilitySummary facilitySummary = (FacilitySummary)listView.getItemAtPosition(position);
                finishSearch(facilitySummary);
        });

        noFacilityFromSearch = findViewById(R.id.no_facility_search);
        noFacilityFromSearch.setVisibility(View.GONE);
        loadingIndicator = findViewById(R.id.loading_indicator);
        loadingIndicator.setVisibility(View.GONE);

        autoCompleteFacility.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text only shows the clear button. Searching happens on the
                // keyboard action, not on each keystroke.
                if(!editable.toString().contentEquals("")) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    // Erasing all the text, including through the clear button, also removes the
                    // shown results.
                    clearSearchAction();
                }
            }
        });

        autoCompleteFacility.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                searchTextAction(textView.getText().toString());
                DiabloActivityUtil.closeKeyboard(FacilitySearchActivity.this);
                // Returning false lets the default editor-action handling continue after the
                // search starts.
                return false;
            }
        });

        clearButton = findViewById(R.id.clear_search);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // Setting empty text triggers afterTextChanged, which then runs clearSearchAction.
                autoCompleteFacility.setText("");
            }
        });

        autoCompleteFacility.requestFocus();
        boolean softInput = autoCompleteFacility.requestFocus();
            if (softInput) {
                // The keyboard is forced visible only when the search bar actually took focus.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject savedInstanceState) {}

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {}

}
