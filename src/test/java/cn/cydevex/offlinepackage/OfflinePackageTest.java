package cn.cydevex.offlinepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.cydevex.webview.WebViewParam;

import com.alvevel.base.manager.WebManager;
import com.obvalia.router.Route;
import com.obvalia.utils.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;
import standin.OfflinePaths;

/**
 * A picture book opens from its offline package: the package the server lists is downloaded, its files are checked
 * against its appinfo.json, it is unpacked and the book's page is served from disk; an update whose file fails the
 * check is refused and the version on disk keeps serving.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflinePackageTest {
    private static final String PROJECT = "rdc-cocos-picturebook";
    private static final String PAGE = "web-mobile/index.html";
    private static AppServer server;
    private int updatesDone;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.getEventType() == OfflinePkgEventType.kEventOfflineUpdateDone) {
            updatesDone++;
        }
    }

    @Test
    public void aListedPackageIsUnpackedAndServedFromDiskAndABadUpdateIsRefused() throws Exception {
        logIn("13800000031");
        EventBus.getDefault().register(this);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File ops = new File(host.getFilesDir(), "ops/" + PROJECT);
        String lists = "/base/app/h5/package/list";
        AppServer.Handler list = server.handler(lists);
        AtomicInteger listsAnswered = new AtomicInteger();
        server.handle(lists, (body, user) -> {
            JSONObject reply = list.handle(body, user);
            listsAnswered.incrementAndGet();
            return reply;
        });
        try {
            opensV3ThenRefusesV4(host, ops, listsAnswered);
        } finally {
            server.handle(lists, list);
            EventBus.getDefault().unregister(this);
        }
    }

    private void opensV3ThenRefusesV4(Activity host, File ops, AtomicInteger listsAnswered) throws Exception {
        OfflinePaths.publish(PROJECT, 3, OfflinePaths.zip(PAGE, "<html>book v3</html>", "<html>book v3</html>"));
        // The first open asks the server for the list and opens nothing; the package is fetched meanwhile.
        WebManager.INSTANCE.openEvaluation(host, 7L, "t", "s", 1);
        File page = new File(ops, "3/" + PAGE);
        MainThread.idleUntil(() -> updatesDone == 1 && page.exists());
        assertNull(shadowOf(host).getNextStartedActivity());
        int answered = listsAnswered.get();
        WebManager.INSTANCE.openEvaluation(host, 7L, "t", "s", 1);
        assertEquals("<html>book v3</html>", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
        assertServed(host, page);
        // A link to the package's page (a push's route, an ad, a launch link) opens it through Route too.
        assertTrue(Route.instance().openUrl(host, "palfishoffline://" + PROJECT + "/" + PAGE + "?bookid=7"));
        assertServed(host, page);
        // Each open asks for the list again; v4 is published once those asks are answered, so only the next open sees it.
        MainThread.idleUntil(() -> listsAnswered.get() >= answered + 2);

        OfflinePaths.publish(PROJECT, 4, OfflinePaths.zip(PAGE, "<html>book v4</html>", "<html>book v4</html><!-- changed -->"));
        WebManager.INSTANCE.openEvaluation(host, 7L, "t", "s", 1);
        assertServed(host, page);
        MainThread.idleUntil(() -> updatesDone == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(ops, "4").exists());
        assertFalse(new File(ops, "4_temp").exists());
        WebManager.INSTANCE.openEvaluation(host, 7L, "t", "s", 1);
        assertServed(host, page);
    }

    @Test
    public void twoLinksToAPackageWhoseForcedUpdateIsDownloadingBothOpenItOnceItIsIn() throws Exception {
        logIn("13800000035");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String project = "rdc-forced-book";
        byte[] zip = OfflinePaths.zip(PAGE, "<html>forced</html>", "<html>forced</html>");
        String lists = "/base/app/h5/package/list";
        AppServer.Handler list = server.handler(lists);
        CountDownLatch held = new CountDownLatch(1);
        // The server lists the package as a forced update (type 2); its download is held until both links are opened.
        server.handle(lists, (body, user) -> {
            JSONObject reply = list.handle(body, user);
            JSONArray items = reply.getJSONObject("ent").getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (project.equals(item.getString("name"))) {
                    item.put("upgradetype", 2).put("fullurl", item.getString("fullurl").replace("/ops/", "/held/"));
                }
            }
            return reply;
        });
        server.serveFiles("/held/", path -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return zip;
        });
        OfflinePaths.publish(project, 1, zip);
        String url = "palfishoffline://" + project + "/" + PAGE + "?open=";
        try {
            // The first link gets the package listed and its download started.
            Route.instance().openUrl(host, url + 1);
            MainThread.idleUntil(() -> new File(host.getFilesDir(), "ops/" + project + "/1_temp").exists());
            Route.instance().openUrl(host, url + 2);
            Route.instance().openUrl(host, url + 3);
            held.countDown();
            MainThread.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        } finally {
            held.countDown();
            server.handle(lists, list);
        }
        Set<String> opened = new HashSet<>();
        for (Intent started; (started = shadowOf(host).getNextStartedActivity()) != null; ) {
            opened.add(((WebViewParam) started.getSerializableExtra("extra_webview_param")).getUrl());
        }
        String page = "file://" + new File(host.getFilesDir(), "ops/" + project + "/1/" + PAGE).getAbsolutePath() + "?open=";
        assertTrue(opened.toString(), opened.contains(page + 2) && opened.contains(page + 3));
    }

    @Test
    public void aLinkWithoutAPageWhoseQueryHoldsAPathFailsToOpen() throws Exception {
        logIn("13800000034");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The package's name and a return path in the query, but no page of the package.
        assertTrue(Route.instance().openUrl(host, "palfishoffline://" + PROJECT + "?from=/home"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("打开失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    private static void assertServed(Activity host, File page) {
        Intent started = shadowOf(host).getNextStartedActivity();
        WebViewParam param = (WebViewParam) started.getSerializableExtra("extra_webview_param");
        assertTrue(param.getUrl(), param.getUrl().startsWith("file://" + page.getAbsolutePath() + "?"));
    }

    private static void logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }
}
