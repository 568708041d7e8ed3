package com.alvevel.business.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sharing to WeChat on a device without WeChat: nothing is handed on and the app says so. */
@RunWith(RobolectricTestRunner.class)
public class WeiXinShareTest {

    @Test
    public void withoutWeChatTheShareSaysItIsNotInstalled() {
        WeiXinShare.instance().shareEmotions(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "/sdcard/e.gif");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
