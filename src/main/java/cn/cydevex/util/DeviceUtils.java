/*
 * Extends the shared device helpers with the device model and an APK install intent.
 */
package cn.cydevex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The name this layer's code calls {@link com.obvalia.utils.DeviceUtils} by; same members, plus
 * the ones only this layer calls.
 */
public class DeviceUtils extends com.obvalia.utils.DeviceUtils {

    /** The device's model name. */
    public static String getDeviceMode() {
        return Build.MODEL;
    }

    /** Starts the system installer for the APK file, shared through the given FileProvider authority. */
    public static void openApk(Context context, String authority, File file) {
        // FileProvider.getUriForFile throws IllegalArgumentException when the file is outside the
        // paths configured for the authority.
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed when the context is not an activity, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
