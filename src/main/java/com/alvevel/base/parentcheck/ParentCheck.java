/*
 * Shows a parent-verification dialog. Each call first reports an analytics event, then hands off
 * to the provider set app-wide through setParentCheck. When no provider is set, it uses
 * NumberCheckDialog instead.
 */
package com.alvevel.base.parentcheck;

import android.app.Activity;

import com.obvalia.data.EventReporter;

public class ParentCheck {

    public static final String K_EVENT_OFFICIAL_CLASS_SCHEDULE = "Book_Mini_Class";

    public interface DismissListener {

        void onDismiss(int result);
    }

    /**
     * Static, so one provider serves every instance; passing null to setParentCheck brings back
     * the NumberCheckDialog fallback.
     */
    private static ParentCheckProvider iParentCheck;

    public static void setParentCheck(ParentCheckProvider provider) {
        iParentCheck = provider;
    }

    public ParentCheck() {
    }

    /**
     * 显示家长审核对话框
     *
     * @param activity
     * @param focus
     * @param dismissListener 对话框消失监听器
     */
    public void showDlg(Activity activity, boolean focus, DismissListener dismissListener) {
        EventReporter.reportEvent(activity, K_EVENT_OFFICIAL_CLASS_SCHEDULE, "家长验证弹出");
        if (null == iParentCheck) {
            new NumberCheckDialog().showDlg(activity, focus, dismissListener);
        } else {
            iParentCheck.showDlg(activity, focus, dismissListener);
        }
    }
}
