/*
 * Pairs a value's string key with a Factory that rebuilds the value from that key.
 */
package app.json;

public interface JsonKeyed {
    String getKey();

    interface Factory {
        JsonKeyed create(String stringToParse);
    }
}
