/*
 * Checks that a like placed on a lecture's reading show is still there when the show list is
 * opened a second time. The test signs in, begins study of lecture 1001 and posts one show. It
 * then goes from home to my course and on to the lecture detail, and opens the show list twice
 * through openShows with the same show button. row lays a list out at a fixed size so that its
 * first holder exists, and likes reads the count text from that row, so every check looks at the
 * single posted show.
 */
package com.alvevel.yueduying.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.base.service.model.ServerResources;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.lecture.LectureDetailV2Activity;
import com.alvevel.yueduying.ui.MyCourseActivity;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.ui.publish.PublishRecordLectureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.MyCourse;
import app.ReadingShow;
import app.SignIn;
import app.StandInServer;
import app.Study;
import standin.AppServer;

/** A like on a reading show of a lecture (from the home screen's my-course shelf) stands when the shows open again. */
@RunWith(RobolectricTestRunner.class)
public class CheckinLikeTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aLikeStaysWhenTheShowsOpenAgain() throws Exception {
        SignIn.logIn(server, "13800000062");
        Study.begin(1001L);
        // This must stay the only show of the lecture, because openShows waits for an item count
        // of exactly 1 and would never stop waiting with two.
        ReadingShow.post(1001L, "Read with Mum", ServerResources.getImage(server.url() + "/placeholder/show.png"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MyCourseActivity myCourse = MyCourse.open(home);
        RecyclerView shelf = myCourse.findViewById(R.id.recycler_view);
        // The detail below is built from the intent MainThread.started reports for myCourse, so
        // this tap on the shelf's first row has to come before it.
        row(shelf).performClick();
        LectureDetailV2Activity detail = Robolectric.buildActivity(LectureDetailV2Activity.class, MainThread.started(myCourse)).setup().get();
        View showButton = detail.findViewById(R.id.v_show_bg);

        RecyclerView shows = openShows(showButton, detail);
        assertEquals("0", likes(shows).getText().toString());
        row(shows).findViewById(R.id.likeRoot).performClick();
        // The count may change after the click returns, so the test idles until the row reads 1
        // instead of asserting at once.
        MainThread.idleUntil(() -> "1".contentEquals(likes(shows).getText()));

        // A second activity is built from a fresh tap, so the count of 1 here comes from the list
        // loaded again, not from the first list's views.
        RecyclerView again = openShows(showButton, detail);
        assertEquals("1", likes(again).getText().toString());
        // The adapter's first entry keeps the server item in a field named "item", read by
        // reflection to check its liked flag as well as the shown count.
        assertTrue("liked", ReflectionHelpers.<ReadingShowList.Item>getField(
                ((BaseRecyclerAdapter) again.getAdapter()).getItem(0), "item").getLiked());
    }

    /** The lecture's shows, opened from its detail, once the one show is listed. */
    private static RecyclerView openShows(View showButton, Activity detail) throws InterruptedException {
        // The adapter must already be set when setup returns, since the wait below calls
        // getItemCount on it without a null check.
        RecyclerView list = Robolectric.buildActivity(PublishRecordLectureActivity.class, MainThread.tap(showButton, detail))
                .setup().get().findViewById(R.id.recycler_view);
        MainThread.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        return list;
    }

    private static TextView likes(RecyclerView shows) {
        return row(shows).findViewById(R.id.tvLikeNumImg);
    }

    /**
     * Measuring and laying out at an exact 3000 by 1500 makes the RecyclerView bind position 0;
     * without a layout pass findViewHolderForAdapterPosition returns null and itemView throws.
     * Laying out on every call also rebinds the row after the data changes.
     */
    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 1500);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
