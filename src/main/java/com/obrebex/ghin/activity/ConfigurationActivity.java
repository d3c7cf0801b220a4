package com.obrebex.ghin.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.obrebex.ghin.BuildConfig;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.databinding.ActivityConfigurationBinding;
import com.obrebex.ghin.service.DiabloPreferences;
import com.obrebex.ghin.service.DiabloService;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Developer screen: picks the server configuration, stores it where DiabloApp reads it at start
 * and applies it at once.
 */
public class ConfigurationActivity extends DiabloActivity {

    private static final List<String> CONFIGURATIONS = Arrays.asList("LOCAL", "STAGING", "PRODUCTION");

    ActivityConfigurationBinding binding;

    public static DiabloIntentBuilder goTo(Activity from) {
        return new DiabloIntentBuilder(from, ConfigurationActivity.class);
    }

    private void applyConfiguration(String configuration) {
        if (configuration.equals(DiabloService.get().getConfiguration())) {
            return;
        }
        getSharedPreferences(DiabloPreferences.SHARED_CONFIGURATION, MODE_PRIVATE).edit()
                .putString(DiabloPreferences.CONFIGURATION_URL, configuration)
                .apply();
        DiabloService.get().setConfiguration(configuration);
    }

    @Override
    protected void onDiabloCreate(JSONObject params) {
        binding = ActivityConfigurationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showActionBarWithTitle(R.string.account_configuration);
        context = this;

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, CONFIGURATIONS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.userSpinnerConfig.setAdapter(adapter);
        // An unknown stored name runs on the PRODUCTION URLs (DiabloService.setConfiguration).
        int current = CONFIGURATIONS.indexOf(DiabloService.get().getConfiguration());
        binding.userSpinnerConfig.setSelection(current < 0 ? CONFIGURATIONS.indexOf("PRODUCTION") : current);
        binding.userSpinnerConfig.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                applyConfiguration(CONFIGURATIONS.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        binding.resetConfig.setOnClickListener(v ->
                binding.userSpinnerConfig.setSelection(CONFIGURATIONS.indexOf(BuildConfig.USER_DEFAULT)));

        // The caller only checks that a result came back.
        setResult(RESULT_OK, new Intent());
    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject outState) {}

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject savedInstanceState) {}
}
