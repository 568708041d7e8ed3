package com.alvevel.yueduying.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alvevel.base.service.model.TeacherQrCode;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.SplashActivity;
import com.alvevel.yueduying.ui.helper.AutoGetCourseHelper;
import com.alvevel.yueduying.ui.home.CusAddTeacherActivity;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.ui.home.MyTeacherActivity;
import com.alvevel.yueduying.ui.home.NewCusHomeActivity;
import com.obvalia.account.AccountImpl;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.WebPage;
import cn.cydevex.web.WebBridge;
import standin.AppServer;
import standin.OrderPaths;

/**
 * The settings web page, opened from the home screen: its customer service shows the service's code at home (no WeChat
 * here); logout and unregister end the session on
 * the server (unregister only with no order open, then the server forgets the account) and the home screen returns to
 * the splash, and the user can sign in again. A new user's trial claim leads to adding the teacher, whose code the
 * page's "my teacher" also shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndReturnsToTheSplash() throws Exception {
        AppServer.User me = logIn("13800000181");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WebBridge.JsBridgeInterface page = settingsPage(home);
        page.call(call("camp", "wechatAutoSvc")); // the page's customer service: without WeChat its code shows at home
        View noWeChat = home.findViewById(R.id.noWeChatRoot);
        MainThread.idleUntil(() -> noWeChat.getVisibility() == View.VISIBLE);
        page.call(call("account", "logout"));
        Intent next = splashFrom(home);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertNull("the server ended the session", me.token);
        assertNull(AccountImpl.instance().getToken());
        SignIn.logIn(server, "13800000181"); // the same user signs in again in the same run
        assertEquals(me.token, AccountImpl.instance().getToken());
    }

    @Test
    public void unregisterIsRefusedWhileAnOrderIsOpenAndOtherwiseTheServerForgetsTheAccount() throws Exception {
        AppServer.User me = logIn("13800000182");
        JSONObject order = new JSONObject().put("mid", me.mid).put("paid", false); // placed on another device
        OrderPaths.ORDERS.put(-182L, order);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WebBridge.JsBridgeInterface page = settingsPage(home);
        page.call(call("account", "unregister"));
        MainThread.idleUntil(() -> "order -182 is still open;".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.userByPhone("13800000182"));
        assertEquals(me.token, AccountImpl.instance().getToken());

        order.put("paid", true);
        page.call(call("account", "unregister"));
        splashFrom(home);
        assertNull("the server forgot the account", server.userByPhone("13800000182"));
        assertNull(AccountImpl.instance().getToken());
    }

    @Test
    public void aNewUsersTrialClaimLeadsToAddingTheTeacherWhoseCodeMyTeacherAlsoShows() throws Exception {
        CusAddTeacherActivity add = claimTrial("13800000183").get();
        assertEquals(View.GONE, ((View) ReflectionHelpers.getField(add, "getSourceBtn")).getVisibility());
        TeacherQrCode code = ReflectionHelpers.getField(add, "mTeacherQrCode");
        assertTrue(code.getQrcodeUrl().endsWith("/teacher-qrcode.png")); // the teacher that the server holds
        View home = ReflectionHelpers.getField(add, "goToHome");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the way home shows 3 s after the code
        assertTrue(home.isShown());
        assertEquals("go to home", ((TextView) ((ViewGroup) home).getChildAt(0)).getText().toString());
        MainThread.waitOutTapGuard();
        home.performClick();
        assertEquals(HomeActivity.class.getName(), MainThread.started(add).getComponent().getClassName()); // the claimed course is there

        WebBridge.JsBridgeInterface page = settingsPage(Robolectric.buildActivity(Activity.class).setup().get());
        page.call(call("camp", "my_teacher"));
        MyTeacherActivity teacher = Robolectric.buildActivity(MyTeacherActivity.class, MainThread.started(lastWeb)).setup().get();
        MainThread.idleUntil(() -> ReflectionHelpers.getField(teacher, "teacherQrCode") != null);
        assertEquals(code.getVxLink(), ((TeacherQrCode) ReflectionHelpers.getField(teacher, "teacherQrCode")).getVxLink());
    }

    @Test
    public void theAddTeacherScreenOfASecondClaimShowsItsOwnWayHome() throws Exception {
        for (String phone : new String[] {"13800000184", "13800000185"}) { // a second new user claims after the first left
            ActivityController<CusAddTeacherActivity> add = claimTrial(phone);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(((View) ReflectionHelpers.getField(add.get(), "goToHome")).isShown());
            add.pause().stop().destroy();
        }
    }

    /** A new user signs in, claims the trial course on the offer screen, and gets the add-teacher screen showing the code. */
    private static ActivityController<CusAddTeacherActivity> claimTrial(String phone) throws Exception {
        logIn(phone);
        FragmentActivity splash = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AutoGetCourseHelper.getInstance().checkCourse(splash, false, null); // the splash's check: no course yet
        NewCusHomeActivity offer = Robolectric.buildActivity(NewCusHomeActivity.class, MainThread.started(splash)).setup().get();
        MainThread.waitOutTapGuard();
        ((View) ReflectionHelpers.getField(offer, "getNowBtnImage")).performClick();
        ActivityController<CusAddTeacherActivity> add = Robolectric.buildActivity(CusAddTeacherActivity.class, MainThread.started(offer)).setup();
        View scanTips = ReflectionHelpers.getField(add.get(), "tvScanTips");
        MainThread.idleUntil(() -> scanTips.getVisibility() == View.VISIBLE); // no WeChat here: the code shows to scan
        return add;
    }

    private static Activity lastWeb;

    private static AppServer.User logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
        return server.userByPhone(phone);
    }

    /** The settings page: a web page the home screen opens, whose bridge carries the app's handlers. */
    private static WebBridge.JsBridgeInterface settingsPage(Activity home) throws Exception {
        WebPage page = WebPage.open(home);
        lastWeb = page.activity;
        return page.bridge;
    }

    private static String call(String module, String method) {
        return "{\"callId\":\"1\",\"module\":\"" + module + "\",\"method\":\"" + method + "\",\"param\":{}}";
    }

    private static Intent splashFrom(Activity home) throws InterruptedException {
        Intent[] next = new Intent[1];
        MainThread.idleUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null
                && SplashActivity.class.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }
}
