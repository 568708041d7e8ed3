/*
 * Walks a lecture's phonics parts through Robolectric against an AppServer started once for the
 * class. The lecture page is built from the detail the server returns, and its parts are found by
 * type. The related part is clicked through its row and followed to the lecture and book screens.
 * The phonics-video part is opened by its route with the values the part carries, and the player
 * runs until its progress moves. Rows become reachable by measuring and laying out each list at a
 * large exact size before their views are looked up.
 */
package com.alvevel.yueduying.phonics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.CourseDetail;
import com.alvevel.base.service.model.LectureFunctionItem;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.lecture.LectureDetailV2Activity;
import com.alvevel.yueduying.ui.book.BookDetailActivity;
import com.alvevel.yueduying.utils.LectureNavigator;
import com.alvevel.yueduying.viewmodule.ExpLectureIntroViewModel;
import com.obvalia.router.Route;
import com.obvalia.log.Param;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/**
 * A lecture's phonics parts: its related lectures and picture books open from the detail and lead to their own detail;
 * its phonics video plays.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonicsTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void relatedLecturesListTheServersLecturesAndThePhonicsVideoPlays() throws Exception {
        SignIn.logIn(server, "13800000332");
        LectureDetailV2Activity detail = detail(Robolectric.buildActivity(Activity.class).setup().get(), 1003L);
        RecyclerView parts = detail.findViewById(R.id.rv_function_list);
        // More than one item means the server's parts are in the adapter.
        MainThread.idleUntil(() -> parts.getAdapter() != null && parts.getAdapter().getItemCount() > 1);
        // A wide exact layout gives every part a view holder, which
        // findViewHolderForAdapterPosition needs.
        parts.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parts.layout(0, 0, 3000, 400);

        MainThread.waitOutTapGuard();
        // Clicks the first part of type 15; the assertion below requires that it opens the related
        // screen.
        parts.findViewHolderForAdapterPosition(positionOfType(detail, 15)).itemView.performClick();
        Intent toRelated = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhonicsRelatedActivity.class.getName(), toRelated.getComponent().getClassName());
        PhonicsRelatedActivity related = Robolectric.buildActivity(PhonicsRelatedActivity.class, toRelated).setup().get();
        RecyclerView lectures = related.findViewById(R.id.rv_recycle_view);
        MainThread.idleUntil(() -> lectures.getAdapter() != null && lectures.getAdapter().getItemCount() == 4); // two lectures, then two books
        // Wide enough for the first row to be laid out and clicked; the fourth row is reached by
        // scrolling below.
        lectures.measure(View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        lectures.layout(0, 0, 6000, 1000);
        lectures.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits for the lecture row's start to be recorded; taking the intent too early would give
        // null.
        MainThread.idleUntil(() -> shadowOf(related).peekNextStartedActivity() != null);
        Intent toLecture = shadowOf(related).getNextStartedActivity();
        assertEquals(LectureDetailV2Activity.class.getName(), toLecture.getComponent().getClassName());
        // The lecture travels as a serialized user lecture inside the bundle extra, and its id
        // must be 1001.
        assertEquals(1001L, ((MainBookList.UserLectures) toLecture.getBundleExtra("activity_extra")
                .getSerializable("activity_extra_params_key")).getLecture().getId());
        // then the part's picture books, each opening its book
        MainThread.waitOutTapGuard();
        // Scrolling to the last row takes effect at the next layout, so measure and layout are
        // repeated before finding its view.
        lectures.scrollToPosition(3);
        lectures.measure(View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        lectures.layout(0, 0, 6000, 1000);
        View book = lectures.getLayoutManager().findViewByPosition(3);
        assertEquals("Big Cat, Little Cat", ((TextView) book.findViewById(R.id.tv_book_name)).getText().toString());
        book.performClick();
        // Read without waiting, so the book row must start its screen during the click itself.
        Intent toBook = shadowOf(related).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), toBook.getComponent().getClassName());

        // The phonics-video part (type 1) hands its video to /camp/phonics_rules, as AppModule (loaded by the Application)
        // registers it, with the part's values.
        LectureFunctionItem video = modules(detail).get(positionOfType(detail, 1));
        // Fills the same keys the part's route expects, taken from the part's configuration and
        // lecture id.
        Param param = new Param();
        param.set("activity_extra_params_key", video.getConf().getContentConf());
        param.set("activity_extra", video.getConf().getRouterConf().getRouter());
        param.set("course_id_key", video.getLectureId());
        // openUrl returns true only when a handler answers the path.
        assertTrue(Route.instance().openUrl(detail, "/camp/phonics_rules", param));
        Intent toVideo = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhonicsVideoActivity.class.getName(), toVideo.getComponent().getClassName());
        // The player starts the video itself, from the position kept for the lecture (none yet).
        PhonicsVideoActivity player = Robolectric.buildActivity(PhonicsVideoActivity.class, toVideo).setup().get();
        SeekBar progress = player.findViewById(R.id.sbProgress);
        // Advances the looper in 100 ms steps, each with a 20 ms real sleep, until progress
        // reaches 5000; 300 steps allow 30 s of looper time before the test fails.
        for (int step = 0; progress.getProgress() < 5000; step++) {
            assertTrue("the video plays on", step < 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The progress bar's maximum is 20000 for this video.
        assertEquals(20000, progress.getMax());
    }

    /**
     * Fetches the lecture detail, then starts the page with its user lecture from the given
     * activity and builds it from the recorded intent.
     */
    private static LectureDetailV2Activity detail(Activity home, long lectureId) throws InterruptedException {
        CourseDetail[] detailOf = new CourseDetail[1];
        CampServer.INSTANCE.getLectureDetail(lectureId, new HttpCallback.SimpleHttpCallback<CourseDetail>() {
            @Override
            public void onResponse(CourseDetail detail) {
                detailOf[0] = detail;
            }
        });
        MainThread.idleUntil(() -> detailOf[0] != null);
        LectureNavigator.INSTANCE.goToLectureDetail(home, detailOf[0].getUserLecture(), true);
        return Robolectric.buildActivity(LectureDetailV2Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Throws NullPointerException if the parts have not arrived, so callers wait for the part list
     * to fill first.
     */
    private static List<LectureFunctionItem> modules(LectureDetailV2Activity detail) {
        return new ViewModelProvider(detail, ExpLectureIntroViewModel.Companion.factory()).get(ExpLectureIntroViewModel.class)
                .getLectureFunctionInfoLiveData().getValue().getModules();
    }

    /**
     * The loop has no bound: a missing type ends in IndexOutOfBoundsException.
     */
    private static int positionOfType(LectureDetailV2Activity detail, int type) {
        List<LectureFunctionItem> modules = modules(detail);
        int position = 0;
        while (modules.get(position).getMType() != type) {
            position++;
        }
        return position;
    }
}
