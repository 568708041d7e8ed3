/*
 * Answers whether a gray feature flag is on by looking the key up in GrayManager's current list,
 * and records each answer through DataReport. The three overloads differ only when no value
 * exists. One returns false, one returns the caller's default, and one calls back now and again
 * once a later config arrives.
 */
package cn.cydevex.gray;

import android.text.TextUtils;
import android.util.Pair;

public class FunctionGray {


    /**
     * 获取指定功能key的配置值
     *
     * @param grayKey 配置灰度的功能 key,为空返回 false
     * @return 配置值，true/false
     */
    public static boolean getValue(String grayKey) {
        if (TextUtils.isEmpty(grayKey)) {
            return false;
        }



        // A key missing from the list is neither reported nor told apart from false here.
        Pair<Boolean, Boolean> gray = GrayManager.getInstance().getGrayValue(grayKey);
        if (gray != null) {
            DataReport.grayDataReport(grayKey, gray.second, false);
            return gray.second;
        }
        return false;
    }

    /**
     * 获取指定功能key的配置值
     *
     * @param grayKey      配置灰度的功能 key,为空返回默认值
     * @param defaultValue 默认值
     * @return 配置值，true/false
     */
    public static boolean getValue(String grayKey, boolean defaultValue) {
        if (TextUtils.isEmpty(grayKey)) {
            return defaultValue;
        }

        Pair<Boolean, Boolean> gray = GrayManager.getInstance().getGrayValue(grayKey);
        if (gray != null) {
            DataReport.grayDataReport(grayKey, gray.second, false);
            return gray.second;
        } else {
            // The fallback is reported with isDefault true, so defaulted answers can be told
            // apart.
            DataReport.grayDataReport(grayKey, defaultValue, true);
            return defaultValue;
        }
    }

    /**
     * 获取指定功能key的配置值
     *
     * @param grayKey 配置灰度的功能 key, 为空则不执行任何操作
     * @param getter  配置结果回调，为空则不执行任何操作
     */
    public static void getValue(String grayKey, IGrayValueGetter getter) {
        if (TextUtils.isEmpty(grayKey) || getter == null) {
            return;
        }
        Pair<Boolean, Boolean> gray = GrayManager.getInstance().getGrayValue(grayKey);
        if (gray != null) {
            // The callback runs before the report.
            getter.onSuccess(grayKey, gray.second);
            DataReport.grayDataReport(grayKey, gray.second, false);
        } else {
            getter.onError(grayKey);
            // The getter is kept with GrayBeanObserver, which GrayManager hands each newly parsed
            // list, so it can be called again later.
            GrayBeanObserver.getInstance().registerNoValueObserver(new GrayBean(grayKey, getter));
        }

    }

}
