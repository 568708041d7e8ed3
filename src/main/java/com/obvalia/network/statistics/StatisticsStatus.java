/*
 * A single counting bucket with section as its inclusive lower bound and max as its exclusive
 * upper bound, tallying the offered values that fall inside it. Only section and the count are
 * serialized.
 */
package com.obvalia.network.statistics;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsStatus {
    private int section;
    private int number = 0;
    private int max;

    public StatisticsStatus(int max, int section) {
        this.section = section;
        this.max = max;
    }

    public void increase(int value) {
        // There are three cases: a max below section never counts, equal bounds such as a repeated
        // boundary count only that exact value, and otherwise, with section 100 and max 200, 150
        // counts and 200 does not.
        if (max < section) {
            return;
        }

        if (max == section && value != section) {
            return;
        }

        if (max != section && (value < section || value >= max)) {
            return;
        }

        number++;
    }

    public JSONObject toJson() {
        JSONObject result = new JSONObject();

        try {
            result.put("section", section);
            result.put("num", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public int getSection() {
        return section;
    }

    public int getNumber() {
        return number;
    }
}
