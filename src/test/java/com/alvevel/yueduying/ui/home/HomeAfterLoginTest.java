/*
 * Runs the app's start-up twice. The first splash run has its dialog accepted and storage allowed;
 * then a user signs in by code, sets a nickname and begins lecture 1003. The second splash run
 * must then route to the home screen, which is checked against what the server holds for that
 * user: course name, nickname, book and read count. Finally the start, course and mrd buttons must
 * each start their own screen. All sign-in steps run through the app's own view model and tasks,
 * one after another, each waiting for its reply.
 */
package com.alvevel.yueduying.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.LearningCourseActivity;
import com.alvevel.yueduying.ui.MyCourseActivity;
import com.alvevel.yueduying.ui.SplashActivity;
import com.alvevel.yueduying.ui.mrd.view.MrdActivity;
import com.alvevel.yueduying.viewmodule.VerifyCodeViewModel;
import com.obvalia.account.ModifyNickNameTask;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.MainThread;
import app.PushHost;
import app.StandInServer;
import app.Study;
import standin.AppServer;

/**
 * A signed-in user who has begun a course starts, through the splash's course check, on the home screen, filled from
 * what the stand-in server holds for that user; its course entry and buttons open their screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeAfterLoginTest {
    /**
     * Started once for the class and shared, as in the other tests that use it.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /** A tap, then the main looper while the button's press animation plays. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // A full second of looper time lets the press animation finish, and the click handlers
        // start their screen only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aUserWithACourseStartsOnTheHomeScreenWithWhatTheServerHolds() throws Exception {
        PushHost.bindPushService();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Ten seconds of looper time covers the splash's delayed steps, so its dialog is showing
        // when it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // and allows storage when the splash asks, so the next start asks no more
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Forgets the screens the first splash run started, so MainThread.started reads only what
        // the second run starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String phone = "13800000102";
        VerifyCodeViewModel model = new VerifyCodeViewModel();
        // One slot per async step. Each stays null until its callback stores success, and each
        // wait below checks only that a reply came, not that it succeeded.
        Boolean[] done = new Boolean[3];
        model.setOnGotFinishedListener((success, needVerify, duration, message, needAlert, alertMsg) -> done[0] = success);
        model.setLoginResult((success, msg) -> done[1] = success);
        model.getVerifyCode("86", phone);
        MainThread.idleUntil(() -> done[0] != null);
        // Signs in with the code the server last issued to that phone, so login goes through the
        // same code-check path the app uses.
        model.phoneLogin("86", phone, server.lastCode(phone));
        MainThread.idleUntil(() -> done[1] != null);
        new ModifyNickNameTask("Mia", (success, msg) -> done[2] = success).execute();
        MainThread.idleUntil(() -> done[2] != null);
        // Starting lecture 1003 gives the user a course, which is what sends the second splash run
        // to the home screen.
        Study.begin(1003L);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Returns the intent the splash started, which must name the home screen.
        Intent homeIntent = MainThread.started(splash);
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        TextView course = home.findViewById(R.id.tvCourseName);
        // contentEquals compares the CharSequence from getText without turning it into a String
        // first.
        MainThread.idleUntil(() -> "Reading Camp".contentEquals(course.getText()));
        assertEquals("Mia", ((TextView) home.findViewById(R.id.tvName)).getText().toString());
        MainThread.idleUntil(() -> ((TextView) home.findViewById(R.id.tvDes)).getText().toString().startsWith("We go to the sea."));
        // The read count reflects the one lecture started above.
        MainThread.idleUntil(() -> "已读1本".equals(((TextView) home.findViewById(R.id.tvReadNum)).getText().toString()));

        click(home, R.id.tvStart);
        Intent learning = MainThread.started(home);
        assertEquals(LearningCourseActivity.class.getName(), learning.getComponent().getClassName());
        assertEquals(102L, learning.getBundleExtra("activity_extra").getLong("current_course_id"));
        // Each click is followed by MainThread.started on the home screen, which returns the
        // screen that click started.
        click(home, R.id.imgCourse);
        assertEquals(MyCourseActivity.class.getName(), MainThread.started(home).getComponent().getClassName());
        click(home, R.id.imgMrd);
        assertEquals(MrdActivity.class.getName(), MainThread.started(home).getComponent().getClassName());
    }
}
