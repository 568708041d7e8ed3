package com.alvevel.business.util;

/** The name part of the code calls {@link JsonUtil} by; same members. */
public class JsonConvertUtils extends JsonUtil {
}
