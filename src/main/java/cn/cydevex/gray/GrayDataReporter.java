/*
 * Builds a JSON-like line describing one flag read (key, whether the default was used, value) and
 * writes it to the debug log. It returns early when the chosen logger is null.
 */
package cn.cydevex.gray;

import com.obvalia.log.LogManager;
import com.obvalia.utils.Logger;

public class GrayDataReporter {

    private static final int AB_TEST_SUBJECT          = 3;
    private static final String TAG                   = "graydatareport";
    private static boolean isImmediately              = false;


    public static void grayDataReport(String name, boolean version, boolean isDefault){

        String reportMsg = "";

        // setReportStrategyImmediately picks which logger this check uses: net-stats when true,
        // action otherwise.
        if ((isImmediately ? LogManager.getNetStatsLogger() : LogManager.getActionLogger()) == null) {
            return;
        }

        String mainName = "palfish_app_gray";
        String gray_key = " \"gray_key\":\"" + name + "\", ";
        String is_default = " \"isdefault\":\"" + isDefault + "\", ";
        String gray_variant = " \"gray_variant\":" + version + "}}";
        // isdefault is written as a quoted string, while gray_variant is written as a bare
        // boolean, e.g. "gray_variant":true}}.
        reportMsg += " { \"" + mainName + "\":  { " + gray_key + is_default + gray_variant;

        Logger.d("report ab test: " + reportMsg);
    }


    public static void setReportStrategyImmediately(boolean immediately){
        isImmediately = immediately;
    }
}
