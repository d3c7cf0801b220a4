/*
 * Looks up golf facilities through the remote service's v3 facilities endpoint and turns the JSON
 * replies into model objects. Each public call builds a URL from the service base address and
 * sends it through the shared DiabloService request method. fetchFacility parses one facility
 * object, while the location and name searches share findFacilities to parse a facility summary
 * list. Failures come back as a response carrying an error status and are never thrown.
 */
package com.obrebex.ghin.service;

import android.net.Uri;

import com.obrebex.ghin.model.Facility;
import com.obrebex.ghin.model.FacilitySummary;
import com.obrebex.ghin.model.Logger;
import com.obrebex.ghin.model.Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiabloFacilitiesService {

    private static final String TAG = "DiabloFacilitiesService";

    public static DiabloServiceResponse<Facility> fetchFacility(int facilityId) {
        return fetchFacility(facilityId, false);
    }

    public static DiabloServiceResponse<Facility> fetchFacility(int facilityId, boolean includeAll) {
        // For example, id 42 with includeAll set produces "<base>/v3/facilities/42?scope=all";
        // without it the query string is left off.
        String url = String.format("%s/v3/facilities/%d%s", DiabloService.get().getServiceURL(), facilityId, includeAll ? "?scope=all" : "");

        DiabloServiceResponse<String> response = DiabloService.get().makeRequest(url);
        if(response.isSuccess()) {
            try {
                JSONObject data = new JSONObject(response.getResult()).getJSONObject("facility");
                Facility facility = Model.fromJSON(Facility.class, data);
                return new DiabloServiceResponse<>(facility);
            } catch (JSONException e) {
                Logger.LogStacktrace(e);
                // A reply that cannot be parsed yields a null facility with ERROR status, so
                // callers must check the status before using the result.
                return new DiabloServiceResponse<>((Facility) null, DiabloServiceStatus.Status.ERROR);
            }
        }
        // A failed request is wrapped from the original string response instead of being given a
        // fixed ERROR status.
        return new DiabloServiceResponse<>(response);
    }

    /**
     * Both a failed request and unparseable JSON end with an empty list marked ERROR. A list is
     * returned only when the "facilities" array parses.
     */
    private static DiabloServiceResponse<List<FacilitySummary>> findFacilities(String url) {
        List<FacilitySummary> facilities = new ArrayList<FacilitySummary>();

        Logger.LogInfo(TAG,"Retrieving facilities: " + url);
        DiabloServiceResponse<String> response = DiabloService.get().makeRequest(url);
        if(response.isSuccess()) {
            try {
                JSONObject resob = new JSONObject(response.getResult());
                JSONArray resultsArray = resob.getJSONArray("facilities");
                facilities.addAll(Model.fromJSONArray(FacilitySummary.class, resultsArray));
                return new DiabloServiceResponse<>(facilities);
            } catch (JSONException e) {
                Logger.LogStacktrace(e);
            }
        }

        return new DiabloServiceResponse<>(facilities, DiabloServiceStatus.Status.ERROR);
    }

    public static DiabloServiceResponse<List<FacilitySummary>> findFacilitiesByLocation(double lat, double lon) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale is; for
        // example, lat 37.5 is written as "37.500000".
        String url = String.format(Locale.US, "%s/v3/facilities?lat=%.6f&lon=%.6f", DiabloService.get().getServiceURL(), lat, lon);
        return findFacilities(url);
    }

    public static DiabloServiceResponse<List<FacilitySummary>> findFacilitiesByName(String name) {
        // Uri.encode percent-encodes the search text, for example turning "Pine Hill" into
        // "Pine%20Hill".
        String url = String.format("%s/v3/facilities?search=%s", DiabloService.get().getServiceURL(), Uri.encode(name));
        return findFacilities(url);
    }
}
