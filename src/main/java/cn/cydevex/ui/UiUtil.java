/*
 * Adds a synchronous window screenshot on top of the inherited view helpers.
 */
package cn.cydevex.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** The name part of the code calls {@link ViewUtils} by; same members. */
public class UiUtil extends ViewUtils {

    /**
     * Exactly one of the two methods is called, on the caller's thread, before getScreenShot
     * returns.
     */
    public interface OnScreenShotFinish {
        void onScreenShotSuc(Bitmap bitmap);

        void onScreenShotFail();
    }

    /** Draws the activity's window into a bitmap; fails while the window has no size yet. */
    public static void getScreenShot(Activity activity, OnScreenShotFinish callback) {
        View decor = activity.getWindow().getDecorView();
        // A decor view that has not been laid out yet measures 0, so the bitmap cannot be sized.
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            callback.onScreenShotFail();
            return;
        }
        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1920 window needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        callback.onScreenShotSuc(bitmap);
    }
}
