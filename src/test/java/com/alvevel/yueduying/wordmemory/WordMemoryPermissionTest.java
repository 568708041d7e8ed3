/*
 * Checks word memory's entry gate for one account, before and after a course purchase. First the
 * account goes through the home screen's course pre-check, which gives it the free trial course.
 * The word memory home is then opened through its route, and the word library tap is refused with
 * a toast. After TrialPaths.buy records a purchase on the server, a fresh home from the same route
 * lets the tap open the word list. openHome waits for the screen's validate result, so each tap
 * acts on the server's answer.
 */
package com.alvevel.yueduying.wordmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.wordmemory.viewmodel.MemoryHomeViewModel;
import com.obvalia.router.Router;
import com.palfish.reading.camp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;
import standin.TrialPaths;

/**
 * Word memory's entry check: a user with only the free trial course is refused with the server's tips; once a camp
 * course is bought, let in.
 */
@RunWith(RobolectricTestRunner.class)
public class WordMemoryPermissionTest {
    private static AppServer server;
    /**
     * Built anew for each test method, since JUnit makes a new instance per method; the route is
     * opened from it.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aUserWithOnlyTheTrialCourseIsRefusedWithTheTipsAndLetInOnceACourseIsBought() throws Exception {
        SignIn.logIn(server, "13800000403");
        // Built without setup. preCheck uses it and finishes it when done, which the next line
        // waits for.
        HomeActivity offer = Robolectric.buildActivity(HomeActivity.class).get();
        AutoGetCourseHelper.getInstance().preCheck(offer, false); // the free trial course (order/give): not bought
        MainThread.idleUntil(offer::isFinishing);
        shadowOf(offer).getNextStartedActivity(); // the home screen it goes on to
        GarnoFenHomeActivity home = openHome();
        MainThread.waitOutTapGuard();
        home.findViewById(R.id.ll_word_library).performClick();
        // The refusal shows only as this toast; the next line confirms nothing was started.
        assertEquals("开通阅读营后可以进入单词记忆", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        TrialPaths.buy(server.userByPhone("13800000403"), 102L);
        // A fresh screen from the route, so the gate is checked again after the purchase instead
        // of reusing the earlier answer.
        GarnoFenHomeActivity again = openHome();
        MainThread.waitOutTapGuard();
        again.findViewById(R.id.ll_word_library).performClick();
        Intent opened = shadowOf(again).getNextStartedActivity();
        assertEquals(GarnoFenListActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Through the route that opens it, once its entry check has answered. */
    private GarnoFenHomeActivity openHome() throws InterruptedException {
        // openUrl returns true when the path is routed. The screen itself is started later, so the
        // lines below poll for its intent.
        assertTrue(Router.instance().openUrl(host, "/camp/word_map_adventure"));
        Intent[] started = new Intent[1];
        // A one-element array carries the intent out of the lambda. The poll ends at the first
        // intent the host records.
        MainThread.idleUntil(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        GarnoFenHomeActivity home = Robolectric.buildActivity(GarnoFenHomeActivity.class, started[0]).setup().get();
        // ViewModelProvider with the activity as owner returns the instance already kept for this
        // class in the activity's ViewModelStore, if the screen made one under the default key.
        MemoryHomeViewModel model = new ViewModelProvider(home).get(MemoryHomeViewModel.class);
        // Polls until the validate LiveData holds any value, so the refused case and the allowed
        // case both return here.
        MainThread.idleUntil(() -> model.getGarnoFenValidateLiveData().getValue() != null);
        return home;
    }
}
