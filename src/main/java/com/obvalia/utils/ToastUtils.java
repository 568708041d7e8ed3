package com.obvalia.utils;

/**
 * Colour resource ids of dialog text and buttons, from R.color.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static final int black = R.color.black;
    public static final int white = R.color.white;
    public static final int bg_bb = R.color.bg_bb;
}
