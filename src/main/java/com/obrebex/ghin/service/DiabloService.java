/*
 * The app's shared HTTP client, reached through get(), picks base URLs from a configuration name
 * and sends requests with a bearer session token. makeRequest sends a JSON or multipart body,
 * reads the reply and wraps the outcome in a DiabloServiceResponse with a DiabloServiceStatus.
 * Non-GET requests that end without SUCCESS are handed to DiabloCache, and a reply whose JSON
 * status is OK asks DiabloCache to drop the matching entry. asyncCall and asyncCallWithRetryPopup
 * run work through Async off the calling thread and pass results back on the UI thread; the latter
 * shows error or retry dialogs through showPopupOnStatus. A size-bounded bitmap cache and download
 * helpers round it out.
 */
package com.obrebex.ghin.service;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.NetworkOnMainThreadException;

import androidx.collection.LruCache;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.Async;
import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.DiabloActivity;
import com.obrebex.ghin.model.Logger;
import com.obrebex.ghin.util.CallbackFunc;
import com.obrebex.ghin.util.ConsumerFunc;
import com.obrebex.ghin.util.ProducerFunc;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DiabloService {
    private static final String TAG = "DiabloService";

    public static final boolean ENABLE_TEEVIES = false;

    /**
     * Created eagerly when the class loads, so the constructor's configuration and timer setup
     * happen once, before the first get() returns.
     */
    private static DiabloService instance = new DiabloService();

    private String configuration;

    public boolean verifiedEmail, verifiedPhone;

    private String legacyServiceURL = "";
    private String serviceURL = "";

    private static final String SCORECARDS = "scorecards";

    private String firebaseToken;
    private String sessionToken = "";

    private Random random = new Random();

    private LruCache<String, Bitmap> inMemoryCache;

    private String versionName = "3.30";
    private int versionCode = 239;

    /**
     * Set true when a request ends in SocketTimeoutException or TimeoutException. It goes back to
     * false only after a 200, 201 or 403 body has been read; other outcomes leave it unchanged.
     */
    private boolean timeout;

    /**
     * Checked on every makeRequest. When true, each request has a one-in-two chance of sleeping
     * and then failing as a connection failure.
     */
    private Boolean simulateTimeout = false;

    /**
     * In milliseconds, as HttpURLConnection's setReadTimeout and setConnectTimeout expect, and
     * applied to both connecting and reading.
     */
    private static final int TIMEOUT = 5 * 1000;

    protected DiabloService() {
        // Cache capacity and entry sizes are both in kilobytes. The limit is an eighth of the
        // maximum heap, so a 256 MB heap gives 262144 / 8 = 32768 KB. A 100 by 100 ARGB bitmap
        // (400 row bytes) counts as 400 * 100 / 1024 = 39 KB, and integer division makes bitmaps
        // under 1 KB count as zero.
        this.inMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024) / 8) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
        setConfiguration("PRODUCTION");
        Async.timer(() -> DiabloCache.get().uploadTimeoutCache(),0,20 * 1000);
    }

    public String getConfiguration() {
        return this.configuration;
    }

    public String getFirebaseToken() {
        return this.firebaseToken;
    }

    public String getLegacyServiceURL() {
        return this.legacyServiceURL;
    }

    public String getServiceURL() {
        return this.serviceURL;
    }

    public String getTag() {
        return TAG;
    }

    public String getVersionString() {
        // Gives, for example, "V3.30 ( 239 )" from the fixed versionName and versionCode fields.
        return String.format("V%s ( %d )", this.versionName, this.versionCode);
    }

    public boolean isStaging() {
        return "STAGING".equals(this.configuration);
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSimulateTimeout(boolean simulateTimeout) {
        this.simulateTimeout = simulateTimeout;
    }

    /**
     * Keeps the first bitmap stored under a key; later bitmaps for the same key are ignored rather
     * than replacing it. The lookup through getBitmapFromMemCache also marks an existing entry as
     * recently used.
     */
    protected void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            inMemoryCache.put(key, bitmap);
        }
    }

    /**
     * Handed to work started by asyncCall. Calling handleResponse with a consumer schedules that
     * consumer on the UI thread with the coupled object.
     */
    public interface ResultFunc<T> {
        void handleResponse(ConsumerFunc<T> consumer);
    }

    /**
     * Like ResultFunc, but also takes the request's status, which decides whether a dialog is
     * shown instead of running the consumer.
     */
    public interface ResultWithPopupFunc<T> {
        void showPopupOrUpdateUI(DiabloServiceStatus status, ConsumerFunc<T> consumer);
    }

    /**
     * Runs produce through Async.runInTaskWithWeak, and the work receives a ResultFunc. When the
     * work has a result, it passes a consumer, which then runs through Async.runOnUIThreadWithWeak
     * with the object reached through ref. The result function captures only ref, not coupled.
     */
    public static <T> void asyncCall(T coupled, ConsumerFunc<ResultFunc<T>> produce) {
        Async.runInTaskWithWeak(coupled, (ref) -> {
            ResultFunc<T> res = (c) -> {
                Async.runOnUIThreadWithWeak(ref, (_coupled) -> { c.call(_coupled); });
            };
            produce.call(res);
        });
    }

    /**
     * Same flow as asyncCall, except the UI-thread step first calls showPopupOnStatus. The
     * consumer runs only when no popup was shown: on success, or when the activity is finishing or
     * destroyed. The no-internet dialog's callback restarts the whole call with the same produce,
     * so the background work runs again from the start.
     */
    public static <T extends Context> void asyncCallWithRetryPopup(T coupled, ConsumerFunc<ResultWithPopupFunc<T>> produce) {
        Async.runInTaskWithWeak(coupled, (ref) -> {
            ResultWithPopupFunc<T> res = (status, c) -> {
                Async.runOnUIThreadWithWeak(ref, (_coupled) -> {
                    boolean popup = showPopupOnStatus(coupled, status, () -> {
                        asyncCallWithRetryPopup(_coupled, produce);
                    });
                    if(!popup) {
                        c.call(_coupled);
                    }
                });
            };
            produce.call(res);
        });
    }

    /**
     * Repeats runnable until its response is not a failed connection, doubling the wait each time,
     * with no cap on attempts. For example, a backoff of 500 sleeps 500, then 1000, then 2000
     * milliseconds. Errors and successes return at once, and an interrupt during a sleep returns
     * null, so callers must handle null. runnable must never return null.
     */
    public static <T> DiabloServiceResponse<T> callWithBackoff(int backoff, ProducerFunc<DiabloServiceResponse<T>> runnable) {
        while(true) {
            DiabloServiceResponse<T> res = runnable.call();
            if (res.isFailedConnection()) {
                try {
                    Thread.sleep(backoff);
                    backoff *= 2;
                } catch (InterruptedException e) {
                    return null;
                }
            } else {
                return res;
            }
        }
    }

    /**
     * Replaces dest with the body of a GET to urlString, copied in 1 KB chunks, on the calling
     * thread. Any exception, including an unreachable URL or a non-2xx reply, is printed and
     * swallowed. Callers therefore cannot tell success from failure, and dest may be left empty or
     * partial.
     */
    public static void downloadFile(String urlString, File dest) {
        Logger.LogInfo(DiabloService.get().getTag(), "Downloading file from " + urlString + " , to directory " + dest);

        try {
            if (dest.exists()) {
                dest.delete();
            }

            FileOutputStream fileOutput = new FileOutputStream(dest);
            URL url = new URL(urlString);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.connect();
            InputStream input = urlConnection.getInputStream();

            byte[] buffer = new byte[1024];
            int bufferLength = 0; //used to store a temporary size of the buffer

            while ((bufferLength = input.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
            }

            fileOutput.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a connection with the default GET method and the five-second timeouts, then returns
     * the live body stream, which the caller must close. A non-2xx reply makes getInputStream
     * throw, and no Authorization header is added here.
     */
    public InputStream getInputStream(String urlString) throws TimeoutException, IOException, FileNotFoundException, InterruptedException {
        Logger.LogInfo(this.getTag(), "Getting input stream for " + urlString);

        URL url = new URL(urlString);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setReadTimeout(TIMEOUT);
        urlConnection.setConnectTimeout(TIMEOUT);

        return getStream(urlConnection, urlString, "", null);
    }

    /**
     * Reads the whole body at urlString into a string in 1024-character chunks, decoding with the
     * platform default charset. The reader is closed even when reading fails, and no timeouts or
     * session token are set.
     */
    private static String readUrl(String urlString) throws Exception {
        BufferedReader reader = null;
        try {
            URL url = new URL(urlString);
            reader = new BufferedReader(new InputStreamReader(url.openStream()));
            StringBuffer buffer = new StringBuffer();
            int read;
            char[] chars = new char[1024];
            while ((read = reader.read(chars)) != -1)
                buffer.append(chars, 0, read);

            return buffer.toString();
        } finally {
            if (reader != null)
                reader.close();
        }
    }

    /**
     * The overloads fill in defaults step by step: GET with no body, then caching on, then no
     * multipart and no image.
     */
    public DiabloServiceResponse<String> makeRequest(String urlString) {
        return this.makeRequest(urlString, "GET", null);
    }

    public DiabloServiceResponse<String> makeRequest(String urlString, String methodString, JSONObject postObject) {
        return this.makeRequest(urlString, methodString, postObject, true);
    }

    public DiabloServiceResponse<String> makeRequest(String urlString, String methodString, JSONObject postObject, boolean withCache) {
        return this.makeRequest(urlString, methodString, postObject, withCache, false, null);
    }

    /**
     * Blocking request behind all the overloads; it must not run on the main thread. The body text
     * stays empty unless the status is 200, 201 or 403. Any 2xx or a 403 gives SUCCESS. Timeouts
     * and connect failures give FAILED_CONNECTION. Other codes, malformed URLs, I/O and unexpected
     * failures give ERROR.
     */
    public DiabloServiceResponse<String> makeRequest(String urlString, String methodString, JSONObject postObject, boolean withCache, boolean hasMultiPart, File image) {
        String postString;

        String str = "";

        if(postObject == null) {
            postString = "";
        } else {
            // postString is only used for the log line below.
            postString = postObject.toString();
        }

        Logger.LogInfo("Make Request", urlString + " " + postString);

        Date requestDate = new Date();
        HttpURLConnection urlConnection = null;
        StringBuilder response = new StringBuilder();

        DiabloServiceStatus.Status responseStatus = DiabloServiceStatus.Status.SUCCESS;

        try {

            // While simulating, about every second request times out after a delay
            if(simulateTimeout) {
                if (this.random.nextInt(2) == 1) {
                    TimeUnit.SECONDS.sleep(3);
                    // Lands in the TimeoutException handler, which marks a connection failure and
                    // sets timeout; a non-GET request with caching on is then stored in
                    // DiabloCache.
                    throw new TimeoutException("TIMEOUT");
                }
            }

            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod(methodString);
            urlConnection.setReadTimeout(TIMEOUT);
            urlConnection.setConnectTimeout(TIMEOUT);

            // sessionToken starts empty and must not be set to null: isEmpty would throw, and the
            // generic handler would report ERROR.
            if(!this.sessionToken.isEmpty()) {
                urlConnection.setRequestProperty("Authorization", String.format("bearer %s", this.sessionToken));
            }

            // A JSON body is sent only when there is a postObject and multipart is off. With
            // neither, nothing is written and the request goes out without a body.
            if (postObject != null && !hasMultiPart) {
                String postData = postObject.toString();
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(postData);
                wr.close();
            } else if (hasMultiPart) {
                String lineEnd = "\r\n";
                String twoHyphens = "--";
                String boundary = "multipart-boundary-666";

                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                String imageName = "imageName.jpg";

                DataOutputStream output = new DataOutputStream(urlConnection.getOutputStream());

                // Each key becomes one text part, its value written as UTF-8 after a blank line.
                // The image, if any, follows as a part named image, and the closing boundary ends
                // with two extra hyphens, as in "--multipart-boundary-666--".
                for (final Iterator<String> it = postObject.keys(); it.hasNext(); ) {
                    final String key = it.next();
                    if (postObject.has(key)) {
                        String value = postObject.getString(key);
                        output.writeBytes(twoHyphens + boundary + lineEnd);
                        output.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"" + lineEnd + lineEnd);
                        output.write((value + lineEnd).getBytes(StandardCharsets.UTF_8));
                    }
                }
                if (image != null) {
                    output.writeBytes(twoHyphens + boundary + lineEnd);
                    output.writeBytes("Content-Disposition: form-data; name=\"image\"; filename=\"" + imageName + "\"" + lineEnd + lineEnd);
                    output.write(FileUtils.readFileToByteArray(image));
                    output.writeBytes(lineEnd);
                }
                output.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
                output.flush();
            }

            urlConnection.connect();

            // getResponseCode sends the request if it hasn't been sent yet and blocks for the
            // reply; a read timeout here raises SocketTimeoutException.
            int status = urlConnection.getResponseCode();

            // Only 200, 201 and 403 fill the response body. Any other status code leaves the body
            // empty; another 2xx code is an empty success and anything else is an error.
            switch (status) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED:
                    BufferedReader br;

                    InputStream inputStream = this.getStream(urlConnection, urlString, methodString, postObject);

                    br = new BufferedReader(new InputStreamReader(inputStream));

                    String line;
                    while ((line = br.readLine()) != null) {
                        response.append(line + "\n");
                    }

                    br.close();
                    this.timeout = false;
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    // getErrorStream returns null when the server sent no error body. Building the
                    // reader then throws, so the 403 ends as ERROR through the generic handler.
                    InputStream inErrStream = this.getErrorStream(urlConnection, urlString, methodString, postObject);
                    BufferedReader brErr = new BufferedReader(new InputStreamReader(inErrStream));
                    while ((line = brErr.readLine()) != null) {
                        response.append(line + "\n");
                    }
                    brErr.close();
                    this.timeout = false;
                    break;
                default:
                    if (status / 100 != 2) {
                        responseStatus = DiabloServiceStatus.Status.ERROR;
                    }
            }
        } catch (SocketTimeoutException e) {
            Logger.LogStacktrace(e);
            this.timeout = true;
            responseStatus = DiabloServiceStatus.Status.FAILED_CONNECTION;
        } catch (TimeoutException e) {
            Logger.LogStacktrace(e);
            this.timeout = true;
            responseStatus = DiabloServiceStatus.Status.FAILED_CONNECTION;
        } catch (java.net.ConnectException e) {
            Logger.LogStacktrace(e);
            responseStatus = DiabloServiceStatus.Status.FAILED_CONNECTION;
        } catch (MalformedURLException e) {
            Logger.LogStacktrace(e);
            responseStatus = DiabloServiceStatus.Status.ERROR;
        } catch (IOException e) {
            Logger.LogStacktrace(e);
            responseStatus = DiabloServiceStatus.Status.ERROR;
        } catch (NetworkOnMainThreadException e) {
            Assert.exception(e);
        } catch (Exception e) {
            Assert.exception(e);
            responseStatus = DiabloServiceStatus.Status.ERROR;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

            // Applies to non-GET requests with caching on and a non-empty body. A JSON reply whose
            // status field is exactly "OK" asks DiabloCache to drop the stored copy matching this
            // URL, method, body and requestDate. An empty body is skipped, which also avoids a
            // JSONException from parsing it, and a non-JSON body is only logged.
            if (withCache && !methodString.contentEquals("GET")) {
                if (str.contentEquals(response.toString())) {

                } else {
                    try {
                        JSONObject responseObject = new JSONObject(response.toString());
                        if (responseObject.has("status") && responseObject.getString("status").contentEquals("OK")) {
                            DiabloCache.get().checkAndRemoveCache(urlString, methodString, postObject, requestDate);
                        }
                    } catch (JSONException e) {
                        Logger.LogStacktrace(e);
                    }
                }
            }
        }

        // Runs after the finally block for non-GET requests with caching on and any non-SUCCESS
        // outcome. A POST that gets a 500 or a connect failure is stored with requestDate; a 403
        // counts as SUCCESS and is not stored.
        if(withCache && !methodString.contentEquals("GET") && responseStatus != DiabloServiceStatus.Status.SUCCESS) {
            DiabloCache.get().cacheRequest(urlString, methodString, postObject, requestDate);
        }

        return new DiabloServiceResponse<>(response.toString(), responseStatus);
    }

    /**
     * Re-applies the five-second timeouts before opening the body stream.
     */
    private InputStream getStream(HttpURLConnection httpUrlConnection, String url, String apiName, JSONObject postObject) throws TimeoutException, SocketTimeoutException, IOException, FileNotFoundException, InterruptedException {
        httpUrlConnection.setReadTimeout(TIMEOUT);
        httpUrlConnection.setConnectTimeout(TIMEOUT);

        return httpUrlConnection.getInputStream();
    }

    private InputStream getErrorStream(HttpURLConnection httpUrlConnection, String url, String apiName, JSONObject postObject) throws TimeoutException, SocketTimeoutException, IOException, FileNotFoundException, InterruptedException {
        httpUrlConnection.setReadTimeout(TIMEOUT);
        httpUrlConnection.setConnectTimeout(TIMEOUT);

        return httpUrlConnection.getErrorStream();
    }

    /**
     * configuration must not be null, since switching on a null string throws
     * NullPointerException. LOCAL reads the host from the diablo.local.host system property,
     * putting the service on port 7777 and the legacy URL on the default port.
     */
    public void setConfiguration(String configuration) {
        switch(configuration) {
            case "LOCAL":
                this.serviceURL = "http://" + System.getProperty("diablo.local.host", "10.0.2.2") + ":7777";
                this.legacyServiceURL = "http://" + System.getProperty("diablo.local.host", "10.0.2.2");
                break;
            case "STAGING":
                this.serviceURL = "https://api.staging-scoring.example";
                this.legacyServiceURL = "https://staging-scoring.example";
                break;
            case "PRODUCTION":
                this.serviceURL = "https://api.scoring-service.example";
                this.legacyServiceURL = "https://scoring-service.example";
                break;
            // An unknown name gets production URLs through the recursive call. The assignment
            // below then stores the unknown name itself, so getConfiguration returns it and
            // isStaging is false.
            default: this.setConfiguration("PRODUCTION");
        }
        this.configuration = configuration;
    }

    /**
     * A null key returns null without touching the cache; a hit also makes the entry most recently
     * used.
     */
    protected Bitmap getBitmapFromMemCache(String key) {
        if (key != null) {
            return inMemoryCache.get(key);
        }

        return null;
    }

    /**
     * Returns whether the caller should skip its own result handling. Success returns false, and
     * so does a DiabloActivity that is finishing or destroyed, where no dialog is shown. A failed
     * connection shows the no-internet dialog, whose action runs consumer as the retry. An error
     * shows a plain message with only an okay button. Any other non-success status returns true
     * with no dialog.
     */
    public static <T extends Context> boolean showPopupOnStatus(T ctx, DiabloServiceStatus status, CallbackFunc consumer) {
        if(status.isSuccess()) {
            return false;
        }
        if(ctx instanceof DiabloActivity) {
            DiabloActivity act = (DiabloActivity)ctx;
            if(act.isFinishing() || act.isDestroyed()) {
                return false;
            }
        }
        if(status.isFailedConnection()) {
            DiabloAlert.noInternet(ctx,() -> {
                consumer.call();
            });
        }
        if(status.isError()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setMessage(R.string.web_service_error);
            builder.setNegativeButton(R.string.okay, null);
            builder.show();
        }
        return true;
    }

    public static DiabloService get(){
        return instance;
    }

    /**
     * True only for MEDIA_MOUNTED; storage mounted read-only returns false.
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

}
