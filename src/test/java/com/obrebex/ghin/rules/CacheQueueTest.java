package com.obrebex.ghin.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrebex.ghin.AppTest;
import com.obrebex.ghin.handicap.StatedHandicap;
import com.obrebex.ghin.model.JunkBet;
import com.obrebex.ghin.service.DiabloCache;
import com.obrebex.ghin.service.DiabloMembersService;
import com.obrebex.ghin.service.DiabloRoundsService;
import com.obrebex.ghin.service.DiabloService;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** The offline request queues of DiabloCache: failed writes, per-hole scores and their replay. */
public class CacheQueueTest extends AppTest {
    static final int ROUND = StandInServer.SEED_ROUND_ID, PAT = StandInServer.SEED_MEMBER_ID;

    /**
     * Like Runnable but allowed to throw, so test bodies can call services and JSON methods that
     * declare checked exceptions.
     */
    interface Calls {
        void run() throws Exception;
    }

    /** Runs the calls while the stand-in server is down (or replaced by the given handler), then starts it again freshly seeded. */
    static void outage(HttpHandler replacement, Calls calls) throws Exception {
        server.stop();
        HttpServer other = null;
        try {
            if (replacement != null) {
                // Binding the default port lets requests to the service URL reach the replacement
                // instead of the stopped server.
                other = HttpServer.create(new InetSocketAddress("127.0.0.1", StandInServer.DEFAULT_PORT), 0);
                other.createContext("/", replacement);
                other.start();
            }
            calls.run();
        } finally {
            if (other != null) {
                other.stop(0);
            }
            // Restarting in finally keeps the server up for later tests even when the calls fail
            // an assertion.
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
        }
    }

    /** DiabloCache's stored queues, bound to this test's application. */
    static SharedPreferences queues() {
        // The cache is given the test application's context before the preferences file is opened,
        // so both work on the application Robolectric provides.
        DiabloCache.get().DiabloCacheSetContext(RuntimeEnvironment.getApplication());
        return RuntimeEnvironment.getApplication().getSharedPreferences("diabloCache", Context.MODE_PRIVATE);
    }

    @Before
    @After
    public void emptyQueues() {
        clearQueues();
    }

    /** Left over entries would be replayed into later tests' server. */
    static void clearQueues() {
        queues().edit().putString("uploadRequest", "[]").putString("uploadScore", "[]").commit();
        // getRequestData makes the cache reload its queues from the empty arrays just committed.
        DiabloCache.get().getRequestData();
    }

    @Test
    public void failedWriteIsQueuedReplacedByANewerOneAndReplayed() throws Exception {
        outage(null, () -> {
            DiabloRoundsService.patchInputHandicap(new StatedHandicap(10.0), PAT);
            DiabloRoundsService.patchInputHandicap(new StatedHandicap("+2.4"), PAT);
            JSONArray stored = new JSONArray(queues().getString("uploadRequest", ""));
            assertEquals(1, stored.length());
            // Only the newer PATCH is kept, and its stored body holds the numeric form of +2.4,
            // which is -2.4.
            assertEquals(-2.4, stored.getJSONObject(0).getJSONObject("body").getDouble("inputHandicap"), 0);
        });
        // The replay runs after outage has restarted the server, and the wait ends once the queue
        // is written back empty.
        DiabloCache.get().uploadTimeoutCache();
        waitFor("the replayed queue", () -> queues().getString("uploadRequest", "").equals("[]"));
        assertEquals("+2.4", DiabloMembersService.fetchBaseGolferByID(PAT).getInputHandicap().toString());
    }

    static JSONObject queuedHole(int hole, String body) throws Exception {
        return new JSONObject().put("url", DiabloService.get().getServiceURL() + "/v1/rounds/" + ROUND + "/participants/" + PAT
                + "/holes/" + hole).put("method", "PUT").put("body", new JSONObject(body));
    }

    @Test
    public void storedHoleScoresShowOnTheirOwnHoles() throws Exception {
        JunkBet birdie = new JunkBet("Birdie", 1, "B");
        // Two PUTs go to hole 2 and one to hole 12, and the later score of 5 is expected to win
        // over 6.
        JSONArray queue = new JSONArray().put(queuedHole(2, "{\"score\":6}")).put(queuedHole(2, "{\"score\":5}"))
                .put(queuedHole(12, "{\"score\":7,\"junkBets\":[" + birdie.makePatch() + "]}"));
        queues().edit().putString("uploadScore", queue.toString()).commit();
        DiabloCache.get().getRequestData();

        List<Integer> expected = new ArrayList<>();
        for (int hole = 0; hole < 18; hole++) {
            // A hole with no queued score reads as -1 in an 18-entry list indexed by the hole
            // number in the URL.
            expected.add(hole == 2 ? 5 : hole == 12 ? 7 : -1);
        }
        assertEquals(expected, DiabloCache.get().checkIfScoreNeedsUpdating(ROUND, PAT));
        // Entries are matched by participant in the URL, so the second member's list starts with
        // -1s.
        assertEquals(Arrays.asList(-1, -1, -1), DiabloCache.get().checkIfScoreNeedsUpdating(ROUND, StandInServer.SEED_MEMBER_ID_2).subList(0, 3));
        List<List<JunkBet>> bets = DiabloCache.get().checkIfJunkBetNeedsUpdating(ROUND, PAT);
        assertNull(bets.get(1));
        assertEquals("Birdie", bets.get(12).get(0).junkBetName);
    }

    @Test
    public void emptyBodiesAreQueuedWithoutMatching() throws Exception {
        String url = DiabloService.get().getServiceURL() + "/v1/members/" + PAT + "/teevites/" + ROUND;
        long now = System.currentTimeMillis();
        // Each call gets a later date, and removing with an empty body afterwards still leaves
        // both cached entries, because empty bodies are not matched.
        DiabloCache.get().checkAndRemoveCache(url, "PATCH", new JSONObject(), new Date(now));
        DiabloCache.get().cacheRequest(url, "PATCH", new JSONObject(), new Date(now + 1000));
        DiabloCache.get().cacheRequest(url, "PATCH", new JSONObject(), new Date(now + 2000));
        DiabloCache.get().checkAndRemoveCache(url, "PATCH", new JSONObject(), new Date(now + 3000));
        assertEquals(2, new JSONArray(queues().getString("uploadRequest", "")).length());
    }

    @Test
    public void writesQueuedFromTwoThreadsAreAllKept() throws Exception {
        // While the server is down a replay queues each request again, so the count stays put.
        outage(null, () -> {
            Thread[] threads = new Thread[2];
            for (int t = 0; t < threads.length; t++) {
                int thread = t;
                threads[t] = new Thread(() -> {
                    for (int i = 0; i < 200; i++) {
                        // Each thread uses its own teevite IDs, 0 to 199 and 1000 to 1199, so no
                        // request replaces another and all 400 must survive the concurrent writes.
                        DiabloService.get().makeRequest(DiabloService.get().getServiceURL() + "/v1/members/" + PAT + "/teevites/" + (thread * 1000 + i),
                                "PATCH", new JSONObject(Collections.singletonMap("read", true)));
                    }
                });
                threads[t].start();
            }
            for (Thread thread : threads) {
                thread.join();
            }
            assertEquals(400, new JSONArray(queues().getString("uploadRequest", "")).length());
        });
    }
}
