/*
 * Gives callers the on/off value of a named gray switch from the GrayManager list, either
 * synchronously with a fallback or through an IGrayValueGetter callback. Each value that is
 * actually found is reported through DataReport; misses are not reported.
 */
package com.obvalia.gray;

import android.text.TextUtils;
import android.util.Pair;

import com.obvalia.gray.abtest.DataReport;

/**
 * 外界调用灰度的入口
 */

public class FunctionGray {


    /**
     * 获取某个灰度的值,如果没有获取到，默认为false
     * @param functionName 灰度名
     * @return 灰度开关值
     */
    public static boolean getValue(final String functionName){
        if (TextUtils.isEmpty(functionName)){
            return false;
        }
        // When the pair is non-null its first item is always true, so only second, the switch
        // value, matters here.
        Pair<Boolean,Boolean> grayValue = GrayManager.getInstance().getGrayValue(functionName);
        if (grayValue != null){
            DataReport.grayDataReport(functionName,grayValue.second);
            return grayValue.second;
        }else{
            return false;
        }
    }

    /**
     * 获取某个灰度的值。如果没有获得到，采用设置的默认值
     * @param functionName 灰度名
     * @param defaultValue 默认值
     * @return 灰度开关值
     */
    public static boolean getValue(String functionName,boolean defaultValue){
        if (TextUtils.isEmpty(functionName)){
            return defaultValue;
        }
        Pair<Boolean,Boolean> grayValue = GrayManager.getInstance().getGrayValue(functionName);
        if (grayValue != null){
            DataReport.grayDataReport(functionName,grayValue.second);
            return grayValue.second;
        }else{
            return defaultValue;
        }
    }

    /**
     * 使用IGrayValueGetter 异步获取灰度开关的可靠方式
     * 如果key为空或IGrayValueGetter为null则直接返回
     * @param functionName 灰度名
     * @param getter 外界数据监听者
     */
    public static void getValue(String functionName,IGrayValueGetter getter){
        if (TextUtils.isEmpty(functionName) || getter == null){
            return;
        }

        Pair<Boolean,Boolean> grayValue = GrayManager.getInstance().getGrayValue(functionName);
        if (grayValue != null){
            // onSuccess runs on the caller's thread before the report is sent.
            getter.onSuccess(functionName, grayValue.second);
            DataReport.grayDataReport(functionName,grayValue.second);
        }else{
            // When the key is missing, onError fires at once and the getter is also queued, so the
            // same getter may later receive onLaterSuccess or onLaterError after the next server
            // list is parsed.
            getter.onError(functionName);
            GrayObserver.getInstance().registerNoValueObserver(new GrayBean(functionName,getter));
        }

    }
}
