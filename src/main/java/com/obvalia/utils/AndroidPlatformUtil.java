package com.obvalia.utils;

/** The name part of the code calls {@link DeviceUtils} by; same members. */
public class AndroidPlatformUtil extends DeviceUtils {
}
