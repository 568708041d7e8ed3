/*
 * Collects statistic values between start and stop, and on a repeating main-thread timer turns
 * each window's counts into one JSON report for the reporter. init must run first with the
 * configs. insert counts only types that have a config, and groups values by type plus extra data.
 * Each timer tick snapshots the items, adds the window's start and end seconds and the session's
 * extra data, then clears the items and starts the next window.
 */
package com.obvalia.network.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsManager {
    /**
     * The default report interval in milliseconds, one minute.
     */
    private static final int STATISTIC_REPORT_INTERVAL = 60 * 1000;
    private static StatisticsManager statisticsManager;

    private Context appContext;
    private String mBaseUrl;
    /**
     * Configs by type; a later config with the same type replaces the earlier one.
     */
    private HashMap<Integer, StatisticConfig> statisticsConfigsMap = new HashMap<Integer, StatisticConfig>();
    /**
     * Live items keyed by generateKey; the map is cleared after each report.
     */
    private HashMap<String, StatisticItem> statisticsMap = new HashMap<String, StatisticItem>();

    private long mReportInterval = STATISTIC_REPORT_INTERVAL;
    private long mStartTime;
    private final JSONObject mExtraData = new JSONObject();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean statisticsStarted = false;
    private StatisticsReporter mReporter;

    private Runnable createReportEntityTask = new Runnable() {
        @Override
        public void run() {
            // Removes any other pending run, so only the run scheduled at the end of this tick
            // remains.
            mHandler.removeCallbacks(createReportEntityTask);
            // Times are whole seconds since the epoch.
            long curTime = System.currentTimeMillis() / 1000;
            StatisticsEntity entity = new StatisticsEntity(mStartTime, curTime,
                    new ArrayList<StatisticItem>(statisticsMap.values()));
            JSONObject data = new JSONObject();
            JsonUtils.CopyJsonObject(mExtraData, data);

            try {
                data.put("starttime", entity.getStartTime());
                data.put("endtime", entity.getEndTime());
                data.put("statistics", entity.getStatistics());

                if (mReporter != null) {
                    mReporter.addReportEntity(data);
                }
            } catch (JSONException e) {
                // On a JSON error the tick returns before the window is cleared and before the
                // next tick is scheduled.
                return;
            }

            // The next window starts where this one ended.
            mStartTime = curTime;
            statisticsMap.clear();
            mHandler.postDelayed(createReportEntityTask, mReportInterval);
        }
    };

    private StatisticsManager(Context context, String baseUrl, ArrayList<StatisticConfig> statisticConfigs) {
        // With a null context nothing is set: no reporter exists, so built reports go nowhere, and
        // no config is stored, so insert counts nothing.
        if (context != null) {
            this.appContext = context.getApplicationContext();
            mBaseUrl = baseUrl;
            mReporter = new StatisticsReporter(appContext, baseUrl);

            if (statisticConfigs != null && !statisticConfigs.isEmpty()) {
                for (StatisticConfig config : statisticConfigs) {
                    statisticsConfigsMap.put(config.getType(), config);
                }
            }
        }
    }

    /**
     * Type 3 with extra data {"room":"a"} gives the key type=3;extraData={"room":"a"}, while null
     * or empty extra data gives just type=3, so the same type with different extra data is counted
     * separately.
     */
    private String generateKey(int statisticType, JSONObject extraData) {
        String strKey = "type=" + statisticType;
        if (extraData != null && extraData.keys().hasNext()) {
            strKey += ";extraData=" + extraData.toString();
        }
        return strKey;
    }

    public static void init(Context context, String baseUrl, ArrayList<StatisticConfig> statisticConfigs) {
        // Each call builds a new manager that replaces the one instance() returns.
        statisticsManager = new StatisticsManager(context, baseUrl, statisticConfigs);
    }

    public static StatisticsManager instance() {
        if (statisticsManager == null) {
            // Without init this builds a manager with no context, and every insert on it is
            // ignored.
            statisticsManager = new StatisticsManager(null, null, null);
        }
        return statisticsManager;
    }

    public void startStatistics(JSONObject extraData) {
        statisticsStarted = true;
        // This extra data is merged into the session's extra data, which every later report
        // carries; the first tick comes one interval after this call.
        JsonUtils.CopyJsonObject(extraData, mExtraData);
        mStartTime = System.currentTimeMillis() / 1000;
        mHandler.postDelayed(createReportEntityTask, mReportInterval);
    }

    public void stopStatistics() {
        statisticsStarted = false;
        mHandler.removeCallbacks(createReportEntityTask);
    }

    public void insert(int type, int value, JSONObject extraData) {
        // Values are ignored before startStatistics, after stopStatistics, and for types that have
        // no config.
        if (!statisticsStarted) {
            return;
        }
        String strKey = generateKey(type, extraData);
        StatisticItem statisticItem = statisticsMap.get(strKey);
        if (statisticItem == null) {
            StatisticConfig config = statisticsConfigsMap.get(type);
            if (config == null) {
                return;
            }
            // The extra data of the first value for a key is stored in the item and written into
            // its JSON.
            statisticItem = new StatisticItem(type, extraData, config.getSections());
            statisticsMap.put(strKey, statisticItem);
        }

        statisticItem.add(value);
    }

    public void setReportInterval(int mSeconds) {
        // The value is taken as milliseconds and applies from the next scheduling on.
        this.mReportInterval = mSeconds;
    }
}
