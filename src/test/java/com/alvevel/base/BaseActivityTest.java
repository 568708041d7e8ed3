package com.alvevel.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.alvevel.yueduying.setting.MyInfoSettingActivity;
import com.obvalia.router.Route;
import com.palfish.reading.camp.R;

import java.net.URLEncoder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.Views;
import cn.cydevex.web.WebBridge;
import standin.AppServer;

/**
 * A screen built on the base activities picks its pad layout on a pad in getContentView, takes its views from that
 * layout in getViews, and its listeners then work on them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class BaseActivityTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onAPadThePrivacySettingsShowThePadLayoutWithItsSwitchesSetUp() throws Exception {
        SignIn.logIn(server, "13800000194");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Route.instance().openUrl(home, "/web?url=" + URLEncoder.encode("file:///android_asset/index.html", "UTF-8"));
        Intent opened = shadowOf(home).getNextStartedActivity();
        Activity web = (Activity) Robolectric.buildActivity((Class) Class.forName(opened.getComponent().getClassName()), opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((WebBridge.JsBridgeInterface) shadowOf(Views.find(web.getWindow().getDecorView(), WebView.class))
                .getJavascriptInterface("PalfishBridgeAndroid"))
                .call("{\"callId\":\"1\",\"module\":\"camp\",\"method\":\"privacy_setting\",\"param\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        MyInfoSettingActivity page = Robolectric.buildActivity(MyInfoSettingActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();

        assertNotNull(page.findViewById(R.id.tv_title)); // only the pad layout's profile card has a title
        assertNull(page.findViewById(R.id.v_divider)); // only the phone layout has the divider
        View learn = ReflectionHelpers.getField(page, "ivLearnViewSwitch");
        MainThread.idleUntil(learn::isSelected); // filled from the server's privacy config
        learn.performClick();
        assertFalse(learn.isSelected());
    }
}
