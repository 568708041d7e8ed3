/*
 * Wraps an org.json array as a sequential stream: a parsed array is read front to back through a
 * cursor, while the put methods append values that toJsonString serializes. Reads past the parsed
 * length return 0, false or null instead of throwing. putList writes a count followed by the item
 * keys, the layout that readList consumes.
 */
package app.json;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonArrayWrapper {

    private JSONArray array;

    private int position = 0;
    /**
     * Set only from the parsed array; put calls do not update it, so appended values are never
     * returned by the next methods.
     */
    private int length = 0;

    public JsonArrayWrapper() {
        array = new JSONArray();
    }

    public JsonArrayWrapper(String stringToParse) throws JSONException {
        array = new JSONArray(stringToParse);
        position = 0;
        length = array.length();
    }

    public final int nextInt() throws JSONException {
        if (position < length) {
            // The index is incremented before getInt runs, so a value of the wrong type throws
            // JSONException yet still moves the cursor past it.
            return array.getInt(position++);
        }

        return 0;
    }

    public final void putInt(int value) {
        array.put(value);
    }

    public final long nextLong() throws JSONException {
        if (position < length) {
            return array.getLong(position++);
        }

        return 0;
    }

    public final void putLong(long value) {
        array.put(value);
    }

    public final boolean nextBoolean() throws JSONException {
        if (position < length) {
            return array.getBoolean(position++);
        }

        return false;
    }

    public final void putBoolean(boolean value) {
        array.put(value);
    }

    public final String nextString() throws JSONException {
        if (position < length) {
            return array.getString(position++);
        }

        return null;
    }

    public final void putString(String value) {
        array.put(value);
    }

    public final <T extends JsonKeyed> void putList(List<T> list) {
        if (list != null) {
            array.put(list.size());
            for (T item : list) {
                array.put(item.getKey());
            }
        } else {
            // A null list becomes a single null slot, which readList skips in one step.
            array.put(null);
        }
    }

    // Reads a count followed by that many string entries; a missing or null count is skipped.
    public final <T extends JsonKeyed> void readList(JsonKeyed.Factory factory, List<T> result) throws JSONException {
        if (position >= length || array.isNull(position)) {
            position++;
            return;
        }

        int count = array.getInt(position++);
        for (int i = 0; i < count; i++) {
            // Once entries run out, null items are still added so result grows by count; e.g.
            // [3,"a"] adds the item made from "a" followed by two nulls.
            final T item = (position < length) ? (T) factory.create(array.getString(position++)) : null;
            result.add(item);
        }
    }

    public final String toJsonString() {
        if (array != null) {
            return array.toString();
        }
        return "";
    }
}
