/*
 * Drives the home screen's my-course flows in Robolectric against an AppServer started once for
 * the class, signing in, starting study at lecture 1001 and claiming the trial course through the
 * app helpers before each flow. The first test reads the shelf rows, checks that a tapped lecture
 * and the buy page carry package 30101, then opens the course card's lecture list and its course
 * switch. The second test swaps in a handler for the recommend-list path whose first answer is
 * null, so the screen opens with no list and must load it from the switch; the original handler is
 * put back afterwards.
 */
package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.lecture.LectureDetailV2Activity;

import cn.cydevex.webview.WebViewParam;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.MainThread;
import app.MyCourse;
import app.SignIn;
import app.StandInServer;
import app.Study;
import app.TrialCourse;
import standin.AppServer;

/**
 * The home screen's my-course button shows the first course's shelf of numbered lectures, and a lecture of the user's
 * course opens; its course card opens the course's lecture list under its series tabs, whose course switch lists the
 * course the user was given (the free package of the offer screen). A course not bought carries its package id (the
 * online config's course_package_map) to the lecture tapped on its shelf and to its buy page. A course list answered
 * empty on opening still loads when the course switch is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCourseTest {
    /**
     * Shared by both tests and never reset between them, so each test signs in with its own phone
     * number to keep their users apart.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theShelfAndTheLectureListShowTheNumberedLecturesAndTheSwitchTheGivenCourse() throws Exception {
        SignIn.logIn(server, "13800000052");
        Study.begin(1001L);
        HomeActivity home = TrialCourse.claim(); // the free package, then the home screen

        MyCourseActivity myCourse = MyCourse.open(home);
        TextView title = myCourse.findViewById(R.id.tv_course_title);
        // The title is filled in after the course loads, so the test polls until it has text
        // before comparing.
        MainThread.idleUntil(() -> title.getText().length() > 0);
        assertEquals("Phonics Camp", title.getText().toString());
        RecyclerView shelf = myCourse.findViewById(R.id.recycler_view);
        assertEquals("The Red Hen", row(shelf, 0, R.id.tv_book_name));
        assertEquals("Big Cat, Little Cat", row(shelf, 1, R.id.tv_book_name));
        // Robolectric records the started intent instead of opening the screen, so the detail
        // screen is only inspected through that intent.
        shelf.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toDetail = shadowOf(myCourse).getNextStartedActivity();
        assertEquals(LectureDetailV2Activity.class.getName(), toDetail.getComponent().getClassName());
        // The tapped lecture travels serialized inside the "activity_extra" bundle under
        // "activity_extra_params_key".
        MainBookList.UserLectures tapped = (MainBookList.UserLectures)
                toDetail.getBundleExtra("activity_extra").getSerializable("activity_extra_params_key");
        assertEquals(1001L, tapped.getLecture().getId());
        assertEquals(30101L, tapped.getProjectID()); // Phonics Camp, not bought: its package in camp-content.json
        // The shelf tap just before would otherwise still fall inside the guard that
        // waitOutTapGuard waits out, and the buy tap could be lost.
        MainThread.waitOutTapGuard();
        Intent buy = MainThread.tap(myCourse.findViewById(R.id.tv_buy_or_learn), myCourse);
        String url = ((WebViewParam) buy.getSerializableExtra("extra_webview_param")).getUrl();
        // Passing the url as the message shows it whenever the check fails.
        assertTrue(url, url.contains("/rdc-h5/formal-course/") && url.endsWith("&packageId=30101"));

        Intent card = TrialCourse.clickCard(home);
        assertEquals(LearningCourseActivity.class.getName(), card.getComponent().getClassName());
        LearningCourseActivity learning = Robolectric.buildActivity(LearningCourseActivity.class, card).setup().get();
        ViewGroup tabs = learning.findViewById(R.id.rg_button_container);
        // The tabs and the list's adapter appear asynchronously; all three conditions must hold
        // before the test reads the tab text or the item count.
        MainThread.idleUntil(() -> tabs.getChildCount() == 2 && learning.findViewById(R.id.rv_recycle_view) != null
                && ((RecyclerView) learning.findViewById(R.id.rv_recycle_view)).getAdapter() != null);
        assertEquals("L1", ((TextView) tabs.getChildAt(1)).getText().toString());
        RecyclerView lectures = learning.findViewById(R.id.rv_recycle_view);
        assertEquals(2, lectures.getAdapter().getItemCount());
        // Row 1 is the second lecture, so its number reads "第2课".
        assertEquals("第2课", row(lectures, 1, R.id.tv_book_num));

        learning.findViewById(R.id.tv_course_center).performClick();
        MainThread.idleUntil(() -> learning.findViewById(R.id.ll_container) != null);
        ViewGroup switchable = learning.findViewById(R.id.ll_container);
        // The container only exists once the course center has been tapped and the list has
        // loaded.
        assertEquals("only the course bought (given) is listed", 1, switchable.getChildCount());
        assertEquals("Trial Camp", ((TextView) switchable.getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString());
    }

    @Test
    public void aCourseListAnsweredEmptyLoadsWhenTheCourseSwitchIsTapped() throws Exception {
        SignIn.logIn(server, "13800000054");
        Study.begin(1001L);
        Intent card = TrialCourse.clickCard(TrialCourse.claim());
        String path = "/base/soldazo/user_recommend/list";
        AppServer.Handler list = server.handler(path);
        AtomicInteger asked = new AtomicInteger();
        // The screen's first request is answered with success and no data.
        server.handle(path, (body, user) -> asked.getAndIncrement() == 0 ? null : list.handle(body, user));
        try {
            LearningCourseActivity learning = Robolectric.buildActivity(LearningCourseActivity.class, card).setup().get();
            // The switch is tapped again on every poll, because the tap that meets the empty first
            // answer shows no container and only a later tap loads the list.
            MainThread.idleUntil(() -> {
                learning.findViewById(R.id.tv_course_center).performClick();
                return learning.findViewById(R.id.ll_container) != null;
            });
            ViewGroup switchable = learning.findViewById(R.id.ll_container);
            assertEquals("Trial Camp", ((TextView) switchable.getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString());
        } finally {
            // Restoring the handler keeps the empty answer from leaking into other tests that
            // share the server.
            server.handle(path, list);
        }
    }

    /**
     * Scrolls to the row, then measures and lays the list out at a fixed 3000 by 600; with no
     * layout pass the holder for that position is not bound and findViewHolderForAdapterPosition
     * returns null.
     */
    private static String row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 600);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
