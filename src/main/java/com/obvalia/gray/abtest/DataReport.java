/*
 * Sends experiment and gray-switch exposure events to a buried logger as JSON. Both methods choose
 * the net-stats logger when immediate reporting is on and the action logger otherwise. They do
 * nothing when that logger is null, and they log under the same subject number.
 */
package com.obvalia.gray.abtest;

import com.obvalia.gray.abtest.bean.ABTestBean;
import com.obvalia.log.LogManager;
import com.obvalia.log.BuriedLogger;
import com.obvalia.utils.LogEx;

import org.json.JSONObject;

public class DataReport {

    /**
     * Set through setReportStrategyImmediately; while false, events go to the action logger.
     */
    private static boolean isImmediately = false;

    private static final String TAG = "graydatareport";

    private static final int AB_TEST_SUBJECT = 3;

    public static void abTestDataReport(String ab_test, ABTestBean abTestBean, String clientId) {

        BuriedLogger logger;

        if (isImmediately) {
            logger = LogManager.getNetStatsLogger();
        } else {
            logger = LogManager.getActionLogger();
        }

        if (logger == null) {
            return;
        }

        // Client id, experiment key and each bean field are nested under one top-level object; a
        // JSON error drops the event without logging it.
        JSONObject object = new JSONObject();

        try {
            JSONObject app = new JSONObject();

            app.put("client_id", clientId);
            app.put("experiment_key", ab_test);
            app.put("experiment_variant", abTestBean.getVariant());
            app.put("experiment_extrainfo", abTestBean.getExtraInfo());
            app.put("version", abTestBean.getVersion());
            app.put("experiment_id", abTestBean.getExperimentID());

            object.put("palfish_app_abe", app);
            LogEx.d("report ab test: " + object.toString());
            logger.log(AB_TEST_SUBJECT, object.toString());
        } catch (Exception e) {

        }

    }

    public static void grayDataReport(String key, boolean variant) {

        BuriedLogger logger;

        if (isImmediately) {
            logger = LogManager.getNetStatsLogger();
        } else {
            logger = LogManager.getActionLogger();
        }

        if (logger == null) {
            return;
        }

        // Built as raw text; the boolean is appended unquoted, so it appears as a JSON true or
        // false literal.
        StringBuilder stringBuilder = new StringBuilder(" { \"palfish_app_gray\":  { ");
        stringBuilder.append(" \"gray_key\":\"" + key + "\", ");
        stringBuilder.append(" \"gray_variant\":" + variant + "}}");

        LogEx.d("report ab test: " + stringBuilder.toString());
        logger.log(AB_TEST_SUBJECT,stringBuilder.toString());
    }

    public static void setReportStrategyImmediately(boolean isImmediately) {
        DataReport.isImmediately = isImmediately;
    }
}
