package cn.cydevex.gray;

import android.text.TextUtils;
import android.util.Pair;

/**
 * Read helpers for gray flags; each successful lookup is passed to GrayDataReporter.
 */
public class GrayValues {

    /**
     * if key is empty or can not get grayvalue, return false
     * @param key key
     * @return versionvalue
     */
    public static boolean getValue(String key){
        if(TextUtils.isEmpty(key)){
            return false;
        }

        // The Pair's first element is always true when non-null; only second carries the flag.
        Pair<Boolean, Boolean> grayValue = GrayConfigManager.getInstance().getGrayValue(key);
        if(grayValue == null ){
            return false;
        }

        // This overload reports only found values; a miss returns false without a report.
        GrayDataReporter.grayDataReport(key, grayValue.second, false);
        return grayValue.second;
    }

    /**
     * if key is empty or can not get grayvalue, return defaultvalue
     * @param key key
     * @param defaultValue defaultvalue
     * @return versionvalue
     */
    public static boolean getValue(String key, boolean defaultValue){
        if(TextUtils.isEmpty(key)){
            return defaultValue;
        }

        Pair<Boolean, Boolean> grayValue = GrayConfigManager.getInstance().getGrayValue(key);
        if(grayValue == null ){
            // A miss is reported with isDefault true so defaults can be told apart from served
            // values.
            GrayDataReporter.grayDataReport(key, defaultValue, true);
            return defaultValue;
        }

        GrayDataReporter.grayDataReport(key, grayValue.second, false);
        return grayValue.second;
    }

    /**
     * get gray version by key; if the value is already cached, the callback returns immediately,
     * otherwise onError is called and the getter is registered to receive the value once the config is loaded.
     * @param key key
     * @param getter getter
     */
    public static void getValue(String key, GrayValueCallback getter){
        if(TextUtils.isEmpty(key) || getter == null){
            return;
        }

        Pair<Boolean, Boolean> grayValue = GrayConfigManager.getInstance().getGrayValue(key);
        if(grayValue != null){
            getter.onValueReceived(key,grayValue.second);
            GrayDataReporter.grayDataReport(key, grayValue.second, false);
            return;
        }

        // onError fires right away, then the same getter may later get onValueReceived or onError
        // again once a config list is parsed.
        getter.onError(key);

        /**
         * 当前没有值，获取完配置之后按照key把观察者的version传回去
         */
        GrayObserverRegistry.getInstance().registerNoValueObserver(
                new GrayObserver(key, getter)
        );
    }
}
