/*
 * Checks the finishing screen opened when a lecture is finished from its page.
 * finishFromLecturePage opens the lecture through home and course, marks it finished, pauses and
 * resumes the page so it reloads, then builds the screen the page starts. chooseGoal and change
 * call the same goal and friend endpoints the app uses and wait for each callback, so the user's
 * state is set before the page opens. The last two tests pair the user with friends first, after
 * which the finishing screen's button leads to friendly winning instead of the goal's stars.
 */
package com.alvevel.yueduying.winning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.EmptyModel;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.yueduying.adapter.RecBookShelfAdapter;
import com.alvevel.yueduying.lecture.LectureDetailV2Activity;
import com.alvevel.yueduying.ui.LearningCourseActivity;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.winning.viewmodel.FriendlyWinningFragmentViewModel;
import com.palfish.reading.camp.R;

import java.time.LocalDate;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.Study;
import app.TrialCourse;
import soldazo.SoldaZoApi;
import standin.AppServer;

/**
 * Back on a lecture's page, the first lecture finished that day by a user with a goal opens the finishing screen (a later
 * one does not): the streak, this month's days, then on to the goal's stars or to a friend's pair.
 */
@RunWith(RobolectricTestRunner.class)
public class FinishWinningTest {
    /**
     * Shared by all three tests, which therefore sign in with distinct phone numbers.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theDaysFirstFinishedLectureOpensTheFinishingScreenWhichLeadsToTheGoalsStars() throws Exception {
        SignIn.logIn(server, "13800000162");
        chooseGoal(7);
        FinishWinningGoalActivity finish = finishFromLecturePage(1001L);
        TextView streak = finish.findViewById(R.id.tv_streak_count);
        // The streak is filled in after loading, so the test waits for it to read 1 for this first
        // finished day.
        MainThread.idleUntil(() -> "1".equals(streak.getText().toString()));
        assertEquals("Keep reading every day!", ((TextView) finish.findViewById(R.id.tv_bubble_tips)).getText().toString());
        // One day view per day of the month so far: on the 14th, for instance, 14 children.
        assertEquals(LocalDate.now().getDayOfMonth(), ((ViewGroup) finish.findViewById(R.id.ll_week_days)).getChildCount());

        finish.findViewById(R.id.btn_persist).performClick(); // a goal chosen: on to its progress and the stars
        // The button starts the goal screen and finishes the finishing screen.
        Intent next = shadowOf(finish).getNextStartedActivity();
        assertEquals(PreSetNewWinningGoalActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(finish.isFinishing());
        PreSetNewWinningGoalActivity goal = Robolectric.buildActivity(PreSetNewWinningGoalActivity.class, next).setup().get();
        TextView stars = goal.findViewById(R.id.tv_star_count);
        MainThread.idleUntil(() -> "5".equals(stars.getText().toString())); // one finished lecture, no goal reached yet

        // A second lecture finished the same day shows its progress and opens nothing.
        ActivityController<LectureDetailV2Activity> second = lecturePage(1002L);
        Study.finish(1002L);
        // Pausing and resuming mimics coming back from reading, which makes the page reload the
        // lecture's state.
        second.pause().resume();
        SeekBar progress = second.get().findViewById(R.id.seekBar);
        MainThread.idleUntil(() -> progress.getProgress() == 100);
        // Progress at 100 confirms the second finish was seen, yet nothing was started: only the
        // day's first finished lecture opens the screen.
        assertNull(shadowOf(second.get()).getNextStartedActivity());
    }

    @Test
    public void aFriendWhoStudiedTooOpensFriendlyWinning() throws Exception {
        SignIn.logIn(server, "13800000164");
        // The name is set directly on the server's member record so that it appears in the pair's
        // title.
        server.userByPhone("13800000164").member.put("name", "Leo");
        FriendlyWinningActivity friendly = friendlyWinning("13800000165", "13800000164");
        // Expected text comes from the same string resource with the name filled in, so the check
        // follows the resource's wording.
        assertEquals(friendly.getString(R.string.friendly_winning_single_pair_finish_title, "Leo"),
                ((TextView) friendly.findViewById(R.id.tv_single_pair_finish_title)).getText().toString());
        assertEquals("1", ((TextView) friendly.findViewById(R.id.tv_single_pair_finish_day_count)).getText().toString());
    }

    @Test
    public void twoFriendsOpenTheScreenOfTheFriendsProgressToday() throws Exception {
        FriendlyWinningActivity friendly = friendlyWinning("13800000168", "13800000166", "13800000167");
        assertEquals("好友们今天的学习进度", ((TextView) friendly.findViewById(R.id.tv_multi_pair_finish_title)).getText().toString());
        // Two friends give two children in this container, one per friend.
        assertEquals(2, ((ViewGroup) friendly.findViewById(R.id.ll_multi_pair_finish_lose_container)).getChildCount());
    }

    /**
     * The friends (who began a lecture) pair with the user, who chooses a goal and finishes a lecture; the screen that
     * the finished-goal screen's button opens for a user in pairs.
     */
    private static FriendlyWinningActivity friendlyWinning(String user, String... friends) throws Exception {
        // Each friend signs in and begins lecture 1002, which differs from the user's lecture
        // 1001.
        for (String friend : friends) {
            SignIn.logIn(server, friend);
            Study.begin(1002L);
        }
        SignIn.logIn(server, user);
        Study.begin(1001L);
        // Signed in as the user, invites each friend by member id. Only then does each friend sign
        // in and agree to the user's id, since agreeing needs a pending invite.
        for (String friend : friends) {
            change(server.userByPhone(friend).mid, FriendlyWinningFragmentViewModel.FRIENDLY_WINNING_INVITE);
        }
        for (String friend : friends) {
            SignIn.logIn(server, friend);
            change(server.userByPhone(user).mid, FriendlyWinningFragmentViewModel.FRIENDLY_WINNING_AGREE);
        }
        // Back as the user, who must be signed in when the goal is chosen and the lecture
        // finished.
        SignIn.logIn(server, user);
        chooseGoal(3);
        FinishWinningGoalActivity finish = finishFromLecturePage(1001L);
        MainThread.idleUntil(() -> "1".contentEquals(((TextView) finish.findViewById(R.id.tv_streak_count)).getText()));
        finish.findViewById(R.id.btn_persist).performClick(); // a user in pairs: on to friendly winning
        Intent next = shadowOf(finish).getNextStartedActivity();
        assertEquals(FriendlyWinningActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FriendlyWinningActivity.class, next).setup().get();
    }

    /** Invites or accepts a friend as the friendly winning tab does. */
    static void change(long uid, int status) throws InterruptedException {
        // Set to a non-null value only in onResponse, so a failed call never marks the request as
        // done.
        Object[] done = new Object[1];
        new FriendlyWinningFragmentViewModel(RuntimeEnvironment.getApplication()).changeWinningFriendStatus(uid, status,
                new HttpCallback.SimpleHttpCallback<EmptyModel>() {
                    @Override
                    public void onResponse(EmptyModel result) {
                        done[0] = "";
                    }
                });
        MainThread.idleUntil(() -> done[0] != null);
    }

    /** Chooses the goal of so many days as the goal screen does. */
    static void chooseGoal(int days) throws InterruptedException {
        Object[] done = new Object[1];
        SoldaZoApi.INSTANCE.setActivityJoinStatus(false, true, days, new HttpCallback.SimpleHttpCallback<EmptyModel>() {
            @Override
            public void onResponse(EmptyModel result) {
                done[0] = "";
            }
        });
        MainThread.idleUntil(() -> done[0] != null);
    }

    /** The lecture's page as the user opens it: the home screen's card, then the lecture's row in the course it opens. */
    private static ActivityController<LectureDetailV2Activity> lecturePage(long lectureId) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LearningCourseActivity course = Robolectric.buildActivity(LearningCourseActivity.class, TrialCourse.clickCard(home)).setup().get();
        // The course list is set up only after loading, so the test waits for both the view and
        // its adapter.
        MainThread.idleUntil(() -> course.findViewById(R.id.rv_recycle_view) != null
                && ((RecyclerView) course.findViewById(R.id.rv_recycle_view)).getAdapter() != null);
        List<MainBookList.RecBookShelfData> rows =
                ((RecBookShelfAdapter) ((RecyclerView) course.findViewById(R.id.rv_recycle_view)).getAdapter()).getList();
        // Scans for the row whose studying lecture has this id, skipping rows with none; if no row
        // matches, rows.get throws once the position runs past the end.
        int position = 0;
        while (rows.get(position).getUserStudyingLecture() == null
                || rows.get(position).getUserStudyingLecture().getLecture().getId() != lectureId) {
            position++;
        }
        // The controller is returned rather than the activity, so callers can pause and resume the
        // page.
        return Robolectric.buildActivity(LectureDetailV2Activity.class, TrialCourse.tapRow(course, position)).setup();
    }

    /** Opens the lecture's page, reads the lecture to its end and comes back to the page, which opens the finishing screen. */
    static FinishWinningGoalActivity finishFromLecturePage(long lectureId) throws InterruptedException {
        ActivityController<LectureDetailV2Activity> page = lecturePage(lectureId);
        // Finished before the pause and resume, so that the resumed page sees the finish and
        // starts the finishing screen.
        Study.finish(lectureId);
        page.pause().resume();
        Intent[] started = new Intent[1];
        MainThread.idleUntil(() -> (started[0] = shadowOf(page.get()).getNextStartedActivity()) != null);
        assertEquals(FinishWinningGoalActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(FinishWinningGoalActivity.class, started[0]).setup().get();
    }
}
