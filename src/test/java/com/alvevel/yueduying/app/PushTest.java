package com.alvevel.yueduying.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.weldalor.push.client.PushManager;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.obvalia.utils.RomUtil;
import com.vivo.push.PushClient;

import java.nio.charset.StandardCharsets;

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

/**
 * Push starts with the privacy consent: the vendor channel of the device hands its token, which is bound to the account;
 * the app's own channel hands messages to the dispatcher, which passes the signed-in user's to the registered handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    private void logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }

    @Test
    public void onAVivoDeviceTheVendorTokenIsBoundToTheSignedInAccount() throws Exception {
        ShadowBuild.setManufacturer("vivo");
        // A new process: the ROM is detected afresh.
        ReflectionHelpers.setStaticField(RomUtil.class, "sName", null);
        String phone = "13800000011";
        logIn(phone);

        PushHost.bindPushService();
        AppContext.getInstance().afterAgreePrivacy();

        AppServer.User user = server.userByPhone(phone);
        MainThread.idleUntil(() -> user.pushTokens.containsKey("vivoPushtoken"));
        String regId = PushClient.getInstance(AppContext.getInstance()).getRegId();
        assertNotNull(regId);
        assertEquals(regId, user.pushTokens.get("vivoPushtoken"));
    }

    /** What the push process broadcasts for a business message from the push server (PushThread.handleData). */
    private static void deliver(long msgId, String json) {
        LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(new Intent(PushManager.getActionPush())
                .putExtra("aid", PushManager.getActionId()).putExtra("msg_id", msgId).putExtra("dt", 2)
                .putExtra("data", json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void aPushMessageOfTheOwnChannelReachesTheHomeScreensFeedbackHandler() throws Exception {
        String phone = "13800000012";
        logIn(phone);
        PushHost.bindPushService();
        AppContext.getInstance().afterAgreePrivacy();
        Robolectric.buildActivity(HomeActivity.class).setup();
        NotificationManager notifications = AppContext.getInstance().getSystemService(NotificationManager.class);

        deliver(1, "{\"mid\": " + server.userByPhone(phone).mid + ", \"type\": 1");
        deliver(2, "{\"mid\": 1, \"type\": 1, \"data\": {\"title\": \"for someone else\"}}");
        MainThread.idleUntil(() -> true);
        assertEquals(0, shadowOf(notifications).size());
        deliver(3, "{\"mid\": " + server.userByPhone(phone).mid + ", \"type\": 1, \"data\": {\"title\": \"Your feedback was answered\"}}");
        MainThread.idleUntil(() -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your feedback was answered", shadowOf(notification).getContentTitle());
    }
}
