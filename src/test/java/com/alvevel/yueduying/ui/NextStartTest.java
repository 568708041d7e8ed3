package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alvevel.base.manager.PrivacyManager;
import com.alvevel.yueduying.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.PushHost;
import app.StandInServer;

/**
 * The consent given on a first start is kept: the next start plays the splash and goes on to the login screen without
 * asking again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NextStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theNextStartSkipsConsent() throws Exception {
        PushHost.bindPushService();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // idleFor advances the main looper's clock by ten seconds, so the splash's delayed steps
        // run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("a first start asks for consent", consent);
        consent.findViewById(R.id.textConfirm).performClick();
        // Gives the confirm click's posted work two seconds of looper time before the agreement is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(PrivacyManager.INSTANCE.hasAgreePrivacy());
        // Without this, an intent launched by the first splash could be mistaken for the second
        // splash's login start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // assertSame is used rather than a null check because the first dialog stays the latest
        // one unless another is shown.
        assertSame("no second consent dialog", consent, ShadowDialog.getLatestDialog());
        Intent login = shadowOf(next).getNextStartedActivity();
        assertNotNull("the splash goes on by itself", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
