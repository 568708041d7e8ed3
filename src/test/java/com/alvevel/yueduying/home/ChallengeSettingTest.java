/*
 * Binds push, signs in, and signs the user up to a 21-day and a 7-day challenge, each ending just
 * over that many days from now. It posts one reading show, places the challenge ad on the home
 * screen's big ad position and gives consent. The home screen's ad leads to the challenge list,
 * whose setting button opens the settings page. open waits there for the two rows, which are found
 * by walking the view tree, and texts reads each row's four text views. The test checks both rows,
 * taps the second row's state and waits for it to change, then reopens the page to see that the
 * choice was kept.
 */
package com.alvevel.yueduying.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvevel.base.service.model.ServerResources;
import com.alvevel.yueduying.app.AppContext;
import com.alvevel.yueduying.home.view.ChallengeProgressView;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.palfish.reading.camp.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.MainThread;
import app.PushHost;
import app.ReadingShow;
import app.SignIn;
import app.StandInServer;
import standin.AdPaths;
import standin.AppServer;
import standin.PublishPaths;

/**
 * The home screen's challenge ad leads to the challenges and their settings: each challenge the user signed up to, its
 * progress in days with a reading show, and the one that comes first, which the user changes and which stays changed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeSettingTest {
    /** The home screen's big ads' position and its challenge slot's ad id on the production server. */
    private static final long HOME_BIG = 1170288, CHALLENGE_SLOT = 1305024;
    /**
     * Started once for the class before the test runs.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theChallengesShowTheirProgressAndTheOneChosenFirstStaysFirst() throws Exception {
        PushHost.bindPushService();
        SignIn.logIn(server, "13800000064");
        // In seconds, because the challenges' end times are given in epoch seconds.
        long now = System.currentTimeMillis() / 1000;
        AppServer.User user = server.userByPhone("13800000064");
        // Ends at now plus 21 days of 86400 seconds plus one hour, so the end stays beyond the
        // full 21 days while the test runs; the 21 is the challenge's length.
        PublishPaths.signUp(user, challenge(1, "21天阅读挑战", now + 21 * 86400 + 3600), 21);
        PublishPaths.signUp(user, challenge(2, "7天打卡挑战", now + 7 * 86400 + 3600), 7);
        // One show counts as one day of progress, so both rows read 1 of their days.
        ReadingShow.post(1001L, "Day one", ServerResources.getImage(server.url() + "/placeholder/show.png"));
        // The ad's click url is the challenge route that opens the challenge list.
        AdPaths.place(HOME_BIG, new JSONObject().put("ad_id", CHALLENGE_SLOT).put("click_url", "/camp/challenge_ad")
                .put("ad_type", 1).put("desc", "challenge").put("material_list",
                        new JSONArray().put(new JSONObject().put("url", server.url() + "/placeholder/challenge.png"))));
        AppContext.getInstance().afterAgreePrivacy(); // the ad SDK starts with the user's consent

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View ad = home.findViewById(R.id.imgChallenge);
        // The ad becomes visible only after it loads, so the test waits for it.
        MainThread.idleUntil(() -> ad.getVisibility() == View.VISIBLE);
        // MainThread.tap returns the intent that the tap started, which is then used to build the
        // challenge list.
        HomeAdListActivity challenges = Robolectric.buildActivity(HomeAdListActivity.class, MainThread.tap(ad, home)).setup().get();
        View settings = challenges.findViewById(R.id.challengeSetting);

        List<ChallengeProgressView> rows = open(settings, challenges);
        // The first row is the one under way; the second row's state offers to start it first.
        assertEquals(List.of("21天阅读挑战", "1/21", "21天", "进行中"), texts(rows.get(0)));
        assertEquals(List.of("7天打卡挑战", "1/7", "7天", "先挑战"), texts(rows.get(1)));
        MainThread.waitOutTapGuard();
        // The rows belong to the settings page, so the second row's context is that page, which is
        // searched again after the click.
        ChallengeSettingActivity page = (ChallengeSettingActivity) rows.get(1).getContext();
        rows.get(1).findViewById(R.id.tv4).performClick(); // that one first
        // The rows are looked up afresh on each poll, since the page may rebuild them after the
        // tap; the loop ends when the second row shows the state the first row had.
        MainThread.idleUntil(() -> "进行中".equals(texts(rows(page)).get(1).get(3)));

        // Reopened from the same button, so the page reloads the order, and the swapped states
        // show that the choice was kept.
        List<ChallengeProgressView> again = open(settings, challenges);
        assertEquals("先挑战", texts(again.get(0)).get(3));
        assertEquals("进行中", texts(again.get(1)).get(3));
    }

    private static JSONObject challenge(int scene, String name, long end) throws Exception {
        // The scene number also serves as the id.
        return new JSONObject().put("id", scene).put("scene", scene).put("name", name).put("et", end);
    }

    /** The settings page, opened from the challenges' setting button, once it lists the two challenges. */
    private static List<ChallengeProgressView> open(View settings, Activity challenges) throws InterruptedException {
        // Waited before each tap on the setting button, including the reopen.
        MainThread.waitOutTapGuard();
        ChallengeSettingActivity page = Robolectric.buildActivity(ChallengeSettingActivity.class, MainThread.tap(settings, challenges))
                .setup().get();
        MainThread.idleUntil(() -> rows(page).size() == 2);
        return rows(page);
    }

    private static List<ChallengeProgressView> rows(Activity page) {
        List<ChallengeProgressView> rows = new ArrayList<>();
        // The search starts from the page's root layout, so rows are collected in layout order,
        // which the tests read as first and second.
        collect(page.findViewById(R.id.llRoot), rows);
        return rows;
    }

    private static void collect(View view, List<ChallengeProgressView> rows) {
        // A row's children are not searched; only other view groups are descended into.
        if (view instanceof ChallengeProgressView) {
            rows.add((ChallengeProgressView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    /** A row's name, progress, days left and state. */
    private static List<String> texts(View row) {
        List<String> texts = new ArrayList<>();
        // The four ids fix the order in which the assertions compare name, progress, days and
        // state.
        for (int id : new int[] {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4}) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static List<List<String>> texts(List<ChallengeProgressView> rows) {
        List<List<String>> texts = new ArrayList<>();
        // One list of four texts per row, in the rows' order.
        rows.forEach(row -> texts.add(texts(row)));
        return texts;
    }
}
