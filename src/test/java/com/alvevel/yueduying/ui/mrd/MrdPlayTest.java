package com.alvevel.yueduying.ui.mrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.widget.VoiceExoPlayer;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.mrd.MrdMediaPlayHelper;
import com.alvevel.yueduying.mrd.dialog.CourseListDialog;
import com.alvevel.yueduying.mrd.model.MrdLecture;
import com.alvevel.yueduying.mrd.view.MrdMyCourseFragment;
import com.alvevel.yueduying.mrd.view.MrdPlayFragment;
import com.alvevel.yueduying.mrd.viewmodel.CourseListDlgViewModel;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.ui.mrd.view.MrdActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.mrd.list.LectureListAdapter;
import app.mrd.list.PlayListAdapter;
import standin.AppServer;

/** The home screen's listening button opens the player: a lecture tapped in the course tab plays from its audio URL,
 * next/previous follow the play list, a loop count replays it and the one-book timer then stops playback; what played
 * is listed under my-read. */
@RunWith(RobolectricTestRunner.class)
public class MrdPlayTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aCourseLectureTappedPlaysAndNextPreviousLoopAndTimerFollow() throws Exception {
        SignIn.logIn(server, "13800000051");
        MrdActivity mrd = openPlayer(Robolectric.buildActivity(HomeActivity.class).setup().get()).get();

        // The course tab lists the course's series, all first; a series tapped lists its lectures, and a lecture
        // tapped fills the play list with the series and plays from its audio URL.
        RecyclerView course = fragment(mrd, MrdMyCourseFragment.class).getView().findViewById(R.id.rv_book_list);
        MainThread.idleUntil(() -> course.getAdapter() != null && course.getAdapter().getItemCount() == 2);
        row(course, 1).performClick();
        MainThread.idleUntil(() -> course.getAdapter() instanceof LectureListAdapter && course.getAdapter().getItemCount() == 2);
        row(course, 0).performClick();
        MrdMediaPlayHelper helper = MrdMediaPlayHelper.getInstance();
        MainThread.idleUntil(() -> player(helper) != null && player(helper).getCurrentMediaItem() != null);
        ExoPlayer player = player(helper);
        assertEquals(1001L, helper.getCurLecture().getId());
        assertEquals("The Red Hen", ((TextView) mrd.findViewById(R.id.tvPlayName)).getText().toString());
        assertEquals(server.url() + "/mrd-media/1001.wav", player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue("playback is started", player.getPlayWhenReady());
        RecyclerView playList = fragment(mrd, MrdPlayFragment.class).getView().findViewById(R.id.drag_recycle_view);
        assertEquals(2, playList.getAdapter().getItemCount());

        // Next and previous follow the play list; next on the last lecture goes round to the first.
        tap(mrd.findViewById(R.id.ivPlayNext));
        assertEquals(1002L, helper.getCurLecture().getId());
        assertEquals("Big Cat, Little Cat", ((TextView) mrd.findViewById(R.id.tvPlayName)).getText().toString());
        tap(mrd.findViewById(R.id.ivPlayPre));
        assertEquals(1001L, helper.getCurLecture().getId());
        tap(mrd.findViewById(R.id.ivPlayNext));
        tap(mrd.findViewById(R.id.ivPlayNext));
        assertEquals(1001L, helper.getCurLecture().getId());

        // A loop count of two plays the lecture twice; the one-book timer (a countdown would race the player thread)
        // then stops playback instead of going on.
        tap(mrd.findViewById(R.id.ivPlayMode));
        assertEquals(View.VISIBLE, mrd.findViewById(R.id.ll_model_container).getVisibility());
        tap(mrd.findViewById(R.id.ll_set_time));
        Dialog loops = shownDialog();
        MainThread.waitOutTapGuard();
        loops.findViewById(R.id.set_button).performClick();
        MainThread.waitOutTapGuard();
        loops.findViewById(R.id.tv_confirm_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) mrd.findViewById(R.id.tvLoopPlayTime)).getText().toString());
        tap(mrd.findViewById(R.id.bgTimeMode));
        row(mrd.findViewById(R.id.timeRecycler), 1).performClick();
        ExoPlayer timed = player(helper);
        assertTrue(timed.getPlayWhenReady());
        for (int second = 0; second < 600 && timed.getPlayWhenReady(); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20); // the player's own thread catches up with the clock
        }
        assertTrue("the timer paused playback", !timed.getPlayWhenReady());
        assertEquals(1001L, helper.getCurLecture().getId());
        assertEquals("played twice", 1, loopTime(helper));

        // The play reports reached the server: my-read, confirmed, lists what played, and not the other course's.
        fragment(mrd, MrdPlayFragment.class).getView().findViewById(R.id.tv_my_read).performClick();
        MainThread.idleUntil(() -> ShadowDialog.getLatestDialog() != loops && ShadowDialog.getLatestDialog().isShowing());
        shownDialog().findViewById(R.id.tv_confirm_delete).performClick();
        MainThread.idleUntil(() -> playListIds(playList).contains(1001L));
        assertTrue(playListIds(playList).toString(), !playListIds(playList).contains(1003L));

        // A lecture's add button puts it on the play list and says so.
        row(course, 1).findViewById(R.id.iv_add_to_play_list).performClick();
        assertEquals("已加入播放列表", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDismissedCourseListNoLongerObservesTheCourses() throws Exception {
        SignIn.logIn(server, "13800000052");
        MrdActivity mrd = openPlayer(Robolectric.buildActivity(HomeActivity.class).setup().get()).get();
        MainThread.waitOutTapGuard();
        fragment(mrd, MrdMyCourseFragment.class).getView().findViewById(R.id.tv_course_selector).performClick();
        Dialog list = shownDialog();
        assertTrue(list instanceof CourseListDialog);
        RecyclerView courses = list.findViewById(R.id.recyclerView);
        MainThread.idleUntil(() -> courses.getAdapter() != null);
        ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!list.isShowing());
        assertTrue("the dismissed list is still observed",
                !new ViewModelProvider(mrd).get(CourseListDlgViewModel.class).getMrdCourseLiveData().hasObservers());
    }

    static ActivityController<MrdActivity> openPlayer(HomeActivity home) throws Exception {
        home.findViewById(R.id.imgMrd).performClick();
        MainThread.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MrdActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(MrdActivity.class, opened).setup();
    }

    /** The lectures of the play list. */
    static List<Long> playListIds(RecyclerView playList) {
        List<Long> ids = new ArrayList<>();
        for (MrdLecture lecture : ((PlayListAdapter) playList.getAdapter()).getDataList()) {
            ids.add(lecture.getId());
        }
        return ids;
    }

    /** A player button acts once its press animation has run. */
    private static void tap(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The dialog just shown, once its views are wired (BaseDialog wires them in a posted task). */
    static Dialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static View row(RecyclerView list, int position) {
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends Fragment> T fragment(MrdActivity mrd, Class<T> type) {
        for (Fragment fragment : mrd.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static ExoPlayer player(MrdMediaPlayHelper helper) {
        try {
            Field field = MrdMediaPlayHelper.class.getDeclaredField("voicePlayer");
            field.setAccessible(true);
            return ((VoiceExoPlayer) field.get(helper)).getPlayer();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int loopTime(MrdMediaPlayHelper helper) throws Exception {
        Field field = MrdMediaPlayHelper.class.getDeclaredField("curLoopTime");
        field.setAccessible(true);
        return field.getInt(helper);
    }
}
