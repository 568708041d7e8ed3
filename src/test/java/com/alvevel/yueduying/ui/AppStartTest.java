/*
 * Starts the app as the system would on a first launch and drives it to the trial course offer. It
 * checks that the Application is AppContext, finds the launcher activity through the package
 * manager and builds it with the launch intent. It accepts the consent dialog after the splash has
 * played, then checks the login and permission request intents in order. It signs in a new phone
 * with the code the server recorded and expects NewCusHomeActivity. show prints each screen and
 * writes a PNG of its window, and click waits out the tap guard, taps, then runs the looper for a
 * second.
 */
package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.app.AppContext;
import com.alvevel.yueduying.ui.home.NewCusHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.MainThread;
import app.PushHost;
import app.StandInServer;
import standin.AppServer;

/**
 * Starts the app as a launcher would: the Application from the manifest, then the manifest's launcher activity.
 * The README's start command runs this test; it prints each screen and saves a picture of it under target/start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Started once before the test; it also records the codes it sends, which the sign-in reads.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void firstStartAsksForConsentAndANewUserSignsInToTheTrialCourseOffer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof AppContext);
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // which the assert below turns into a clear failure.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        PushHost.bindPushService();
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        show(splash, "splash");

        // The consent dialog comes once the splash animation has played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("a first start asks for consent", consent);
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.textConfirm).performClick();
        // Idling after the confirm lets the splash start its next screens before the started
        // intents are read.
        shadowOf(Looper.getMainLooper()).idle();

        // One-key login is unavailable here, so the app's own login screen follows.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash hands on to a login screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // With consent the splash also asks for storage, where the crash handler keeps its files.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        show(login, "login");
        assertEquals("phone", ((EditText) login.findViewById(R.id.et_phone_input)).getHint().toString());
        assertEquals("verify code", ((EditText) login.findViewById(R.id.et_code_input)).getHint().toString());

        // A new user signs in with the code that the server texted; with no course yet, the trial course is offered.
        String phone = "13800000100";
        ((EditText) login.findViewById(R.id.et_phone_input)).setText(phone);
        click(login, R.id.tv_get_verify_code);
        // The code is read from the server for this phone, and the wait covers the request
        // finishing after the tap.
        MainThread.idleUntil(() -> server.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code_input)).setText(server.lastCode(phone));
        // The policy box is ticked before the login tap, and each tap goes through click so the
        // guard does not swallow it.
        click(login, R.id.iv_agree_policy);
        click(login, R.id.tv_phone_login);
        Intent[] home = new Intent[1];
        // The lambda stores the intent through the array, since it cannot assign a local variable.
        MainThread.idleUntil(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(NewCusHomeActivity.class.getName(), home[0].getComponent().getClassName());
        Activity main = Robolectric.buildActivity(NewCusHomeActivity.class, home[0]).setup().get();
        // Two seconds on the main clock let the offer screen settle before its picture is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        show(main, "home");
    }

    /** A tap, then the main looper for a while; the login screen's buttons ignore taps within 500 ms of the last. */
    private static void click(Activity activity, int id) throws InterruptedException {
        MainThread.waitOutTapGuard();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("Started " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a zero width or height, so a window not laid out yet
        // still gives a one-pixel picture.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File dir = new File("target/start");
        // mkdirs returns false when the folder already exists; the result is not needed, as the
        // file is opened either way.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect on the written file.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
