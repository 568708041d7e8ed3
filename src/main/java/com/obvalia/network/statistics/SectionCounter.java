/*
 * Counts how many reported values fall in one range, from section inclusive up to max exclusive,
 * and writes the lower bound with its count as JSON.
 */
package com.obvalia.network.statistics;

import org.json.JSONException;
import org.json.JSONObject;

public class SectionCounter {
    private int section;
    private int number = 0;
    private int max = 0;

    /**
     * The upper bound comes first and the lower bound second, the reverse of the field order.
     */
    public SectionCounter(int max, int section) {
        this.section = section;
        this.max = max;
    }

    public int getNumber() {
        return number;
    }

    public int getSection() {
        return section;
    }

    public void increase(int value) {
        // A max below section is an empty range that never counts, and a max equal to section
        // counts only that exact value: with section 5 and max 5, only 5 is counted.
        if (max < section) {
            return;
        } else if (max == section) {
            if (value == section) {
                number++;
            }
        } else {
            // Otherwise the range is half-open: with section 10 and max 20, the values 10 through
            // 19 count but 20 does not.
            if (value >= section && value < max) {
                number++;
            }
        }
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("section", section);
            jsonObject.put("num", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
