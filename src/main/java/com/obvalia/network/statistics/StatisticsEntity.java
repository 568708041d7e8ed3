/*
 * Bundles the start and end seconds of one reporting window with the statistic items collected in
 * it, and writes those items as a JSON array.
 */
package com.obvalia.network.statistics;

import java.util.ArrayList;

import org.json.JSONArray;

public class StatisticsEntity {
    private long startTime;
    private long endTime;
    private ArrayList<StatisticItem> statistics;

    public StatisticsEntity(long startTime, long endTime, ArrayList<StatisticItem> statistics) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.statistics = statistics;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Builds a new array on each call from the items' counts at that moment.
     */
    public JSONArray getStatistics() {
        JSONArray array = new JSONArray();

        for (StatisticItem item : statistics) {
            array.put(item.toJson());
        }

        return array;
    }
}
