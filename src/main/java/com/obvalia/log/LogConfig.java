/*
 * Holds one log type's reporting settings: strategy, network control, rate, stored and report
 * sizes and delay, plus three threshold fields that only copyOf touches. Configs come from JSON
 * objects whose keys match those written by toJson, so a parsed list can be serialized and read
 * back. getConfig resolves the settings for one type from such a list. It prefers an exact type
 * match, then a copy of a type-0 entry, then built-in defaults, and on the non-matched path forces
 * a per-type strategy. A shared static default instance and a process-wide immediate size limit
 * sit beside the per-instance values.
 */
package com.obvalia.log;

import java.util.ArrayList;
import java.util.List;

import com.obvalia.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogConfig {
    public static final boolean DEBUG = false;
    public static final int LOG_REPORT_NET_CONTROL_MOBILE = 1;
    public static final int LOG_REPORT_NET_CONTROL_WIFI = 2;
    public static final int LOG_REPORT_STRATEGY_DELAYED = 0;
    public static final int LOG_REPORT_STRATEGY_IMMEDIATELY = 1;
    public static final int LOG_REPORT_STRATEGY_RECORD = 2;
    private static final String LOG_TYPE = "logtype";
    public static final int LOG_TYPE_ACTION = 7;
    public static final int LOG_TYPE_ALL = 0;
    public static final int LOG_TYPE_BEHAVIOR = 4;
    public static final int LOG_TYPE_BURIED_DELAYED = 17;
    public static final int LOG_TYPE_BURIED_IMMEDIATELY = 16;
    public static final int LOG_TYPE_BUSINESS = 15;
    public static final int LOG_TYPE_CLASSROOM = 9;
    public static final int LOG_TYPE_DEBUG = 2;
    public static final int LOG_TYPE_ERROR = 3;
    public static final int LOG_TYPE_EXCEPTION = 6;
    public static final int LOG_TYPE_NET = 11;
    public static final int LOG_TYPE_NETWORK = 1;
    public static final int LOG_TYPE_PERFORMANCE = 5;
    public static final int LOG_TYPE_PING = 10;
    public static final int LOG_TYPE_RTC_SDK = 8;
    public static final int LOG_TYPE_WEBVIEW = 12;
    private static final String NET_CONTROL = "netcontrol";
    private static final String RATE = "rate";
    private static final String REPORT_DELAY = "reportdelay";
    private static final String REPORT_SIZE = "reportsize";
    private static final String SAVE_SIZE = "savesize";
    private static final String STRATEGY = "strategy";
    /**
     * Static, so every config shares this one value, and setImmediateSizeLimit changes it for all
     * of them.
     */
    private static int sImmediateSizeLimit = 157286400;
    private static LogConfig sDefaultConfig = null;
    private int mBlockThreshold;
    private int mCpuThreshold;
    private int mFpsThreshold;
    /**
     * These defaults are what a freshly built config carries: type 0, record strategy, Wi-Fi
     * control, rate 100 and delay 300. They are the values fromJsonObject keeps when the optional
     * keys are absent, and the ones getConfig starts from when no entry fits.
     */
    private int mType = 0;
    private int mReportStrategy = LOG_REPORT_STRATEGY_RECORD;
    private int mReportNetControl = LOG_REPORT_NET_CONTROL_WIFI;
    private int mReportRate = 100;
    private int mSizeLimit = 26214400;
    private int mReportSize = 307200;
    private int mReportDelay = 300;

    /**
     * Returns the one shared instance made in the static initializer; since it has setters, a
     * change made through one caller is seen by every other.
     */
    public static LogConfig defaultConfig() {
        return sDefaultConfig;
    }

    static {
        sDefaultConfig = new LogConfig();
    }

    /**
     * A null array gives an empty list. Parsing stops at the first element that is not an object
     * or lacks a required key. The error is logged and only the configs parsed before it are
     * returned, so for [A, bad, C] the result holds just A.
     */
    public static List<LogConfig> fromJsonArray(JSONArray array) {
        List<LogConfig> list = new ArrayList<>();
        if (array != null) {
            int length = array.length();

            for(int i = 0; i < length; ++i) {
                try {
                    list.add(fromJsonObject(array.getJSONObject(i)));
                } catch (JSONException e) {
                    Logger.e(e.getMessage());
                    return list;
                }
            }
        }

        return list;
    }

    /**
     * logtype, strategy, netcontrol and rate are required, and getInt throws if any is missing or
     * not numeric; the size and delay keys are optional and keep the defaults.
     */
    public static LogConfig fromJsonObject(JSONObject object) throws JSONException {
        LogConfig config = new LogConfig();
        config.mType = object.getInt("logtype");
        config.mReportStrategy = object.getInt("strategy");
        config.mReportNetControl = object.getInt("netcontrol");
        config.mReportRate = object.getInt("rate");
        config.mSizeLimit = object.optInt("savesize", config.mSizeLimit);
        config.mReportSize = object.optInt("reportsize", config.mReportSize);
        config.mReportDelay = object.optInt("reportdelay", config.mReportDelay);
        return config;
    }

    /**
     * The loop stops at the first entry whose type equals the requested one. Before that point
     * each type-0 entry replaces the fallback, so the last such entry seen wins, and asking for
     * type 0 matches the first type-0 entry directly.
     */
    public static LogConfig getConfig(List<LogConfig> list, int type) {
        LogConfig fallback = new LogConfig();
        LogConfig matched = null;
        if (list != null && list.size() > 0) {
            int size = list.size();

            for(int i = 0; i < size; ++i) {
                LogConfig candidate = list.get(i);
                int candidateType = candidate.mType;
                if (type == candidateType) {
                    matched = candidate;
                    break;
                }

                if (candidateType == LOG_TYPE_ALL) {
                    fallback = copyOf(candidate);
                }
            }
        }

        // The fallback chosen here is a copy of any type-0 entry, so the cases below can
        // overwrite its strategy and delay without altering the caller's list.
        if (matched != null) {
            // The matched entry is the list's own object, not a copy, so setters called on the
            // result change the list.
            return matched;
        } else {
            LogConfig config;
            // Only the no-match path reaches here. Example: a list holding only a type-0 entry
            // with strategy delayed and delay 60, asked for type 3 (error), returns a copy with
            // strategy immediately and delay still 60, because the error case changes only the
            // strategy. Types 5, 13 and 14 and any unlisted type return the fallback unchanged.
            switch(type) {
                case LOG_TYPE_NETWORK:
                    config = fallback;
                    config.mReportStrategy = LOG_REPORT_STRATEGY_RECORD;
                    return config;
                case LOG_TYPE_DEBUG:
                    config = fallback;
                    config.mReportStrategy = LOG_REPORT_STRATEGY_RECORD;
                    return config;
                case LOG_TYPE_ERROR:
                    config = fallback;
                    config.mReportStrategy = LOG_REPORT_STRATEGY_IMMEDIATELY;
                    return config;
                // This case and most later ones also reset the delay to 300, overriding a type-0
                // entry's value; network, debug, error, net and buried-immediately keep the
                // fallback's delay.
                case LOG_TYPE_BEHAVIOR:
                    config = fallback;
                    config.mReportStrategy = LOG_REPORT_STRATEGY_RECORD;
                    config.mReportDelay = 300;
                    return config;
                case LOG_TYPE_PERFORMANCE:
                default:
                    return fallback;
                case LOG_TYPE_EXCEPTION:
                    config = fallback;
                    config.mReportStrategy = LOG_REPORT_STRATEGY_DELAYED;
                    config.mReportDelay = 300;
                    return config;
                case LOG_TYPE_ACTION:
                    config = fallback;
                    config.mReportStrategy = LOG_REPORT_STRATEGY_DELAYED;
                    config.mReportDelay = 300;
                    return config;
                case LOG_TYPE_RTC_SDK:
                    config = fallback;
                    config.mReportStrategy = LOG_REPORT_STRATEGY_IMMEDIATELY;
                    config.mReportDelay = 300;
                    return config;
                case LOG_TYPE_CLASSROOM:
                    config = fallback;
                    config.mReportStrategy = LOG_REPORT_STRATEGY_IMMEDIATELY;
                    config.mReportDelay = 300;
                    return config;
                case LOG_TYPE_PING:
                    config = fallback;
                    config.mReportStrategy = LOG_REPORT_STRATEGY_IMMEDIATELY;
                    config.mReportDelay = 300;
                    return config;
                case LOG_TYPE_NET:
                    config = fallback;
                    config.mReportStrategy = LOG_REPORT_STRATEGY_IMMEDIATELY;
                    return config;
                case LOG_TYPE_WEBVIEW:
                    config = fallback;
                    config.mReportStrategy = LOG_REPORT_STRATEGY_DELAYED;
                    config.mReportDelay = 300;
                    return config;
                case 13:
                case 14:
                    return fallback;
                case LOG_TYPE_BUSINESS:
                    config = fallback;
                    config.mReportStrategy = LOG_REPORT_STRATEGY_DELAYED;
                    config.mReportDelay = 300;
                    return config;
                case LOG_TYPE_BURIED_IMMEDIATELY:
                    config = fallback;
                    config.mReportStrategy = LOG_REPORT_STRATEGY_IMMEDIATELY;
                    return config;
                case LOG_TYPE_BURIED_DELAYED:
                    config = fallback;
                    config.mReportStrategy = LOG_REPORT_STRATEGY_DELAYED;
                    config.mReportDelay = 300;
                    return config;
            }
        }
    }

    /**
     * Copies every instance field, including the three thresholds that JSON parsing does not set,
     * so getConfig can alter the copy without touching the source entry.
     */
    private static LogConfig copyOf(LogConfig source) {
        LogConfig copy = new LogConfig();
        copy.mBlockThreshold = source.mBlockThreshold;
        copy.mCpuThreshold = source.mCpuThreshold;
        copy.mFpsThreshold = source.mFpsThreshold;
        copy.mType = source.mType;
        copy.mReportStrategy = source.mReportStrategy;
        copy.mReportNetControl = source.mReportNetControl;
        copy.mReportRate = source.mReportRate;
        copy.mSizeLimit = source.mSizeLimit;
        copy.mReportSize = source.mReportSize;
        copy.mReportDelay = source.mReportDelay;
        return copy;
    }

    public static int getImmediateSizeLimit() {
        return sImmediateSizeLimit;
    }

    public static void setImmediateSizeLimit(int immediateSizeLimit) {
        sImmediateSizeLimit = immediateSizeLimit;
    }

    public int getReportDelay() {
        return this.mReportDelay;
    }

    public int getReportNetControl() {
        return this.mReportNetControl;
    }

    public int getReportRate() {
        return this.mReportRate;
    }

    public int getReportSize() {
        return this.mReportSize;
    }

    public int getSizeLimit() {
        return this.mSizeLimit;
    }

    public int getStrategy() {
        return this.mReportStrategy;
    }

    public int getType() {
        return this.mType;
    }

    public void setReportDelay(int reportDelay) {
        this.mReportDelay = reportDelay;
    }

    public void setReportNetControl(int reportNetControl) {
        this.mReportNetControl = reportNetControl;
    }

    public void setReportRate(int reportRate) {
        this.mReportRate = reportRate;
    }

    public void setReportSize(int reportSize) {
        this.mReportSize = reportSize;
    }

    public void setReportStrategy(int reportStrategy) {
        this.mReportStrategy = reportStrategy;
    }

    public void setSizeLimit(int sizeLimit) {
        this.mSizeLimit = sizeLimit;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * The keys mirror fromJsonObject, so the output parses back to the same settings, except the
     * three thresholds, which are not written. If a put fails, the error is logged and the object
     * holds only the keys added before it.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        try {
            object.put("logtype", this.mType);
            object.put("strategy", this.mReportStrategy);
            object.put("netcontrol", this.mReportNetControl);
            object.put("rate", this.mReportRate);
            object.put("savesize", this.mSizeLimit);
            object.put("reportsize", this.mReportSize);
            object.put("reportdelay", this.mReportDelay);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }

        return object;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }
}
