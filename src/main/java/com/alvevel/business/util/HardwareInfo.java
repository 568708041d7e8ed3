package com.alvevel.business.util;

/** The name part of the code calls {@link DeviceInfoUtil} by; same members. */
public class HardwareInfo extends DeviceInfoUtil {
}
