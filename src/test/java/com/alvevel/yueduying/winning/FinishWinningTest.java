package com.alvevel.yueduying.winning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.EmptyModel;
import com.alvevel.yueduying.winning.viewmodel.FriendlyWinningFragmentViewModel;
import com.palfish.reading.camp.R;

import java.time.LocalDate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/** A lecture that wins the day opens the finishing screen: the streak, this month's days, then on to a goal or to a friend's pair. */
@RunWith(RobolectricTestRunner.class)
public class FinishWinningTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theFinishingScreenShowsTheStreakAndLeadsToChoosingAGoal() throws Exception {
        SignIn.logIn(server, "13800000162");
        study(1001L);
        FinishWinningGoalActivity finish = openFinish();
        TextView streak = finish.findViewById(R.id.tv_streak_count);
        MainThread.idleUntil(() -> "1".equals(streak.getText().toString()));
        assertEquals("Keep reading every day!", ((TextView) finish.findViewById(R.id.tv_bubble_tips)).getText().toString());
        assertEquals(LocalDate.now().getDayOfMonth(), ((ViewGroup) finish.findViewById(R.id.ll_week_days)).getChildCount());

        finish.findViewById(R.id.btn_persist).performClick(); // no goal chosen yet: on to choosing one
        assertEquals(SetNewWinningGoalActivity.class.getName(),
                shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
        assertTrue(finish.isFinishing());
    }

    @Test
    public void aFriendWhoStudiedTooOpensFriendlyWinning() throws Exception {
        SignIn.logIn(server, "13800000164");
        server.userByPhone("13800000164").member.put("name", "Leo");
        study(1002L);
        SignIn.logIn(server, "13800000165");
        study(1001L);
        change(server.userByPhone("13800000164").mid, FriendlyWinningFragmentViewModel.FRIENDLY_WINNING_INVITE);
        SignIn.logIn(server, "13800000164");
        change(server.userByPhone("13800000165").mid, FriendlyWinningFragmentViewModel.FRIENDLY_WINNING_AGREE);
        SignIn.logIn(server, "13800000165");
        FinishWinningGoalActivity finish = openFinish();
        TextView streak = finish.findViewById(R.id.tv_streak_count);
        MainThread.idleUntil(() -> "1".equals(streak.getText().toString()));
        finish.findViewById(R.id.btn_persist).performClick(); // a friend in a pair: on to friendly winning
        Intent next = shadowOf(finish).getNextStartedActivity();
        assertEquals(FriendlyWinningActivity.class.getName(), next.getComponent().getClassName());
        FriendlyWinningActivity friendly = Robolectric.buildActivity(FriendlyWinningActivity.class, next).setup().get();
        assertEquals(friendly.getString(R.string.friendly_winning_single_pair_finish_title, "Leo"),
                ((TextView) friendly.findViewById(R.id.tv_single_pair_finish_title)).getText().toString());
        assertEquals("1", ((TextView) friendly.findViewById(R.id.tv_single_pair_finish_day_count)).getText().toString());
    }

    private static void study(long lectureId) throws InterruptedException {
        Object[] done = new Object[1];
        CampServer.INSTANCE.userLectureStartStudyReport(lectureId, new HttpCallback.SimpleHttpCallback<Object>() {
            @Override
            public void onResponse(Object result) {
                done[0] = "";
            }
        });
        MainThread.idleUntil(() -> done[0] != null);
    }

    /** Invites or accepts a friend as the friendly winning tab does. */
    private static void change(long uid, int status) throws InterruptedException {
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

    private static FinishWinningGoalActivity openFinish() {
        Activity lecture = Robolectric.buildActivity(Activity.class).setup().get();
        lecture.startActivity(new Intent(lecture, FinishWinningGoalActivity.class)); // as the lecture page does on a personal win
        return Robolectric.buildActivity(FinishWinningGoalActivity.class, shadowOf(lecture).getNextStartedActivity()).setup().get();
    }
}
