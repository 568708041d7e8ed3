/*
 * Static entry point for reading A/B experiment results. The public methods take a MultiParam and
 * go through ABTestMutliManager, while the private overloads use the single-set ABTestManager.
 * Each lookup that finds a bean reports it through DataReport with the client ID before returning
 * the variant, the extra info or both. On a miss, the lookups log and return null, while getValue
 * calls onError and registers the listener with ABTestObserver.
 */
package com.obvalia.gray.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.obvalia.gray.abtest.bean.ABTestBean;
import com.obvalia.gray.abtest.bean.MultiParam;
import com.obvalia.utils.LogEx;

import java.util.Map;

public class ABTest {


    /**
     * An empty or null clientID makes ABTestManager fall back to the device ID.
     */
    private static void initABTest(Context context, Map m, String clientID) {
        ABTestManager.getInstance().init(context, m, clientID);
    }

    /**
     * Hands every parameter set to the multi-parameter manager at once; the public lookups below
     * read from it.
     */
    public static void initABTest(Context context, MultiParam[] mMultiParams) {
        ABTestMutliManager.getInstance().init(context, mMultiParams);
    }

    /**
     * An empty or null key returns null without touching the manager.
     */
    private static String getVariant(String key) {

        if (TextUtils.isEmpty(key)) {
            return null;
        }
        ABTestBean bean = ABTestManager.getInstance().getABtestInfo(key);
        if (bean != null) {
            DataReport.abTestDataReport(key, bean, ABTestManager.getInstance().getClientIDStr() );
            return bean.getVariant() ;

        }

        LogEx.i(" getVariant is null: key" + key);

        return null ;
    }

    /**
     * Unlike the other public lookups, this one has no empty-key check and logs mMultiParam first,
     * so any key goes straight to the manager.
     */
    public static String getVariant(String key, MultiParam mMultiParam) {

        LogEx.d(" abKey " + key + "  param " + mMultiParam.toString() );
        ABTestBean bean = ABTestMutliManager.getInstance().getABtestInfo(key, mMultiParam);
        if (bean != null) {
            DataReport.abTestDataReport(key, bean, ABTestMutliManager.getInstance().getClientIDStr(mMultiParam));
            return bean.getVariant();
        }

        LogEx.i(" getVariant is null: key " + key + "  is null");

        return null;
    }

    private static String getExtraInfo(String key) {

        if (TextUtils.isEmpty(key)) {
            return null;
        }
        ABTestBean bean = ABTestManager.getInstance().getABtestInfo(key);
        if (bean != null) {
            DataReport.abTestDataReport(key, bean, ABTestManager.getInstance().getClientIDStr() );
            return bean.getExtraInfo() ;

        }

        LogEx.i(" getExtraInfo is null: key" + key);

        return null ;
    }
    public static String getExtraInfo(String key, MultiParam mMultiParam) {


        if (TextUtils.isEmpty(key)) {
            return null;
        }
        ABTestBean bean = ABTestMutliManager.getInstance().getABtestInfo(key, mMultiParam);
        if (bean != null) {
            DataReport.abTestDataReport(key, bean, ABTestMutliManager.getInstance().getClientIDStr(mMultiParam));
            return bean.getExtraInfo();
        }

        LogEx.i(" getExtraInfo is null: key " + key + "  is null");

        return null;
    }

    private static String[] getABTestInfo(String key) {

        if (TextUtils.isEmpty(key)) {
            return null;
        }
        ABTestBean bean = ABTestManager.getInstance().getABtestInfo(key);
        if (bean != null) {
            DataReport.abTestDataReport(key, bean, ABTestManager.getInstance().getClientIDStr());
            return new String[]{bean.getVariant(), bean.getExtraInfo()};

        }

        LogEx.i(" getABTestInfo is null: key" + key);

        return null;
    }



    /**
     * Returns a two-element array with the variant first and the extra info second, or null on a
     * miss or empty key.
     */
    public static String[] getABTestInfo(String key, MultiParam mMultiParam) {

        if (TextUtils.isEmpty(key)) {
            return null;
        }
        ABTestBean bean = ABTestMutliManager.getInstance().getABtestInfo(key, mMultiParam);
        if (bean != null) {
            DataReport.abTestDataReport(key, bean, ABTestMutliManager.getInstance().getClientIDStr(mMultiParam));
            return new String[]{bean.getVariant(), bean.getExtraInfo()};

        }

        LogEx.i(" getABTestInfo is null: key" + key);

        return null;
    }




    /**
     * On a miss the listener gets onError at once and is also registered under the bare key.
     */
    private static void getValue(String key, IABTestValueGetter listener) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ABTestBean bean = ABTestManager.getInstance().getABtestInfo(key);
        if (bean != null) {
            DataReport.abTestDataReport(key, bean, ABTestManager.getInstance().getClientIDStr());
            listener.onSuccess(key, bean.getVariant(), bean.getExtraInfo());
        } else {
            listener.onError(key);
            ABTestObserver.getInstance().registerNoValueObserver(key, listener);
        }

    }

    /**
     * onSuccess or onError is called directly on the caller's thread, and a miss additionally
     * registers the listener with ABTestObserver.
     */
    public static void getValue(Context context, String key, MultiParam mMultiParam, IABTestValueGetter listener) {
        if (TextUtils.isEmpty(key)) {

            return;
        }
        // The registration key joins the parameter set's key and the experiment key, for example
        // p1 and btn give p1@_@btn, so the same experiment under different parameter sets is
        // registered separately.
        String getterKey = mMultiParam.getParamKey(context) + "@_@" + key ;

        ABTestBean bean = ABTestMutliManager.getInstance().getABtestInfo(key, mMultiParam);
        if (bean != null) {
            DataReport.abTestDataReport(key, bean, ABTestMutliManager.getInstance().getClientIDStr(mMultiParam));
            listener.onSuccess(key, bean.getVariant(), bean.getExtraInfo());
        } else {
            listener.onError(key);
            ABTestObserver.getInstance().registerNoValueObserver(getterKey, listener);
        }

    }
    /**
     * Clears only the multi-parameter manager's data.
     */
    public static void clearABInfo() {
        ABTestMutliManager.getInstance().clearABInfo();
    }

    /**
     * Forwards the flag unchanged to DataReport.
     */
    public static void setReportStrategyImmediately(boolean strategy) {
        DataReport.setReportStrategyImmediately(strategy);
    }
}
