/*
 * Robolectric tests that drive WeiXinShare and the big-picture screen's share dialog, then check
 * what leaves the app: either a toast when the target app is absent, or an Intent addressed to
 * com.tencent.mm that carries a SendMessageToWX request. Only the second test registers a launcher
 * activity for the WeChat package, so the other two run with neither WeChat nor QQ present. Every
 * check on a toast comes after the main looper is idled, so that anything posted to the main
 * thread has run before ShadowToast is read.
 */
package com.alvevel.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.business.R;
import com.alvevel.business.picture.LoadPictureTask;
import com.alvevel.business.picture.ShowBigPictureActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing to WeChat: with WeChat the message goes to it through its SDK; without it nothing is handed on and the app says so, as it does for QQ. */
@RunWith(RobolectricTestRunner.class)
public class WeiXinShareTest {

    @Test
    public void withoutWeChatTheShareSaysItIsNotInstalled() {
        // An 8x8 bitmap is enough because nothing here inspects the image. No file is written at
        // the path, so the outcome depends only on WeChat being absent.
        WeiXinShare.instance().shareEmotions(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "/sdcard/e.gif");
        // The toast is read only after the main thread's queued work has run.
        shadowOf(Looper.getMainLooper()).idle();

        // The exact toast text is compared, so any change to that string in the app breaks this
        // test.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withWeChatAnImageIsHandedToItsChatsOrMoments() {
        // The component is named in the WeChat package so that the package manager can resolve it.
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        // This call and the MAIN/LAUNCHER filter added next make the package manager report the
        // package as having a launcher activity. The first test depends on exactly this being
        // missing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, main);

        WeiXinShare.instance().shareImage(true, Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));

        // getNextStartedActivity removes the Intent from the shadow's queue. It returns null when
        // nothing was started, which is why the assertNotNull follows.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The request is rebuilt from the Intent's extras bundle, so the test reads back exactly
        // what travelled to the other app.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // The classes are compared exactly, so a subclass of WXImageObject would fail this check.
        assertEquals(WXImageObject.class, req.message.mediaObject.getClass());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theBigPictureScreensShareOffersQQAndWithoutQQSaysItIsNotInstalled() throws Exception {
        // A real JPEG is written to the cache directory so that the big-picture screen has a
        // readable file to show.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A plain host activity only serves to capture the Intent that open() starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<LoadPictureTask.Picture> pictures = new ArrayList<>();
        pictures.add(new LoadPictureTask.Picture(file.getPath()));
        // This opens the one-picture list at index 0. The remaining arguments are passed as they
        // stand.
        ShowBigPictureActivity.open(host, pictures, 0, false, false, null, 0, 0);
        // The screen is built from the captured Intent, so it receives the same extras that open()
        // put there.
        Activity big = Robolectric.buildActivity(ShowBigPictureActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        big.findViewById(R.id.ivShare).performClick();
        // Idling lets the share dialog appear before ShadowDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.share_recycle);
        // The unchecked cast gives access to createViewHolder and bindViewHolder with a concrete
        // holder type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) items.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a fresh holder of view type 0 instead of reading
            // laid-out children. That way every item is reached, whatever the list's layout state.
            RecyclerView.ViewHolder item = adapter.createViewHolder(items, 0);
            adapter.bindViewHolder(item, i);
            TextView text = item.itemView.findViewById(R.id.share_item);
            // The item is matched by its text against R.string.qq, so the test does not depend on
            // the order of the share targets.
            if (big.getString(R.string.qq).contentEquals(text.getText())) {
                text.performClick();
            }
        }
        // Idling lets the click's result, the toast, be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("该应用未安装", ShadowToast.getTextOfLatestToast());
    }
}
