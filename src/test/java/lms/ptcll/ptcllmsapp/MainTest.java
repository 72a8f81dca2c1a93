/*
 * Robolectric tests for the main screen. They cover the course cards and the drawer header filled
 * from the session, pull-to-refresh, and the dialogs for a refused token and an unreachable
 * server. They also cover the search bar, the drawer and its links, logout, the profile picture
 * stored in default preferences, and delivery of the device token to the server. openMain builds
 * MainActivity and waits until its adapter is set, so the card list can be read.
 */
package lms.ptcll.ptcllmsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import app.adapters.CourseViewHolder;
import lms.ptcll.ptcllmsapp.activities.MainActivity;

public class MainTest extends AppTest {

    private MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.adapter != null);
        return main;
    }

    @Test
    public void coursesShowAsCardsWithDrawerDetailsAndRefresh() throws Exception {
        signIn();
        MainActivity main = openMain();
        // The server lists two courses, and row 1 is the second card.
        assertEquals(2, main.adapter.getItemCount());
        CourseViewHolder card = (CourseViewHolder) row(main.recyclerView, 1);
        assertEquals("Customer Service", card.titleView.getText().toString());
        assertEquals("service", card.tagView.getText().toString());
        // The drawer header is filled from the session saved at sign-in, each value behind a
        // label.
        assertEquals("Name : Ali Khan", main.nameText.getText().toString());
        assertEquals("Emp ID : 1001", main.empIdText.getText().toString());
        assertEquals("Department : Operations", main.departmentText.getText().toString());
        assertEquals("Zone : North", main.zoneText.getText().toString());

        // The wait below compares references, so a refresh must replace courseIds with a new list
        // instead of refilling the old one.
        List<String> before = main.courseIds;
        main.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(main.swipeRefresh, "mListener")).onRefresh();
        waitFor(() -> main.courseIds != before);
        assertEquals(List.of("1", "2"), main.courseIds);
        // A finished refresh also stops the spinner.
        assertTrue(!main.swipeRefresh.isRefreshing());
    }

    @Test
    public void refusedAndFailedRequestsShowTheirDialogs() throws Exception {
        // A refused token shows the server's message in messageDialog. errorDialog is kept for
        // requests that fail outright.
        session().prefs.edit().putString("TOKEN", "expired").apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.messageDialog.dialog.isShowing());
        assertEquals("Unauthenticated", main.messageDialog.messageText.getText().toString());

        // Stopping the server makes the next course request fail, which shows the connectivity
        // message.
        server.stop();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> offline.errorDialog.dialog.isShowing());
        assertEquals("Please Check Internet Connectivity", offline.errorDialog.messageView.getText().toString());
        // Search opened and closed with no course list
        offline.searchIcon.performClick();
        offline.searchView.closeButton.performClick();
        // Closing search must hide it even though no course list was loaded.
        assertEquals(View.GONE, offline.searchView.getVisibility());
    }

    @Test
    public void searchDrawerAndPicture() throws Exception {
        signIn();
        MainActivity main = openMain();
        main.searchIcon.performClick();
        assertEquals(View.VISIBLE, main.searchView.getVisibility());
        main.searchView.closeButton.performClick();
        assertEquals(View.GONE, main.searchView.getVisibility());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.drawerOpenButton.performClick();
        // The slide is driven by frames Robolectric does not draw: step it
        for (int frame = 0; frame < 20; frame++) {
            // Twenty steps of 50 ms give the drawer one second of simulated time. computeScroll
            // moves the slide on after each step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        main.uploadPictureButton.performClick();
        // The main screen starts the picture picker with request code 0, while ProfileActivity
        // uses 1.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(0, pick.requestCode);
        Uri picture = Uri.parse("android.resource://lms.ptcll.ptcllmsapp/drawable/logoptcl");
        // receiveResult delivers the picked URI to onActivityResult. That saves it under image and
        // swaps the upload button for the reset button.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture.toString(), PreferenceManager.getDefaultSharedPreferences(main).getString("image", null));
        assertEquals(View.GONE, main.uploadPictureButton.getVisibility());
        assertEquals(View.VISIBLE, main.resetPictureButton.getVisibility());

        main.resetPictureButton.performClick();
        // Reset removes the saved URI and puts the student drawable back.
        assertNull(PreferenceManager.getDefaultSharedPreferences(main).getString("image", null));
        assertEquals(R.drawable.student, shadowOf(main.profileImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, main.uploadPictureButton.getVisibility());
        assertEquals(View.GONE, main.resetPictureButton.getVisibility());
    }

    @Test
    public void drawerLinksOpenTheirScreensAndLogout() throws Exception {
        signIn();
        MainActivity main = openMain();
        String[][] links = {{"Transcript", ".activities.TransActivity"}, {"Help", ".activities.HelpActivity"},
                {"Profile", ".activities.ProfileActivity"}};
        for (String[] link : links) {
            // The views are found by their layout IDs: progress_ holds Transcript, back holds Help
            // and profile_ holds Profile.
            TextView view = main.findViewById(link[0].equals("Transcript") ? R.id.progress_
                    : link[0].equals("Help") ? R.id.back : R.id.profile_);
            assertEquals(link[0], view.getText().toString());
            view.performClick();
            assertEquals(link[1], nextStartedName());
        }
        main.logoutView.performClick();
        Intent login = nextStarted();
        assertEquals(".activities.LoginActivity", login.getComponent().getShortClassName());
        // Logout clears the token, starts LoginActivity in a new task and finishes the main
        // screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("", session().getToken());
        assertTrue(main.isFinishing());
    }

    @Test
    public void deviceTokenReachesTheServer() throws Exception {
        signIn();
        openMain();
        // The server keeps device tokens by employee ID, here 1001 from sign-in.
        waitFor(() -> server.fcmTokens.containsKey(1001));
        String token = FirebaseMessagingService.getDeviceToken(RuntimeEnvironment.getApplication());
        assertEquals(token, server.fcmTokens.get(1001));
        // Asking twice returns the same token, so the value sent to the server still matches.
        assertEquals(token, FirebaseMessagingService.getDeviceToken(RuntimeEnvironment.getApplication()));
    }
}
