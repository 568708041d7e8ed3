/*
 * Holds one gray switch name with either its value, as parsed from the server list, or a waiting
 * IGrayValueGetter, as queued by GrayObserver. Each constructor fills only one of the two and
 * leaves the other null or false.
 */
package com.obvalia.gray;

/**
 * GrayBean:每分类的开关,包含灰度名和灰度值
 */

public class GrayBean {

    /**
     * Must not be null for beans in GrayManager's list, because the lookup there calls equals on
     * it.
     */
    private String grayKey;//灰度的名称
    private IGrayValueGetter getter;//数据的监听者
    private boolean grayValue;//主体的开关

    /**
     * 监听灰度的构造函数,用于缓存
     * @param grayKey 灰度的名称
     * @param getter 数据的监听者
     */
    public GrayBean(String grayKey,IGrayValueGetter getter){
        this.grayKey = grayKey;
        this.getter = getter;
    }

    /**
     * 有灰度开关的构造函数。
     * @param grayKey 灰度名
     * @param grayValue 开关值
     */
    public GrayBean(String grayKey,boolean grayValue){
        this.grayKey = grayKey;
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
