/*
 * Holds one flag key together with either a fetched boolean value, for entries built from a config
 * response, or a callback still waiting for that key's value. Each constructor fills one of the
 * two roles and leaves the other field at its default: false for the value, null for the getter.
 */
package cn.cydevex.gray;

public class GrayObserver {

    private String grayKey;
    private boolean grayValue;
    private GrayValueCallback getter;

    public GrayObserver(String grayKey, GrayValueCallback getter) {
        this.grayKey      = grayKey;
        this.getter = getter;
    }

    public GrayObserver(String grayKey, boolean grayValue) {
        this.grayKey = grayKey;
        this.grayValue = grayValue;
    }

    public GrayValueCallback getGetter() {
        return getter;
    }

    public String getGrayKey() {
        return grayKey;
    }

    public boolean getGrayValue() {
        return grayValue;
    }

    public void setGetter(GrayValueCallback getter) {
        this.getter = getter;
    }


    public void setGrayKey(String grayKey) {
        this.grayKey = grayKey;
    }

    public void setGrayValue(boolean grayValue) {
        this.grayValue = grayValue;
    }
}
