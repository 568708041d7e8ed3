/*
 * Exercises the home and main view models directly, with no screens, after signing in a fresh
 * user. Through CampServer it reports a start and some study of lecture 1003 and turns a user
 * setting off. It then checks the statistics, the config flag the main-page config sets, the
 * lecture being studied with its recommendations, and the medals. The shared reply slot and into()
 * run these server calls one after another, each waiting for its own reply before the next begins.
 */
package com.alvevel.yueduying.ui.home.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.GetUserStatisticsResponse;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.service.model.ShowMedals;
import com.alvevel.base.utils.Constants;
import com.alvevel.yueduying.viewmodule.MainViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/** The home and main screens' view models fill from what the stand-in server holds for the user and what the app sent. */
@RunWith(RobolectricTestRunner.class)
public class HomeContentTest {
    private static AppServer server;
    /**
     * Holds the latest reply of a call made through into(). It belongs to the test instance and is
     * cleared by each into().
     */
    private final Object[] reply = new Object[1];

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /**
     * Clearing the slot before handing out the callback makes each wait below wait for this call's
     * own reply, not the previous one.
     */
    private <T> HttpCallback<T> into() {
        reply[0] = null;
        return new HttpCallback.SimpleHttpCallback<T>() {
            @Override
            public void onResponse(T result) {
                // A null result is stored as the empty string, so a reply with no body still ends
                // the wait.
                reply[0] = result == null ? "" : result;
            }
        };
    }

    private void logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }

    @Test
    public void homeShowsWhatTheUserStudiedAndSet() throws Exception {
        logIn("13800000041");
        HomeViewModel home = new HomeViewModel();
        home.getUserStatistics();
        MainThread.idleUntil(() -> home.getUserStatisticsLiveData().getValue() != null);
        // A freshly signed-in user has read no books before anything is reported.
        assertEquals(0, home.getUserStatisticsLiveData().getValue().bookCount);

        CampServer.INSTANCE.userLectureStartStudyReport(1003L, this.<Object>into());
        MainThread.idleUntil(() -> reply[0] != null);
        CampServer.INSTANCE.userLectureStudyingReport(1003L, 0, 5, 1, 5, false, this.<Object>into());
        MainThread.idleUntil(() -> reply[0] != null);
        // The later getMainPageConfig is expected to carry this false into Constants' interaction
        // flag.
        CampServer.INSTANCE.setUserSetting(false, this.<Object>into());
        MainThread.idleUntil(() -> reply[0] != null);

        home.getUserStatistics();
        // The wait is for bookCount to reach 1, because the LiveData already holds the earlier
        // non-null value.
        MainThread.idleUntil(() -> home.getUserStatisticsLiveData().getValue().bookCount == 1);
        GetUserStatisticsResponse stats = home.getUserStatisticsLiveData().getValue();
        assertEquals(8, stats.wordCount);
        assertEquals(5, stats.studyDurationSecs);
        assertTrue(stats.isWinToday);
        home.getMainPageConfig();
        MainThread.idleUntil(() -> home.getMainPageConfigLiveData().getValue() != null);
        assertFalse(Constants.INSTANCE.getUseInteraction());

        MainViewModel main = new MainViewModel();
        main.getStudyingLecture();
        MainThread.idleUntil(() -> main.getStudyingLectureLiveData().getValue() != null);
        MainBookList list = main.getStudyingLectureLiveData().getValue();
        assertEquals(1003L, list.getCourseList().getUserStudyingLecture().getLecture().getId());
        assertEquals(16, list.getCourseList().getUserStudyingLecture().getStudyRate());
        assertEquals(2, list.getRecommendList().getNewLectures().size());

        main.getShowMedals();
        MainThread.idleUntil(() -> main.getShowMedalsLiveData().getValue() != null);
        ShowMedals medals = main.getShowMedalsLiveData().getValue();
        assertEquals("First Book", medals.getToShowMedals().get(0).getMedal().getName());
        assertEquals(1, medals.getMedalNum());
        main.getShowMedals();
        // The wait is for a different object rather than a non-null one, because the first reply
        // stays in the LiveData until the second one replaces it.
        MainThread.idleUntil(() -> main.getShowMedalsLiveData().getValue() != medals);
        assertTrue("a medal is shown once", main.getShowMedalsLiveData().getValue().getToShowMedals().isEmpty());
    }
}
