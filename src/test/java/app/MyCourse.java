/*
 * Opens the my-course screen as a test would reach it: the helper taps the home screen's course
 * button after the tap guard has passed and checks that the intent names the my-course activity.
 * It then builds that activity from the intent and waits until the first course fragment's list
 * has an adapter.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.MyCourseActivity;
import com.alvevel.yueduying.ui.home.HomeActivity;

import org.robolectric.Robolectric;

/** The home screen's my-course button and the screen it opens. */
public final class MyCourse {
    private MyCourse() {
    }

    /** The my-course screen, opened from the home screen's button, once its first course's shelf is listed. */
    public static MyCourseActivity open(HomeActivity home) throws InterruptedException {
        MainThread.waitOutTapGuard();
        Intent opened = MainThread.tap(home.findViewById(R.id.imgCourse), home);
        assertEquals(MyCourseActivity.class.getName(), opened.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, but the fragment's commit
        // still runs from the looper, hence the wait below.
        MyCourseActivity myCourse = Robolectric.buildActivity(MyCourseActivity.class, opened).setup().get();
        MainThread.idleUntil(() -> myCourse.findViewById(R.id.recycler_view) != null // in the course's fragment, once committed
                && ((RecyclerView) myCourse.findViewById(R.id.recycler_view)).getAdapter() != null);
        return myCourse;
    }
}
