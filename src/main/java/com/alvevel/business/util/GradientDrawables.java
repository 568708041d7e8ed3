package com.alvevel.business.util;

/** The name part of the code calls {@link DrawableUtil} by; same members. */
public class GradientDrawables extends DrawableUtil {
}
