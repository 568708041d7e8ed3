/*
 * Drives the version-2 grading test in a Robolectric run, from the screen it is launched from
 * through every question page. It checks that the name and birthday entered reach the server and
 * the account, that the level the answers give is capped by the child's age, and that the server
 * keeps that level. A single server, started once for the class, is shared by all tests, so each
 * test signs in its own phone number. tap moves the test forward one page at a time, and level()
 * reads the stored level back through CampServer. The test then opens the level info and the home
 * screen to check which lecture is offered next.
 */
package com.alvevel.yueduying.ui.gradingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.UserLevel;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.gradingtest.GradingV2LevelInfoActivity;
import com.alvevel.yueduying.ui.LearningCourseActivity;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.obvalia.account.AccountImpl;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/**
 * The grading test (version 2) as the home screen opens it: its questions, the level reached, the level info, and the
 * home card's lecture to study after it.
 */
@RunWith(RobolectricTestRunner.class)
public class GradingTestV2Test {
    /**
     * Shared by every test in the class and set once before any of them runs, so tests stay apart
     * only by signing in different phone numbers.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    private static void logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }

    /** Taps a view of the current page (the pages answer after 200 ms) and waits for the next page's view. */
    private static void tap(Activity test, int id, int nextId) throws InterruptedException {
        test.findViewById(id).performClick();
        // The main looper is paused under Robolectric, so the page's delayed reply to the tap runs
        // only when the clock is moved on by these 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Waiting until the next page's view exists keeps the caller's next findViewById from
        // returning null.
        MainThread.idleUntil(() -> test.findViewById(nextId) != null);
    }

    private static UserLevel level() throws InterruptedException {
        // The one-element array lets the anonymous callback hand back its result. It stays null
        // until the reply arrives, which is what the wait below checks.
        UserLevel[] reply = new UserLevel[1];
        CampServer.INSTANCE.getUserLevel(new HttpCallback.SimpleHttpCallback<UserLevel>() {
            @Override
            public void onResponse(UserLevel result) {
                reply[0] = result;
            }
        });
        MainThread.idleUntil(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void answersGiveALevelClampedByAgeThatTheServerKeeps() throws Exception {
        logIn("13800000241");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GradingTestV2Activity.open(home);
        // The screen is built from the intent that open() started, so it gets the same extras it
        // would get from the home screen.
        Activity test = Robolectric.buildActivity(GradingTestV2Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        tap(test, R.id.tvGoTest, R.id.etAge);
        ((EditText) test.findViewById(R.id.etAge)).setText("Mia");
        tap(test, R.id.tv_continue, R.id.tv_age_confirm);
        assertEquals("Mia", server.userByPhone("13800000241").member.optString("name"));
        test.findViewById(R.id.etAge).performClick();
        test.findViewById(R.id.tv_age_confirm).performClick(); // the picker starts 6 years back
        tap(test, R.id.tv_continue, R.id.ll_douyin);
        // A non-zero birthday shows that the date taken from the picker reached the account.
        assertTrue(AccountImpl.instance().getBirthDay() != 0);
        tap(test, R.id.ll_douyin, R.id.tv1);
        tap(test, R.id.tv1, R.id.level5);
        tap(test, R.id.level5, R.id.tv2); // reads picture books of higher difficulty: level 5
        tap(test, R.id.tv2, R.id.tv3);
        test.findViewById(R.id.tv3).performClick(); // never took a reading test
        // The looper only idles here, because the last answer leads straight to the result page
        // and its view is read directly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // At 6 the level may be 1 to 3, so the 5 the answers give becomes 3.
        assertTrue(((TextView) test.findViewById(R.id.tvRecLevel)).getText().toString().contains("L3"));
        // The server is polled until it reports level 3, because the level is saved after the
        // result page shows. Each call to level() waits for its own reply.
        MainThread.idleUntil(() -> {
            try {
                return level().getUserLevel() == 3;
            } catch (InterruptedException e) {
                // idleUntil's condition cannot throw a checked exception, so an interruption is
                // rethrown as an error that fails the test.
                throw new AssertionError(e);
            }
        });
        // The source saved with the level is the channel chosen on the ll_douyin page.
        assertEquals("抖音", level().getSource());

        test.findViewById(R.id.clLevelInfo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // getNextStartedActivity removes the intent from Robolectric's queue, so it is read here
        // once and kept for building the info screen.
        Intent info = shadowOf(test).getNextStartedActivity();
        assertEquals(GradingV2LevelInfoActivity.class.getName(), info.getComponent().getClassName());
        // Setting the info screen up checks that it starts from that intent without throwing.
        Robolectric.buildActivity(GradingV2LevelInfoActivity.class, info).setup();

        // The home card then offers the lecture to study: the first of the course for that level (of level 2, the
        // highest the content has), and its start button opens that course.
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView book = homeScreen.findViewById(R.id.tvDes);
        MainThread.idleUntil(() -> book.getText().toString().startsWith("We go to the sea.")); // lecture 1003's book
        // Called before the tap so the start button takes it.
        MainThread.waitOutTapGuard();
        homeScreen.findViewById(R.id.tvStart).performClick();
        Intent[] course = new Intent[1];
        // The assignment inside the condition keeps the first intent found, because each
        // getNextStartedActivity call removes it and a second call would return null.
        MainThread.idleUntil(() -> (course[0] = shadowOf(homeScreen).getNextStartedActivity()) != null);
        assertEquals(LearningCourseActivity.class.getName(), course[0].getComponent().getClassName());
        // The course id travels in the "activity_extra" bundle. 102 is the course that lecture
        // 1003 belongs to.
        assertEquals(102L, course[0].getBundleExtra("activity_extra").getLong("current_course_id"));
    }
}
