/*
 * Drives the evaluation card on the course screen reached from the home card through three states,
 * against a server started once per class. First the card is locked while the lecture is only
 * begun. Then the card fetches the picture-book package and opens its page. Finally, once a score
 * is stored, it opens FinishEvaluationActivity. course() builds a new HomeActivity and follows its
 * card into LearningCourseActivity. evaluationCard() waits for the two-item list and hands it to
 * laidOut(), which forces a layout so position 1 has a view holder. The steps must run in this
 * order, since each state depends on what the server holds from the steps before it.
 */
package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.home.HomeActivity;

import java.io.File;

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
import cn.cydevex.webview.WebViewParam;
import standin.AppServer;
import standin.MrdPaths;
import standin.OfflinePaths;

/**
 * A course's stage evaluation follows its lecture on the course's lecture list: locked (a toast) until the lectures up to
 * it are finished, then it opens the evaluation page of the picture-book package; once the page's result is kept, it
 * opens the finished screen with the score.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseEvaluationTest {
    /**
     * Used both to publish the zip on the server and to build the expected unpacked path under the
     * app's files dir; if the two differed, the wait for the page file would never end.
     */
    private static final String PACKAGE = "rdc-cocos-picturebook";
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; the test signs in against this same instance.
        server = StandInServer.start();
    }

    @Test
    public void theEvaluationOpensOnceItsLecturesAreFinishedAndShowsTheKeptScore() throws Exception {
        SignIn.logIn(server, "13800000382");
        // Only begun, not finished, so the card below must stay locked.
        Study.begin(1003L); // Reading Camp's one lecture, before its evaluation
        LearningCourseActivity locked = course().get();
        ViewGroup tabs = locked.findViewById(R.id.rg_button_container);
        // The tabs are built asynchronously; the wait makes sure child 1 exists before its text is
        // read.
        MainThread.idleUntil(() -> tabs.getChildCount() == 3);
        assertEquals("阶段测评", ((TextView) tabs.getChildAt(1)).getText().toString());
        evaluationCard(locked).performClick();
        assertEquals("需要完成此位置之前所有的课程才可以解锁测评功能哦", ShadowToast.getTextOfLatestToast());
        // A locked card shows the toast and starts no screen.
        assertNull(shadowOf(locked).getNextStartedActivity());

        // Begun again and then finished, so the lectures before the evaluation count as done and
        // the card unlocks.
        Study.begin(1003L);
        Study.finish(1003L);
        // The 10 published here is the same version that appears in the expected path below,
        // ops/<package>/10/web-mobile/index.html.
        OfflinePaths.publish(PACKAGE, 10, OfflinePaths.zip("web-mobile/index.html", "<html>evaluation</html>", "<html>evaluation</html>"));
        // A new screen from the home card, so its list is loaded after the lecture was finished.
        ActivityController<LearningCourseActivity> controller = course();
        LearningCourseActivity open = controller.get();
        View card = evaluationCard(open);
        card.performClick(); // the first open fetches the package
        File page = new File(open.getFilesDir(), "ops/" + PACKAGE + "/10/web-mobile/index.html");
        // The second click can only open the page once the zip has been unpacked to this file.
        MainThread.idleUntil(page::exists);
        // Lets the tap guard interval pass so the second click is taken as a new tap.
        MainThread.waitOutTapGuard();
        card.performClick();
        // A one-element array lets the lambda keep the intent it polls for.
        Intent[] started = new Intent[1];
        MainThread.idleUntil(() -> (started[0] = shadowOf(open).getNextStartedActivity()) != null);
        String url = ((WebViewParam) started[0].getSerializableExtra("extra_webview_param")).getUrl();
        // The URL must point at the unpacked file followed by a query string, carry bookid=5003,
        // and end with evaluation_id=301, the id the result is stored under next.
        assertTrue(url, url.startsWith("file://" + page.getAbsolutePath() + "?") && url.contains("bookid=5003")
                && url.endsWith("&evaluation_id=301"));

        // The page reports the result; back on the list the card opens the finished screen with it.
        MrdPaths.evaluated(server.userByPhone("13800000382"), 301L, 95);
        // The restart-to-resume cycle is what lets the list pick up the stored result; the wait
        // below watches the card's tip text change.
        controller.pause().stop().restart().start().resume();
        // laidOut is called on each poll so the bound item view reflects the refreshed data.
        MainThread.idleUntil(() -> "查看报告".contentEquals(((TextView) laidOut(open).findViewById(R.id.tv_tips)).getText()));
        evaluationCard(open).performClick();
        Intent finished = shadowOf(open).getNextStartedActivity();
        assertEquals(FinishEvaluationActivity.class.getName(), finished.getComponent().getClassName());
        // The started intent is passed on unchanged, so the screen is built as the card started
        // it.
        FinishEvaluationActivity result = Robolectric.buildActivity(FinishEvaluationActivity.class, finished).setup().get();
        assertEquals("95", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
    }

    /** The course of the lecture studied, opened from the home screen's card. */
    private static ActivityController<LearningCourseActivity> course() throws InterruptedException {
        // A new home screen on each call, so its card reflects what the server holds at that
        // moment.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Returns the controller rather than the activity so the caller can drive the lifecycle
        // later.
        return Robolectric.buildActivity(LearningCourseActivity.class, TrialCourse.clickCard(home)).setup();
    }

    /** The evaluation card after the lecture on the "全部" tab's list. */
    private static View evaluationCard(LearningCourseActivity learning) throws InterruptedException {
        // Two items means the lecture at position 0 and the evaluation at position 1; the null
        // checks cover the time before the list view and its adapter exist.
        MainThread.idleUntil(() -> {
            RecyclerView list = learning.findViewById(R.id.rv_recycle_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        return laidOut(learning);
    }

    private static View laidOut(LearningCourseActivity learning) {
        RecyclerView list = learning.findViewById(R.id.rv_recycle_view);
        // Scroll, then measure and lay out at a fixed 3000x600 size, so a view holder is bound for
        // position 1; without a layout, findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 600);
        return list.findViewHolderForAdapterPosition(1).itemView;
    }
}
