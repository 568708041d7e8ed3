/*
 * Covers ExpCourseActivity opened with a course id in the activity_extra bundle: lecture locks
 * that follow the server's progress, and the trial course reached after the free package. open()
 * builds the screen the way the home card does and waits for its adapter. click() waits out the
 * tap guard, lays out the list so the row at a position exists, and clicks it. Position 0 is the
 * parents' item, so lectures start at position 1. Each test signs in with its own phone number
 * against the server started once for the class.
 */
package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.lecture.LectureDetailV2Activity;
import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.viewmodule.ExpLectureIntroViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.Study;
import standin.AppServer;

/**
 * The course screen lists the course's lectures from the server; an open lecture leads to its detail, a locked one not.
 * The trial course, given by the free package, is one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpCourseTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void courseLeadsIntoItsFirstLectureAndUnlocksTheNextOnceFinished() throws Exception {
        String phone = "13800000132";
        SignIn.logIn(server, phone);

        // Course 101 is opened directly rather than through the home card.
        ExpCourseActivity course = open(101L);
        RecyclerView lectures = course.findViewById(R.id.rv_recycle_view);
        assertEquals("the parents' item and the course's two level-1 lectures", 3, lectures.getAdapter().getItemCount());
        click(lectures, 2);
        // A locked row starts nothing and shows the unlock string instead.
        assertNull("the second lecture is locked", shadowOf(course).getNextStartedActivity());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.readingcamp_class_unlock),
                ShadowToast.getTextOfLatestToast());
        click(lectures, 1);
        Intent toDetail = shadowOf(course).getNextStartedActivity();
        assertEquals(LectureDetailV2Activity.class.getName(), toDetail.getComponent().getClassName());
        // The detail screen receives the lecture as a serializable under
        // activity_extra_params_key, nested in the activity_extra bundle.
        MainBookList.UserLectures first = (MainBookList.UserLectures)
                toDetail.getBundleExtra("activity_extra").getSerializable("activity_extra_params_key");
        assertEquals(1001L, first.getLecture().getId());

        // 30 s of reported study finish the first lecture; the course then opens the second.
        Study.finish(1001L);
        // A newly built screen, so the list is loaded again after the finish.
        ExpCourseActivity again = open(101L);
        click(again.findViewById(R.id.rv_recycle_view), 2);
        Intent toSecond = shadowOf(again).getNextStartedActivity();
        assertEquals(LectureDetailV2Activity.class.getName(), toSecond.getComponent().getClassName());
    }

    @Test
    public void theHomeCardAfterTheFreePackageOpensTheTrialCourseWithItsLectures() throws Exception {
        SignIn.logIn(server, "13800000134");
        // Built without setup(), so only preCheck drives it; it finishes once the free package
        // flow moves on to the home screen.
        HomeActivity offer = Robolectric.buildActivity(HomeActivity.class).get();
        AutoGetCourseHelper.getInstance().preCheck(offer, false); // the free package (order/give), then the home screen
        MainThread.idleUntil(() -> offer.isFinishing());
        // The home screen is rebuilt from the intent the finishing one started.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(offer).getNextStartedActivity()).setup().get();
        Intent[] opened = new Intent[1];
        MainThread.idleUntil(() -> { // the card's start button, once the card has the user's courses
            // Clicks on every poll until the card holds courses; earlier clicks may start nothing
            // or another screen, so only an ExpCourseActivity intent ends the wait.
            home.findViewById(R.id.tvStart).performClick();
            opened[0] = shadowOf(home).getNextStartedActivity();
            return opened[0] != null && ExpCourseActivity.class.getName().equals(opened[0].getComponent().getClassName());
        });
        // The card passes the course id as a long under current_course_id, the same key open()
        // uses.
        assertEquals(201L, opened[0].getBundleExtra("activity_extra").getLong("current_course_id"));

        ExpCourseActivity course = Robolectric.buildActivity(ExpCourseActivity.class, opened[0]).setup().get();
        RecyclerView lectures = course.findViewById(R.id.rv_recycle_view);
        MainThread.idleUntil(() -> lectures.getAdapter() != null);
        assertEquals("the parents' item and the trial course's two lectures", 3, lectures.getAdapter().getItemCount());
        click(lectures, 1);
        Intent toDetail = shadowOf(course).getNextStartedActivity();
        assertEquals(LectureDetailV2Activity.class.getName(), toDetail.getComponent().getClassName());
        MainBookList.UserLectures first = (MainBookList.UserLectures)
                toDetail.getBundleExtra("activity_extra").getSerializable("activity_extra_params_key");
        assertEquals(2001L, first.getLecture().getId());
        LectureDetailV2Activity detail = Robolectric.buildActivity(LectureDetailV2Activity.class, toDetail).setup().get();
        // A ViewModelProvider on the detail activity's own store returns the model instance the
        // screen uses for this class, so its live data is the screen's.
        ExpLectureIntroViewModel model =
                new ViewModelProvider(detail, ExpLectureIntroViewModel.Companion.factory()).get(ExpLectureIntroViewModel.class);
        MainThread.idleUntil(() -> model.getLectureDetailLiveData().getValue() != null); // the lecture with its course, from the content
        // The lecture's course id must match the course the card opened.
        assertEquals(201L, model.getLectureDetailLiveData().getValue().getLecture().getCourseID());
    }

    /** As the home screen's course card opens it. */
    private static ExpCourseActivity open(long courseId) throws InterruptedException {
        // Mirrors the extras the home card sends: the id as a long under current_course_id, inside
        // the activity_extra bundle.
        Bundle bundle = new Bundle();
        bundle.putLong("current_course_id", courseId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpCourseActivity.class).putExtra("activity_extra", bundle);
        ExpCourseActivity course = Robolectric.buildActivity(ExpCourseActivity.class, intent).setup().get();
        RecyclerView lectures = course.findViewById(R.id.rv_recycle_view);
        // The adapter is set only after loading; callers read item counts once it exists.
        MainThread.idleUntil(() -> lectures.getAdapter() != null);
        return course;
    }

    private static void click(RecyclerView list, int position) throws InterruptedException {
        // Waiting out the tap guard first makes consecutive clicks in a test each count.
        MainThread.waitOutTapGuard();
        list.scrollToPosition(position);
        // After the scroll, a fixed 3000x600 measure and layout binds the holder for the position;
        // without it the lookup returns null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
    }
}
