package com.alvevel.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing to WeChat: with WeChat the message goes to it through its SDK; without it nothing is handed on and the app says so. */
@RunWith(RobolectricTestRunner.class)
public class WeiXinShareTest {

    @Test
    public void withoutWeChatTheShareSaysItIsNotInstalled() {
        WeiXinShare.instance().shareEmotions(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "/sdcard/e.gif");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withWeChatAnImageIsHandedToItsChatsOrMoments() {
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, main);

        WeiXinShare.instance().shareImage(true, Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));

        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(WXImageObject.class, req.message.mediaObject.getClass());
    }
}
