package com.alvevel.yueduying.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.ui.web.ReadingCampPortraitWebActivity;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.ExpCourseActivity;
import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper;
import com.alvevel.yueduying.ui.home.HomeActivity;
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
        HomeActivity offer = Robolectric.buildActivity(HomeActivity.class).get();
        AutoGetCourseHelper.getInstance().preCheck(offer, false); // the free package, then the home screen
        MainThread.idleUntil(offer::isFinishing);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(offer).getNextStartedActivity()).setup().get();
        Intent toCourse = next(home, R.id.tvStart); // the card's start button: the trial course
        assertEquals(ExpCourseActivity.class.getName(), toCourse.getComponent().getClassName());
        ExpCourseActivity course = Robolectric.buildActivity(ExpCourseActivity.class, toCourse).setup().get();
        RecyclerView lectures = course.findViewById(R.id.rv_recycle_view);
        MainThread.idleUntil(() -> lectures.getAdapter() != null && lectures.getAdapter().getItemCount() == 3);
        Thread.sleep(600); // the items take one tap per 500 ms
        lectures.scrollToPosition(1);
        lectures.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        lectures.layout(0, 0, 3000, 600);
        lectures.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toDetail = shadowOf(course).getNextStartedActivity();
        assertEquals(LectureDetailV2Activity.class.getName(), toDetail.getComponent().getClassName());

        ActivityController<LectureDetailV2Activity> controller = Robolectric.buildActivity(LectureDetailV2Activity.class, toDetail).setup();
        LectureDetailV2Activity detail = controller.get();
        ExpLectureIntroViewModel model =
                new ViewModelProvider(detail, ExpLectureIntroViewModel.Companion.factory()).get(ExpLectureIntroViewModel.class);
        MainThread.idleUntil(() -> model.getStudyReportLiveData().getValue() != null && model.getLectureDetailLiveData().getValue() != null);
        View report = detail.findViewById(R.id.v_report_bg);
        assertEquals("nothing studied yet: no report", View.GONE, report.getVisibility());
        assertNull("no error toast", ShadowToast.getTextOfLatestToast());

        Study.begin(2001L); // the class begins the lecture; back on the page, the report has its study
        controller.pause().resume();
        MainThread.idleUntil(() -> report.getVisibility() == View.VISIBLE);
        assertNull("no error toast", ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);
        report.performClick();
        Intent toReport = next(detail, 0);
        assertEquals(ReadingCampPortraitWebActivity.class.getName(), toReport.getComponent().getClassName());
        ReadingCampPortraitWebActivity web = Robolectric.buildActivity(ReadingCampPortraitWebActivity.class, toReport).setup().get();
        String page = shadowOf(find(web.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(page, page.contains("/rdc-app/study-report/index.html?user_id=" + server.userByPhone(phone).mid + "&lecture_id=2001"));
    }

    /** What the activity opens next (after a button's press animation); with a button id, tapped until it opens. */
    private static Intent next(android.app.Activity activity, int button) throws InterruptedException {
        Thread.sleep(600); // one tap per 500 ms (real time)
        MainThread.idleUntil(() -> {
            if (button != 0) {
                activity.findViewById(button).performClick();
            }
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
