/*
 * Lets the app replace the default parent-check dialog: registered through
 * ParentCheck.setParentCheck and called by ParentCheck.showDlg.
 */
package com.alvevel.base.parentcheck;

import android.app.Activity;

public interface ParentCheckProvider {

    /**
     * 显示模式对话框
     * @param activity
     * @param focus
     * @param dismissListener 对话框消失监听器
     */
    void showDlg(Activity activity, boolean focus, ParentCheck.DismissListener dismissListener);
}
