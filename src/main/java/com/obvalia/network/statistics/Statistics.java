/*
 * Counts integer values into consecutive buckets built from a list of boundaries, then serializes
 * the counts with a type code and extra data. The constructor builds the StatisticsStatus buckets
 * once, each add call offers a value to every bucket, and toJson gathers their counts under
 * "stat".
 */
package com.obvalia.network.statistics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Statistics {
    private int type = 0;
    private ArrayList<StatisticsStatus> statuses = new ArrayList<>();
    private JSONObject extraData;

    public Statistics(int type, JSONObject data, ArrayList<Integer> sections) {
        this.type = type;
        this.extraData = data;

        //create statistics status
        if (sections.isEmpty()) {
            return;
        }

        ArrayList<Integer> statusSections = new ArrayList<>(sections);
        // The sentinel gives the last boundary an upper bound, so [0, 100, 200] yields buckets
        // [0,100), [100,200) and [200, MAX_VALUE).
        statusSections.add(Integer.MAX_VALUE);

        int lastSection = -1;
        for (Integer section : statusSections) {
            // Pairs each boundary with the one before it, so a negative boundary never opens a
            // bucket.
            if (lastSection >= 0) {
                statuses.add(new StatisticsStatus(section, lastSection));
            }

            lastSection = section;
        }
    }

    public void add(int value) {
        for (StatisticsStatus status : statuses) {
            status.increase(value);
        }
    }

    public JSONObject toJson() {
        JSONObject result = new JSONObject();

        //extra json object
        JsonUtils.CopyJsonObject(extraData, result);

        try {
            JSONArray array = new JSONArray();
            for (StatisticsStatus status : statuses) {
                array.put(status.toJson());
            }

            // These are written after the extra data, so they replace any keys of the same name.
            result.put("stype", type);
            result.put("stat", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
