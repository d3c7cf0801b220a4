package com.obrebex.ghin.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;

import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.adapter.FacilityListAdapter;
import com.obrebex.ghin.databinding.FacilityPickerActivityBinding;
import com.obrebex.ghin.databinding.ListItemFindCourseHeaderBinding;
import com.obrebex.ghin.model.Facility;
import com.obrebex.ghin.model.FacilitySummary;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloFacilitiesService;
import com.obrebex.ghin.service.DiabloService;
import com.obrebex.ghin.service.DiabloServiceResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists nearby and favourite facilities and opens the by-name search. As the Facilities dashboard
 * a chosen facility opens its details; as a picker it is returned as "chosenFacility".
 */
public class FacilityPickerActivity extends DiabloActivity {

    private static final int SEARCH_ACTIVITY = 1;

    private FacilityPickerActivityBinding binding;
    private FacilityListAdapter facilityAdapter;
    private LocationServiceMixin locationMixin;
    private boolean isDashboard;
    private List<FacilitySummary> nearby = new ArrayList<>();

    public static DiabloIntentBuilder goTo(Activity from, boolean isDashboard) {
        return new DiabloIntentBuilder(from, FacilityPickerActivity.class, "isDashboard", isDashboard);
    }

    @Override
    protected void onDiabloCreate(JSONObject params) {
        binding = FacilityPickerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        isDashboard = params.optBoolean("isDashboard", true);
        if (isDashboard) {
            showActionBarWithTitle(R.string.facilities_title);
        }
        nearby.addAll(DiabloCache.get().getFoundFacilities());
    }

    @Override
    protected void onDiabloInitializeViews() {
        binding.backIcon.setVisibility(isDashboard ? View.GONE : View.VISIBLE);
        binding.backIcon.setOnClickListener(v -> finish());
        binding.clearSearch.setVisibility(View.GONE);
        binding.loadingIndicatorLayout.setVisibility(View.GONE);

        // The search bar only opens the search screen, so it never shows a keyboard here.
        binding.courseSearch.setFocusable(false);
        binding.courseSearch.setClickable(true);
        binding.courseSearch.setOnClickListener(v -> {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this, binding.searchBarLayout, "SearchTransition");
            FacilitySearchActivity.goTo(this)
                    .options(options.toBundle())
                    .result(SEARCH_ACTIVITY)
                    .start();
        });

        facilityAdapter = new FacilityListAdapter(this, sections(), getLayoutInflater(), true);
        ListItemFindCourseHeaderBinding header = ListItemFindCourseHeaderBinding.inflate(
                getLayoutInflater(), binding.facilityListView, false);
        // The adapter fills the pinned header as a TextView, so that view is pinned on its own.
        header.getRoot().removeView(header.header);
        binding.facilityListView.setPinnedHeaderView(header.header);
        binding.facilityListView.setAdapter(facilityAdapter);
        binding.facilityListView.setOnItemClickListener((parent, view, position, id) ->
                chooseFacility((FacilitySummary) parent.getItemAtPosition(position)));

        locationMixin = new LocationServiceMixin(this, this::findNearby);
        DiabloActivityUtil.requestPermissions(this, PERMISSION_REQUEST_CODE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    protected void onDiabloRefreshViews() {
        // Favourites can change on the details screen, so the sections are rebuilt on each resume.
        facilityAdapter.updateCourseList(sections(), true);
    }

    private List<Pair<String, List<FacilitySummary>>> sections() {
        List<Pair<String, List<FacilitySummary>>> all = new ArrayList<>();
        if (nearby.size() > 0) {
            all.add(new Pair<>(getString(R.string.facilities_nearby), nearby));
        }
        List<FacilitySummary> favourites = new ArrayList<>(DiabloCache.get().getFavouriteFacilities());
        if (favourites.size() > 0) {
            FacilitySummary.sortbyName(favourites);
            all.add(new Pair<>(getString(R.string.facilities_favorites), favourites));
        }
        return all;
    }

    private void findNearby(Location location) {
        binding.loadingIndicatorLayout.setVisibility(View.VISIBLE);
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        DiabloService.<FacilityPickerActivity>asyncCall(this, (handler) -> {
            DiabloServiceResponse<List<FacilitySummary>> response = DiabloFacilitiesService.findFacilitiesByLocation(lat, lon);
            handler.handleResponse((activity) -> {
                activity.binding.loadingIndicatorLayout.setVisibility(View.GONE);
                if (!response.isSuccess()) {
                    return;
                }
                activity.nearby = response.getResult();
                List<Facility> found = new ArrayList<>();
                for (FacilitySummary summary : activity.nearby) {
                    found.add(Model.fromJSON(Facility.class, summary.toJSON()));
                }
                DiabloCache.get().setFoundFacilities(found);
                activity.facilityAdapter.updateCourseList(activity.sections(), true);
            });
        });
    }

    private void chooseFacility(FacilitySummary facility) {
        if (facility == null) {
            return;
        }
        if (isDashboard) {
            FacilityDetailsActivity.goTo(this, facility).start();
        } else {
            setResult(RESULT_OK, new Intent().putExtra("chosenFacility", facility.toJSONString()));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEARCH_ACTIVITY && data != null && data.hasExtra("facility")) {
            chooseFacility(Model.fromJSONString(FacilitySummary.class, data.getStringExtra("facility")));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            locationMixin.resetLocationPermission();
        }
    }

    @Override
    protected void onDiabloSaveInstanceState(JSONObject state) {}

    @Override
    protected void onDiabloRestoreInstanceState(JSONObject state) {}
}
