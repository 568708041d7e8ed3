/*
 * Robolectric test of SplashManager's cache. A first instance fetches the splash that SplashPaths
 * placed on the server and downloads its image. Clearing the singleton's static field then acts as
 * a new process. The fresh instance passes the cached splash to its listener before the newer one
 * fetched from the server replaces it.
 */
package cn.cydevex.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;
import standin.SplashPaths;

/**
 * The splash the server holds is fetched and its image downloaded; on the next start the cached splash is offered at
 * once, before the server's newer one replaces it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashManagerTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aFetchedSplashIsCachedAndOfferedOnTheNextStart() throws Exception {
        SignIn.logIn(server, "13800000191");
        Application app = RuntimeEnvironment.getApplication();
        SplashPaths.place(new JSONObject().put("image_url", "https://example.com/placeholder/splash1.png")
                .put("route", "/camp/home").put("splash_time", 5));
        SplashManager first = SplashManager.getInstance();
        first.init(app);
        // The wait ends once getSplashImage returns non-null, after which the route and the
        // timeout read back as placed.
        MainThread.idleUntil(() -> first.getSplashImage() != null);
        assertEquals("/camp/home", first.getImageRouter());
        assertEquals(5, first.getImageTimeOut());

        SplashPaths.place(new JSONObject().put("image_url", "https://example.com/placeholder/splash2.png")
                .put("route", "/camp/next"));
        ReflectionHelpers.setStaticField(SplashManager.class, "splashManager", null); // the next start: a new process
        SplashManager next = SplashManager.getInstance();
        Object[] offered = new Object[2];
        // The listener copies the values at the moment it is called, so a later replacement cannot
        // change what was recorded; index 0 holds the route and index 1 the image.
        next.setSplashDataListener(() -> {
            offered[1] = next.getSplashImage();
            offered[0] = next.getImageRouter();
        });
        next.init(app);
        MainThread.idleUntil(() -> offered[0] != null);
        // Still the first splash's route, even though the server now holds the second.
        assertEquals("/camp/home", offered[0]);
        assertNotNull(offered[1]);
        // Then the newer splash from the server replaces the cached one.
        MainThread.idleUntil(() -> "/camp/next".equals(next.getImageRouter()));
    }
}
