/*
 * Reads a JSON array of objects, each holding an "stype" and a "sections" array, into configs
 * whose type and boundary list match the arguments of the Statistics constructor.
 */
package com.obvalia.network.statistics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatisticsConfig {
    private int type = 0;
    private ArrayList<Integer> sections = new ArrayList<>();

    public StatisticsConfig(int type, ArrayList<Integer> sections) {
        this.type = type;
        // The list is kept as given, and getSections returns that same instance.
        this.sections = sections;
    }

    private static StatisticsConfig parse(JSONObject object) {
        if (null == object) {
            return null;
        }

        // A missing or non-numeric "stype" becomes 0, and so does any non-numeric entry in
        // sections.
        int type = object.optInt("stype");
        JSONArray sections = object.optJSONArray("sections");

        ArrayList<Integer> integers = new ArrayList<>();
        for (int i = 0; i < sections.length(); i++) {
            integers.add(sections.optInt(i));
        }
        return new StatisticsConfig(type, integers);
    }

    public static ArrayList<StatisticsConfig> fromJsonArray(JSONArray array) {
        // A null array yields an empty list, and entries that are not objects are dropped because
        // parse returns null for them.
        if (null == array) {
            return new ArrayList<>();
        }

        ArrayList<StatisticsConfig> configs = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            StatisticsConfig config = parse(array.optJSONObject(i));
            if (null != config) {
                configs.add(config);
            }
        }

        return configs;
    }

    public int getType() {
        return type;
    }

    public ArrayList<Integer> getSections() {
        return sections;
    }
}
