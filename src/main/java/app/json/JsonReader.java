/*
 * Lets an object fill itself, or be created, from a JsonArrayWrapper cursor.
 */
package app.json;

public interface JsonReader {
    void readFrom(JsonArrayWrapper array);

    interface Factory {
        JsonReader create(JsonArrayWrapper array);
    }
}
