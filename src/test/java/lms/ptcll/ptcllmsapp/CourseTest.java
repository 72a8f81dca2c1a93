/*
 * Robolectric tests for the course screen. A card on the main list opens CourseActivity, which
 * shows the course, its score and progress, and one row per module. A module button then leads
 * through the video player to the assessment. Each test first signs in or seeds the session
 * preferences. It then builds the activities in the order the app starts them, handing each
 * captured intent on to the next one.
 */
package lms.ptcll.ptcllmsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import app.adapters.ModuleViewHolder;
import lms.ptcll.ptcllmsapp.activities.CourseActivity;
import lms.ptcll.ptcllmsapp.activities.MainActivity;
import lms.ptcll.ptcllmsapp.activities.ShowVideoActivity;

public class CourseTest extends AppTest {

    /**
     * Walks the real entry path. It waits for the course list, clicks the first card, and checks
     * that the click saved course ID 1 and put the course name in the intent. It then builds
     * CourseActivity from that same intent and waits until its module list has rows. Callers sign
     * in first so that the list request is accepted.
     */
    private CourseActivity openFirstCourse() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.adapter != null);
        row(main.recyclerView, 0).itemView.performClick();
        Intent intent = nextStarted();
        assertEquals("1", session().getCourseId());
        assertEquals("Network Basics", intent.getStringExtra("COURSE_NAME"));
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        waitFor(() -> course.moduleRecycler.getAdapter().getItemCount() > 0);
        return course;
    }

    @Test
    public void cardOpensCourseWithModulesAndScore() throws Exception {
        String token = signIn();
        // Posts three answers for module 11 before the course opens, so the score and the WATCHED
        // label below reflect them. The body is a form field named data that holds URL-encoded
        // JSON.
        post("assessments", token, "data=" + java.net.URLEncoder.encode("{\"assessments\":["
                + "{\"module_id\":\"11\",\"question_id\":\"111\",\"answer\":\"Fibre\"},"
                + "{\"module_id\":\"11\",\"question_id\":\"112\",\"answer\":\"Copper\"},"
                + "{\"module_id\":\"11\",\"question_id\":\"113\",\"answer\":\"Copper\"}]}", "UTF-8"));
        CourseActivity course = openFirstCourse();
        assertEquals("Network Basics", course.courseNameView.getText().toString());
        assertEquals("How the access network carries a call.", course.descriptionView.getText().toString());
        assertEquals("Score : 2/6", course.scoreText.getText().toString());
        // The assertions pair 50% progress with one WATCHED row out of the two modules.
        assertEquals("Progress : 50%", course.progressText.getText().toString());
        assertEquals(50, course.progressBar.getProgress());
        assertEquals(2, course.moduleRecycler.getAdapter().getItemCount());
        ModuleViewHolder watched = (ModuleViewHolder) row(course.moduleRecycler, 0);
        assertEquals("Copper and fibre", watched.titleView.getText().toString());
        assertEquals("The two kinds of line", watched.descriptionView.getText().toString());
        assertEquals("WATCHED", watched.assessmentButton.getText().toString());
        ModuleViewHolder unwatched = (ModuleViewHolder) row(course.moduleRecycler, 1);
        assertEquals("The exchange", unwatched.titleView.getText().toString());
        assertEquals("Watch", unwatched.assessmentButton.getText().toString());
        // The watched row, bound again to the unwatched module
        course.moduleRecycler.getAdapter().onBindViewHolder(watched, 1);
        // Binding must set the label for unwatched modules too, or a reused holder would keep
        // showing WATCHED.
        assertEquals("Watch", watched.assessmentButton.getText().toString());
    }

    @Test
    public void refusedCourseShowsErrorDialog() throws Exception {
        // An expired token together with a saved course ID makes the course request reach the
        // server and be refused.
        session().prefs.edit().putString("TOKEN", "expired").putString("COURSEID", "1")
                .putString("PHOTOURL", "android.resource://lms.ptcll.ptcllmsapp/drawable/logoptcl").apply();
        // Built with no intent, so the activity works from the saved preferences alone.
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class).setup().get();
        waitFor(() -> course.errorDialog.dialog.isShowing());
        assertEquals("Unauthenticated", course.errorDialog.messageView.getText().toString());
    }

    @Test
    public void moduleButtonPlaysVideoThenAssessment() throws Exception {
        signIn();
        CourseActivity course = openFirstCourse();
        ((ModuleViewHolder) row(course.moduleRecycler, 1)).assessmentButton.performClick();
        // The click stores module 12 and its video URL in the session before it starts the player.
        assertEquals("12", session().getModuleId());
        assertEquals("http://127.0.0.1:8080/videos/12.mp4", session().prefs.getString("VIDEOURL", ""));
        Intent intent = nextStarted();
        // getShortClassName is relative to the package, hence the leading dot.
        assertEquals(".activities.ShowVideoActivity", intent.getComponent().getShortClassName());

        ShowVideoActivity video = Robolectric.buildActivity(ShowVideoActivity.class, intent).setup().get();
        ShadowVideoView player = shadowOf(video.videoView);
        assertEquals("http://127.0.0.1:8080/videos/12.mp4", player.getVideoURIString());
        assertTrue(video.progressDialog.isShowing());
        // Robolectric plays no media, so the prepared and completion listeners are called by hand
        // with a null MediaPlayer. Preparing must hide the loading dialog and start playback.
        player.getOnPreparedListener().onPrepared(null);
        assertFalse(video.progressDialog.isShowing());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        player.getOnCompletionListener().onCompletion(null);
        // Completing the video goes straight on to the assessment and closes the player.
        assertEquals(".activities.AssmntActivity", nextStartedName());
        assertTrue(video.isFinishing());

        // A player built without an intent still closes from its cross button.
        ShowVideoActivity closed = Robolectric.buildActivity(ShowVideoActivity.class).setup().get();
        closed.crossButton.performClick();
        assertTrue(closed.isFinishing());
    }
}
