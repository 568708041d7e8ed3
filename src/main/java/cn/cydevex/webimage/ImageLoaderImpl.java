/*
 * Wraps Universal Image Loader in a process-wide singleton that shows and loads images from web
 * URLs and from drawable resources. init must run before any other call, because it stores the
 * static config adapter and sets up the library's downloader (backed by HttpEngine), thread pool
 * and disk cache size. Each URL request gets a new SwitchHostImageLoader, which asks HostSwitcher
 * for candidate URLs, rewrites each one to request WebP through the OSS processing parameter, and
 * tries the next candidate after a failure before it reports to the LoadCallback. Drawable
 * resources go straight to the library with disk caching off, and the compat variants add
 * density-based decoding options that only scale images down.
 */
package cn.cydevex.webimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.cydevex.ui.UiUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.obvalia.network.HostSwitcher;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.interfaces.BackupUrlList;
import com.obvalia.utils.AppInstanceHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderImpl implements ImageLoader {


    /**
     * Lazily created singleton. It is volatile so that the double-checked locking in getInstance
     * never hands another thread a half-built instance.
     */
    private static volatile ImageLoader imageLoader = null;
    /**
     * Library instance set by init. It stays null until then, so every display, load and cache
     * call depends on init having run first.
     */
    com.nostra13.universalimageloader.core.ImageLoader mLoaderImpl;
    private HttpEngine mHttpEngine;
    /**
     * Static so that the static option builders and the nested loader read the same adapter. It
     * stays null when init gets a null adapter, and then the built-in decode and disk-cache
     * defaults apply.
     */
    private static InitConfig imageLoadAdapter = null;

    private static final String TAG = "ImageLoader";
    private static final boolean DEBUG = false;

    /**
     * Universal Image Loader's URI scheme for drawable resources. getUriFromDrawableResId builds
     * URIs with it and isLocalResId detects them.
     */
    private static final String LOCAL_DRAWABLE_START = "drawable://";

    /**
     * The constructor does no setup, so the returned instance only works after init has been
     * called on it.
     */
    public static ImageLoader getInstance() {
        if (imageLoader == null) {
            synchronized (ImageLoaderImpl.class) {
                if (imageLoader == null) {
                    imageLoader = new ImageLoaderImpl();
                }
            }
        }
        return imageLoader;
    }

    /**
     * Treats drawables as authored for 480 dpi. The 4x variants pass 640 instead.
     */
    private void appendCompatOption(Context context, DisplayImageOptions.Builder builder) {
        appendCompatOption(context, builder, 480);
    }

    /**
     * Builds decode options that scale bitmaps down only. For example, a 480 dpi default on a 320
     * dpi screen sets inTargetDensity to 320, and because 480 > 320 the image decodes at 2/3 size.
     * On a 480 dpi or denser screen no options are added.
     */
    private void appendCompatOption(Context context, DisplayImageOptions.Builder builder, int defaultDensity) {
        // A configured adapter takes over completely, and the density logic below is skipped.
        if (imageLoadAdapter != null) {
            builder.decodingOptions(imageLoadAdapter.decodingOptions());
            return;
        }

        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inDensity = defaultDensity;
        ops.inScaled = true;
        // With no context, inTargetDensity stays 0, so the comparison below still passes and the
        // options are applied without a device density.
        if (null != context) {
            DisplayMetrics metrics = new DisplayMetrics();
            Context applicationContext = context.getApplicationContext();
            WindowManager manager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
            // The application context's WindowManager is used, so the metrics come from the
            // default display and not from a particular window.
            manager.getDefaultDisplay().getMetrics(metrics);
            ops.inTargetDensity = metrics.densityDpi;
        }
        if (ops.inDensity > ops.inTargetDensity) {
            builder.decodingOptions(ops);
        }
    }

    private ImageLoaderImpl() {
    }

    private static String webpUrlWithUrl(String url) {
        if (url == null || url.length() == 0) {
            return url;
        }
        // Prefixes are checked literally and are case-sensitive, so "HTTP:" URLs are left as they
        // are.
        if (url.startsWith("http:") || url.startsWith("https")) {
            int index = url.indexOf('?');
            if (index >= 0) {
                String paramUrl = url.substring(index);
                // Only the query part is searched, so an identical-looking string in the path does
                // not count as an existing processing parameter.
                int ossParamStartIndex = paramUrl.indexOf("x-oss-process=image");
                if (ossParamStartIndex >= 0) {
                    String paramString = paramUrl.substring(ossParamStartIndex);
                    if (paramString.contains("/format,webp")) {
                        return url;
                    } else {
                        return url + "/format,webp";
                    }
                } else {
                    return url + "&x-oss-process=image/format,webp";
                }
            } else {
                // The rewritten value falls through to the final return.
                url = url + "?x-oss-process=image/format,webp";
            }
        }
        return url;
    }

    @Override
    public void init(Context context, InitConfig adapter) {
        // The adapter must be stored before the configuration is built, because
        // defaultDisplayImageOptionsBuilder and defaultConfigurationsBuilder both read it.
        imageLoadAdapter = adapter;
        mLoaderImpl = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Must come before building the configuration, because CustomImageDownloader is created
        // with this engine.
        mHttpEngine = HttpEngine.getHttpEngine(context.getApplicationContext());
        mLoaderImpl.init(defaultConfigurationsBuilder(context).build());
    }

    @Override
    public void displayLocalImage(int drawableResId, ImageView imageView) {
        displayLocalImageImpl(drawableResId, imageView, null);
    }

    @Override
    public void displayCompatLocalImage(int drawableResId, ImageView imageView) {
        // The default builder leaves disk caching on, but displayLocalImageImpl turns it off again
        // for drawables.
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        Context context = UiUtil.getActivityFromView(imageView);
        appendCompatOption(context, builder);
        displayLocalImageImpl(drawableResId, imageView, builder);
    }

    @Override
    public void displayCompat4xLocalImage(int drawableResId, ImageView imageView) {
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        Context context = UiUtil.getActivityFromView(imageView);
        appendCompatOption(context, builder, 640);
        displayLocalImageImpl(drawableResId, imageView, builder);
    }

    @Override
    public Bitmap loadLocalCompatImage(Context context, int drawableResId) {
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        appendCompatOption(context, builder);
        // Synchronous, so it blocks the calling thread until the library has decoded the drawable.
        return loadImageSyncImpl(getUriFromDrawableResId(drawableResId), -2, -2,  builder);
    }

    @Override
    public Bitmap loadLocalCompat4xImage(Context context, int drawableResId) {
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        appendCompatOption(context, builder, 640);
        return loadImageSyncImpl(getUriFromDrawableResId(drawableResId), -2, -2, builder);
    }

    @Override
    public Bitmap loadLocalImage(int drawableResId,int width, int height) {
        return loadImageSyncImpl(getUriFromDrawableResId(drawableResId), width, height, null);
    }

    @Override
    public void displayCompatImage(String url, ImageView imageView, int defaultImageId) {
        // Clearing the old drawable first stops a reused ImageView from showing a stale image
        // while the new one loads.
        imageView.setImageDrawable(null);
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        // A zero id means no placeholder, so the same resource otherwise covers the loading,
        // failure and empty-URI states.
        if (defaultImageId != 0) {
            builder.showImageOnLoading(defaultImageId);
            builder.showImageOnFail(defaultImageId);
            builder.showImageForEmptyUri(defaultImageId);
        }
        Context context = UiUtil.getActivityFromView(imageView);
        appendCompatOption(context, builder);
        displayImageImpl(url, imageView, builder.build(), null);
    }

    @Override
    public void displayCompatImage(String url, ImageView imageView) {
        displayCompatImage(url, imageView, null);
    }

    @Override
    public void displayCompatImage(String url, ImageView imageView, final LoadCallback completeListener) {
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        Context context = UiUtil.getActivityFromView(imageView);
        appendCompatOption(context, builder);
        imageView.setImageDrawable(null);
        displayImageImpl(url, imageView, builder.build(), completeListener);
    }

    @Override
    public void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, null);
    }

    @Override
    public void displayImage(String url, ImageView imageView, final LoadCallback completeListener) {
        imageView.setImageDrawable(null);
        // Passing null options makes SwitchHostImageLoader fall back to the default options
        // builder.
        displayImageImpl(url, imageView, null, completeListener);
    }

    @Override
    public void displayImage(String url, ImageView imageView, int defaultImageId) {
        imageView.setImageDrawable(null);
        DisplayImageOptions.Builder displayImageOptionsBuilder = defaultDisplayImageOptionsBuilder();

        if (defaultImageId != 0) {
            displayImageOptionsBuilder.showImageOnLoading(defaultImageId);
            displayImageOptionsBuilder.showImageOnFail(defaultImageId);
            displayImageOptionsBuilder.showImageForEmptyUri(defaultImageId);
        }

        displayImageImpl(url, imageView, displayImageOptionsBuilder.build(), null);
    }

    /**
     * A new SwitchHostImageLoader is made per request, because each one keeps that request's URL
     * list, current URL and callback.
     */
    private void displayImageImpl(String url, ImageView imageView, DisplayImageOptions options, LoadCallback completeListener) {
        new SwitchHostImageLoader(mLoaderImpl, HostSwitcher.instance()).displayImage(url, imageView, options, completeListener);
    }

    @Override
    public void displayPostProcessImage(String url, ImageView imageView, final PostProcessor onPreProcess) {
        imageView.setImageDrawable(null);
        DisplayImageOptions.Builder displayImageOptionsBuilder = defaultDisplayImageOptionsBuilder();
        // Runs on the decoded bitmap before caching and display. If the callback returns a
        // different non-null bitmap, the input is recycled and replaced. If it returns null or the
        // same bitmap, the original is kept.
        displayImageOptionsBuilder.preProcessor(new BitmapProcessor() {
            @Override
            public Bitmap process(Bitmap bitmap) {
                Bitmap out = onPreProcess.onPreProcess(bitmap);

                if (out != null && out != bitmap) {
                    bitmap.recycle();
                    return out;
                } else {
                    return bitmap;
                }
            }
        });
        displayImageImpl(url, imageView, displayImageOptionsBuilder.build(), null);
    }

    @Override
    public void displayHighqualityRoundedImage(String url, ImageView imageView, int radius, LoadCallback completeListener) {
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        // Replaces the RGB_565 default with ARGB_8888, which keeps full colour depth and an alpha
        // channel.
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.displayer(new RoundedBitmapDisplayer(radius));
        displayImageImpl(url, imageView, builder.build(), completeListener);
    }

    @Override
    public void displayCircleImage(String url, ImageView imageView, int defaultImageId, int strokeColor, int strokeWidth) {
        imageView.setImageDrawable(null);

        DisplayImageOptions.Builder displayImageOptionsBuilder = defaultDisplayImageOptionsBuilder();

        displayImageOptionsBuilder.displayer(new CircleBitmapDisplayer(strokeColor, strokeWidth));
        if (defaultImageId != 0) {
            displayImageOptionsBuilder.showImageOnLoading(defaultImageId);
            displayImageOptionsBuilder.showImageOnFail(defaultImageId);
            displayImageOptionsBuilder.showImageForEmptyUri(defaultImageId);
        }
        displayImageImpl(url, imageView, displayImageOptionsBuilder.build(), null);
    }

    @Override
    public void displayCircleImage(String url, ImageView imageView, int defaultImageId) {
        // Draws the circle with a stroke colour and width of 0.
        this.displayCircleImage(url, imageView, defaultImageId, 0, 0);
    }

    @Override
    public void displayRoundedBitmap(String url, ImageView imageView, int radius) {
        imageView.setImageDrawable(null);

        DisplayImageOptions.Builder displayImageOptionsBuilder = defaultDisplayImageOptionsBuilder();

        displayImageOptionsBuilder.displayer(new PFRoundedBitmapDisplayer(radius));
        displayImageImpl(url, imageView, displayImageOptionsBuilder.build(), null);
    }

    @Override
    public void displayRoundedBitmap(String url, ImageView imageView, int radius, LoadCallback completeCallback) {
        imageView.setImageDrawable(null);

        DisplayImageOptions.Builder displayImageOptionsBuilder = defaultDisplayImageOptionsBuilder();
        displayImageOptionsBuilder.displayer(new PFRoundedBitmapDisplayer(radius));
        displayImageImpl(url, imageView, displayImageOptionsBuilder.build(), completeCallback);
    }

    /**
     * Builds the global library configuration. The default display options apply when a call
     * passes none, network fetches go through HttpEngine, and the disk cache is the adapter's size
     * or else 10 MB or 200 MB depending on the package channel.
     */
    private ImageLoaderConfiguration.Builder defaultConfigurationsBuilder(Context context) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        DisplayImageOptions options = defaultDisplayImageOptionsBuilder().build();
        builder.defaultDisplayImageOptions(options);
        builder.threadPoolSize(getThreadPoolSize());
        builder.imageDownloader(new CustomImageDownloader(context, mHttpEngine));
        if (imageLoadAdapter != null) {
            builder.diskCacheSize(imageLoadAdapter.diskCacheSize());
        } else {
            // This comparison calls packageChannel() on whatever AppInstanceHelper returns, so
            // that helper must be set up before init when no adapter is given.
            if (AppInstanceHelper.getAppHelper().packageChannel().equalsIgnoreCase("xiaodu")) { //小度渠道采用较小的磁盘缓存
                builder.diskCacheSize(10 * 1024 * 1024);
            } else {
                builder.diskCacheSize(200 * 1024 * 1024);
            }
        }

        return builder;
    }

    /**
     * Shared defaults: 16-bit RGB_565 bitmaps, memory and disk caching, EXIF rotation, exact
     * scaling to the target and a plain displayer. Adapter decoding options replace the decoder
     * settings when present. A new builder is returned each time, so callers can change it freely.
     */
    private static DisplayImageOptions.Builder defaultDisplayImageOptionsBuilder() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.displayer(defaultBitmapDisplayer());
        builder.considerExifParams(true);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        if (imageLoadAdapter != null) {
            builder.decodingOptions(imageLoadAdapter.decodingOptions());
        }
        return builder;
    }

    private static BitmapDisplayer defaultBitmapDisplayer() {
        return new SimpleBitmapDisplayer();
    }

    private static class CustomImageDownloader extends BaseImageDownloader {

        private HttpEngine mHttpEngine;

        CustomImageDownloader(Context context, HttpEngine httpEngine) {
            super(context);
            mHttpEngine = httpEngine;
        }

        CustomImageDownloader(Context context, int connectTimeout, int readTimeout) {
            super(context, connectTimeout, readTimeout);
            mHttpEngine = HttpEngine.getHttpEngine(context.getApplicationContext());
        }

        @Override
        protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
            // IOExceptions thrown here reach the library as a load failure, and
            // SwitchHostImageLoader.onLoadingFailed then moves on to the next backup URL.
            return mHttpEngine.downloadInputStreamWithException(imageUri);
        }
    }

    @Override
    public void loadImage(String url, LoadCallback completeListener) {
        loadImageImpl(url, null, completeListener);
    }

    @Override
    public void loadImage(String url, int width, int height, LoadCallback completeListener) {
        // The size is passed to the library's loadImage and controls the decode target when there
        // is no view.
        loadImageImpl(url, new ImageSize(width, height), completeListener);
    }

    @Override
    public void loadImageOSS(String originOssUrl, final LoadCallback completeListener) {
        loadImageOSS(originOssUrl, -1, -1, -1, -1, completeListener);
    }

    /**
     * Builds an OSS processing URL from the size, mode and corner radius, where -1 means not set.
     * Because && binds tighter than ||, the raw URL is used when all four values are -1 or when
     * the URL already has a query.
     */
    @Override
    public void loadImageOSS(String originOssUrl, int width, int height, int resizeMode, int radius, final LoadCallback completeListener) {
        //1.先检查是否带参数的url
        if (width == -1 && height == -1 && radius == -1 && resizeMode == -1 || originOssUrl.contains("?")) {
            //2.参数默认的直接请求原始url
            loadImageImpl(originOssUrl, null, completeListener);
        } else {
            //oss最大支持4096
            if (width > 4 * 1024 || height > 4 * 1024 || radius > 4 * 1024) {
                // Any dimension over 4096 drops all processing and loads the plain URL.
                loadImageImpl(originOssUrl, null, completeListener);
            } else {
                // Example: width 200, height 100, mode 1 and radius 8 give
                // "?x-oss-process=image/resize,w_200,h_100,m_lfit/rounded-corners,r_8". A
                // resizeMode outside 1 to 5 adds only "/resize" with no mode.
                StringBuilder ossProcUrl = new StringBuilder();
                ossProcUrl.append(originOssUrl).append("?x-oss-process=image");
                if (width != -1) {
                    // Height alone gives "/resize,h_100", and a mode alone gives "/resize,m_fill".
                    // Later steps check for "/resize" so that the segment is never added twice.
                    ossProcUrl.append("/resize").append(",w_").append(width);
                }
                if (height != -1) {
                    if (ossProcUrl.indexOf("/resize") == -1) {
                        ossProcUrl.append("/resize").append(",h_").append(height);
                    } else {
                        ossProcUrl.append(",h_").append(height);
                    }
                }
                if (resizeMode != -1) {
                    if (ossProcUrl.indexOf("/resize") == -1) {
                        ossProcUrl.append("/resize");
                    }
                    switch (resizeMode) {
                        case 1:
                            ossProcUrl.append(",m_lfit");
                            break;
                        case 2:
                            ossProcUrl.append(",m_mfit");
                            break;
                        case 3:
                            ossProcUrl.append(",m_fill");
                            break;
                        case 4:
                            ossProcUrl.append(",m_pad");
                            break;
                        case 5:
                            ossProcUrl.append(",m_fixed");
                            break;

                    }
                }
                if (radius != -1) {
                    ossProcUrl.append("/rounded-corners").append(",r_").append(radius);
                }

                // The built URL still goes through webpUrlWithUrl in loadNextImage. Since it has
                // no "/format,webp", that suffix is appended, for example
                // "…/rounded-corners,r_8/format,webp".
                loadImageImpl(ossProcUrl.toString(), null, completeListener);
            }
        }

    }

    @Override
    public void loadImageOSS(String originOssUrl, int width, int height, final LoadCallback completeListener) {
        loadImageOSS(originOssUrl, width, height, -1, -1, completeListener);
    }

    @Override
    public Bitmap loadImageSync(String url) {
        return loadImageSyncImpl(url, -2, -2, null);
    }

    @Override
    public String getCachePath(String url) {
        // Uses the same WebP rewrite as loadNextImage, so the disk-cache key matches what the
        // loader stored for that URL.
        String webpUrl = webpUrlWithUrl(url);
        File file = mLoaderImpl.getDiskCache().get(webpUrl);
        // Returns an empty string on a cache miss and never null.
        return file == null ? "" : file.getPath();
    }

    private boolean isImageCached(String url) {
        File file = new File(getCachePath(url));
        return file.exists();
    }

    /**
     * Loads one image through a list of backup URLs, acting as its own library listener. The flow
     * is loadImageImpl, then loadNextImage, then onLoadingFailed, which retries loadNextImage
     * until the list runs out, or onLoadingComplete. The callback field is cleared after the final
     * outcome, so the callback sees at most one completion.
     */
    private static class SwitchHostImageLoader implements ImageLoadingListener {
        /**
         * Set only by BitmapDisplayerWrapper, so it stays false on the path with no view, where
         * the wrapped options are not passed to the library.
         */
        private boolean mCached = false;
        private BackupUrlList mUrlList;
        private ImageViewAware mImageView;
        private LoadCallback mLoadCompleteListener;
        private DisplayImageOptions.Builder mOptionBuilder;
        private String mCurrentUrl = null;
        private String mInitialUrl = null;
        private ImageSize mImageSize;

        private com.nostra13.universalimageloader.core.ImageLoader mLoaderImpl;
        private HostSwitcher mHostSwitcher;

        /**
         * Wraps the requested displayer to record where the bitmap came from before delegating.
         * Memory or disk hits set mCached, which stops a cached result from being reported as a
         * successful host.
         */
        class BitmapDisplayerWrapper implements BitmapDisplayer {
            BitmapDisplayer mWrappedDisplayer;

            BitmapDisplayerWrapper(BitmapDisplayer bitmapDisplayer) {
                mWrappedDisplayer = bitmapDisplayer;
            }

            @Override
            public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
                mCached = !(loadedFrom == LoadedFrom.NETWORK);

                if (mWrappedDisplayer != null) {
                    mWrappedDisplayer.display(bitmap, imageAware, loadedFrom);
                }
            }
        }

        SwitchHostImageLoader(com.nostra13.universalimageloader.core.ImageLoader loader, HostSwitcher hostSwitcher) {
            mLoaderImpl = loader;
            mHostSwitcher = hostSwitcher;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            if (mLoadCompleteListener != null && mLoadCompleteListener instanceof OnLoadProcess) {
                ((OnLoadProcess) mLoadCompleteListener).onLoadStart(imageUri);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            reportImageLoadError("onLoadingFailed: Initial Url: " + mInitialUrl + " Current Url:" + mCurrentUrl + " imageUri: "
                    + imageUri + " failReason: " + failReason);

            String reasonStr = "";
            if (failReason != null) {
                reasonStr = " failReason: type =" + failReason.getType();
                if (failReason.getCause() != null) {
                    reasonStr += "; Throwable = " + failReason.getCause().getClass();
                }
            }

            if (mLoadCompleteListener != null && mLoadCompleteListener instanceof OnLoadProcess) {
                ((OnLoadProcess) mLoadCompleteListener).onLoadFailed(imageUri, reasonStr);
            }
            // Reports the failed URI and its cause to the backup list before asking for another
            // candidate, so hasNextUrl reflects this failure.
            mUrlList.markUrlLoadFail(imageUri, failReason.getCause());
            // try to reload next url
            if (mUrlList.hasNextUrl()) {
                loadNextImage();
            } else {
                // Final failure reports the initial URL and not the last attempted one, so the
                // caller gets back the URL it passed in.
                if (mLoadCompleteListener != null) mLoadCompleteListener.onLoadComplete(false, null, mInitialUrl);
                mLoadCompleteListener = null;
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (mLoadCompleteListener != null) {
                // Success reports mCurrentUrl, which is the backup, WebP-rewritten URL that
                // actually loaded, and not the initial URL.
                mLoadCompleteListener.onLoadComplete(true, loadedImage, mCurrentUrl);
            }

            if (!mCached) {
                mUrlList.markUrlLoadSuccess(imageUri);
            }
            mLoadCompleteListener = null;

        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            // OnLoadProcess callbacks get a separate cancel event. Plain callbacks see a cancel as
            // a failed completion.
            if (mLoadCompleteListener != null && mLoadCompleteListener instanceof OnLoadProcess) {
                ((OnLoadProcess) mLoadCompleteListener).onLoadCanceled(imageUri);
            } else if (mLoadCompleteListener != null) {
                mLoadCompleteListener.onLoadComplete(false, null, mInitialUrl);
            }
            mLoadCompleteListener = null;
        }

        public void displayImage(String url, ImageView imageView, DisplayImageOptions options, LoadCallback completeListener) {
            // Setting the view aware routes loadNextImage to the library's displayImage path.
            mImageView = new ImageViewAware(imageView);
            loadImageImpl(url, options, completeListener);
        }

        public void loadImage(String url, ImageSize imageSize, LoadCallback completeListener) {
            mImageSize = imageSize;
            loadImageImpl(url, null, completeListener);
        }

        /**
         * Resets the request state and starts with the first candidate. The given options are
         * cloned so that the displayer wrapper can be added without changing the caller's
         * DisplayImageOptions instance.
         */
        private void loadImageImpl(String url, DisplayImageOptions options,
                                   LoadCallback loadCompleteListener) {
            mLoadCompleteListener = loadCompleteListener;
            mInitialUrl = url;
            mUrlList = mHostSwitcher.backupUrlList(mInitialUrl);
            if (options == null) {
                mOptionBuilder = defaultDisplayImageOptionsBuilder();
                options = mOptionBuilder.build();
            } else {
                // Copying into a new builder lets every retry in loadNextImage rebuild identical
                // options that include the wrapper.
                mOptionBuilder = new DisplayImageOptions.Builder().cloneFrom(options);
            }
            BitmapDisplayer displayer = options.getDisplayer();
            mOptionBuilder.displayer(new BitmapDisplayerWrapper(displayer));

            loadNextImage();
        }

        private void loadNextImage() {
            // Each retry takes the list's next candidate and applies the WebP rewrite, and
            // mCurrentUrl records the exact string requested.
            String nextUrl = mUrlList.nextUrl();
            nextUrl = webpUrlWithUrl(nextUrl);
            mCurrentUrl = nextUrl;
            if (mImageView != null) {
                mLoaderImpl.displayImage(nextUrl, mImageView, mOptionBuilder.build(), this);
            } else {
                // This path passes only the size and no options, so the library's configured
                // default options apply here.
                mLoaderImpl.loadImage(nextUrl, mImageSize, this);
            }
        }

    }


    /**
     * Uses one thread fewer than the CPU count, but never fewer than 3. For example, 8 cores give
     * 7, while 2 cores give 1, which is raised to 3.
     */
    private static int getThreadPoolSize() {
        int count = Runtime.getRuntime().availableProcessors();
        count = count - 1;
        return count > 3 ? count : 3;
    }

    /*******************************************************************
     * private methods
     *******************************************************************/

    private void displayLocalImageImpl(int resId, ImageView imageView, DisplayImageOptions.Builder optionsBuilder) {
        if (null == optionsBuilder) {
            optionsBuilder = defaultDisplayImageOptionsBuilder();
        }
        // Drawables are already packaged locally, so writing them to the disk cache would only
        // duplicate them. Memory caching stays on.
        optionsBuilder.cacheOnDisk(false);
        mLoaderImpl.displayImage(getUriFromDrawableResId(resId), imageView, optionsBuilder.build());
    }

    /**
     * Loads a bitmap synchronously. Disk caching is set from the URI scheme in both directions,
     * because a caller's builder may arrive with either setting.
     */
    private Bitmap loadImageSyncImpl(String url, int width, int height, DisplayImageOptions.Builder optionsBuilder) {
        if (null == optionsBuilder) {
            optionsBuilder = defaultDisplayImageOptionsBuilder();
        }
        if (isLocalResId(url)) {
            optionsBuilder.cacheOnDisk(false);
        } else {
            optionsBuilder.cacheOnDisk(true);
        }
        ImageSize size = new ImageSize(width, height);

        return mLoaderImpl.loadImageSync(url, size, optionsBuilder.build());
    }

    private String getUriFromDrawableResId(int drawableResId) {
        StringBuilder sb = new StringBuilder();
        sb.append(LOCAL_DRAWABLE_START)
                .append(drawableResId);
        return sb.toString();
    }

    private boolean isLocalResId(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(LOCAL_DRAWABLE_START);
    }


    /**
     * Same per-request approach as displayImageImpl but without a view, so the result only reaches
     * the callback.
     */
    private void loadImageImpl(String url, ImageSize imageSize, final LoadCallback completeListener) {
        new SwitchHostImageLoader(mLoaderImpl, HostSwitcher.instance()).loadImage(url, imageSize, completeListener);
    }

    private static void reportImageLoadError(String info) {
    }

}
