/*
 * Two tests sign in on the class's server and drive shared screens from the app's own screens. The
 * payment test opens a web page inside a bare activity and calls the bridge's business payOrder
 * method with JSON. It waits until the page's last evaluated script answers call id 9, then finds
 * one new order in OrderPaths that holds the sale order id and is unpaid. The video test posts a
 * reading show with a video, opens the shelf and follows the started intents to the show list and
 * then to the player. It then reads the player's media item through private fields.
 */
package com.alvevel.yueduying.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.page2banner.Banner;
import com.alvevel.base.service.model.ServerResources;
import com.alvevel.media.video.ui.VideoPlayActivity;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.BookShelfActivity;
import com.alvevel.yueduying.ui.ReadingShowActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.ReadingShow;
import app.SignIn;
import app.StandInServer;
import app.WebPage;
import standin.AppServer;
import standin.OrderPaths;

/**
 * The shared screens as the app's own screens open them: a web page's payment is placed and answered unpaid; a video
 * of the user's reading show, opened from the shelf's show list, reaches the player.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aWebPagesPayOrderIsPlacedAndThePageHearsItUnpaid() throws Exception {
        SignIn.logIn(server, "13800000193");
        // A plain activity is enough to host the page; the pay call does not depend on a
        // particular screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebPage web = WebPage.open(host);
        ShadowWebView page = shadowOf(web.view);
        // The size is taken before the call, so exactly one new order proves that this call placed
        // it.
        int before = OrderPaths.ORDERS.size();

        web.bridge.call("{\"callId\":\"9\",\"module\":"
                + "\"business\",\"method\":\"payOrder\",\"param\":{\"saleorderid\":\"S200\",\"paytype\":1,\"amount\":990,"
                + "\"paymethod\":2,\"channel\":3,\"paycontext\":\"{}\"}}");
        // The reply reaches the page as evaluated script that contains the same callId, so
        // matching on that id waits for this call's answer; String.valueOf keeps the check working
        // while no script has run yet.
        MainThread.idleUntil(() -> String.valueOf(page.getLastEvaluatedJavascript()).contains("\"callId\":\"9\""));
        // The answer carries the WeChat registration failure, and the order below stays unpaid.
        assertTrue(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript().contains("WeChat register app failed."));
        assertEquals(before + 1, OrderPaths.ORDERS.size());
        // Order keys are compared as longs, and the largest is taken to be the order just placed.
        JSONObject order = OrderPaths.ORDERS.get(OrderPaths.ORDERS.keySet().stream().max(Long::compare).get());
        assertEquals("S200", order.getString("saleorder_id"));
        assertFalse(order.getBoolean("paid"));
    }

    @Test
    public void aVideoOfTheUsersReadingShowOpensInThePlayerFromTheShelf() throws Exception {
        SignIn.logIn(server, "13800000195");
        // Served by the same server, so the player's uri can be compared with this exact string.
        String video = server.url() + "/placeholder/show.mp4";
        // Published before the shelf opens, so the show list loads it.
        ReadingShow.post(1, "We read it", ServerResources.getVideo(video));

        BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        shelf.findViewById(R.id.ivReadingShow).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the started intent out, since a lambda can
        // only capture effectively final locals.
        MainThread.idleUntil(() -> (next[0] = shadowOf(shelf).getNextStartedActivity()) != null);
        ReadingShowActivity show = Robolectric.buildActivity(ReadingShowActivity.class, next[0]).setup().get();
        RecyclerView cards = show.findViewById(R.id.recycler_view);
        MainThread.idleUntil(() -> cards.getAdapter().getItemCount() == 2); // the publish card, then the show
        // Scrolling to the show's card gets it bound, so its view holder exists for the lookup
        // below.
        cards.scrollToPosition(1);
        MainThread.idleUntil(() -> cards.findViewHolderForAdapterPosition(1) != null);
        Banner media = cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vp_media);
        // The ViewPager2's first child is its inner RecyclerView, and that view's children are the
        // pages.
        RecyclerView pages = (RecyclerView) media.getViewPager2().getChildAt(0);
        MainThread.idleUntil(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(show).getNextStartedActivity()).setup().get();
        // The fragment's video proxy and its media player are private, so reflection walks from
        // the fragment to the proxy, then to the player, and down to the ExoPlayer.
        Object proxy = ReflectionHelpers.getField(player.getSupportFragmentManager().findFragmentById(R.id.fragment), "mVideoProxy");
        ExoPlayer exo = ReflectionHelpers.getField(ReflectionHelpers.getField(proxy, "mMediaPlayer"), "mPlayer");
        assertEquals(Uri.parse(video), exo.getCurrentMediaItem().localConfiguration.uri);
    }
}
