/*
 * Robolectric tests of the app's log reporting against the server StandInServer.start() returns.
 * The first test signs in and accepts privacy, then checks two things: while LogPaths refuses
 * uploads the app-start action log is withheld, and it is sent in a later round once uploads are
 * accepted. The second test drives the splash screen through consent and the storage permission,
 * then crashes the main thread. It checks that the crash report written to disk is the one
 * uploaded on the next application start. Time passes by idling the main looper's virtual clock,
 * and both tests share static server and log state, which is why their name order is fixed.
 */
package cn.cydevex.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.app.AppContext;
import com.alvevel.yueduying.ui.SplashActivity;
import com.obvalia.log.BuriedLogger;
import com.obvalia.log.LogManager;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import app.MainThread;
import app.PushHost;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;
import standin.LogPaths;

/**
 * The app's logged events go up in its report rounds; once the first screen has its consent and storage, a crash is kept
 * on disk and uploaded on the next start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the crash test's consent and crash leave a report round pending that would hold up the event test
public class CrashAndEventReportTest {
    /**
     * Started once before both tests and shared by them.
     */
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
        // App-start records are action logs (logtype 7) with subtype 5 whose content text contains
        // "type":1; the match is on the raw string.
        return LogPaths.LOGS.stream().filter(log -> log.optInt("logtype") == 7 && log.optInt("subtype") == 5
                && log.optString("content").contains("\"type\":1")).collect(Collectors.toList());
    }

    @Test
    public void theAppStartIsReportedInTheNextRoundAndARefusedReportIsSentAgain() throws Exception {
        PushHost.bindPushService();
        SignIn.logIn(server, "13800000071");
        AppContext.getInstance().afterAgreePrivacy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The report rounds below depend on the action logger having taken strategy 1, so the test
        // waits for that rather than for a fixed time.
        MainThread.idleUntil(() -> LogManager.getActionLogger().mConfig.getStrategy() == 1);

        // With down set, LogPaths refuses uploads. The wait needs a refusal counted and
        // BuriedLogger's private static mReporting flag cleared, so the failed round has fully
        // ended before the empty check.
        LogPaths.down = true;
        reportRound();
        MainThread.idleUntil(() -> LogPaths.REFUSED.get() > 0
                && !(boolean) ReflectionHelpers.getStaticField(BuriedLogger.class, "mReporting"));
        // Nothing arrived, so the app-start log is still held for a later round.
        assertTrue(appStarts().isEmpty());

        LogPaths.down = false;
        // Once uploads are accepted, the held record arrives in the next round, and its uid must
        // be the signed-in user's mid.
        reportRound();
        MainThread.idleUntil(() -> !appStarts().isEmpty());
        JSONObject start = appStarts().get(0);
        assertEquals(server.userByPhone("13800000071").mid, start.getLong("uid"));
    }

    @Test
    public void theMainThreadsCrashIsSavedAndUploadedOnTheNextStart() throws Exception {
        // A device with storage: a first start asks for consent, then for storage, which the user allows.
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric already ran onCreate before the test; this second call runs with storage
        // mounted.
        app.onCreate();
        PushHost.bindPushService();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Ten virtual seconds let the splash screen show its consent dialog, whose confirm button
        // is then clicked on the latest dialog shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash.get()).getLastRequestedPermission();
        // The permissions the activity asked for are granted both in the shadow application and
        // through the callback; the results array has two entries, so two permissions are
        // expected.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        splash.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        splash.pause().stop().destroy();

        // The handler ends the process after saving; here the exit is refused and the timer thread ends quietly. The
        // refusal is waited for: a slow machine can run the exit after the file is written and the manager put back.
        SecurityManager keep = System.getSecurityManager();
        AtomicBoolean exitRefused = new AtomicBoolean();
        // The manager lets every permission through, including putting the old manager back in the
        // finally block, and refuses only process exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Silences the exiting thread's own uncaught handler so that the SecurityException
                // thrown next ends that thread without output; the flag records that an exit was
                // attempted.
                Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { });
                exitRefused.set(true);
                throw new SecurityException("exit " + status);
            }
        });
        // Crash files are kept one level below this path; crashFiles reads them there.
        File dir = new File(JavaCrashHandler.javaCrashPath);
        try {
            // Posting the task makes the throw happen while the looper runs it, as a crash on the
            // main thread would.
            new Handler(Looper.getMainLooper()).post(() -> {
                throw new IllegalStateException("boom on the main thread");
            });
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (IllegalStateException e) {
                // The main thread's loop ends with it, and the runtime hands it to the default handler.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), e);
            }
            // Both must hold: one crash file is on disk and the exit was refused, which shows the
            // handler finished saving and then tried to exit.
            MainThread.idleUntil(() -> crashFiles(dir).length == 1 && exitRefused.get());
        } finally {
            // Clears the process-wide default handler and puts back the previous security manager
            // even if the wait fails, so neither outlives this test.
            Thread.setDefaultUncaughtExceptionHandler(null);
            System.setSecurityManager(keep);
        }
        String saved = new String(java.nio.file.Files.readAllBytes(crashFiles(dir)[0].toPath()), StandardCharsets.UTF_8);
        // The saved report is JSON, and its crashinfo field holds the exception's message.
        assertTrue(new JSONObject(saved).getString("crashinfo").contains("boom on the main thread"));

        // The next start: the wait needs both the upload received and the crash file gone from
        // disk.
        app.onCreate();
        MainThread.idleUntil(() -> !LogPaths.CRASH_FILES.isEmpty() && crashFiles(dir).length == 0);
        String uploaded = new String(LogPaths.CRASH_FILES.values().iterator().next(), StandardCharsets.UTF_8);
        // The uploaded bytes must equal the saved file exactly.
        assertEquals(saved, uploaded);
    }

    private static File[] crashFiles(File dir) {
        File[] versions = dir.listFiles();
        // Looks only inside the first subdirectory of dir. A missing dir, an empty dir or an
        // unreadable subdirectory gives an empty array rather than null, so callers can always
        // read length.
        return versions == null || versions.length == 0 || versions[0].listFiles() == null ? new File[0] : versions[0].listFiles();
    }
}
