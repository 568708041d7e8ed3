/*
 * Builds a text record of a gray-flag lookup, holding the key, whether a default was used, and the
 * value, and writes it to the debug log. A static flag picks which logger must exist for the
 * record to be built at all.
 */
package cn.cydevex.gray;

import com.obvalia.log.LogManager;
import com.obvalia.utils.LogEx;

public class DataReport {

    // 上报方式，true 即时上报，默认为延时上报
    private static boolean isImmediately = false;

    private static final int AB_TEST_SUBJECT = 3;

    private static final String TAG = "graydatareport";

    /**
     *
     *  上报灰度取值
     *
     * @param grayKey 配置灰度的功能 key
     */
    public static void grayDataReport(String grayKey, boolean grayValue, boolean isDefault){

        // With immediate reporting the net-stats logger is checked, otherwise the action logger;
        // when the chosen one is null nothing is built.
        if ((isImmediately ? LogManager.getNetStatsLogger() : LogManager.getActionLogger()) == null) {
            return;
        }

        //ab test: build json data

        String keyFormat = " \"gray_key\":\"%s\", ";

        String defaultValueFormat = " \"isdefault\":\"%s\", ";

        String valueFormat = " \"gray_variant\":%b";

        String formatKey = String.format(keyFormat, grayKey);

        String formatDefaulkValue = String.format(defaultValueFormat, isDefault);

        String formatValue = String.format(valueFormat, grayValue) + "}}";

        StringBuilder sb = new StringBuilder();

        // Take key k, isDefault false and value true. The text nests "gray_key":"k",
        // "isdefault":"false" and "gray_variant":true under a fixed outer key. isdefault is quoted
        // as a string, while gray_variant is not.
        sb.append(" { \"palfish_app_gray\"").append(":  { " + formatKey + formatDefaulkValue + formatValue);

        LogEx.d("report ab test: "+ sb.toString() );

    }



    /**
     * 上报方式设置
     *
     * @param set true 设置上报方式为即时上报
     *            false 设置上报方式为延时上报，默认
     */
    public static void setReportStrategyImmediately(boolean set){
           // Takes effect on the next grayDataReport call.
           DataReport.isImmediately = set;
    }

}
