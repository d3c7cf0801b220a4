/*
 * Lets the user pick a golfer by typing into a search bar, showing device contacts that fuzzily
 * match the text ahead of backend search results. The chosen golfer goes back to the caller as a
 * JSON string extra. Each edit to the search bar either clears the list or calls doSearchAction,
 * which queries the backend off the UI thread and then merges and shows results on the UI thread.
 * searchNonce is shared by clearSearch and doSearchAction, so a background search that returns
 * after a newer search or a clear is dropped. A single leading digit switches the screen into
 * phone mode, which formats input as it is typed and strips formatting before backend queries.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.obrebex.ghin.Async;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.Reachability;
import com.obrebex.ghin.adapter.GolferListAdapter;
import com.obrebex.ghin.databinding.GolferSearchActivityBinding;
import com.obrebex.ghin.model.ContactInfo;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import me.xdrop.fuzzywuzzy.FuzzySearch;
import me.xdrop.fuzzywuzzy.model.ExtractedResult;

import org.json.JSONObject;

public class GolferSearchActivity extends DiabloActivity {
    /**
     * The query that produced the list now on screen; it is set only when a search that is still
     * current delivers its results.
     */
    public String searchText;
    GolferSearchActivityBinding binding;
    GolferListAdapter golferListAdaper;
    /**
     * Device contacts converted to golfers, loaded on the first search and reused for later ones;
     * null until then.
     */
    private List<Golfer> contactsGolfers = null;
    private Boolean isEnteringPhoneNumber = false;
    /**
     * Incremented by every new search and every clear; a background search compares its captured
     * value with this to know whether it is still current.
     */
    private int searchNonce = 0;
    /**
     * FuzzySearch scores run from 0 to 100; a contact is kept at 50 or above, so a score of 49 is
     * dropped.
     */
    private static final int FUZZY_SEARCH_THRESHOLD = 50;

    /**
     * Bumping the nonce first means a search still in flight is ignored when it returns, rather
     * than refilling the list just cleared.
     */
    void clearSearch() {
        searchNonce++;
        binding.clearButton.setVisibility(View.GONE);
        golferListAdaper.clear();
    }

    /**
     * Contacts that match the query and are not already among the backend results come first,
     * followed by the backend results. If both lists are empty, a query that is an email or a
     * phone number with country code becomes one guest golfer, so there is still something to
     * select. Otherwise the no-player message is shown.
     */
    private List<Golfer> consolidateSearchResults(String query, List<Golfer> searchResults) {
        List<Golfer> filteredContactsGolfers = filterByQuery(contactsGolfers, query);
        filteredContactsGolfers = filterDuplicates(filteredContactsGolfers, searchResults);
        List<Golfer> allResults = new ArrayList<>(filteredContactsGolfers); // ensure contact matches at the top
        allResults.addAll(searchResults);
        if (allResults.isEmpty()) {
            Boolean isPhoneNumber = StringUtil.isPhoneNumberWithCountryCode(query);
            Boolean isEmail = StringUtil.isEmail(query);
            if (isEmail || isPhoneNumber) {
                Golfer guest = new Golfer();
                if (isEmail) {
                    guest.setFirstName(query);
                    guest.setEmail(query);
                }
                // If a query passes both checks, this branch runs second and its digits replace
                // the first name set from the email.
                if (isPhoneNumber) {
                    // Keeps digits and '+' only, so "+1 (555) 123" becomes "+1555123"; a "+" is
                    // then prefixed to the phone number unless it already starts with one.
                    String ph = query.replaceAll("[^\\d+]", "");
                    guest.setFirstName(ph);
                    guest.setPhoneNumber(ph.startsWith("+") ? ph : "+" + ph);
                }
                allResults.add(guest);
                binding.noPlayerFromSearch.setVisibility(View.GONE);
            }
            else {
                binding.noPlayerFromSearch.setVisibility(View.VISIBLE);
            }
        }
        else {
            binding.noPlayerFromSearch.setVisibility(View.GONE);
        }
        return allResults;
    }

    /**
     * Runs on the caller's thread up to the task launch, which includes loading contacts the first
     * time; the nonce is captured here so the result can be checked for staleness later.
     */
    public void doSearchAction(String query){
        if (contactsGolfers == null) {
            contactsGolfers = ContactInfo.contactsToGolfers(ContactInfo.getContacts(this));
        }
        int nonce = ++searchNonce;
        Async.runInTask(() -> {
            List<Golfer> searchResults = new ArrayList<Golfer>();
            // An empty query skips the backend, so only contacts that match the empty string can
            // appear.
            Boolean doSearch = !query.contentEquals("");
            // When offline, searchResults stays empty and only contact matches or the guest entry
            // are shown.
            if(Reachability.hasInternetConnection() && doSearch) {
                List<Golfer> golferArr = searchFromBackend(query);
                // A null backend response is treated as no results.
                if (golferArr != null) {
                    searchResults.addAll(golferArr);
                }
            }
            // Both the merge and the nonce check run on the UI thread, because
            // consolidateSearchResults changes views and clearSearch also updates the nonce there.
            Async.runOnUIThread(() -> {
                if(nonce != searchNonce){
                    // Ignore results of outdated searches
                    return;
                }
                List<Golfer> allResults = consolidateSearchResults(query, searchResults);

                // Remember the query that produced the shown results
                searchText = query;

                golferListAdaper.setGolfers(allResults);
            });

        });
    }

    /**
     * Builds "first last" strings in the same order as golfers, so each ExtractedResult index maps
     * back to its golfer. extractSorted orders results by descending score, so the best matches
     * come first.
     */
    private  List<Golfer> filterByQuery(List<Golfer> golfers, String query) {
        List<String> fullNames = new ArrayList<String>();
        for(int i = 0; i < golfers.size(); i++) {
            fullNames.add(golfers.get(i).getFirstName() + " " + golfers.get(i).getLastName());
        }

        List<ExtractedResult> searchResult = FuzzySearch.extractSorted(query, fullNames);
        List<Golfer> filteredList = new ArrayList<>();
        for(ExtractedResult r : searchResult) {
            if (r.getScore() >= FUZZY_SEARCH_THRESHOLD) {
                filteredList.add(golfers.get(r.getIndex()));
            }
        }
        return filteredList;
    }

    // Filter out duplicate golfers based on email or phone number
    private List<Golfer> filterDuplicates(List<Golfer> golfers, List<Golfer> searchResults) {
        List<Golfer> nonDuplicates = new ArrayList<Golfer>();
        for(Golfer g : golfers) {
            String thisEmail = g.getEmail();
            String thisPhone = g.getPhoneNumberNumeric();
            boolean isDuplicate = false;
            // Every backend result is checked, and once isDuplicate is set it stays set for this
            // contact.
            for (Golfer s : searchResults) {
                String sEmail = s.getEmail();
                String sPhone = s.getPhoneNumberNumeric();
                boolean emailMatch = true;
                boolean phoneMatch = true;
                // If no email to compare or text doesn't match (double for empty text but cheap check)
                if (thisEmail.isEmpty() ||! thisEmail.equals(sEmail)) {
                    emailMatch = false;
                }
                // Since && binds tighter than ||, the phone matches when the numbers are equal or
                // when the contact's number is the backend number with a leading "1". For example,
                // contact "15551234567" matches backend "5551234567".
                if (thisPhone.isEmpty() ||! thisPhone.equals(sPhone) && ! thisPhone.equals("1" + sPhone)) {
                    phoneMatch = false;
                }
                if (phoneMatch || emailMatch) {
                    isDuplicate = true;
                }
            }
            if (!isDuplicate) {
                nonDuplicates.add(g);
            }
        }
        return nonDuplicates;
    }

    /**
     * The caller reads the selection from the "golfer" extra of the result that selectAndFinish
     * sets.
     */
    public static DiabloIntentBuilder goTo(Activity activity) {
        return new DiabloIntentBuilder(activity, GolferSearchActivity.class);
    }

    // Send the golfer back to the parent to notify them of the selection and finish
    public void selectAndFinish(Golfer g) {
        // Closes the keyboard before leaving so it does not stay up over the parent screen.
        DiabloActivityUtil.closeKeyboard(this);
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        returnIntent.putExtra("golfer", g.toJSONString());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private List <Golfer> searchFromBackend(String query) {
        // In phone mode, formatting characters are removed before sending, so "+1 (555) 123" is
        // sent as "+1555123". This runs inside the background task.
        return DiabloMembersService.golferSearch(isEnteringPhoneNumber ? query.replaceAll("[^\\d+]","") : query, user);
    }

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {}

    @Override
    protected void onDiabloSaveInstanceState(JSONObject outState) {}

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState) {
        binding = GolferSearchActivityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        context = this;
        ((ImageView)findViewById(R.id.back_icon)).setOnClickListener(HeaderIcon -> {
          supportFinishAfterTransition();
        });

        AutoCompleteTextView searchBar = binding.searchBar;

        // Tapping a row returns that golfer to the caller immediately.
        golferListAdaper = new GolferListAdapter(this, R.layout.list_item_friend);
        golferListAdaper.setOnClickListener(selectedGolfer -> {
            selectAndFinish(selectedGolfer);
        });
        binding.listView.setAdapter(golferListAdaper);
        binding.noPlayerFromSearch.setVisibility(View.GONE);
        searchBar.addTextChangedListener(new TextWatcher() {
            // The text length before each edit, used to tell additions from deletions.
            int lengthBefore = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lengthBefore = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String rawQuery = s.toString();
                String query = rawQuery;

                Boolean hasText = !query.isEmpty();
                // Phone mode switches on only when the whole query is a single digit, i.e. when
                // the first character typed is a digit.
                Boolean isOneDigit = query.length() == 1 && StringUtil.isNumeric(query);
                if (!hasText) {
                    // Query text cleared, so clear the results
                    isEnteringPhoneNumber = false;
                    clearSearch();
                } else {
                    if (isOneDigit) {
                        // Treat query as phone number if first char is digit
                        isEnteringPhoneNumber = true;
                    }
                    // Once switched on, phone mode stays on until the field is emptied, even if
                    // letters are typed later.
                    if (isEnteringPhoneNumber) {
                        // Formatting runs only when the text grew, so backspacing over inserted
                        // formatting characters is not undone by reformatting.
                        if (lengthBefore < query.length()) {
                            DiabloActivityUtil.formatPhoneNumberAsYouType(s, rawQuery);
                        }
                    }

                    binding.clearButton.setVisibility(View.VISIBLE);

                    // query was captured before formatting, so the search uses the text as typed,
                    // not as reformatted.
                    doSearchAction(query);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        // listen to keyboard enter button selection
        searchBar.setOnEditorActionListener((v, actionId, event) -> {
            DiabloActivityUtil.closeKeyboard(this);
            // Returning false leaves the editor's default action handling in place after the
            // keyboard closes.
            return false;
        });

        // Emptying the text fires afterTextChanged with an empty query, which resets phone mode
        // and clears the results.
        binding.clearButton.setOnClickListener(view2 -> { searchBar.setText(""); });

        // Display keyboard automatically
        searchBar.requestFocus();
        if (searchBar.requestFocus()) {
            // Keeps the soft keyboard up once the search bar has focus, so the user can type
            // straight away.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
