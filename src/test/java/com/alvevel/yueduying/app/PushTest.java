/*
 * Three tests drive push after sign-in, service binding and privacy consent, in that order. The
 * two vendor tests set the manufacturer and clear or preset the ROM name that RomUtil caches, so
 * that detection chooses that vendor's channel. They then poll until the server's user record
 * holds the vendor SDK's registration id under that vendor's token key. The third test waits for
 * the app's own channel to connect and lets one heartbeat interval pass to see the server count a
 * beat. It then sends two messages, only one of them addressed to the user, and expects exactly
 * one notification, titled from that message.
 */
package com.alvevel.yueduying.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.alvevel.base.push.PushReceiver;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.obvalia.network.HostScheduler;
import com.obvalia.utils.RomUtil;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.SignIn;
import app.PushHost;
import app.StandInServer;
import standin.AppServer;
import standin.PushServer;

/**
 * Push starts with the privacy consent: the vendor channel of the device hands its token, which is bound to the account;
 * the app's own channel connects to the push server (the endpoint that the dispatch service named) and hands its
 * messages to the dispatcher, which passes the signed-in user's to the registered handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Shared by all tests in the class and started once before any of them runs.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /**
     * All tests sign in against the same server, so each test uses its own phone number and gets
     * its own user record.
     */
    private void logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }

    @Test
    public void onAVivoDeviceTheVendorTokenIsBoundToTheSignedInAccount() throws Exception {
        // ROM detection reads this manufacturer once the cached name is cleared below.
        ShadowBuild.setManufacturer("vivo");
        // A new process: the ROM is detected afresh.
        ReflectionHelpers.setStaticField(RomUtil.class, "sName", null);
        String phone = "13800000011";
        logIn(phone);

        PushHost.bindPushService();
        AppContext.getInstance().afterAgreePrivacy();

        AppServer.User user = server.userByPhone(phone);
        String regId = PushClient.getInstance(AppContext.getInstance()).getRegId();
        assertNotNull(regId);
        // The token reaches the account through the server asynchronously, so the test polls until
        // the user's record holds the vivo id under the vivo key.
        MainThread.idleUntil(() -> regId.equals(user.pushTokens.get("vivoPushtoken")));
    }

    @Test
    public void onAXiaomiDeviceTheVendorTokenIsBoundToTheSignedInAccount() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        // A new process on a MIUI ROM, as the ROM's version property tells on the device.
        ReflectionHelpers.setStaticField(RomUtil.class, "sName", RomUtil.ROM_MIUI);
        // Android names the main process after the package when the manifest names none; Robolectric leaves it empty.
        AppContext.getInstance().getApplicationInfo().processName = AppContext.getInstance().getPackageName();
        String phone = "13800000013";
        logIn(phone);

        PushHost.bindPushService();
        AppContext.getInstance().afterAgreePrivacy();

        AppServer.User user = server.userByPhone(phone);
        // Read only after consent, when the SDK has registered; the null check fails the test if
        // no registration happened.
        String regId = MiPushClient.getRegId(AppContext.getInstance());
        assertNotNull(regId);
        // The Xiaomi id is bound under its own key, separate from the vivo one.
        MainThread.idleUntil(() -> regId.equals(user.pushTokens.get("miPushtoken")));
    }

    @Test
    public void aMessageFromThePushServerReachesTheHomeScreensFeedbackHandler() throws Exception {
        String phone = "13800000012";
        logIn(phone);
        PushHost.bindPushService();
        AppContext.getInstance().afterAgreePrivacy();
        // The home screen is built before any message arrives, so its handler is registered with
        // the dispatcher when the message comes.
        Robolectric.buildActivity(HomeActivity.class).setup();
        NotificationManager notifications = AppContext.getInstance().getSystemService(NotificationManager.class);
        // Wraps the same server to reach its push side, which gives the heartbeat count and
        // sending.
        PushServer push = PushServer.of(server);

        // The app's own channel gets an install id and a route from the server, connects and signs on.
        MainThread.idleUntil(PushReceiver::isPushConnected);
        // Set only once the dispatch service has named an endpoint, which the channel needs in
        // order to connect.
        assertNotNull("the dispatch service's endpoint", HostScheduler.getCurEndPoint());
        // It beats as the route says, and the push server answers.
        int beats = push.heartbeats();
        // Advances the main looper's clock by one heartbeat interval, so the scheduled beat fires
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(PushServer.HEART_SECONDS));
        MainThread.idleUntil(() -> push.heartbeats() > beats);

        // mid 1 belongs to another user, so the dispatcher must drop this message; it is sent
        // first, so a wrong delivery would show up as a second notification.
        push.send("{\"mid\": 1, \"type\": 1, \"data\": {\"title\": \"for someone else\"}}");
        push.send("{\"mid\": " + server.userByPhone(phone).mid + ", \"type\": 1, \"data\": {\"title\": \"Your feedback was answered\"}}");
        MainThread.idleUntil(() -> shadowOf(notifications).size() > 0);
        // Exactly one notification: the other user's message produced none.
        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your feedback was answered", shadowOf(notification).getContentTitle());
    }
}
