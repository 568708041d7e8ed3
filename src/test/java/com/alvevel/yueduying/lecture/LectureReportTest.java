/*
 * Opens the trial course's lecture 2001 signed in and waits for both the study report and the
 * lecture detail. It checks that the report entry is hidden and no error toast appeared. After
 * Study.begin, a pause and resume makes the page ask again, and the entry then shows. Its click
 * starts the web report page, whose loaded URL must name this user's id and the lecture.
 */
package com.alvevel.yueduying.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProvider;

import com.alvevel.base.ui.web.ReadingCampPortraitWebActivity;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.viewmodule.ExpLectureIntroViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.Study;
import app.TrialCourse;
import app.Views;
import standin.AppServer;

/**
 * The lecture page asks the server for the user's report of the lecture each time it opens or comes back: without
 * study the report entry stays hidden, once the lecture is studied it shows and opens the user's report page.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureReportTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theReportEntryShowsOnceTheLectureIsStudiedAndOpensTheUsersReport() throws Exception {
        String phone = "13800000371";
        SignIn.logIn(server, phone);
        ActivityController<LectureDetailV2Activity> controller = TrialCourse.openLecture(2001L); // the home card's trial course
        LectureDetailV2Activity detail = controller.get();
        // The provider answers the view model the activity already holds, so its live data are the
        // page's own.
        ExpLectureIntroViewModel model =
                new ViewModelProvider(detail, ExpLectureIntroViewModel.Companion.factory()).get(ExpLectureIntroViewModel.class);
        // Both values must have arrived before the entry's visibility means anything.
        MainThread.idleUntil(() -> model.getStudyReportLiveData().getValue() != null && model.getLectureDetailLiveData().getValue() != null);
        View report = detail.findViewById(R.id.v_report_bg);
        assertEquals("nothing studied yet: no report", View.GONE, report.getVisibility());
        // A null latest toast means neither request ended in an error toast.
        assertNull("no error toast", ShadowToast.getTextOfLatestToast());

        Study.begin(2001L); // the class begins the lecture; back on the page, the report has its study
        // It is the return to the page, not the study itself, that triggers the new report
        // request.
        controller.pause().resume();
        MainThread.idleUntil(() -> report.getVisibility() == View.VISIBLE);
        assertNull("no error toast", ShadowToast.getTextOfLatestToast());
        MainThread.waitOutTapGuard();
        report.performClick();
        Intent toReport = MainThread.started(detail);
        assertEquals(ReadingCampPortraitWebActivity.class.getName(), toReport.getComponent().getClassName());
        ReadingCampPortraitWebActivity web = Robolectric.buildActivity(ReadingCampPortraitWebActivity.class, toReport).setup().get();
        // Finds the WebView under the decor view and reads its last loaded URL from Robolectric's
        // shadow. The URL also serves as the assert message.
        String page = shadowOf(Views.find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // mid is the id the server gave to this phone's user.
        assertTrue(page, page.contains("/rdc-app/study-report/index.html?user_id=" + server.userByPhone(phone).mid + "&lecture_id=2001"));
    }
}
