package cn.cydevex.util;

/** The name part of this layer's code calls {@link DeviceUtils} by; same members. */
public class AndroidPlatformUtil extends DeviceUtils {
}
