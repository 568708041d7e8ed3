/*
 * Walks a signed-in new user from claiming the free trial package to a lecture page, each step
 * building the next activity from the intent the previous one started. claim runs the offer check
 * on a home activity that is never set up and follows it to the real home screen. clickCard taps
 * the card until it starts something, and open builds the course screen from it. tapRow lays the
 * list out by hand so the row has a view to click, and openLecture finds the lecture's row and
 * opens its page.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.adapter.ExperienceCourseAdapter;
import com.alvevel.yueduying.lecture.LectureDetailV2Activity;
import com.alvevel.yueduying.ui.ExpCourseActivity;
import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper;
import com.alvevel.yueduying.ui.home.HomeActivity;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The trial course as a signed-in new user reaches it: the offer screen's free package, then the home screen's card,
 * then the course's rows (the parents' item first, then its lectures).
 */
public final class TrialCourse {
    private TrialCourse() {
    }

    /** Claims the free package as the offer screen does and answers the home screen that the claim goes on to. */
    public static HomeActivity claim() throws InterruptedException {
        // Only built, not set up: preCheck needs the activity, and the wait below ends once the
        // claim flow has finished it after starting the next screen.
        HomeActivity offer = Robolectric.buildActivity(HomeActivity.class).get();
        AutoGetCourseHelper.getInstance().preCheck(offer, false);
        MainThread.idleUntil(offer::isFinishing);
        Intent toHome = shadowOf(offer).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
    }

    /** What the home screen's card opens, tapped until the server's reply has set it. */
    public static Intent clickCard(HomeActivity home) throws InterruptedException {
        MainThread.waitOutTapGuard();
        // The card is clicked again on every poll, since a click before the server's reply has set
        // it starts nothing; polling stops at the first queued start.
        MainThread.idleUntil(() -> {
            home.findViewById(R.id.tvStart).performClick();
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        return shadowOf(home).getNextStartedActivity();
    }

    /** Claims the free package and opens the trial course from the home screen's card, once its lectures are listed. */
    public static ExpCourseActivity open() throws InterruptedException {
        Intent toCourse = clickCard(claim());
        assertEquals(ExpCourseActivity.class.getName(), toCourse.getComponent().getClassName());
        ExpCourseActivity course = Robolectric.buildActivity(ExpCourseActivity.class, toCourse).setup().get();
        RecyclerView rows = course.findViewById(R.id.rv_recycle_view);
        MainThread.idleUntil(() -> rows.getAdapter() != null);
        return course;
    }

    /** Taps the course screen's row (trial course: 0 the parents' item, then the lectures) and answers the screen it opens. */
    public static Intent tapRow(Activity course, int position) throws InterruptedException {
        RecyclerView rows = course.findViewById(R.id.rv_recycle_view);
        MainThread.waitOutTapGuard();
        rows.scrollToPosition(position);
        // Under Robolectric the list gets no real layout pass, so it is measured and laid out by
        // hand at 3000 by 600 pixels to bind view holders around the scrolled-to position. Without
        // this, findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 3000, 600);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return MainThread.started(course);
    }

    /** Claims the free package and opens the lecture's page from its row of the trial course (the lecture must be open). */
    public static ActivityController<LectureDetailV2Activity> openLecture(long lectureId) throws InterruptedException {
        ExpCourseActivity course = open();
        List<MainBookList.UserLectures> lectures =
                ((ExperienceCourseAdapter) ((RecyclerView) course.findViewById(R.id.rv_recycle_view)).getAdapter()).getList();
        // Row 0 is the parents' item, so the lecture at index i of the adapter's list sits at row
        // i+1; e.g. the second lecture, index 1, is found when position is 2. An id not in the
        // list runs past its end and throws IndexOutOfBoundsException.
        int position = 1;
        while (lectures.get(position - 1).getLecture().getId() != lectureId) {
            position++;
        }
        Intent toDetail = tapRow(course, position);
        assertEquals(LectureDetailV2Activity.class.getName(), toDetail.getComponent().getClassName());
        return Robolectric.buildActivity(LectureDetailV2Activity.class, toDetail).setup();
    }
}
