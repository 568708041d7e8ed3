package com.obvalia.utils;

/**
 * View ids of the default dialog layout, from R.id.
 */
public final class DialogIds {

    private DialogIds() {
    }

    public static final int img_corner_top = R.id.img_corner_top;
    public static final int common_dlg_close = R.id.common_dlg_close;
    public static final int tv_right = R.id.tv_right;
    public static final int tv_left = R.id.tv_left;
    public static final int tv_content = R.id.tv_content;
}
