/*
 * Drives the recommended-ad page against a local server. It signs in, has the server mark the
 * app's own channel and version as a safe version, and places two ads at the recommended position.
 * It then opens the page the way its route does and checks the list, the exposure report and the
 * click report. Reports are read back from AdPaths.HITS by the hits helper. The refreshed config
 * must read as safe before the page opens, because dropping the blocked-route ad depends on the
 * safe-version state.
 */
package com.alvevel.yueduying.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.CommonUtils2;
import com.obvalia.utils.ContextHolder2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AdPaths;
import standin.AppServer;

/**
 * The recommended-courses page lists the ads of its position: in a safe version an ad leading to a blocked route is
 * dropped, the one shown reports its exposure, and a tap on it reports the click, each to the ad's report URL.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdListTest {
    /** The recommended list's position on the production server, which the app uses by default. */
    private static final long RECOMMEND_POSITION = 1170279;
    /**
     * Shared by every test in the class: started once before any test runs, then used to sign in
     * and to build the ads' image URLs.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aSafeAdIsShownAndItsExposureAndClickAreReported() throws Exception {
        logIn("13800000041");
        // The config value joins channel and version with a dash, so a channel "x" and version
        // "2.0" give "x-2.0".
        String channel = AppInstanceHelper.getAppHelper().packageChannel();
        String version = CommonUtils2.getAppVersionName(ContextHolder2.getContext());
        // The server marks this channel and version as a safe version; the app reads its config again.
        server.setOnlineConfig(OnlineConfig.SAVE_VERSION, channel + "-" + version);
        OnlineConfig.getInstance().update();
        // update() returns before the new config has arrived. Without this wait the page could
        // open before the app reads as a safe version.
        MainThread.idleUntil(() -> OnlineConfig.getInstance().isSafeVersion());
        // AdPaths.place answers the id that each ad's reports use. Both ads go to the same
        // position, so the page receives both and has to drop one.
        long shown = AdPaths.place(RECOMMEND_POSITION, ad("/camp/course/list?id=1"));
        long blocked = AdPaths.place(RECOMMEND_POSITION, ad("/rdc-app/tina-gpt/index"));

        // The route /camp/recommend_ad (RecommendAdHandler) opens the page this way.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeAdListActivity.openRecomend(host);
        // openRecomend only starts an intent from the host. Robolectric records that intent
        // instead of launching it, so the page is built from the recorded intent.
        Intent opened = shadowOf(host).getNextStartedActivity();
        HomeAdListActivity page = Robolectric.buildActivity(HomeAdListActivity.class, opened).setup().get();
        // The list is a private field read by reflection under this exact name, so renaming the
        // field breaks this lookup.
        RecyclerView list = ReflectionHelpers.getField(page, "recyclerView");
        // Waits both for adapter rows and for a laid-out row view, because the click below needs
        // getChildAt(0).
        MainThread.idleUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // One row from two placed ads means the blocked-route ad was dropped.
        assertEquals(1, list.getAdapter().getItemCount());
        MainThread.idleUntil(() -> hits("imp/" + shown).size() > 0);

        list.getChildAt(0).performClick();
        MainThread.idleUntil(() -> hits("click/" + shown).size() > 0);
        // The click report must carry a numeric ts query parameter and nothing else.
        assertTrue(hits("click/" + shown).get(0).matches("click/" + shown + "\\?ts=\\d+"));
        // Checked last, so the blocked ad had the whole run to be exposed and never was.
        assertTrue(hits("imp/" + blocked).isEmpty());
    }

    /**
     * Matching the prefix plus "?" keeps the prefix "imp/5" from also matching "imp/51?ts=1".
     */
    private static List<String> hits(String prefix) {
        List<String> found = new ArrayList<>();
        for (String hit : AdPaths.HITS) {
            if (hit.startsWith(prefix + "?")) {
                found.add(hit);
            }
        }
        return found;
    }

    /**
     * Builds an ad with the given click route, ad_type 1 and a single image material served by the
     * local server.
     */
    private static JSONObject ad(String clickUrl) throws Exception {
        return new JSONObject().put("click_url", clickUrl).put("ad_type", 1).put("material_list",
                new JSONArray().put(new JSONObject().put("url", server.url() + "/img/course.png")));
    }

    private static void logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }
}
