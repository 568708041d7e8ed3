package com.alvevel.yueduying.ui.mrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.widget.VoiceExoPlayer;
import com.alvevel.yueduying.ui.MainActivity;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.mrd.view.MrdPlayItemView;
import com.alvevel.yueduying.ui.mrd.view.MrdRecentChildFragment;
import com.alvevel.yueduying.ui.mrd.view.MrdRecentPlayFragment;
import com.alvevel.yueduying.ui.mrd.viewmodel.MrdPlayListCache;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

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

/** The main screen's listening button opens the player: a course tapped in its list fills the course tab, a lecture plays
 * from its audio URL, next/previous follow the play list and the timer stops playback; what played is listed as recent. */
@RunWith(RobolectricTestRunner.class)
public class MrdPlayTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aCourseLectureClickedPlaysItsAudioAndNextPreviousAndTimerFollow() throws Exception {
        SignIn.logIn(server, "13800000051");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_mrd).performClick();
        MainThread.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MrdV2Activity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MrdV2Activity> screen = Robolectric.buildActivity(MrdV2Activity.class, opened).setup();
        MrdV2Activity mrd = screen.get();

        // The course list shows the server's courses.
        RecyclerView courses = mrd.findViewById(R.id.recyclerView);
        MainThread.idleUntil(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 2);

        // A course tapped in the list fills the course tab with its lectures; a tapped lecture plays from its audio URL.
        courses.measure(1000, 1000);
        courses.layout(0, 0, 1000, 1000);
        courses.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView lectures = coursePlayList(mrd).getView().findViewById(R.id.recycler_view);
        MainThread.idleUntil(() -> lectures.getAdapter().getItemCount() == 2);
        lectures.measure(1000, 1000);
        lectures.layout(0, 0, 1000, 1000);
        lectures.findViewHolderForAdapterPosition(0).itemView.performClick();
        MrdMediaPlayHelper helper = MrdMediaPlayHelper.getInstance();
        MainThread.idleUntil(() -> helper.getCurLecture() != null);
        assertEquals(1001L, helper.getCurLecture().getId());
        assertEquals("The Red Hen", ((TextView) mrd.findViewById(R.id.tvPlayName)).getText().toString());
        ExoPlayer player = player(helper);
        assertEquals(server.url() + "/mrd-media/1001.wav",
                player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue("playback is started", player.getPlayWhenReady());

        // Next and previous follow the play list.
        tap(mrd.findViewById(R.id.ivPlayNext));
        assertEquals(1002L, helper.getCurLecture().getId());
        assertEquals("Big Cat, Little Cat", ((TextView) mrd.findViewById(R.id.tvPlayName)).getText().toString());
        tap(mrd.findViewById(R.id.ivPlayPre));
        assertEquals(1001L, helper.getCurLecture().getId());
        // Next on the last lecture goes round to the first, the play list scrolling back; a finger then drags the list on
        // past its start.
        tap(mrd.findViewById(R.id.ivPlayNext));
        tap(mrd.findViewById(R.id.ivPlayNext));
        assertEquals(1001L, helper.getCurLecture().getId());
        drag(lectures, 1000);
        assertEquals(0, lectures.computeVerticalScrollOffset());

        // A one-book timer stops playback when the playing lecture ends, instead of going on to the next.
        tap(mrd.findViewById(R.id.bgTimeMode));
        RecyclerView times = mrd.findViewById(R.id.timeRecycler);
        times.measure(1000, 3000);
        times.layout(0, 0, 1000, 3000);
        times.findViewHolderForAdapterPosition(1).itemView.performClick();
        ExoPlayer timed = player(helper);
        assertTrue(timed.getPlayWhenReady());
        for (int second = 0; second < 600 && timed.getPlayWhenReady(); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20); // the player's own thread catches up with the clock
        }
        assertTrue("the timer paused playback", !timed.getPlayWhenReady());
        assertEquals(1001L, helper.getCurLecture().getId());

        // The play reports reached the server: at the next start (no cached lists) the recent-play tab lists course 101's
        // lectures that played, and not course 102's.
        screen.pause().stop().destroy();
        MrdPlayListCache.INSTANCE.clearAllCache();
        main.findViewById(R.id.rl_mrd).performClick();
        MrdV2Activity again = Robolectric.buildActivity(MrdV2Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        MainThread.idleUntil(() -> recentList(again) != null && recentList(again).getAdapter() != null);
        RecyclerView recent = recentList(again);
        recent.measure(1000, 1000);
        recent.layout(0, 0, 1000, 1000);
        Set<Long> listed = new HashSet<>();
        for (int i = 0; i < recent.getAdapter().getItemCount(); i++) {
            listed.add(((MrdPlayItemView) recent.findViewHolderForAdapterPosition(i).itemView).getLecture().getId());
        }
        assertTrue(listed.toString(), listed.contains(1001L) && !listed.contains(1003L));
    }

    /** A finger on the list drags it down by dy pixels. */
    private static void drag(View list, int dy) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 20 + dy * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, 20 + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A player button acts once its press animation has run. */
    private static void tap(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static MrdPlayListFrag coursePlayList(MrdV2Activity mrd) {
        for (Fragment fragment : mrd.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MrdPlayListFrag) {
                return (MrdPlayListFrag) fragment;
            }
        }
        throw new AssertionError("no course play list");
    }

    private static RecyclerView recentList(MrdV2Activity mrd) {
        for (Fragment fragment : mrd.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MrdRecentPlayFragment) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (child instanceof MrdRecentChildFragment && child.getView() != null) {
                        return child.getView().findViewById(R.id.rv_recycle_view);
                    }
                }
            }
        }
        return null;
    }

    private static ExoPlayer player(MrdMediaPlayHelper helper) throws Exception {
        Field field = MrdMediaPlayHelper.class.getDeclaredField("voicePlayer");
        field.setAccessible(true);
        return ((VoiceExoPlayer) field.get(helper)).getPlayer();
    }
}
