package cn.cydevex.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.alvevel.yueduying.app.AppContext;
import com.obvalia.log.BuriedLogger;
import com.obvalia.log.LogManager;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.MainThread;
import app.PushHost;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;
import standin.LogPaths;

/** The app's logged events go up in its report rounds; a crash is kept on disk and uploaded on the next start. */
@RunWith(RobolectricTestRunner.class)
public class CrashAndEventReportTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The action log (type 7) goes up immediately, on mobile data and wifi.
        LogPaths.setConfig(7, 1, 3);
        server = StandInServer.start();
    }

    private static void reportRound() {
        // LogManager's round every 60 s, then the report that BuriedLogger schedules 30 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    private static List<JSONObject> appStarts() {
        return LogPaths.LOGS.stream().filter(log -> log.optInt("logtype") == 7 && log.optInt("subtype") == 5
                && log.optString("content").contains("\"type\":1")).collect(Collectors.toList());
    }

    @Test
    public void theAppStartIsReportedInTheNextRoundAndARefusedReportIsSentAgain() throws Exception {
        PushHost.bindPushService();
        SignIn.logIn(server, "13800000071");
        AppContext.getInstance().afterAgreePrivacy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MainThread.idleUntil(() -> LogManager.getActionLogger().mConfig.getStrategy() == 1);

        LogPaths.down = true;
        reportRound();
        MainThread.idleUntil(() -> LogPaths.REFUSED.get() > 0
                && !(boolean) ReflectionHelpers.getStaticField(BuriedLogger.class, "mReporting"));
        assertTrue(appStarts().isEmpty());

        LogPaths.down = false;
        reportRound();
        MainThread.idleUntil(() -> !appStarts().isEmpty());
        JSONObject start = appStarts().get(0);
        assertEquals(server.userByPhone("13800000071").mid, start.getLong("uid"));
    }

    @Test
    public void anUncaughtExceptionIsSavedAndUploadedOnTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.onCreate();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        MonitorManager.verifyStoragePermissions(screen.get());
        screen.destroy();

        // The handler ends the process after saving; here the exit is refused and the timer thread ends quietly.
        SecurityManager keep = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { });
                throw new SecurityException("exit " + status);
            }
        });
        File dir = new File(JavaCrashHandler.javaCrashPath);
        try {
            Thread crash = new Thread(() -> {
                throw new IllegalStateException("boom in the reader");
            });
            crash.start();
            crash.join();
            MainThread.idleUntil(() -> crashFiles(dir).length == 1);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
            System.setSecurityManager(keep);
        }
        String saved = new String(java.nio.file.Files.readAllBytes(crashFiles(dir)[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(new JSONObject(saved).getString("crashinfo").contains("boom in the reader"));

        app.onCreate();
        MainThread.idleUntil(() -> !LogPaths.CRASH_FILES.isEmpty() && crashFiles(dir).length == 0);
        String uploaded = new String(LogPaths.CRASH_FILES.values().iterator().next(), StandardCharsets.UTF_8);
        assertEquals(saved, uploaded);
    }

    private static File[] crashFiles(File dir) {
        File[] versions = dir.listFiles();
        return versions == null || versions.length == 0 || versions[0].listFiles() == null ? new File[0] : versions[0].listFiles();
    }
}
