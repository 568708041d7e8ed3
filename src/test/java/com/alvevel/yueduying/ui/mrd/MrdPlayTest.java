package com.alvevel.yueduying.ui.mrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.model.MainBookList;

import com.alvevel.base.widget.VoiceExoPlayer;
import com.alvevel.yueduying.ui.MainActivity;
import com.alvevel.yueduying.ui.mrd.adapter.MrdPlayItemAdapter;
import com.alvevel.yueduying.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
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

/** The main screen's listening button opens the player: it lists the server's courses and plays a course's lecture from its audio URL. */
@RunWith(RobolectricTestRunner.class)
public class MrdPlayTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aCourseLectureClickedPlaysItsAudio() throws Exception {
        SignIn.logIn(server, "13800000051");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_mrd).performClick();
        MainThread.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MrdV2Activity.class.getName(), opened.getComponent().getClassName());
        MrdV2Activity mrd = Robolectric.buildActivity(MrdV2Activity.class, opened).setup().get();

        // The course list shows the server's courses.
        RecyclerView courses = mrd.findViewById(R.id.recyclerView);
        MainThread.idleUntil(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 2);

        // The screen's pager holds no MrdPlayListFrag (see the T2 report), so the test does what that list does: it loads
        // the selected course's lectures through MrdDataHelper and its first item is clicked, which the screen plays.
        List<MainBookList.UserLectures> lectures = new ArrayList<>();
        MrdDataHelper.getInstance().getMrdLecturesList(101, "", MrdDataHelper.TYPE_COURSE, -1, lectures::addAll);
        MainThread.idleUntil(() -> !lectures.isEmpty());
        new MrdPlayItemAdapter(lectures.get(0), true).onClick(null);
        MrdMediaPlayHelper helper = MrdMediaPlayHelper.getInstance();
        MainThread.idleUntil(() -> helper.getCurLecture() != null);
        assertEquals(1001L, helper.getCurLecture().getId());
        assertEquals("The Red Hen", ((TextView) mrd.findViewById(R.id.tvPlayName)).getText().toString());
        ExoPlayer player = player(helper);
        assertEquals("https://example.com/placeholder/book-5001.mp3",
                player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue("playback is started", player.getPlayWhenReady());

    }

    private static ExoPlayer player(MrdMediaPlayHelper helper) throws Exception {
        Field field = MrdMediaPlayHelper.class.getDeclaredField("voicePlayer");
        field.setAccessible(true);
        return ((VoiceExoPlayer) field.get(helper)).getPlayer();
    }
}
