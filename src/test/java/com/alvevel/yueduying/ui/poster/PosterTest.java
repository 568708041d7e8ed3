/*
 * Three scenarios around posters and sharing: a reading show posted with a picture leads through
 * template choice and poster building to a WeChat share, or to saving when WeChat is absent, and a
 * web share without WeChat shows a QR code carrying a short link. Robolectric only records
 * activity starts, so next() picks up each recorded intent and the test builds the following
 * screen from it. WeChat counts as installed once installWeChat registers its launcher activity
 * with the shadow package manager; the other tests do not register it. The server's recorded share
 * scenes and its redirect are checked directly.
 */
package com.alvevel.yueduying.ui.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.yueduying.ui.publish.PublishReadingShowActivity;
import com.alvevel.yueduying.web.AppRouterBridgeRegister;
import com.obvalia.account.AccountImpl;
import com.obvalia.log.JsonMap;
import com.palfish.reading.camp.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import app.MainThread;
import app.QrCodes;
import app.SignIn;
import app.StandInServer;
import app.WebPage;
import standin.AppServer;
import standin.PosterPaths;

/**
 * After a reading show with a picture is posted, a poster template is chosen, the poster is built on that picture with
 * the user's data, saved, and shared to WeChat, which joins the progress activity; without WeChat it is saved instead. A
 * web page's share without WeChat shows a short link that leads to the shared page.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aPosterIsBuiltOnThePostedPictureAndShared() throws Exception {
        installWeChat();
        // Posts a show with a picture and lands on the template screen with its QR bitmap ready.
        PosterTempSelActivity templates = postAShowWithAPicture("13800000171");
        RecyclerView cards = templates.findViewById(R.id.recyclerView);
        // Scrolls by one card's width to the next template; the two seconds of looper time let the
        // smooth scroll finish.
        cards.smoothScrollBy(cards.getChildAt(0).getWidth(), 0); // swipe on to the first personal template
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        templates.findViewById(R.id.tvCreatePoster).performClick();
        RecyclerView pictures = templates.findViewById(R.id.picSelView).findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pictures.scrollToPosition(1); // past the "add a picture" cell
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Picking a picture starts the build screen.
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Each screen is built from the intent its predecessor recorded.
        PosterBuildActivity build = Robolectric.buildActivity(PosterBuildActivity.class, next(templates)).setup().get();
        assertEquals(View.VISIBLE, build.findViewById(R.id.tempOne).getVisibility());
        build.findViewById(R.id.tvShare).performClick();
        PosterShareActivity share = Robolectric.buildActivity(PosterShareActivity.class, next(build)).setup().get();
        // Moving on to share finishes the build screen.
        assertTrue(build.isFinishing());
        // The share screen gets the saved poster's path in ARG_PATH, and the file there is not
        // empty.
        assertTrue("the poster is saved", new File(share.getIntent().getStringExtra("ARG_PATH")).length() > 0);
        share.findViewById(R.id.tvShare).performClick();
        // The share intent targets WeChat's package.
        assertEquals("com.tencent.mm", next(share).getComponent().getPackageName());
        long mid = server.userByPhone("13800000171").mid;
        // Polls until the server has recorded at least one scene for this user's mid; the first
        // one must be scene 1.
        MainThread.idleUntil(() -> PosterPaths.SCENES.containsKey(mid) && !PosterPaths.SCENES.get(mid).isEmpty());
        assertEquals("the share joins the progress activity's first scene", 1, (int) PosterPaths.SCENES.get(mid).get(0));
    }

    @Test
    public void withoutWeChatThePlainPosterCarriesTheDaysQuoteAndIsSavedToTheGallery() throws Exception {
        PosterTempSelActivity templates = postAShowWithAPicture("13800000173");
        // WeChat is not registered here, so the share button is expected to be hidden.
        templates.findViewById(R.id.tvCreatePoster).performClick(); // the plain template is the one first shown
        PosterShareActivity share = Robolectric.buildActivity(PosterShareActivity.class, next(templates)).setup().get();
        // Idling lets the day's quote arrive and be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("A book is a garden you can carry in your pocket.",
                ((TextView) share.findViewById(R.id.tv_english_content)).getText().toString());
        assertEquals(View.GONE, share.findViewById(R.id.tvShare).getVisibility());
        share.findViewById(R.id.tvSave2DCIM).performClick();
        // The toast text is the app's own literal string.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the code's picture is read back pixel by pixel
    public void aWebShareWithoutWeChatShowsAShortLinkThatLeadsToTheSharedPage() throws Exception {
        SignIn.logIn(server, "13800000284");
        // A bare activity hosts the web page.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WebPage web = WebPage.open(home);
        String page = "https://example.com/reading/share/weekly-report?uid=" + AccountImpl.instance().getUserId();
        web.call("social", "share", new JSONObject().put("media_type", 0).put("url", page).put("title", "My week").toString());
        // A one-element array lets the polling lambda keep the view it finds.
        ImageView[] code = new ImageView[1];
        MainThread.idleUntil(() -> (code[0] = web.activity.findViewById(R.id.iv_no_wechat_code)) != null);
        // QrCodes.text reads the link back from the drawable's pixels.
        String shortLink = QrCodes.text(code[0].getDrawable());
        // The link must be shorter than the page URL and point at localhost, where the server
        // answers.
        assertTrue(shortLink, shortLink != null && shortLink.length() < page.length() && Uri.parse(shortLink).getHost().equals("localhost"));
        HttpURLConnection get = (HttpURLConnection) new URL(shortLink).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read.
        get.setInstanceFollowRedirects(false);
        assertEquals(302, get.getResponseCode());
        assertEquals(page, get.getHeaderField("Location"));
    }

    /** A web page's "publish" call opens the publish screen; a show with text and a picture leads on to the templates. */
    private static PosterTempSelActivity postAShowWithAPicture(String phone) throws Exception {
        SignIn.logIn(server, phone);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The bridge's gotoEditReadingShow, called with lecture 1001 from a bare activity, starts
        // the publish screen.
        AppRouterBridgeRegister.Companion.getAppRegister()
                .gotoEditReadingShow(new JsonMap(Collections.singletonMap("lectureId", 1001L)), page);
        PublishReadingShowActivity publish = Robolectric.buildActivity(PublishReadingShowActivity.class, next(page)).setup().get();
        RecyclerView items = ReflectionHelpers.getField(publish, "recyclerView");
        MainThread.idleUntil(() -> items.getChildCount() > 0);
        // The first item holds the comment box.
        ReflectionHelpers.<EditText>getField(items.getChildAt(0), "etInputComment").setText("We read it twice");
        // Scrolled to so the picture item gets a view holder; tapping its background starts a
        // picker for a result.
        items.scrollToPosition(1);
        MainThread.idleUntil(() -> items.findViewHolderForAdapterPosition(1) != null);
        ReflectionHelpers.<View>getField(items.findViewHolderForAdapterPosition(1).itemView, "vPicsBg").performClick();
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("page", ".jpg");
        // A three-byte temporary file is returned as the picked picture.
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The list grows to three items once the picture is added.
        MainThread.idleUntil(() -> items.getAdapter().getItemCount() == 3);
        // Clearing the recorded starts drops the picker's intent, so next(publish) finds the one
        // started by publishing.
        shadowOf(publish).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the publish button ignores taps within 800 ms
        publish.findViewById(R.id.tvPublish).performClick();
        PosterTempSelActivity templates = Robolectric.buildActivity(PosterTempSelActivity.class, next(publish)).setup().get();
        // Waits until the template screen's qrBmp field is set.
        MainThread.idleUntil(() -> ReflectionHelpers.getField(templates, "qrBmp") != null);
        return templates;
    }

    /**
     * Registers WeChat's launcher activity with a MAIN/LAUNCHER filter, so the app's package
     * manager queries find WeChat.
     */
    private static void installWeChat() {
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, main);
    }

    /**
     * Waits until either the activity or the application has recorded a start, then takes the
     * activity's first, falling back to the application's; taking an intent removes it from the
     * record.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        MainThread.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

