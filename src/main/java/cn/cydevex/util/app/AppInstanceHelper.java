/*
 * Keeps one shared AppInstanceHelper, assembled with the nested Builder and registered through
 * init; getInstance returns null before init, and getImageLoader returns null if no loader was
 * set.
 */
package cn.cydevex.util.app;

import cn.cydevex.webimage.ImageLoader;

/**
 * 全局对象持有类
 * 目前暂时只有图片加载器一个。
 */

public class AppInstanceHelper {
    private static AppInstanceHelper sAppInstanceHelper;

    /**
     * Per-instance despite its prefix; only the Builder writes it.
     */
    private ImageLoader sImageLoader;

    public static void init(AppInstanceHelper helper) {
        sAppInstanceHelper = helper;
    }

    public static AppInstanceHelper getInstance() {
        return sAppInstanceHelper;
    }

    public ImageLoader getImageLoader() {
        return sImageLoader;
    }

    public static class Builder {
        private AppInstanceHelper mAppInstanceHelper;

        public Builder() {
            mAppInstanceHelper = new AppInstanceHelper();
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            mAppInstanceHelper.sImageLoader = imageLoader;
            return this;
        }

        /**
         * Returns the same object on every call, so later setter calls still change it.
         */
        public AppInstanceHelper builder() {
            return mAppInstanceHelper;
        }
    }
}
