/*
 * Pairs a gray key with either a parsed on/off value or a callback waiting for one.
 */
package cn.cydevex.gray;

/**
 * 灰度参数 bean 包括 key ,值
 */
public class GrayBean {
    //key
    private String grayKey;
    //获取值的回调
    private IGrayValueGetter getter;
    //存储值
    private boolean grayValue;

    /**
     * Used for waiting callbacks; grayValue stays false until it is set.
     */
    public GrayBean(String grayName, IGrayValueGetter getter) {
        this.grayKey = grayName;
        this.getter = getter;
    }

    /**
     * Used for parsed config entries; getter stays null.
     */
    public GrayBean(String grayName, boolean grayValue) {
        this.grayKey = grayName;
        this.grayValue = grayValue;
    }

    public String getGrayKey() {
        return grayKey;
    }

    public void setGrayKey(String grayKey) {
        this.grayKey = grayKey;
    }

    public IGrayValueGetter getGetter() {
        return getter;
    }

    public void setGetter(IGrayValueGetter getter) {
        this.getter = getter;
    }

    public boolean getGrayValue() {
        return grayValue;
    }

    public void setGrayValue(boolean grayValue) {
        this.grayValue = grayValue;
    }
}
