/*
 * Signs a user in and takes lectures from the main view model's recommendation list, then opens
 * their detail screens through LectureNavigator the same way the home list does. The first test
 * checks the detail's two parts, the voice class that the first part opens, and that reported
 * study time brings the detail's progress bar to 100. The second checks that the WPM entry shows
 * only for a lecture with a reading-speed passage and that it passes that lecture on. Each test
 * signs in its own phone number against the one shared server. open() builds a detail screen and
 * returns once its reply is in.
 */
package com.alvevel.yueduying.ui.lecture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.utils.UploadUtils;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.lecture.LectureDetailV2Activity;
import com.alvevel.yueduying.ui.ExpVoiceClassDetailActivity;
import com.alvevel.yueduying.ui.WpmActivity;
import com.alvevel.yueduying.utils.LectureNavigator;
import com.alvevel.yueduying.viewmodule.ExpLectureIntroViewModel;
import com.alvevel.yueduying.viewmodule.MainViewModel;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/**
 * A lecture from the home list opens its detail, whose parts come from the server; its class reports study back. Its WPM
 * entry shows for a lecture with a reading-speed passage and opens the WPM test with it.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureDetailTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    static void logIn(AppServer server, String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }

    @Test
    public void partsComeFromTheServerOpenTheClassAndShowReportedProgress() throws Exception {
        logIn(server, "13800000131");
        MainViewModel main = new MainViewModel();
        main.getStudyingLecture();
        MainThread.idleUntil(() -> main.getStudyingLectureLiveData().getValue() != null);
        MainBookList.UserLectures first =
                main.getStudyingLectureLiveData().getValue().getRecommendList().getNewLectures().get(0);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LectureNavigator.INSTANCE.goToLectureDetail(home, first, true);
        // Robolectric only records the started intent, so the detail screen is then built from it
        // to get the same extras.
        Intent toDetail = shadowOf(home).getNextStartedActivity();
        assertEquals(LectureDetailV2Activity.class.getName(), toDetail.getComponent().getClassName());
        ActivityController<LectureDetailV2Activity> controller =
                Robolectric.buildActivity(LectureDetailV2Activity.class, toDetail).setup();
        LectureDetailV2Activity detail = controller.get();
        // Asking a ViewModelProvider owned by the activity, with the same factory, returns the
        // model the screen itself uses, so its LiveData is the one the screen fills from.
        ExpLectureIntroViewModel model =
                new ViewModelProvider(detail, ExpLectureIntroViewModel.Companion.factory()).get(ExpLectureIntroViewModel.class);
        RecyclerView parts = detail.findViewById(R.id.rv_function_list);
        // The wait covers both the model's reply and the adapter holding its two rows, because the
        // adapter is set after the reply.
        MainThread.idleUntil(() -> model.getLectureDetailLiveData().getValue() != null
                && parts.getAdapter() != null && parts.getAdapter().getItemCount() == 2); // the original text and the song

        // The original-text part plays the lecture's audio in the voice class.
        parts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parts.layout(0, 0, 1080, 400);
        // Called before the tap so the row takes it.
        MainThread.waitOutTapGuard();
        parts.getChildAt(0).performClick();
        Intent toClass = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExpVoiceClassDetailActivity.class.getName(), toClass.getComponent().getClassName());
        MainBookList.UserLectures played = (MainBookList.UserLectures)
                toClass.getBundleExtra("activity_extra").getSerializable("activity_extra_params_key");
        assertEquals(first.getLecture().getId(), played.getLecture().getId());
        Robolectric.buildActivity(ExpVoiceClassDetailActivity.class, toClass).setup();

        // The class reports 5 s of study at a time; 30 s finish the lecture, which the detail shows on return.
        for (int pos = 5; pos <= 30; pos += 5) {
            // Six reports at positions 5, 10, 15, 20, 25 and 30 of a 30-second total. The last one
            // reaches the end.
            UploadUtils.INSTANCE.uploadMediaStudyTime(played.getLecture().getId(), pos, 30, 1, 5, true);
        }
        SeekBar progress = detail.findViewById(R.id.seekBar);
        long[] next = {0};
        // next[0] starts at 0, so the first pass pauses and resumes the screen at once. After that
        // it does so at most once a second until the bar shows 100.
        MainThread.idleUntil(() -> {
            if (System.currentTimeMillis() > next[0]) { // a return asks the server again; once a second lets the replies keep up
                // A pause followed by a resume acts as returning to the detail screen, which makes
                // it ask the server for progress again.
                controller.pause().resume();
                next[0] = System.currentTimeMillis() + 1000;
            }
            return progress.getProgress() == 100;
        });
    }

    @Test
    public void theWpmEntryOpensTheLecturesPassageAndIsHiddenWithoutOne() throws Exception {
        logIn(server, "13800000135");
        MainViewModel main = new MainViewModel();
        main.getStudyingLecture();
        MainThread.idleUntil(() -> main.getStudyingLectureLiveData().getValue() != null);
        List<MainBookList.UserLectures> lectures = main.getStudyingLectureLiveData().getValue().getRecommendList().getNewLectures();
        assertEquals(1003L, lectures.get(2).getLecture().getId()); // has no reading-speed passage
        // GONE, not just INVISIBLE: the entry takes no space for a lecture without a passage.
        assertEquals(View.GONE, open(lectures.get(2)).findViewById(R.id.v_wpm_bg).getVisibility());

        LectureDetailV2Activity detail = open(lectures.get(0));
        View wpm = detail.findViewById(R.id.v_wpm_bg);
        assertEquals(View.VISIBLE, wpm.getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        wpm.performClick();
        Intent[] toWpm = new Intent[1];
        // The assignment keeps the intent on the pass that finds it, since each
        // getNextStartedActivity call removes it from the queue.
        MainThread.idleUntil(() -> (toWpm[0] = shadowOf(detail).getNextStartedActivity()) != null); // after the press animation
        assertEquals(WpmActivity.class.getName(), toWpm[0].getComponent().getClassName());
        MainBookList.Lecture read = (MainBookList.Lecture)
                toWpm[0].getBundleExtra("activity_extra").getSerializable("activity_extra_params_key");
        // The passage reaches the WPM screen as the wpm field of the Lecture passed in the bundle.
        assertEquals("The red hen finds a seed.", read.getWpm());
    }

    /** The lecture's detail as the home list opens it, once the server's reply for it is in. */
    private static LectureDetailV2Activity open(MainBookList.UserLectures lecture) throws InterruptedException {
        // A plain Activity is enough to start from, because only the intent it starts is used.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LectureNavigator.INSTANCE.goToLectureDetail(home, lecture, true);
        LectureDetailV2Activity detail =
                Robolectric.buildActivity(LectureDetailV2Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ExpLectureIntroViewModel model =
                new ViewModelProvider(detail, ExpLectureIntroViewModel.Companion.factory()).get(ExpLectureIntroViewModel.class);
        // Returns only once the model's reply is in, so callers can read views that depend on it.
        MainThread.idleUntil(() -> model.getLectureDetailLiveData().getValue() != null);
        return detail;
    }
}
