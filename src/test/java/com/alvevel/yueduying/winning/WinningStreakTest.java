/*
 * Walks the streak page from a plain host activity. The page is started the way the home button
 * starts it, and a goal is chosen on the goal screen it opens. After one study session the resumed
 * page shows one day. Each started screen is built by hand from the intent its parent recorded.
 * Reopening the goal screen shows what the server kept, judged by how many options remain.
 */
package com.alvevel.yueduying.winning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.palfish.reading.camp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.Study;
import standin.AppServer;

/** The home fire button's streak page: a goal is chosen and saved on the server, and the days count up with study. */
@RunWith(RobolectricTestRunner.class)
public class WinningStreakTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aChosenGoalIsSavedAndTheStreakCountsStudyDays() throws Exception {
        logIn("13800000151");
        // A bare Activity is enough as the starter; only the intent it records is used.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WinningStreakActivity.Companion.startWinningStreakActivity(home); // as HomeActivity's fire button does
        ActivityController<WinningStreakActivity> streak =
                Robolectric.buildActivity(WinningStreakActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        TextView days = streak.get().findViewById(R.id.tvWinningStreakDays);
        View setGoal = streak.get().findViewById(R.id.tv_winning_set_new_goal);
        // The set-goal button shows once the page has loaded, so the zero count is read only after
        // that.
        MainThread.idleUntil(() -> setGoal.getVisibility() == View.VISIBLE);
        assertEquals("0", days.getText().toString());

        MainThread.waitOutTapGuard();
        setGoal.performClick();
        Intent open = shadowOf(streak.get()).getNextStartedActivity();
        SetNewWinningGoalActivity choose = Robolectric.buildActivity(SetNewWinningGoalActivity.class, open).setup().get();
        ViewGroup options = choose.findViewById(R.id.ll_goal_options);
        // Waits for all three options to be added before picking one; picking earlier could hit a
        // missing child.
        MainThread.idleUntil(() -> options.getChildCount() == 3);
        options.getChildAt(1).performClick(); // the 7-day goal
        choose.findViewById(R.id.btn_confirm).performClick();
        // Confirming the choice closes the goal screen.
        assertTrue(choose.isFinishing());

        Study.begin(1001L);
        streak.pause().resume(); // back on the streak page, it asks the server again
        // One study session after the goal was set makes the count 1.
        MainThread.idleUntil(() -> "1".equals(days.getText().toString()));
        MainThread.waitOutTapGuard();
        setGoal.performClick(); // the server kept the 7-day goal: only the longer one is left to choose
        SetNewWinningGoalActivity again = Robolectric.buildActivity(SetNewWinningGoalActivity.class,
                shadowOf(streak.get()).getNextStartedActivity()).setup().get();
        ViewGroup left = again.findViewById(R.id.ll_goal_options);
        MainThread.idleUntil(() -> left.getChildCount() > 0);
        assertEquals(1, left.getChildCount());
    }

    private static void logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }
}
