/*
 * Robolectric tests for the smaller screens and helpers. They cover the profile screen's details,
 * password checks and picture change, the help and PDF screens, and the branches of the
 * push-notification service. They also cover six placeholder fragments, IdGenerator's uniqueness
 * under rapid calls and CourseListAdapter's tag filter. Most tests build each activity or service
 * directly with Robolectric instead of reaching it through the app.
 */
package lms.ptcll.ptcllmsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.adapters.Course;
import app.adapters.CourseListAdapter;
import app.adapters.CourseViewHolder;
import app.util.IdGenerator;
import lms.ptcll.ptcllmsapp.PojoClasses.CourseListData;
import lms.ptcll.ptcllmsapp.activities.HelpActivity;
import lms.ptcll.ptcllmsapp.activities.ProfileActivity;
import lms.ptcll.ptcllmsapp.activities.ShowPdfActivity;
import lms.ptcll.ptcllmsapp.activities.ui.gallery.GalleryFragment;
import lms.ptcll.ptcllmsapp.activities.ui.home.HomeFragment;
import lms.ptcll.ptcllmsapp.activities.ui.send.SendFragment;
import lms.ptcll.ptcllmsapp.activities.ui.share.ShareFragment;
import lms.ptcll.ptcllmsapp.activities.ui.slideshow.SlideshowFragment;
import lms.ptcll.ptcllmsapp.activities.ui.tools.ToolsFragment;
import lms.ptcll.ptcllmsapp.services.NotificationService;

public class ScreensTest extends AppTest {

    /**
     * Fills both fields, saves, and expects the error dialog with the given message. Dismissing it
     * afterwards matters, or isShowing would stay true from the previous check.
     */
    private void checkSave(ProfileActivity profile, String password, String confirm, String message) {
        profile.passwordField.setText(password);
        profile.confirmPasswordField.setText(confirm);
        profile.savePasswordButton.performClick();
        assertTrue(profile.errorDialog.dialog.isShowing());
        assertEquals(message, profile.errorDialog.messageText.getText().toString());
        profile.errorDialog.dialog.dismiss();
    }

    @Test
    public void profileShowsSessionChecksPasswordAndChangesPicture() throws Exception {
        signIn();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("1001", profile.empIdText.getText().toString());
        assertEquals("Ali Khan", profile.nameText.getText().toString());
        assertEquals("Operations", profile.departmentText.getText().toString());
        assertEquals("North", profile.zoneText.getText().toString());
        // The checks come in order: empty password first, then empty confirmation, then a
        // mismatch.
        checkSave(profile, "", "", "Password cannot be empty");
        checkSave(profile, "new", "", "Confirm Field cannot be empty");
        checkSave(profile, "new", "other", "Both Fields not matched");

        profile.changePictureButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        // A real 8×8 PNG is written to the cache so the chosen URI points at an image that can be
        // decoded.
        java.io.File file = new java.io.File(profile.getCacheDir(), "me.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picture = Uri.fromFile(file);
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture.toString(), PreferenceManager.getDefaultSharedPreferences(profile).getString("image", null));
        // The picture loads asynchronously, so the test waits for a drawable.
        waitFor(() -> profile.profileImage.getDrawable() != null);

        // This button leads to MainActivity and finishes the profile screen.
        profile.changePasswordButton.performClick();
        assertEquals(".activities.MainActivity", nextStartedName());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void helpAndPdfScreensOpen() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.backButton.performClick();
        assertTrue(help.isFinishing());
        ShowPdfActivity pdf = Robolectric.buildActivity(ShowPdfActivity.class).setup().get();
        // Only checks that the PDF screen builds and has a content view.
        assertNotNull(pdf.findViewById(android.R.id.content));
    }

    @Test
    public void pushMessagePostsNotificationsOfBothBranches() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent withData = new Intent(app, NotificationService.class)
                .putExtra("course", "1")
                .putExtra(FirebaseMessagingService.TITLE, "New course")
                .putExtra(FirebaseMessagingService.BODY, "Network Basics is open");
        // A message with a course extra posts one notification carrying its title and body.
        Robolectric.buildService(NotificationService.class, withData).create().startCommand(0, 1);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("New course", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("Network Basics is open", shadowOf(posted.get(0)).getContentText().toString());

        Intent notificationOnly = new Intent(app, NotificationService.class)
                .putExtra(FirebaseMessagingService.TITLE, "SOS")
                .putExtra(FirebaseMessagingService.BODY, "Check in");
        // Without a course extra the count goes from 1 to 3, so this branch posts two
        // notifications. One of them is posted under ID 999 with the message title.
        Robolectric.buildService(NotificationService.class, notificationOnly).create().startCommand(0, 2);
        assertEquals(3, shadowOf(manager).getAllNotifications().size());
        assertEquals("SOS", shadowOf(shadowOf(manager).getNotification(999)).getContentTitle().toString());

        Intent dataOnly = new Intent(app, NotificationService.class).putExtra("title", "Reminder").putExtra("body", "Finish the quiz");
        // A message with only plain title and body extras adds one more, bringing the total to 4.
        Robolectric.buildService(NotificationService.class, dataOnly).create().startCommand(0, 4);
        assertEquals(4, shadowOf(manager).getAllNotifications().size());
        assertTrue(shadowOf(manager).getAllNotifications().stream()
                .anyMatch(shown -> "Reminder".equals(String.valueOf(shadowOf(shown).getContentTitle()))));

        // The NEW_TOKEN action is handled by logging a fixed message under the tag TOKENFIREBASE.
        Intent newToken = new Intent(FirebaseMessagingService.NEW_TOKEN).putExtra("token", "t1");
        Robolectric.buildService(NotificationService.class, newToken).create().startCommand(0, 3);
        assertTrue(ShadowLog.getLogsForTag("TOKENFIREBASE").stream().anyMatch(log -> log.msg.equals("New token received")));
    }

    @Test
    public void placeholderFragmentsShowTheirText() {
        Fragment[] fragments = {new HomeFragment(), new GalleryFragment(), new SlideshowFragment(),
                new ToolsFragment(), new ShareFragment(), new SendFragment()};
        int[] texts = {R.id.text_home, R.id.text_gallery, R.id.text_slideshow, R.id.text_tools, R.id.text_share, R.id.text_send};
        String[] names = {"home", "gallery", "slideshow", "tools", "share", "send"};
        for (int i = 0; i < fragments.length; i++) {
            // Each fragment gets a fresh host, so no earlier fragment's views can answer
            // findViewById. commitNow creates the fragment's view before the lookup.
            HelpActivity host = Robolectric.buildActivity(HelpActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragments[i]).commitNow();
            TextView text = host.findViewById(texts[i]);
            assertEquals("This is " + names[i] + " fragment", text.getText().toString());
        }
    }

    @Test
    public void idsAreUniqueWithCounterInOneMillisecond() {
        Set<String> ids = new HashSet<>();
        String withCounter = null;
        // Calls nextId up to 100,000 times and stops at the first ID that contains a dot. Every ID
        // must be new, because HashSet.add returns false for a repeat.
        for (int i = 0; i < 100_000 && withCounter == null; i++) {
            String id = IdGenerator.nextId();
            assertTrue(ids.add(id));
            if (id.contains(".")) {
                withCounter = id;
            }
        }
        assertNotNull(withCounter);
        // The text before the dot is itself an ID already returned. So a repeated base gets a
        // counter suffix instead of coming back as a duplicate.
        assertTrue(ids.contains(withCounter.substring(0, withCounter.indexOf('.'))));
    }

    @Test
    public void courseFilterMatchesTagsAndEmptyQueryGivesAll() throws Exception {
        List<Course> courses = new ArrayList<>();
        // The tags are network, service and Network,fibre, and the query NET must match the first
        // and third, so matching ignores case.
        for (String tags : new String[]{"network", "service", "Network,fibre"}) {
            courses.add(new Course(new Gson().fromJson("{\"name\":\"c\",\"tags\":\"" + tags + "\"}", CourseListData.class)));
        }
        // Filtering and binding here need only the course list and a context, so the other
        // arguments are null.
        CourseListAdapter adapter = new CourseListAdapter(courses, RuntimeEnvironment.getApplication(), null, null, null);
        adapter.getFilter().filter("NET");
        // Filter results arrive asynchronously, and the wait ends once filteredCourses is replaced
        // by a new list.
        waitFor(() -> adapter.filteredCourses != courses);
        assertEquals(List.of(courses.get(0), courses.get(2)), adapter.filteredCourses);
        assertEquals(2, adapter.getItemCount());
        CourseViewHolder card = (CourseViewHolder) adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Position 1 of the filtered list is the third course, so its tags are shown.
        adapter.onBindViewHolder(card, 1);
        assertEquals("Network,fibre", card.tagView.getText().toString());
        adapter.getFilter().filter("");
        // An empty query restores the original list object itself, not a copy.
        waitFor(() -> adapter.filteredCourses == courses);
    }
}
