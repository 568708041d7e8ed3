/*
 * Opens the medal wall and the rank screen through their route handlers with a plain host
 * activity. It builds the captured screen, then waits on the screen's view models or views until
 * the server's data is shown, and checks both the UI and what the server stored through
 * CampPaths.certs. The server is static and started once, so users and rank groups persist across
 * tests. Each test signs in with its own phone number, and the rank tests depend on which users
 * have already joined the group. find searches the view tree for a populated RecyclerView with a
 * given adapter class, and both screens' lists are located this way.
 */
package com.alvevel.yueduying.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.cydevex.webview.WebViewActivity;

import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.yueduying.achievement.AchievementActivity;
import com.alvevel.yueduying.achievement.adapter.AchieveCertificateRVAdapter;
import com.alvevel.yueduying.achievement.adapter.MedalRVAdapter;
import com.alvevel.yueduying.achievement.viewmodel.AchieveViewModel;
import com.alvevel.yueduying.rank.RankActivity;
import com.alvevel.yueduying.rank.viewmodel.RankViewModel;
import com.alvevel.yueduying.ui.rank.model.RankUsers;
import com.alvevel.yueduying.widget.CertificateView;
import com.obvalia.account.AccountImpl;
import com.obvalia.log.JsonMap;
import com.palfish.reading.camp.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.Study;
import standin.AppServer;
import standin.CampPaths;
import standin.WinningPaths;

/** The medal wall and rank routes' screens show what the stand-in server holds for the user's study. */
@RunWith(RobolectricTestRunner.class)
public class MedalRankRoutesTest {
    /**
     * This state is shared by all tests in the class.
     */
    private static AppServer server;
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theMedalWallShowsEarnedMedalsWithTheirDetailAndMakesAFinishedCoursesCertificate() throws Exception {
        logIn("13800000152");
        Study.finish(1003L); // 30 s reported: Reading Camp's one lecture, and so the course, finished
        // The handler starts the medal wall from the host, and the test builds that screen from
        // the captured Intent.
        assertTrue(new MedalWallHandler(WebViewActivity.class).handle(host, new JsonMap()));
        AchievementActivity wall = Robolectric.buildActivity(AchievementActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        AchieveViewModel model = new ViewModelProvider(wall).get(AchieveViewModel.class);
        // Medal data arriving in the view model marks the point where the wall can be searched.
        MainThread.idleUntil(() -> model.getUserMedalsLiveData().getValue() != null);
        // find returns a list only once it has children, so index 0 exists here.
        RecyclerView medals = find(wall.getWindow().getDecorView(), MedalRVAdapter.class);
        medals.getChildAt(0).performClick(); // "First Book": one book read of one
        // The detail views exist only after the click takes effect.
        MainThread.idleUntil(() -> wall.findViewById(R.id.tv_medal_name) != null);
        assertEquals("First Book", ((TextView) wall.findViewById(R.id.tv_medal_name)).getText().toString());
        assertEquals("1/1", ((TextView) wall.findViewById(R.id.tv_percent)).getText().toString());

        wall.findViewById(R.id.iv_certificate_selector).performClick();
        MainThread.idleUntil(() -> find(wall.getWindow().getDecorView(), AchieveCertificateRVAdapter.class) != null);
        // The first certificate, for a course not studied, is listed with status 0.
        assertEquals("Phonics Camp", model.getUserCertificatesLiveData().getValue().getItems().get(0).getCertName());
        assertEquals("not finished yet", 0, model.getUserCertificatesLiveData().getValue().getItems().get(0).getUserCertStatus());
        RecyclerView certs = find(wall.getWindow().getDecorView(), AchieveCertificateRVAdapter.class);
        // The holder at position 1 is Reading Camp's certificate, whose course is finished.
        certs.findViewHolderForAdapterPosition(1).itemView.performClick(); // Reading Camp's, to be made
        MainThread.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog names = ShadowDialog.getLatestDialog();
        ((EditText) names.findViewById(R.id.et_baby_name)).setText("Mia Li");
        names.findViewById(R.id.tv_create).performClick();
        FrameLayout shown = wall.findViewById(R.id.fl_container); // in place of the medal's detail
        // The test waits until the certificate view has replaced the first child.
        MainThread.idleUntil(() -> shown.getChildAt(0) instanceof CertificateView);
        // The server's first certificate for this user is the one just made.
        JSONObject cert = CampPaths.certs(server.userByPhone("13800000152")).get(0);
        assertEquals("Mia Li", cert.getString("name"));
        String page = cert.getJSONObject("cert_image").getString("page");
        // The + encodes the space in Mia Li. The medal wall's certificate uses templateNum=2.
        assertTrue(page, page.contains("templateNum=2&name=Mia+Li"));
    }

    @Test
    public void theRankListsTheGroupByStudyAndTheUsersLevel() throws Exception {
        logIn("13800000153");
        // The first user's open puts 153 into the group before 154 does.
        openRank(); // joins the group with no study
        logIn("13800000154");
        // Only the second user has begun a study.
        Study.begin(1002L);
        RankActivity rank = openRank();
        RankViewModel model = new ViewModelProvider(rank).get(RankViewModel.class);
        // The current user's rank arriving in the view model marks the point where it can be read.
        MainThread.idleUntil(() -> model.getCurUserRankLiveData().getValue() != null);
        RankUsers self = model.getCurUserRankLiveData().getValue();
        // The entry is the signed-in user's own entry.
        assertEquals(AccountImpl.instance().getUserId(), self.getUid());
        assertEquals(0, self.getIndex()); // one day of study puts this user first
        assertEquals(2, self.getLevel());
        RecyclerView list = rank.findViewById(R.id.rv_user_rank);
        // The group holds two users, 153 and 154.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theTopLevelGetsTheRankCertificateDrawnWithTheNameAndKept() throws Exception {
        // JUnit's name order runs this after the rank list test, whose group of two this user would join
        logIn("13800000155");
        // This begins Reading Camp's lecture.
        Study.begin(1003L);
        AppServer.User user = server.userByPhone("13800000155");
        WinningPaths.setExperience(user, 240); // with today's 10: 250, the top level
        // Eight days back is longer than a week, so the screen treats this as a new week.
        PreferencesUtils.INSTANCE.putLong("rank_last_week_checkout_time", System.currentTimeMillis() - 8 * 86_400_000L);
        RankActivity rank = openRank();
        View result = rank.findViewById(R.id.cl_checkout_result); // a new week: last week's result shows first
        MainThread.idleUntil(() -> result.getVisibility() == View.VISIBLE);
        assertTrue("first of the group by last week's experience",
                ((TextView) rank.findViewById(R.id.tv_checkout_result_tips)).getText().toString().startsWith("上周你在小组排名第1，"));
        View next = rank.findViewById(R.id.tv_rank_continue);
        assertTrue(next.isShown());
        // This is called between the panel appearing and the tap on continue.
        MainThread.waitOutTapGuard();
        next.performClick();
        // Both checks run without idling, so hiding the panel must happen within the click itself.
        assertEquals(View.GONE, result.getVisibility()); // the panel goes, and the button with it
        assertFalse(next.isShown());
        MainThread.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog names = ShadowDialog.getLatestDialog();
        ((EditText) names.findViewById(R.id.et_baby_name)).setText("Mia Li");
        names.findViewById(R.id.tv_create).performClick();
        FrameLayout shown = rank.findViewById(R.id.fl_container);
        // The test waits for anything to be added to the container, then checks that it is a
        // CertificateView.
        MainThread.idleUntil(() -> shown.getChildCount() > 0);
        assertTrue(shown.getChildAt(0) instanceof CertificateView);
        JSONObject cert = CampPaths.certs(user).get(0);
        assertEquals("Mia Li", cert.getString("name"));
        // The certificate records level 10 for the top level.
        assertEquals(10, cert.getInt("level"));
        String page = cert.getJSONObject("cert_image").getString("page");
        // The rank certificate uses templateNum=100, and endsWith also pins the name as the last
        // parameter.
        assertTrue(page, page.contains("user_id=" + user.mid) && page.endsWith("templateNum=100&name=Mia+Li"));
    }

    /**
     * Opens the rank screen through its route handler and returns it once the list has an adapter,
     * meaning the rank data has been handled.
     */
    private RankActivity openRank() throws InterruptedException {
        assertTrue(new RankMainHandler(WebViewActivity.class).handle(host, new JsonMap()));
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = rank.findViewById(R.id.rv_user_rank);
        MainThread.idleUntil(() -> list.getAdapter() != null);
        return rank;
    }

    /**
     * Searches depth-first and returns the first RecyclerView whose adapter is an instance of the
     * given class and that already has children. An empty list counts as not found, which lets
     * callers poll with idleUntil until items are laid out. Gives null when no list matches.
     */
    private static RecyclerView find(View view, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())
                && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Signs the phone number's user in against the shared server.
     */
    private static void logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }
}
