/*
 * Defines an image loading service. It loads a URL into a Bitmap asynchronously or synchronously
 * and displays remote or local images in an ImageView, with an optional default image, rounding,
 * circle cropping or post-processing; it also finds a URL's cache path. Asynchronous results
 * arrive through LoadCallback or its subtypes. init takes a Context plus an InitConfig that
 * supplies decode options and a disk cache size.
 */
package cn.cydevex.webimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public interface ImageLoader {

    /**
     * The base callback that every loading method accepts, so OnLoadComplete and OnLoadProcess
     * instances can be passed anywhere one is taken.
     */
    interface LoadCallback {
        //加载完成
        void onLoadComplete(boolean success, Bitmap bitmap, String url);
    }

    /** The same callback under the name older callers use. */
    interface OnLoadComplete extends LoadCallback {
    }

    /** A callback that also hears when loading starts, fails or is cancelled. */
    interface OnLoadProcess extends LoadCallback {
        /**
         * Extra lifecycle hooks beyond onLoadComplete, each given the URL concerned; a failure
         * also carries a reason string.
         */
        void onLoadStart(String url);

        void onLoadFailed(String url, String reason);

        void onLoadCanceled(String url);
    }

    interface PostProcessor {
        //解码后、显示前处理图片
        Bitmap onPreProcess(Bitmap bitmap);
    }

    interface InitConfig {
        BitmapFactory.Options decodingOptions();

        int diskCacheSize();
    }


    void init(Context context, InitConfig config);

    void loadImage(String url, LoadCallback loadCallback);

    /**
     * Same as the two-argument form, with a target width and height added.
     */
    void loadImage(String url, int targetWidth, int targetHeight, LoadCallback loadCallback);

    void loadImageOSS(String url, LoadCallback loadCallback);

    void loadImageOSS(String url, int fixedWidth, int fixedHeight, LoadCallback loadCallback);

    /**
     * The fullest OSS form, adding an int mode and a limit to the size.
     */
    void loadImageOSS(String url, int width, int height, int mode, int limit, LoadCallback loadCallback);

    /**
     * Returns the Bitmap directly instead of through a callback, so the caller waits for the
     * result.
     */
    Bitmap loadImageSync(String url);


    void displayImage(String url, ImageView imageView);

    void displayImage(String url, ImageView imageView, int defaultImageId);

    void displayImage(String url, ImageView imageView, LoadCallback loadCallback);

    void displayCompatImage(String url, ImageView imageView);

    void displayCompatImage(String url, ImageView imageView, int defaultImageId);

    void displayCompatImage(String url, ImageView imageView, LoadCallback loadCallback);

    void displayPostProcessImage(String url, ImageView imageView, PostProcessor postProcessor);

    /**
     * 圆角图片
     */
    void displayRoundedBitmap(String persistent, ImageView imageView, int corner);

    /**
     * 圆角图片
     */
    void displayRoundedBitmap(String persistent, ImageView imageView, int corner, LoadCallback callback);

    void displayCircleImage(String persistent, ImageView imageView, int corner);

    void displayCircleImage(String persistent, ImageView imageView, int newWidth, int newHeight, int corner);

    /**
     * 高清圆角图片
     */
    void displayHighqualityRoundedImage(String persistentImageUrl, ImageView imageView, int fixlength, LoadCallback callback);

    /**
     * 本地图片
     */
    void displayLocalImage(int defaultImageId, ImageView imageView);

    void displayCompatLocalImage(int defaultImageId, ImageView imageView);

    void displayCompat4xLocalImage(int defaultImageId, ImageView imageView);

    Bitmap loadLocalImage(int resourceId, int width, int height);

    Bitmap loadLocalCompatImage(Context context, int resourceId);

    Bitmap loadLocalCompat4xImage(Context context, int resourceId);

    String getCachePath(String url);

    /**
     * scale mode
     */
    int SCALE_LFIT_MODE = 1;
    /**
     * The scale mode constants run from 1 to 5; as interface fields they are implicitly public
     * static final.
     */
    int SCALE_MFIT_MODE = 2;
    int SCALE_FILL_MODE = 3;
    int SCALE_PAD_MODE = 4;
    int SCALE_FIXED_MODE = 5;
}
