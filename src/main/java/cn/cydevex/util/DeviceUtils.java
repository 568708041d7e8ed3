package cn.cydevex.util;

import android.os.Build;

/**
 * The name this layer's code calls {@link com.obvalia.utils.DeviceUtils} by; same members, plus
 * the ones only this layer calls.
 */
public class DeviceUtils extends com.obvalia.utils.DeviceUtils {

    /** The device's model name. */
    public static String getDeviceMode() {
        return Build.MODEL;
    }
}
