/*
 * Robolectric tests for signing in. They cover the login form and skipping it with a saved token,
 * saving the session after a successful login, and locking the form after three failed attempts.
 * They also cover the forgot-password SMS flow and the Gson converter that turns request maps and
 * course replies into and out of JSON. The tests share the session preferences and seed or read
 * them through session(). Steps that depend on timing wait on a condition or advance the main
 * looper's clock instead of sleeping.
 */
package lms.ptcll.ptcllmsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.socket.SocketService;
import lms.ptcll.ptcllmsapp.activities.Forgotpassword;
import lms.ptcll.ptcllmsapp.activities.LoginActivity;

public class LoginTest extends AppTest {

    @Test
    public void launchShowsFormOrGoesOnWithSavedToken() {
        // With no saved token, the form is usable and the lock warning is hidden.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.loginButton.getVisibility());
        assertTrue(login.userText.isEnabled());
        assertEquals(View.GONE, login.warningMessage.getVisibility());

        // A saved token skips the form: the activity starts the socket service and MainActivity,
        // then finishes.
        session().prefs.edit().putString("TOKEN", "saved").apply();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(SocketService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(".activities.MainActivity", nextStartedName());
        assertTrue(login.isFinishing());
        // startCommand(0, 1) passes no flags and start ID 1. Once started, the service must post a
        // foreground notification.
        SocketService service = Robolectric.buildService(SocketService.class).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void loginSavesSessionAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.userText.setText("ali@ptcl.test");
        login.passText.setText("secret1");
        login.loginButton.performClick();
        // The login request answers asynchronously, so the test waits for the activity to finish
        // instead of checking at once.
        waitFor(login::isFinishing);
        assertEquals(".activities.MainActivity", nextStartedName());
        assertEquals(1001, session().getEmployeeId());
        assertFalse(session().getToken().isEmpty());
        assertEquals("Ali Khan", session().prefs.getString("NAME", ""));
        assertEquals("Operations", session().prefs.getString("DEPARTMENT", ""));
        assertEquals("North", session().prefs.getString("ZONE", ""));
    }

    @Test
    public void wrongPasswordShowsMessageAndThirdLocks() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clicking with both fields empty still counts as attempt 1, and the server's two
        // validation messages are shown joined by a newline.
        login.loginButton.performClick();
        waitFor(() -> login.attempts == 1);
        assertEquals("The email field is required.\nThe password field is required.", login.errorText.getText().toString());
        login.userText.setText("ali@ptcl.test");
        login.passText.setText("wrong");
        // Attempts 2 and 3 use a wrong password. expected is a per-iteration copy because the
        // lambda needs an effectively final value.
        for (int attempt = 2; attempt <= 3; attempt++) {
            int expected = attempt;
            login.loginButton.performClick();
            waitFor(() -> login.attempts == expected);
            assertEquals("Invalid email or password", login.errorText.getText().toString());
            // The toast uses a custom layout, and showedCustomToast finds its text through the
            // view with ID R.id.text.
            assertTrue(ShadowToast.showedCustomToast("Invalid email or password", R.id.text));
        }
        // After the third failure the form is locked: the buttons are hidden, the fields disabled
        // and the warning shown. The lock start is saved under curretime, so it outlives the
        // activity.
        assertEquals(View.GONE, login.loginButton.getVisibility());
        assertEquals(View.GONE, login.forgotPasswordLink.getVisibility());
        assertEquals(View.VISIBLE, login.warningMessage.getVisibility());
        assertFalse(login.userText.isEnabled());
        assertFalse(login.passText.isEnabled());
        assertTrue(session().prefs.getLong("curretime", 0) > 0);

        // The lock holds when the screen opens again, until the 15 minutes are over
        LoginActivity reopened = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The reopened screen reads curretime and starts out locked.
        assertEquals(View.GONE, reopened.loginButton.getVisibility());
        // Advancing the main looper's clock by 15 minutes runs the countdown to its end, which
        // unlocks the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals("Time Up!", reopened.countDownText.getText().toString());
        assertEquals(View.VISIBLE, reopened.loginButton.getVisibility());
        assertTrue(reopened.userText.isEnabled());
    }

    @Test
    public void forgotPasswordSendsSmsOnceAllowed() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The link starts Forgotpassword, and the test builds that activity itself below.
        login.forgotPasswordLink.performClick();
        assertEquals(".activities.Forgotpassword", nextStartedName());

        Forgotpassword forgot = Robolectric.buildActivity(Forgotpassword.class).setup().get();
        forgot.resetEmailField.setText("ali@ptcl.test");
        forgot.resetButton.performClick();
        // Without SEND_SMS granted, the reset asks for it with request code 123 and holds the
        // fetched password until the answer arrives.
        waitFor(() -> shadowOf(forgot).getLastRequestedPermission() != null);
        assertEquals(123, shadowOf(forgot).getLastRequestedPermission().requestCode);
        assertEquals("secret1", forgot.password);
        // The fetched password must not appear in any log message.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("secret1")));
        // Feeding a grant back sends the SMS to the phone number the server gave for this account.
        forgot.onRequestPermissionsResult(123, new String[]{Manifest.permission.SEND_SMS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("+923001234567", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());

        // Granting SEND_SMS beforehand lets the second reset send at once. Clearing the last
        // message makes the wait below see only the new one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        forgot.resetEmailField.setText("sara@ptcl.test");
        forgot.resetButton.performClick();
        waitFor(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
        assertEquals("Your LMS Password is: secret2", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());

        // An unknown email gets a failure toast instead of an SMS.
        forgot.resetEmailField.setText("nobody@ptcl.test");
        forgot.resetButton.performClick();
        waitFor(() -> "Not Successful Please Try Again".equals(ShadowToast.getTextOfLatestToast()));

        forgot.backButton.performClick();
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void converterWritesAndReadsJson() throws Exception {
        // The factory is used directly, without Retrofit; null annotations and a null Retrofit
        // instance are enough for these converters.
        retrofit2.converter.gson.GsonConverterFactory factory = new retrofit2.converter.gson.GsonConverterFactory(new Gson());
        retrofit2.Converter<Object, okhttp3.RequestBody> writer = (retrofit2.Converter<Object, okhttp3.RequestBody>)
                factory.requestBodyConverter(java.util.Map.class, null, null, null);
        // A map is written as a JSON object with the UTF-8 JSON content type.
        okhttp3.RequestBody body = writer.convert(java.util.Collections.singletonMap("email", "ali@ptcl.test"));
        okio.Buffer buffer = new okio.Buffer();
        body.writeTo(buffer);
        assertEquals("{\"email\":\"ali@ptcl.test\"}", buffer.readUtf8());
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());

        // The reply's data array maps onto getCourses, with id kept as a string and tags read into
        // each course.
        okhttp3.ResponseBody response = okhttp3.ResponseBody.create(okhttp3.MediaType.parse("application/json"),
                "{\"status\":\"success\",\"data\":[{\"id\":\"7\",\"name\":\"Safety\",\"tags\":\"safe\"}]}");
        lms.ptcll.ptcllmsapp.PojoClasses.CourseData courses = (lms.ptcll.ptcllmsapp.PojoClasses.CourseData) factory
                .responseBodyConverter(lms.ptcll.ptcllmsapp.PojoClasses.CourseData.class, null, null)
                .convert(response);
        assertEquals("Safety", courses.getCourses().get(0).getName());
        assertEquals("safe", courses.getCourses().get(0).getTags());
    }
}
