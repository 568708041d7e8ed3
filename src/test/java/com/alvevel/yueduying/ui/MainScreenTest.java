package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.achievement.AchievementActivity;
import com.alvevel.yueduying.app.AppContext;
import com.alvevel.yueduying.my.UserInfoActivity;
import com.alvevel.yueduying.record.RecordCalendarActivity;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.ui.home.HomeBookSearchActivity;
import com.alvevel.yueduying.ui.home.MyTeacherActivity;
import com.alvevel.yueduying.ui.home.view.HomeBigFloatCtr;
import com.alvevel.yueduying.ui.gradingtest.GradingTestV2Activity;
import com.alvevel.base.utils.Constants;
import com.obvalia.router.Router;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.MainThread;
import app.PushHost;
import app.SignIn;
import app.StandInServer;
import app.Study;
import app.TrialCourse;
import standin.AdPaths;
import standin.AppServer;
import standin.CampPaths;

/**
 * The home screen shows the server's ads and the user's studying course; its buttons and its course card open their
 * screens, and without WeChat a QR code shows on it until closed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** The home screen's top row and big ads' positions on the production server, which the app uses by default. */
    private static final long HOME_TOP = 1170289, HOME_BIG = 1170288;
    /** The ad id that the home screen's recommend slot shows. */
    private static final long RECOMMEND_SLOT = 1170291;
    /**
     * An ad id set as the home_page_prompt_ad config value and used as the placement of the popup
     * ad, whose route opens a book search.
     */
    private static final long PROMPT = 7001;
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theHomeScreenShowsTheServersAdsAndEachOpensItsRoute() throws Exception {
        PushHost.bindPushService();
        SignIn.logIn(server, "13800000181");
        server.setOnlineConfig("home_page_prompt_ad", PROMPT);
        // update() fetches the config again so the value set just above is read in; the wait
        // confirms that it arrived.
        OnlineConfig.getInstance().update();
        MainThread.idleUntil(() -> OnlineConfig.getInstance().getLong("home_page_prompt_ad") == PROMPT);
        AdPaths.place(PROMPT, ad("/book/search?keywords=hen", ""));
        AdPaths.place(HOME_TOP, ad("/camp/express?activity_extra_params_key=1002", ""));
        // The big ad carries ad_id RECOMMEND_SLOT, which is what places it in the imgRecomend
        // slot.
        AdPaths.place(HOME_BIG, ad("/camp/express?activity_extra_params_key=1003", "").put("ad_id", RECOMMEND_SLOT));
        AppContext.getInstance().afterAgreePrivacy(); // the ad SDK starts with the user's consent

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The top row: its four fixed tiles, then the ad, which opens its route.
        RecyclerView row = home.findViewById(R.id.adRecycler);
        // Four fixed tiles plus the one ad make 5 items, so the ad is at position 4.
        MainThread.idleUntil(() -> row.getAdapter().getItemCount() == 5);
        tile(row, 4).performClick();
        assertEquals(1002L, readingAlong(home));
        // The big ad fills the slot of its ad id.
        View recommend = home.findViewById(R.id.imgRecomend);
        MainThread.idleUntil(() -> recommend.getVisibility() == View.VISIBLE);
        recommend.performClick();
        assertEquals(1003L, readingAlong(home));
        // The popup ad waits behind the streak guide, shown first to a user who hasn't seen it; a tap on the guide
        // dismisses it, and the popup ad shows and opens its route.
        View guide = home.findViewById(R.id.gameShadowView), popup = home.findViewById(R.id.adFloatView);
        // canShow() is true while the popup is still GONE, which shows it is ready but held back
        // behind the guide.
        MainThread.idleUntil(() -> guide.getVisibility() == View.VISIBLE && ((HomeBigFloatCtr) popup).canShow());
        assertEquals(View.GONE, popup.getVisibility());
        MainThread.waitOutTapGuard();
        guide.performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        // The popup's tap follows /book/search?keywords=hen, whose keywords value arrives as
        // activity_extra_params_key.
        home.findViewById(R.id.iv_free_lecture_lottile).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeBookSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("hen", search.getBundleExtra("activity_extra").getString("activity_extra_params_key"));
        assertEquals(View.GONE, popup.getVisibility());
    }

    /** The top row's tile at a position, scrolled to (each tile is as wide as the row). */
    private static View tile(RecyclerView row, int position) {
        // Measures and lays out the row by hand at the tile width, so only the tile scrolled to is
        // bound and its holder is found.
        row.scrollToPosition(position);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 200);
        return row.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The lecture of the reading-along screen that a tap opened, once the tap's animation has played. */
    private static long readingAlong(HomeActivity home) throws InterruptedException {
        Intent[] opened = new Intent[1];
        MainThread.idleUntil(() -> (opened[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(ReadingAlongActivity.class.getName(), opened[0].getComponent().getClassName());
        // The id defaults to 0 when the extra is missing, which then fails the caller's comparison
        // with 1002 or 1003.
        return opened[0].getLongExtra(ReadingAlongActivity.KEY_LECTURE_ID, 0);
    }

    @Test
    public void eachButtonOpensItsScreenAndTheCardTheStudiedCourse() throws Exception {
        SignIn.logIn(server, "13800000182");
        // Gives the user a studied lecture, so the card shows Phonics Camp and the book's opening
        // line.
        studyFirstLecture();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView course = home.findViewById(R.id.tvCourseName), book = home.findViewById(R.id.tvDes);
        MainThread.idleUntil(() -> "Phonics Camp".contentEquals(course.getText()));
        MainThread.idleUntil(() -> book.getText().toString().startsWith("The little red hen found some wheat."));
        RecyclerView row = home.findViewById(R.id.adRecycler);
        // Each pair is either a tile position as an Integer or a View, followed by the class the
        // tap must open.
        Object[][] buttons = { // the top row's fixed tiles (search, achievements, teacher), the head, the record, the card
                {0, HomeBookSearchActivity.class}, {1, AchievementActivity.class}, {2, MyTeacherActivity.class},
                {home.findViewById(R.id.imgHead), UserInfoActivity.class},
                {home.findViewById(R.id.imgRecord), RecordCalendarActivity.class},
                {home.findViewById(R.id.tvStart), LearningCourseActivity.class}};
        MainThread.waitOutTapGuard();
        for (Object[] button : buttons) {
            (button[0] instanceof View ? (View) button[0] : tile(row, (int) button[0])).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the press animation, then the tap acts
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void theCardOpensTheGradingTestTheTrialCourseOrKet() throws Exception {
        // Sets level 0 explicitly and waits for the reply, so the card sends an ungraded user to
        // the grading test.
        SignIn.logIn(server, "13800000184"); // level 0 reported: not graded yet
        Object[] done = new Object[1];
        CampServer.INSTANCE.setUserLevel(0, new HttpCallback.SimpleHttpCallback<Object>() {
            @Override
            public void onResponse(Object result) {
                done[0] = "";
            }
        });
        MainThread.idleUntil(() -> done[0] != null);
        assertEquals(GradingTestV2Activity.class.getName(), TrialCourse.clickCard(home()).getComponent().getClassName());

        SignIn.logIn(server, "13800000185"); // claims the trial package, as the offer screen does
        // claim() gives the trial package and returns the home screen; the card then opens the
        // trial course, with id 201.
        Intent trial = TrialCourse.clickCard(TrialCourse.claim());
        assertEquals(ExpCourseActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals(201L, trial.getBundleExtra("activity_extra").getLong("current_course_id"));

        SignIn.logIn(server, "13800000186"); // owns a camp course and now studies a KET lecture
        studyFirstLecture();
        // The studying lecture carries the KET course id, which is what sends the card to the KET
        // home page.
        CampPaths.setStudyingLecture(server.userByPhone("13800000186"), new JSONObject().put("id", 9001)
                .put("course_id", Constants.INSTANCE.getKETCourseID()).put("name", "KET Unit 1"));
        assertEquals(KETHomePageActivity.class.getName(), TrialCourse.clickCard(home()).getComponent().getClassName());
    }

    /** Studies lecture 1001 and shows its new medal first, as the home screen does (the stand-in's medal animations are pictures). */
    private static void studyFirstLecture() throws InterruptedException {
        Study.begin(1001L);
        // The callback stores a non-null marker, and the wait ends once the medals reply has come
        // back.
        Object[] done = new Object[1];
        CampServer.INSTANCE.getShowAchieveMedals(new HttpCallback.SimpleHttpCallback<Object>() {
            @Override
            public void onResponse(Object result) {
                done[0] = "";
            }
        });
        MainThread.idleUntil(() -> done[0] != null);
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void withoutWeChatTheCustomerServicesQrCodeShowsAtHomeUntilClosed() throws Exception {
        SignIn.logIn(server, "13800000183");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Opens the route from inside the home screen, and the overlay then shows on it.
        Router.instance().openUrl(home, "/camp/wechatAutoSvc"); // the customer service route of the app's pages and ads
        View overlay = home.findViewById(R.id.noWeChatRoot);
        MainThread.idleUntil(() -> overlay.getVisibility() == View.VISIBLE);
        // A non-null drawable shows that the QR code image was set.
        assertNotNull(((ImageView) overlay.findViewById(R.id.v_qr_code)).getDrawable());
        overlay.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    private static JSONObject ad(String clickUrl, String title) throws Exception {
        return new JSONObject().put("click_url", clickUrl).put("title", title).put("material_list", new JSONArray()
                .put(new JSONObject().put("url", server.url() + "/placeholder/ad.png").put("style_type", 1).put("material_type", 1)));
    }
}
