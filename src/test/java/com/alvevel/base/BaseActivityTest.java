/*
 * Drives the privacy settings screen in a landscape 1024x768 configuration. The test signs in, has
 * a web page call camp.privacy_setting, and builds MyInfoSettingActivity from the intent that call
 * started. It then checks which layout's views exist and that the learn-view switch toggles. The
 * class-level qualifiers pick the pad resources, which is why tv_title is present and v_divider is
 * absent.
 */
package com.alvevel.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.alvevel.yueduying.setting.MyInfoSettingActivity;
import com.palfish.reading.camp.R;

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
import app.WebPage;
import standin.AppServer;

/**
 * A screen built on the base activities picks its pad layout on a pad in getContentView, takes its views from that
 * layout in getViews, and its listeners then work on them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class BaseActivityTest {
    /**
     * Shared by every test and started once, so the sign-in and the privacy config fetch both
     * reach it.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void onAPadThePrivacySettingsShowThePadLayoutWithItsSwitchesSetUp() throws Exception {
        SignIn.logIn(server, "13800000194");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WebPage web = WebPage.open(home);
        web.call("camp", "privacy_setting", "{}");
        // Runs the work the bridge call posted, so the settings activity has been started before
        // getNextStartedActivity is read; without this the intent read next would be null.
        shadowOf(Looper.getMainLooper()).idle();
        MyInfoSettingActivity page = Robolectric.buildActivity(MyInfoSettingActivity.class, shadowOf(web.activity).getNextStartedActivity()).setup().get();

        assertNotNull(page.findViewById(R.id.tv_title)); // only the pad layout's profile card has a title
        assertNull(page.findViewById(R.id.v_divider)); // only the phone layout has the divider
        // Read by reflection because the switch is a private field of the activity.
        View learn = ReflectionHelpers.getField(page, "ivLearnViewSwitch");
        MainThread.idleUntil(learn::isSelected); // filled from the server's privacy config
        // Done before the click so that the click counts; a click swallowed here would leave the
        // switch selected and fail the last assert.
        MainThread.waitOutTapGuard();
        learn.performClick();
        assertFalse(learn.isSelected());
    }
}
