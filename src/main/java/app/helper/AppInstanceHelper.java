/*
 * Holds one process-wide AppInstanceHelper that carries an ImageLoader: a Builder creates the
 * instance and sets the loader, init stores it in a static field, and getInstance hands it back to
 * any caller.
 */
package app.helper;

import cn.cydevex.webimage.ImageLoader;

/**
 * 用于Application的实例管理
 */
public class AppInstanceHelper {
    private ImageLoader sImageLoader;

    private static AppInstanceHelper sAppInstanceHelper;

    public AppInstanceHelper() {
    }

    public static AppInstanceHelper getInstance() {
        // Returns null until init has been called.
        return sAppInstanceHelper;
    }

    public static void init(AppInstanceHelper appInstanceHelper) {
        sAppInstanceHelper = appInstanceHelper;
    }

    public ImageLoader getImageLoader() {
        return sImageLoader;
    }

    public static class Builder {

        private AppInstanceHelper mAppInstanceHelper;

        public Builder() {
            mAppInstanceHelper = new AppInstanceHelper();
        }

        /**
         * Returns the same instance on every call, so a later setImageLoader call still changes a
         * helper that has already been returned.
         */
        public AppInstanceHelper builder() {
            return mAppInstanceHelper;
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            mAppInstanceHelper.sImageLoader = imageLoader;
            return this;
        }
    }
}
