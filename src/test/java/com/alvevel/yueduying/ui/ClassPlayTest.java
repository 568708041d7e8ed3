/*
 * Plays a lecture's guide class, voice for lecture 1003 and video for lecture 1002, and checks the
 * answer and the finished class. detail loads the lecture through CampServer, opens its detail
 * through LectureNavigator and waits for its parts list. openGuide finds the part of type 2 and
 * taps it, returning the started intent. answerAndFinish plays to the question and taps the right
 * choice, then checks the server's record of the answer. It then waits for the praise and for the
 * question to clear, and cycles the detail until its progress reaches 100.
 */
package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.CourseDetail;
import com.alvevel.base.service.model.LectureFunctionItem;
import com.alvevel.base.widget.MultipleChoiceAnimView;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.lecture.LectureDetailV2Activity;
import com.alvevel.yueduying.utils.LectureNavigator;
import com.alvevel.yueduying.viewmodule.ExpLectureIntroViewModel;

import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;
import standin.ClassPaths;

/** A lecture detail's guide part plays its voice or video class: the class's question takes an answer, and the finished class reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ClassPlayTest {
    /**
     * Started once for the class; answers reach it under each user's mid.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theVoiceGuideStopsAtItsQuestionTakesTheAnswerAndReportsTheFinishedClass() throws Exception {
        SignIn.logIn(server, "13800000331");
        ActivityController<LectureDetailV2Activity> detail = detail(1003L);
        Intent toClass = openGuide(detail.get());
        assertEquals(ExpVoiceClassDetailActivity.class.getName(), toClass.getComponent().getClassName());
        ExpVoiceClassDetailActivity voice = Robolectric.buildActivity(ExpVoiceClassDetailActivity.class, toClass).setup().get();
        // 31 is the question id the server must record, and 1 is the position of the right picture
        // among the two choices.
        answerAndFinish("13800000331", voice, 31, 1, detail);
    }

    @Test
    public void theVideoGuideStopsAtItsQuestionTakesTheAnswerAndReportsTheFinishedClass() throws Exception {
        SignIn.logIn(server, "13800000333");
        ActivityController<LectureDetailV2Activity> detail = detail(1002L);
        Intent toClass = openGuide(detail.get());
        assertEquals(ExpVideoClassDetailActivity.class.getName(), toClass.getComponent().getClassName());
        ExpVideoClassDetailActivity video = Robolectric.buildActivity(ExpVideoClassDetailActivity.class, toClass).setup().get();
        // For the video class the question id is 21 and the right picture is the first, at
        // position 0.
        answerAndFinish("13800000333", video, 21, 0, detail);
    }

    /** The lecture's detail as the home list opens it, once its parts have come from the server. */
    private static ActivityController<LectureDetailV2Activity> detail(long lectureId) throws Exception {
        CourseDetail[] detailOf = new CourseDetail[1];
        // The anonymous callback can only capture final locals, so it writes into a one-element
        // array that the wait below polls.
        CampServer.INSTANCE.getLectureDetail(lectureId, new HttpCallback.SimpleHttpCallback<CourseDetail>() {
            @Override
            public void onResponse(CourseDetail detail) {
                detailOf[0] = detail;
            }
        });
        MainThread.idleUntil(() -> detailOf[0] != null);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LectureNavigator.INSTANCE.goToLectureDetail(home, detailOf[0].getUserLecture(), true);
        ActivityController<LectureDetailV2Activity> controller =
                Robolectric.buildActivity(LectureDetailV2Activity.class, shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_function_list);
        // More than one part must be listed before the guide is looked for.
        MainThread.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return controller;
    }

    /** Taps the guide (part type 2) among the detail's parts. */
    private static Intent openGuide(LectureDetailV2Activity detail) throws InterruptedException {
        List<LectureFunctionItem> modules = new ViewModelProvider(detail, ExpLectureIntroViewModel.Companion.factory())
                .get(ExpLectureIntroViewModel.class).getLectureFunctionInfoLiveData().getValue().getModules();
        int position = 0;
        // There must be a part of type 2; if none exists, get runs past the end of the list and
        // throws.
        while (modules.get(position).getMType() != 2) {
            position++;
        }
        RecyclerView parts = detail.findViewById(R.id.rv_function_list);
        // The list is laid out at an exact 3000 by 400 so the holder at the guide's position is
        // bound. The view model's module positions are taken to match the adapter's positions.
        parts.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parts.layout(0, 0, 3000, 400);
        MainThread.waitOutTapGuard();
        parts.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click starts the class screen, and its intent is handed back to the test.
        return shadowOf(detail).getNextStartedActivity();
    }

    /**
     * At 3 s the class pauses and shows the question; the right picture is tapped and the answer reaches the server.
     * After the praise the class plays on to its end, and the detail then shows the lecture finished.
     */
    private static void answerAndFinish(String phone, Activity classScreen, long questionId, int right,
            ActivityController<LectureDetailV2Activity> detail) throws Exception {
        ViewGroup question = classScreen.findViewById(R.id.fl_container);
        MainThread.playUntil(() -> question.getChildCount() > 0);
        // The question is the container's first child, and it must be a multiple choice view.
        assertTrue(question.getChildAt(0) instanceof MultipleChoiceAnimView);
        ViewGroup choices = question.getChildAt(0).findViewById(R.id.ll_choice_container);
        // Each question has exactly two pictures, and the right one is chosen by its index.
        assertEquals(2, choices.getChildCount());
        choices.getChildAt(right).performClick();
        long mid = server.userByPhone(phone).mid;
        // Answers are keyed by the user's mid, and the first one recorded is checked.
        MainThread.idleUntil(() -> ClassPaths.ANSWERS.containsKey(mid));
        JSONObject answer = ClassPaths.ANSWERS.get(mid).get(0);
        // The recorded question id must be the one passed in, and the answer must be marked
        // correct.
        assertEquals(questionId, answer.getLong("point_conf_id"));
        assertTrue(answer.getBoolean("is_correct"));

        View praise = question.getChildAt(0).findViewById(R.id.lav_fish_view);
        MainThread.playUntil(() -> praise.getVisibility() == View.VISIBLE);
        praise.onVisibilityAggregated(true); // as a shown window dispatches it (Robolectric's does not to this view)
        MainThread.playUntil(() -> question.getChildCount() == 0);
        SeekBar progress = detail.get().findViewById(R.id.seekBar);
        // The next cycle time starts at 0, so the first poll pauses and resumes the detail at
        // once.
        long[] next = {0};
        MainThread.playUntil(() -> {
            if (System.currentTimeMillis() > next[0]) { // a return asks the server again; once a second lets the replies keep up
                detail.pause().resume();
                next[0] = System.currentTimeMillis() + 1000;
            }
            // The wait ends only when the detail's seek bar reads 100.
            return progress.getProgress() == 100;
        });
    }
}
