/*
 * Exposes the media library's view ids as int constants, each copied from the matching R.id field
 * when the class loads. The private constructor keeps the class from being instantiated.
 */
package com.mitenia.medialib;

/**
 * View ids of the media library's layouts, as R.id values.
 */
public final class IdRes {
    private IdRes() {
    }

    public static final int btn_close = R.id.btn_close;
    public static final int btn_finish_record = R.id.btn_finish_record;
    public static final int btn_record = R.id.btn_record;
    public static final int btn_restart_record = R.id.btn_restart_record;
    public static final int btn_switch_camera = R.id.btn_switch_camera;
    public static final int fl_finish_Container = R.id.fl_finish_Container;
    public static final int iv_last_pic = R.id.iv_last_pic;
    public static final int previewView = R.id.previewView;
    public static final int tv_record_tip = R.id.tv_record_tip;
}
