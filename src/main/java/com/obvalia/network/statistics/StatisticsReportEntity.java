/*
 * Holds a time span and a list of Statistics, and turns the list into a JSON array of their
 * serialized forms on request.
 */
package com.obvalia.network.statistics;

import java.util.ArrayList;

import org.json.JSONArray;

public class StatisticsReportEntity {
    private long startTime;
    private long endTime;
    private ArrayList<Statistics> statistics;

    public StatisticsReportEntity(long startTime, long endTime,
                                     ArrayList<Statistics> objects) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.statistics = objects;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public JSONArray getStatistics() {
        // The array is built afresh on every call, in list order, so it includes counts added
        // since the last call.
        JSONArray obj = new JSONArray();
        for (Statistics item : statistics) {
            obj.put(item.toJson());
        }

        return obj;
    }
}
