/*
 * Signs a user in, binds the push service and gives privacy consent, then sends a local broadcast
 * that carries a push message as UTF-8 bytes. The test waits on the main thread until the
 * notification manager holds exactly one notification. It checks that the notification's title is
 * the app's name and its text is the alert body. It then builds the home activity from the
 * notification's content intent and checks that the home screen starts the rank activity, which is
 * the activity the message's route names. The server starts once for the class, and its user
 * record supplies the mid that addresses the message.
 */
package com.alvevel.yueduying.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.weldalor.push.client.PushManager;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.rank.RankActivity;
import com.alvevel.yueduying.ui.home.HomeActivity;

import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.PushHost;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/** A push message with an alert becomes the app's notification; its tap opens the home screen, which opens the message's route. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * Shared by the class's test; startServer fills it once before any test runs.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void anAlertsNotificationOpensItsRouteFromTheHomeScreen() throws Exception {
        String phone = "13800000241";
        SignIn.logIn(server, phone);
        PushHost.bindPushService();
        // Consent comes after sign-in and binding, so push starts with a session and a bound
        // service already in place.
        AppContext.getInstance().afterAgreePrivacy();
        NotificationManager notifications = AppContext.getInstance().getSystemService(NotificationManager.class);

        // What the push process broadcasts for a message from the push server (PushThread.handleData); the route is Router's.
        String message = "{\"mid\": " + server.userByPhone(phone).mid + ", \"type\": 1, \"route\": \"/camp/rank_main\","
                + " \"aps\": {\"alert\": {\"body\": \"You moved up the rank\"}}}";
        // The mid is the signed-in user's, so the message is addressed to them; the extras follow
        // the push process's broadcast, with data holding the raw JSON bytes.
        LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(new Intent(PushManager.getActionPush())
                .putExtra("aid", PushManager.getActionId()).putExtra("msg_id", 1L).putExtra("dt", 2)
                .putExtra("data", message.getBytes(StandardCharsets.UTF_8)));
        // The notification is posted asynchronously after the broadcast, so the test polls the
        // main thread instead of checking at once.
        MainThread.idleUntil(() -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // With an alert, the title is the app's name and the alert's body becomes the text.
        assertEquals(AppContext.getInstance().getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals("You moved up the rank", shadowOf(notification).getContentText());

        // The saved intent is what a tap on the notification would start; setup takes the home
        // activity through its lifecycle, and in doing so it opens the message's route.
        Activity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        assertEquals(RankActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
