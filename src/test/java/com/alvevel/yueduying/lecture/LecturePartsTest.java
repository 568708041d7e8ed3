/*
 * Opens a trial course's lecture page for a freshly signed-in user and works through its parts.
 * Each part is found by type in the page's view model and tapped in the function list. The
 * sing-song tests follow the type 17 part into its song or video screen. They then keep resuming
 * the page until that part's progress reads 50. The recording test scores a spoken sentence in the
 * video class, then follows parts 9 and 11 to check the joined work's URL. Every step acts, runs
 * the main looper through MainThread until a condition holds, and reads any started screen from
 * Robolectric's record.
 */
package com.alvevel.yueduying.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.manager.PathManager;
import com.alvevel.base.service.model.LectureFunctionItem;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.widget.MediaTrackAnimView;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.ExpVideoClassDetailActivity;
import com.alvevel.yueduying.ui.ExpVoiceClassDetailActivity;
import com.alvevel.yueduying.viewmodule.ExpLectureIntroViewModel;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.Study;
import app.TrialCourse;
import standin.AppServer;
import standin.ReadingAlongPaths;

/**
 * A lecture page's parts as the stand-in server lists them: the sing-song part (a song or a video) reports its progress,
 * which the page's parts then carry; a recording point of the class is scored by what was said, and the follow-reading
 * parts join the recordings into the user's work.
 */
@RunWith(RobolectricTestRunner.class)
public class LecturePartsTest {
    /**
     * Shared by all tests in the class and started once before them.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theSingSongsProgressComesBackOnTheLecturePage() throws Exception {
        SignIn.logIn(server, "13800000381");
        Study.finish(2001L); // the trial course's second day opens once the first is finished
        ActivityController<LectureDetailV2Activity> page = page(2002L);
        // No progress before any play, so the later 50 can only come from the song's report.
        assertEquals(null, part(page.get(), 17).getCurProgress());
        Intent toSong = tap(page.get(), 17); // through /camp/general_media
        assertEquals(SingSongActivity.class.getName(), toSong.getComponent().getClassName());
        Robolectric.buildActivity(SingSongActivity.class, toSong).setup();
        playUntilShown(page, 50);
    }

    @Test
    public void theVideoSingSongsProgressComesBackOnTheLecturePage() throws Exception {
        SignIn.logIn(server, "13800000384");
        ActivityController<LectureDetailV2Activity> page = page(2001L);
        Intent toSong = tap(page.get(), 17); // a part of type "video": /camp/general_media opens the video player
        assertEquals(SingSongVideoActivity.class.getName(), toSong.getComponent().getClassName());
        Robolectric.buildActivity(SingSongVideoActivity.class, toSong).setup();
        playUntilShown(page, 50);
    }

    @Test
    public void aRecordingPointKeepsWhatWasSaidAndTheFollowPartsJoinItIntoMyRecording() throws Exception {
        SignIn.logIn(server, "13800000383");
        // Granted up front so the class's recording point can record audio without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ActivityController<LectureDetailV2Activity> page = page(2001L);
        Intent toClass = tap(page.get(), 2);
        assertEquals(ExpVideoClassDetailActivity.class.getName(), toClass.getComponent().getClassName());
        ExpVideoClassDetailActivity video = Robolectric.buildActivity(ExpVideoClassDetailActivity.class, toClass).setup().get();

        // At 3 s the class asks the child to say its sentence and records; the speech stand-in hears four of its words.
        ViewGroup point = video.findViewById(R.id.fl_container);
        MainThread.playUntil(() -> point.getChildCount() > 0);
        assertTrue(point.getChildAt(0) instanceof MediaTrackAnimView);
        // Sets the words the speech check hears for this take, before the recorder's file appears.
        ReadingAlongPaths.say("Sam and Pam run");
        File dir = new File(PathManager.INSTANCE.audioRecordDir(RuntimeEnvironment.getApplication()));
        // listFiles answers null until the directory exists, so both checks are needed.
        MainThread.playUntil(() -> dir.listFiles() != null && dir.listFiles().length > 0);
        try (InputStream take = RuntimeEnvironment.getApplication().getAssets().open("empty_1_sec.aac")) {
            Files.write(dir.listFiles()[0].toPath(), take.readAllBytes()); // the recorder's take (Robolectric's writes none)
        }
        TextView score = ((MediaTrackAnimView) point.getChildAt(0)).getIncludeMediaTrackAnimBinding().tvVoiceScore;
        // The score stays empty until the take is scored. Four of seven words is 0.571, shown as
        // 57分.
        MainThread.playUntil(() -> score.getText().length() > 0);
        assertEquals("57分", score.getText().toString()); // four of the seven words of "Sam and Pam run in the sun."

        // Back from the follow reading, the page joins the recordings into the user's work, which my recording plays.
        Intent toReading = tap(page.get(), 9);
        // The follow-reading screen is only checked to have started; it is never built. The return
        // from it is simulated by pausing and resuming the page.
        assertTrue(toReading.getComponent() != null);
        page.pause().resume();
        MainThread.idleUntil(() -> "我的作品更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // toWork is an array so the lambda below can store the intent.
        Intent[] toWork = {tap(page.get(), 11)}; // opens once the work set has come back (the tap waits for it)
        // Keeps the tap's own result if a screen already started. Otherwise each poll reads the
        // next started activity until one appears.
        MainThread.idleUntil(() -> toWork[0] != null || (toWork[0] = shadowOf(page.get()).getNextStartedActivity()) != null);
        assertEquals(ExpVoiceClassDetailActivity.class.getName(), toWork[0].getComponent().getClassName());
        // The work travels as a Serializable inside the bundle extra "activity_extra".
        MainBookList.UserLectures work = (MainBookList.UserLectures)
                toWork[0].getBundleExtra("activity_extra").getSerializable("activity_extra_params_key");
        // The URL doubles as the assert message, so a failure shows it. It must lie under the
        // server's /files/ and end in the lecture id plus .aac.
        assertTrue(work.getMyWorkUrl(), work.getMyWorkUrl().startsWith(server.url() + "/files/") && work.getMyWorkUrl().endsWith("/2001.aac"));
    }

    /** The lecture's page as the trial course's row opens it (from the home card), once its parts have come from the server. */
    private static ActivityController<LectureDetailV2Activity> page(long lectureId) throws InterruptedException {
        ActivityController<LectureDetailV2Activity> page = TrialCourse.openLecture(lectureId);
        RecyclerView list = page.get().findViewById(R.id.rv_function_list);
        // More than one row shows the server's parts have arrived. The null check covers the
        // moment before the adapter is set.
        MainThread.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return page;
    }

    /** Plays on until the sing-song (17) has reported its report point's share played, which the page shows on a return. */
    private static void playUntilShown(ActivityController<LectureDetailV2Activity> page, int progress) throws InterruptedException {
        // next holds the wall-clock time of the next resume. It is an array so the lambda can
        // change it, and its starting 0 makes the first poll resume at once.
        long[] next = {0};
        MainThread.playUntil(() -> {
            if (System.currentTimeMillis() > next[0]) {
                // Pausing and resuming makes the page ask for its parts again, which is how a new
                // progress value reaches it.
                page.pause().resume();
                next[0] = System.currentTimeMillis() + 1000;
            }
            // Integer.valueOf(...).equals also handles a null progress, which the part carries
            // before any report.
            return Integer.valueOf(progress).equals(part(page.get(), 17).getCurProgress());
        });
    }

    private static List<LectureFunctionItem> parts(LectureDetailV2Activity page) {
        // ViewModelProvider answers the instance already held in the activity's store, so this
        // reads the same parts the page shows.
        return new ViewModelProvider(page, ExpLectureIntroViewModel.Companion.factory()).get(ExpLectureIntroViewModel.class)
                .getLectureFunctionInfoLiveData().getValue().getModules();
    }

    private static LectureFunctionItem part(LectureDetailV2Activity page, int type) {
        for (LectureFunctionItem part : parts(page)) {
            if (part.getMType() == type) {
                return part;
            }
        }
        // A missing type fails the test here instead of returning null.
        throw new AssertionError("no part of type " + type);
    }

    /** Taps the part of that type on the page and answers the screen it started (null if none). */
    private static Intent tap(LectureDetailV2Activity page, int type) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.rv_function_list);
        // Gives the list a fixed 6000×400 size and lays it out so its rows have bound view
        // holders. Without a layout, findViewHolderForAdapterPosition finds none to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 6000, 400);
        MainThread.waitOutTapGuard();
        // Uses the part's index in the view model's list as the adapter position, which assumes
        // the list shows the parts in that order.
        list.findViewHolderForAdapterPosition(parts(page).indexOf(part(page, type))).itemView.performClick();
        // Runs the click's posted work, so any screen it starts is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }
}
