/*
 * An immutable key and value pair; nothing here encodes them.
 */
package cn.cydevex.web;

/**
 * One key and value of the body posted when a web page is opened with POST.
 */
public class PostUrlParam {
    /**
     * Set once in the constructor and may be null.
     */
    private final String mKey;
    private final String mValue;

    public PostUrlParam(String key, String value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }
}
