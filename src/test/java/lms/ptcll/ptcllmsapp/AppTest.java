/*
 * Base for Robolectric tests that run the app against a local LmsServer. Each test starts a
 * server, points ApiClient at it, and afterwards stops it and clears Picasso's singleton. Helpers
 * let tests pump the main looper until a condition holds, post forms straight to the server, log
 * in as the login screen does, and read the next started activity or a laid-out RecyclerView row.
 */
package lms.ptcll.ptcllmsapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.network.api.ApiClient;
import app.session.SessionPrefs;
import lms.stub.LmsServer;

/**
 * Runs the app under Robolectric against the stand-in LMS server on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected LmsServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so the base URL is read from the server
        // instead of being fixed.
        server = new LmsServer(0);
        // This must be set before any activity builds a client, because createRetrofit reads
        // baseUrl on every call.
        ApiClient.baseUrl = server.baseUrl();
        // Robolectric does not create the manifest's content providers
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
        // Picasso keeps a static singleton; clearing it keeps one test's instance out of the next
        // test.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    /** Answers from the server reach the main looper: run it, and the clock, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second wall-clock limit. Each pass advances the main looper's clock by 10 ms and
        // runs what is due, then sleeps 10 ms so that network threads can deliver.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The condition is checked after idling, so answers already posted to the looper count
            // on this pass.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** POSTs a form to the server, as the app does; returns the answer's body. */
    protected String post(String path, String token, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request and throws IOException for a 4xx or 5xx
        // answer, so callers only get successful bodies.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Logs in at the server and keeps the session as the login screen does; returns the token. */
    protected String signIn() throws Exception {
        JSONObject data = new JSONObject(post("login", null, "email=ali%40ptcl.test&password=secret1")).getJSONObject("data");
        // Uses the same keys LoginClickListener writes, employee id under "0" included, so screens
        // read the session as they would after a real login.
        session().prefs.edit()
                .putString("TOKEN", data.getString("token"))
                .putString("NAME", data.getString("name"))
                .putString("DEPARTMENT", data.getString("department"))
                .putString("ZONE", data.getString("zone"))
                .putInt("0", data.getInt("employee_id"))
                .apply();
        return data.getString("token");
    }

    protected static SessionPrefs session() {
        return AppController.getInstance().getSession();
    }

    protected static Intent nextStarted() {
        // Pops the next intent that Robolectric recorded from startActivity, or null when none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String nextStartedName() {
        // Short class names are relative to the package, for example ".activities.MainActivity".
        return nextStarted().getComponent().getShortClassName();
    }

    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Robolectric does no layout by itself. Measuring, then laying out at 1080 by 4000 pixels,
        // makes the RecyclerView bind its rows; without it findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }
}
