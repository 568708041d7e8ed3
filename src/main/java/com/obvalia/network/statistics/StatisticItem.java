/*
 * Sorts values of one statistic type into per-range counters, and writes them as JSON together
 * with the extra data that identifies the item.
 */
package com.obvalia.network.statistics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticItem {
    private int type = 0;
    private ArrayList<SectionCounter> statuses = new ArrayList<SectionCounter>();
    private JSONObject extraData;

    public StatisticItem(int type, JSONObject extraData, ArrayList<Integer> sections) {
        this.type = type;
        this.extraData = extraData;
        // Each pair of neighbouring boundaries becomes one counter, and Integer.MAX_VALUE closes
        // the last range: the boundaries [0, 100, 500] give counters for 0–99, 100–499 and 500 up
        // to MAX_VALUE exclusive. An empty list gives no counters, so add then counts nothing.
        if (!sections.isEmpty()) {
            int preValue = -1;
            ArrayList<Integer> sectionsArray = new ArrayList<Integer>(sections);
            sectionsArray.add(Integer.MAX_VALUE);
            for (Integer section : sectionsArray) {
                // Starting at -1 means the first boundary only serves as the lower bound of the
                // next range; a negative boundary likewise never opens a range of its own.
                if (preValue >= 0) {
                    statuses.add(new SectionCounter(section, preValue));
                }
                preValue = section;
            }
        }
    }

    public void add(int value) {
        for (SectionCounter counter : statuses) {
            counter.increase(value);
        }
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        // The extra-data keys go in first, so an extra key named stype or stat is overwritten by
        // the item's own fields.
        JsonUtils.CopyJsonObject(extraData, jsonObject);

        try {
            JSONArray statsArray = new JSONArray();
            for (SectionCounter counter : statuses) {
                statsArray.put(counter.toJson());
            }
            jsonObject.put("stype", type);
            jsonObject.put("stat", statsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

}
