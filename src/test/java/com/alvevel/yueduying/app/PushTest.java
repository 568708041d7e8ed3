package com.alvevel.yueduying.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obvalia.utils.RomUtil;
import com.vivo.push.PushClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.SignIn;
import app.PushHost;
import app.StandInServer;
import standin.AppServer;

/** Push starts with the privacy consent: the vendor channel of the device hands its token, which is bound to the account. */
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
}
