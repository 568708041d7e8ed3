/*
 * Opens a square image-cropping screen through UCrop and reads back the cropped file's Uri. Every
 * overload ends in the five-argument version, which styles the crop screen with the app's blue
 * color, hides the bottom controls, grid and frame, fixes the aspect ratio at 1:1 and starts it
 * from the host Activity. The host receives the outcome in onActivityResult, and getResult
 * extracts the output Uri from that Intent.
 */
package com.alvevel.business.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.alvevel.business.R;
import com.yalantis.ucrop.UCrop;

public class CropPicHelper {
    public static final int REQUEST_CROP = 69;

    /**
     * 打开裁剪图片的页面
     *
     * @param sourcePath 被裁剪文件的Uri
     * @param targetPath 输出文件的Uri
     */
    public static void openCropActivity(Activity host, Uri sourcePath, Uri targetPath) {
        // Rectangular dim layer and maxBitmapSize 0.
        openCropActivity(host, sourcePath, targetPath, false, 0);
    }

    public static void openCropActivity(Activity host, Uri sourcePath, Uri targetPath, int maxBitmapSize) {
        openCropActivity(host, sourcePath, targetPath, false, maxBitmapSize);
    }

    /**
     * 打开裁剪页面
     */
    public static void openCropActivity(Activity host, Uri sourcePath, Uri targetPath, boolean isCircle, int maxBitmapSize) {
        // One color is used for the toolbar, status bar and active widgets.
        int blue_new = host.getResources().getColor(R.color.blue_new);
        UCrop.Options options = new UCrop.Options();
        // Only the dimmed overlay becomes circular; the 1:1 crop set below is unchanged.
        options.setCircleDimmedLayer(isCircle);
        options.setToolbarColor(blue_new);
        options.setToolbarWidgetColor(Color.WHITE);
        options.setStatusBarColor(blue_new);
        options.setActiveWidgetColor(blue_new);
        options.setLogoColor(Color.BLACK);
        options.setAllowedGestures(3, 3, 3);
        options.setHideBottomControls(true);
        options.setMaxBitmapSize(maxBitmapSize);
        options.setShowCropGrid(false);
        options.setShowCropFrame(false);

        UCrop uCrop = UCrop.of(sourcePath, targetPath).withAspectRatio(1, 1);
        uCrop.withOptions(options)
                .start(host);
    }

    /**
     * Get裁剪后的结果
     */
    public static Uri getResult(Intent data) {
        // Expects the result Intent that the crop screen delivers back to the host.
        return UCrop.getOutput(data);
    }


}
