/*
 * Drives the Diablo services against StandInServer, and through CacheQueueTest.outage against a
 * substitute handler or none, to check how each failure surfaces. The four outcomes are a null
 * user, a user that reports itself invalid, an error response with no result, and a failed
 * connection. The uploadRequest queue in shared preferences is emptied around every test, so a
 * request queued by one test is never counted in another.
 */
package com.obrebex.ghin.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.model.Facility;
import com.obrebex.ghin.model.User;
import com.obrebex.ghin.service.DiabloAccountService;
import com.obrebex.ghin.service.DiabloFacilitiesService;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.service.DiabloService;
import com.obrebex.ghin.service.DiabloServiceResponse;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** The error paths the services check: missing and wrong credentials, server error replies, no connection. */
public class ServiceErrorsTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Running before and after each test keeps queued uploads from leaking between tests; the
     * count of exactly 1 below depends on it.
     */
    @Before
    @After
    public void emptyQueues() {
        CacheQueueTest.clearQueues();
    }

    @Test
    public void loginChecksItsFieldsAndThePassword() {
        // A missing email yields no user at all, while a wrong password yields a user object that
        // reports itself invalid.
        assertNull(DiabloAccountService.getDiabloGolfer(null, StandInServer.SEED_PASSWORD, context));
        assertFalse(DiabloAccountService.getDiabloGolfer(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD_2, context).isValid());
        // Spaces are put around the email and after the password, and login must still succeed and
        // give the seed member's ID.
        User right = DiabloAccountService.getDiabloGolfer(" " + StandInServer.SEED_EMAIL + " ", StandInServer.SEED_PASSWORD + " ", context);
        assertTrue(right.isValid());
        assertEquals(StandInServer.SEED_MEMBER_ID, right.getMemberID());
    }

    @Test
    public void serverErrorRepliesAreErrors() throws Exception {
        // An unknown facility ID must give an error response whose result stays null.
        DiabloServiceResponse<Facility> unknown = DiabloFacilitiesService.fetchFacility(999);
        assertTrue(unknown.isError());
        assertNull(unknown.getResult());
        // A 502 whose body is an HTML page rather than JSON must still come back as an error
        // response.
        CacheQueueTest.outage(ex -> {
            byte[] page = "<html>Bad gateway</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(502, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        }, () -> {
            assertTrue(DiabloFacilitiesService.fetchFacility(StandInServer.SEED_FACILITY_IDS[0]).isError());
        });
        // A 500 with no body (a length of -1 tells sendResponseHeaders there is none) must make
        // the PATCH an error and leave exactly one entry in the upload queue.
        CacheQueueTest.outage(ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        }, () -> {
            String url = DiabloService.get().getServiceURL() + "/v1/members/" + StandInServer.SEED_MEMBER_ID + "/teevites/" + StandInServer.SEED_ROUND_ID;
            assertTrue(DiabloService.get().makeRequest(url, "PATCH", new JSONObject().put("read", true)).isError());
            assertEquals(1, new JSONArray(CacheQueueTest.queues().getString("uploadRequest", "")).length());
        });
    }

    @Test
    public void noConnectionIsAFailedConnection() throws Exception {
        // With a null handler the request cannot connect: makeRequest reports a failed connection,
        // and both the member fetch and the login give null rather than an invalid user.
        CacheQueueTest.outage(null, () -> {
            String url = DiabloService.get().getServiceURL() + "/v1/members/" + StandInServer.SEED_MEMBER_ID;
            assertTrue(DiabloService.get().makeRequest(url).isFailedConnection());
            assertNull(DiabloMembersService.fetchBaseGolferByID(StandInServer.SEED_MEMBER_ID));
            assertNull(DiabloAccountService.getDiabloGolfer(StandInServer.SEED_EMAIL, StandInServer.SEED_PASSWORD, context));
        });
    }
}
