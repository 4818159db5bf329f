/*
 * Checks three things: logging out from either home screen unwinds back to the login screen, each
 * push message posts its own notification, and a push token is saved on the device and then sent
 * with the next login. Robolectric controllers drive the activity lifecycles by hand, so the order
 * of pause, resume and restart calls is what the system would do while unwinding. The tests share
 * the AppState singleton's logging-out flag, the "sharedPrefName" preferences file and the harness
 * server's store.
 */
package com.mitevia.aitradetools;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.mitevia.aitradetools.activities.LoginActivity;
import com.mitevia.aitradetools.activities.admin.AdminActivity;
import com.mitevia.aitradetools.activities.user.UserActivity;
import com.mitevia.aitradetools.services.MyFirebaseInstanseIdService;
import com.mitevia.aitradetools.services.MyFirebaseMessagingService;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogoutPushTest extends Harness {

    /**
     * Logs in through the real LoginActivity, builds the home screen from the intent that login
     * started, and picks logout. It then replays the unwinding: the home screen resumes and must
     * finish because the flag is set, and the login screen restarts and must clear the flag.
     */
    private static void logsOutFrom(Class<? extends android.app.Activity> homeType, String email, String password) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        type(login.get(), R.id.email, email);
        type(login.get(), R.id.password, password);
        login.get().findViewById(R.id.login).performClick();
        // A one-element array lets the lambda store the started intent, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The login click answers asynchronously, so the loop polls until the shadow records a
        // started activity and keeps that intent.
        waitFor(() -> (next[0] = shadowOf(login.get()).getNextStartedActivity()) != null);
        // Pausing and stopping login mirrors it going into the background under the home screen,
        // which makes the later restart().resume() a valid lifecycle step.
        login.pause().stop();
        ActivityController<? extends android.app.Activity> home = Robolectric.buildActivity(homeType, next[0]).setup();

        shadowOf(home.get()).clickMenuItem(R.id.logout);
        LogoutActivity logout = startNext(home.get());
        // The flag must already be set when the logout screen has just started, before anything
        // has unwound.
        assertTrue(AppState.getSingleInstance().isLoggingOut());
        logout.onSupportNavigateUp();
        assertTrue(logout.isFinishing());

        // Pause then resume stands in for coming back to the home screen after the logout screen
        // closes, and home is expected to finish itself there.
        home.pause().resume();
        assertTrue(home.get().isFinishing());
        // Login comes back to the front, and the flag must be false afterwards, so the next call
        // in the test starts clean.
        login.restart().resume();
        assertFalse(AppState.getSingleInstance().isLoggingOut());
    }

    @Test
    public void logoutUnwindsEitherHomeToTheLoginScreen() {
        // The second call depends on the first one having cleared the logging-out flag.
        logsOutFrom(UserActivity.class, "ravi@example.com", "ravi1234");
        logsOutFrom(AdminActivity.class, "admin@example.com", "admin123");
    }

    /**
     * Builds a message as if it came from the "/topics/calls" topic with "title" and "message"
     * data keys, and hands it straight to the service.
     */
    private static void push(MyFirebaseMessagingService service, String title, String message) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("message", message);
        service.onMessageReceived(new RemoteMessage("/topics/calls", data));
    }

    @Test
    public void pushMessagesEachPostANotificationThatOpensTheUserHome() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        push(service, "New call", "BUY NIFTY @ 19800");
        // Moves the Robolectric clock 5 ms forward so the second push is posted at a later clock
        // time than the first.
        ShadowSystemClock.advanceBy(Duration.ofMillis(5));
        push(service, "Target hit", "NIFTY target 1 achieved");

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(2, shown.size());
        // The order of getAllNotifications is not relied on: the first notification is picked out
        // by its title, and the other one must be "Target hit".
        Notification first = shown.get(0).extras.getString(Notification.EXTRA_TITLE).equals("New call") ? shown.get(0) : shown.get(1);
        assertEquals("Target hit", (first == shown.get(0) ? shown.get(1) : shown.get(0)).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("BUY NIFTY @ 19800", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(service.getString(R.string.default_notification_channel_id), first.getChannelId());
        assertEquals(Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.notification),
                manager.getNotificationChannel(first.getChannelId()).getSound());
        // contentIntent is a PendingIntent, and its shadow gives back the wrapped intent, which
        // must open UserActivity.
        Intent opens = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(UserActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void pushTokenIsKeptAndSentWithTheNextLogin() {
        // onNewToken must write the token at once under "deviceid" in "sharedPrefName".
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-from-push");
        assertEquals("token-from-push", RuntimeEnvironment.getApplication()
                .getSharedPreferences("sharedPrefName", 0).getString("deviceid", ""));
        login("ravi@example.com", "ravi1234");
        // The test expects the logged-in account at index 1 of the server's accounts, and its
        // deviceid must now be the saved token.
        assertEquals("token-from-push", server.store.getAsJsonArray("accounts").get(1).getAsJsonObject().get("deviceid").getAsString());

        // The older refresh path must also save the token, which here is the process-wide token
        // from FirebaseInstanceId.
        Robolectric.setupService(MyFirebaseInstanseIdService.class).onTokenRefresh();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("sharedPrefName", 0).getString("deviceid", ""));
    }
}
