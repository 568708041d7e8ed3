/*
 * Signs in, opens the trial course activity for course 101 through its bundle extra, lays out its
 * lecture list and taps the first lecture. The started intent must lead to the prepare screen and
 * carry a serialized user lecture for lecture 150583 of course 101. The prepare screen is then
 * built from that intent. Once its cover shows the server's picture, a tap starts the class detail
 * with the same lecture, marked as a guide, whose video comes from the server.
 */
package com.alvevel.yueduying.expclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.expclass.prepare.ExpClassPrepareActivity;
import com.alvevel.yueduying.ui.ExpCourseActivity;
import com.alvevel.yueduying.ui.ExpVideoClassDetailActivity;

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

/** The trial course's parents' item opens the prepare screen, which shows the server's prepare lecture; its cover starts that class. */
@RunWith(RobolectricTestRunner.class)
public class TrialPrepareTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theParentsItemPreparesTheServersLectureAndItsCoverStartsTheClass() throws Exception {
        SignIn.logIn(server, "13800000133");
        Bundle bundle = new Bundle();
        // The course id goes under the key the course activity reads, and the lecture it hands on
        // must keep this id.
        bundle.putLong("current_course_id", 101L);
        ExpCourseActivity course = Robolectric.buildActivity(ExpCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExpCourseActivity.class).putExtra("activity_extra", bundle)).setup().get();
        RecyclerView lectures = course.findViewById(R.id.rv_recycle_view);
        // The adapter is set only once the lectures have loaded, so its presence marks the data as
        // ready.
        MainThread.idleUntil(() -> lectures.getAdapter() != null);
        // Without a measure and layout the list creates no view holders; an exact size of 3000 by
        // 600 gives the first item room.
        lectures.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        lectures.layout(0, 0, 3000, 600);
        lectures.findViewHolderForAdapterPosition(0).itemView.performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        MainThread.idleUntil(() -> shadowOf(course).peekNextStartedActivity() != null);

        Intent toPrepare = shadowOf(course).getNextStartedActivity();
        assertEquals(ExpClassPrepareActivity.class.getName(), toPrepare.getComponent().getClassName());
        MainBookList.UserLectures prepared = (MainBookList.UserLectures)
                toPrepare.getBundleExtra("activity_extra").getSerializable("activity_extra_params_key");
        // The server's prepare lecture id and the course id opened above must both survive into
        // the prepare screen's extra.
        assertEquals(150583L, prepared.getLecture().getId());
        assertEquals(101L, prepared.getLecture().getCourseID());

        ExpClassPrepareActivity prepare = Robolectric.buildActivity(ExpClassPrepareActivity.class, toPrepare).setup().get();
        ImageView cover = prepare.findViewById(R.id.iv_video_cover);
        // Polls until the image has loaded as a bitmap, then compares the pixel at (5, 5) with the
        // picture's colour to be sure it is the server's picture.
        MainThread.idleUntil(() -> cover.getDrawable() instanceof BitmapDrawable // the server's picture (its plain colour) shows
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(5, 5) == 0xFFD9B905);
        MainThread.waitOutTapGuard();
        cover.performClick();
        // The tap starts the class at once, so no polling is needed before reading the intent.
        Intent toClass = shadowOf(prepare).getNextStartedActivity();
        assertEquals(ExpVideoClassDetailActivity.class.getName(), toClass.getComponent().getClassName());
        MainBookList.UserLectures started = (MainBookList.UserLectures)
                toClass.getBundleExtra("activity_extra").getSerializable("activity_extra_params_key");
        assertEquals(150583L, started.getLecture().getId());
        // The lecture arrives marked as a guide, and its guide video's URL points at the same
        // server.
        assertTrue(started.isGuide());
        assertTrue(started.getLecture().getGuideResource().getVideo().getUrl().startsWith(server.url()));
    }
}
