package com.obrebex.ghin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.databinding.FindMembersBinding;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.service.DiabloDBAdapter;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.service.DiabloService;
import com.obrebex.ghin.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Searches members by one field (name, screen name, email or phone) and lists the matches in
 * ImportFriendsActivity's search mode, where they can be added as friends. The chosen field is
 * kept in the FIND_TYPE preference.
 */
public class FindDiabloMembersActivity extends DiabloActivity {

    // Same order as R.array.find_members_types: the saved preference key and the server's type.
    private static final String[] FIND_KEYS = {"name", "screenname", "email", "phone"};
    private static final String[] SEARCH_TYPES = {"NAME", "SCREEN_NAME", "EMAIL", "PHONE_NUMBER"};
    private static final int[] INPUT_LABELS = {R.string.find_members_by_name, R.string.find_members_by_screenname,
            R.string.find_members_by_email, R.string.find_members_by_phone};
    private static final int[] INPUT_TYPES = {InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
            InputType.TYPE_CLASS_TEXT, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            InputType.TYPE_CLASS_PHONE};

    FindMembersBinding binding;
    private int searchBy = 0;

    public static DiabloIntentBuilder goTo(Activity caller) {
        return new DiabloIntentBuilder(caller, FindDiabloMembersActivity.class);
    }

    private void updateSearchBy(int position) {
        searchBy = position;
        binding.inputLabel.setText(INPUT_LABELS[position]);
        binding.userText.setInputType(INPUT_TYPES[position]);
        binding.stateSpinner.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    private void showMessage(int title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.okay, null)
                .show();
    }

    public void submit() {
        String value = binding.userText.getText().toString().trim();
        if (value.isEmpty()) {
            showMessage(R.string.search, getString(R.string.find_members_enter_value));
            return;
        }
        if (searchBy == 2 && !StringUtil.isValidEmail(value)) {
            showMessage(R.string.search, getString(R.string.enter_valid_email));
            return;
        }
        if (searchBy == 3 && (value = StringUtil.checkValidMobile(value)) == null) {
            showMessage(R.string.msg_invalid_phonenumber, getString(R.string.msg_invalid_phonenumber_msg));
            return;
        }
        DiabloActivityUtil.closeKeyboard(this);

        final String findKey = FIND_KEYS[searchBy];
        final String searchType = SEARCH_TYPES[searchBy];
        final String searchValue = value;
        final String state = searchBy == 0 && binding.stateSpinner.getSelectedItemPosition() > 0
                ? binding.stateSpinner.getSelectedItem().toString() : null;
        DiabloDBAdapter.scopedOperation(this, adapter -> adapter.createOrUpdatePreferance(FIND_TYPE, findKey));
        findType = findKey;

        DiabloAlert.noInternetWithRetry(this, () -> {
            ProgressDialog progressDialog = DiabloAlert.progressSpinner(this, R.string.find_members_title, R.string.find_members_searching);
            DiabloService.<FindDiabloMembersActivity>asyncCall(this, handler -> {
                List<Golfer> found = DiabloMembersService.searchMembers(searchType, Uri.encode(searchValue), user);
                List<Golfer> results = new ArrayList<>();
                for (Golfer g : found) {
                    if (g.getMemberID() != user.getMemberID() && (state == null || state.equalsIgnoreCase(g.getState()))) {
                        results.add(g);
                    }
                }
                handler.handleResponse(activity -> {
                    progressDialog.dismiss();
                    if (results.isEmpty()) {
                        activity.showMessage(R.string.find_friend_error, activity.getString(R.string.find_members_none, searchValue));
                    } else {
                        ImportFriendsActivity.goTo(activity, searchValue, findKey, results).start();
                    }
                });
            });
        });
    }

    @Override
    protected void onDiabloCreate(JSONObject savedInstanceState) {
        binding = FindMembersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showActionBarWithTitle(R.string.find_members_title);
        context = this;

        ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter.createFromResource(this, R.array.find_members_types, android.R.layout.simple_spinner_item);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.searchBySpinner.setAdapter(typeAdapter);
        ArrayAdapter<CharSequence> stateAdapter = ArrayAdapter.createFromResource(this, R.array.find_members_states, android.R.layout.simple_spinner_item);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.stateSpinner.setAdapter(stateAdapter);
        binding.userSpinner.setVisibility(View.GONE);

        int saved = Math.max(0, Arrays.asList(FIND_KEYS).indexOf(findType));
        binding.searchBySpinner.setSelection(saved);
        updateSearchBy(saved);
        binding.searchBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateSearchBy(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        binding.submit.setOnClickListener(view -> submit());
    }

    @Override protected void onDiabloSaveInstanceState(JSONObject savedInstanceState) { }
    @Override protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) { }
}
