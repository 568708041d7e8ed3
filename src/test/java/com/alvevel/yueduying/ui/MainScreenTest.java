package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.event.NoWeChatEvent;
import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.achievement.AchievementActivity;
import com.alvevel.yueduying.app.AppContext;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.ui.home.HomeBookSearchActivity;
import com.alvevel.yueduying.ui.home.view.HomeBigFloatCtr;
import com.alvevel.yueduying.ui.gradingtest.GradingTestActivity;
import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper;
import com.alvevel.base.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.PushHost;
import app.SignIn;
import app.StandInServer;
import standin.AdPaths;
import standin.AppServer;
import standin.CampPaths;

/** The home screen shows the server's ads; the main screen the user's studying course, and its buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** The home screen's top row and big ads' positions on the production server, which the app uses by default. */
    private static final long HOME_TOP = 1170289, HOME_BIG = 1170288;
    /** The ad id that the home screen's recommend slot shows. */
    private static final long RECOMMEND_SLOT = 1170291;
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
        OnlineConfig.getInstance().update();
        MainThread.idleUntil(() -> OnlineConfig.getInstance().getLong("home_page_prompt_ad") == PROMPT);
        AdPaths.place(PROMPT, ad("/book/search?keywords=hen", ""));
        AdPaths.place(HOME_TOP, ad("/camp/express?activity_extra_params_key=1002", ""));
        AdPaths.place(HOME_BIG, ad("/camp/express?activity_extra_params_key=1003", "").put("ad_id", RECOMMEND_SLOT));
        AppContext.getInstance().afterAgreePrivacy(); // the ad SDK starts with the user's consent

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The top row: its four fixed tiles, then the ad, which opens its route.
        RecyclerView row = home.findViewById(R.id.adRecycler);
        MainThread.idleUntil(() -> row.getAdapter().getItemCount() == 5);
        row.scrollToPosition(4);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 200);
        row.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(1002L, readingAlong(home));
        // The big ad fills the slot of its ad id.
        View recommend = home.findViewById(R.id.imgRecomend);
        MainThread.idleUntil(() -> recommend.getVisibility() == View.VISIBLE);
        recommend.performClick();
        assertEquals(1003L, readingAlong(home));
        // The popup ad waits behind the streak guide, shown first to a user who hasn't seen it; a tap on the guide
        // dismisses it, and the popup ad shows and opens its route.
        View guide = home.findViewById(R.id.gameShadowView), popup = home.findViewById(R.id.adFloatView);
        MainThread.idleUntil(() -> guide.getVisibility() == View.VISIBLE && ((HomeBigFloatCtr) popup).canShow());
        assertEquals(View.GONE, popup.getVisibility());
        guide.performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        home.findViewById(R.id.iv_free_lecture_lottile).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeBookSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("hen", search.getBundleExtra("activity_extra").getString("activity_extra_params_key"));
        assertEquals(View.GONE, popup.getVisibility());
    }

    /** The lecture of the reading-along screen that a tap opened, once the tap's animation has played. */
    private static long readingAlong(HomeActivity home) throws InterruptedException {
        Intent[] opened = new Intent[1];
        MainThread.idleUntil(() -> (opened[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(ReadingAlongActivity.class.getName(), opened[0].getComponent().getClassName());
        return opened[0].getLongExtra(ReadingAlongActivity.KEY_LECTURE_ID, 0);
    }

    @Test
    public void eachButtonOpensItsScreenAndTheCardTheStudiedCourse() throws Exception {
        SignIn.logIn(server, "13800000182");
        studyFirstLecture();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView course = main.findViewById(R.id.tv_current_lecture_name);
        MainThread.idleUntil(() -> "Phonics Camp".contentEquals(course.getText()));
        assertEquals("The Red Hen", ((TextView) main.findViewById(R.id.tv_current_book_name)).getText().toString());
        Object[][] buttons = {
                {R.id.iv_achieve, AchievementActivity.class}, {R.id.tv_user_level, AchievementActivity.class},
                {R.id.iv_book_search, HomeBookSearchActivity.class}, {R.id.iv_invite, HomeActivity.class},
                {R.id.cl_learning_container, LearningCourseActivity.class}};
        for (Object[] button : buttons) {
            main.findViewById((int) button[0]).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void theCardOpensTheGradingTestTheTrialCourseOrKet() throws Exception {
        SignIn.logIn(server, "13800000184"); // level 0 reported: not graded yet
        Object[] done = new Object[1];
        CampServer.INSTANCE.setUserLevel(0, new HttpCallback.SimpleHttpCallback<Object>() {
            @Override
            public void onResponse(Object result) {
                done[0] = "";
            }
        });
        MainThread.idleUntil(() -> done[0] != null);
        assertEquals(GradingTestActivity.class.getName(), clickCard().getComponent().getClassName());

        SignIn.logIn(server, "13800000185"); // claims the trial package, as the offer screen does
        HomeActivity offer = Robolectric.buildActivity(HomeActivity.class).get();
        AutoGetCourseHelper.getInstance().preCheck(offer, false);
        MainThread.idleUntil(() -> offer.isFinishing());
        // the claim goes on to the home screen; taken off the started list, so the card's tap below is what opens next
        assertEquals(HomeActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
        Intent trial = clickCard();
        assertEquals(ExpCourseActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals(201L, trial.getBundleExtra("activity_extra").getLong("current_course_id"));

        SignIn.logIn(server, "13800000186"); // owns a camp course and now studies a KET lecture
        studyFirstLecture();
        CampPaths.setStudyingLecture(server.userByPhone("13800000186"), new JSONObject().put("id", 9001)
                .put("course_id", Constants.INSTANCE.getKETCourseID()).put("name", "KET Unit 1"));
        assertEquals(KETHomePageActivity.class.getName(), clickCard().getComponent().getClassName());
    }

    /** Studies lecture 1001 and shows its new medal first, as the home screen does (the stand-in's medal animations are pictures). */
    private static void studyFirstLecture() throws InterruptedException {
        Object[] done = new Object[2];
        CampServer.INSTANCE.userLectureStartStudyReport(1001L, new HttpCallback.SimpleHttpCallback<Object>() {
            @Override
            public void onResponse(Object result) {
                done[0] = "";
            }
        });
        MainThread.idleUntil(() -> done[0] != null);
        CampServer.INSTANCE.getShowAchieveMedals(new HttpCallback.SimpleHttpCallback<Object>() {
            @Override
            public void onResponse(Object result) {
                done[1] = "";
            }
        });
        MainThread.idleUntil(() -> done[1] != null);
    }

    private static Intent clickCard() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainThread.idleUntil(() -> {
            main.findViewById(R.id.cl_learning_container).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void withoutWeChatTheTeachersQrCodeShowsUntilClosed() throws Exception {
        SignIn.logIn(server, "13800000183");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoWeChatEvent event = new NoWeChatEvent();
        event.setQrCodeUrl("https://example.com/teacher");
        EventBus.getDefault().post(event);
        ViewGroup overlay = main.findViewById(R.id.ll_container);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertNotNull(((ImageView) main.findViewById(R.id.v_qr_code)).getDrawable());
        main.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(0, overlay.getChildCount());
    }

    private static JSONObject ad(String clickUrl, String title) throws Exception {
        return new JSONObject().put("click_url", clickUrl).put("title", title).put("material_list", new JSONArray()
                .put(new JSONObject().put("url", server.url() + "/placeholder/ad.png").put("style_type", 1).put("material_type", 1)));
    }
}
