/*
 * Holds, for one statistic type, the boundary values that split reported values into ranges, and
 * builds such configs from a JSON array. fromJsonArray walks the array and hands each entry to
 * parse. Entries that are not objects, or that lack a sections array, are dropped, so the result
 * may be shorter than the input but is never null.
 */
package com.obvalia.network.statistics;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatisticConfig {
    private int type = 0;
    private ArrayList<Integer> sections = new ArrayList<Integer>();

    public StatisticConfig(int type, ArrayList<Integer> sections) {
        this.type = type;
        // The caller's list is stored as it is, so later changes to that list show up here.
        this.sections = sections;
    }

    public static ArrayList<StatisticConfig> fromJsonArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            // A null array gives an empty list rather than null.
            return new ArrayList<StatisticConfig>();
        }
        ArrayList<StatisticConfig> configs = new ArrayList<StatisticConfig>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject gives null for an entry that is not an object, and parse then rejects
            // it.
            StatisticConfig config = parse(jsonArray.optJSONObject(i));
            if (config != null) {
                configs.add(config);
            }
        }
        return configs;
    }

    /**
     * A missing "stype" reads as 0. An entry with no "sections" array is skipped.
     * The boundaries are kept in their given order and are not sorted, yet
     * StatisticItem assumes they rise.
     */
    private static StatisticConfig parse(JSONObject statsJson) {
        if (statsJson == null) {
            return null;
        }

        int type = statsJson.optInt("stype");
        JSONArray sectionsArray = statsJson.optJSONArray("sections");
        if (sectionsArray == null) {
            return null;
        }
        ArrayList<Integer> sections = new ArrayList<Integer>();
        for (int i = 0; i < sectionsArray.length(); i++) {
            // A boundary that is not a number reads as 0 through optInt.
            sections.add(sectionsArray.optInt(i));
        }

        return new StatisticConfig(type, sections);
    }

    public ArrayList<Integer> getSections() {
        return sections;
    }

    @SuppressLint("WrongConstant")
    public int getType() {
        return type;
    }
}
