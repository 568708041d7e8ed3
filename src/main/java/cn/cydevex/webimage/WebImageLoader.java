/*
 * Wraps Universal Image Loader behind the ImageLoader interface as a lazily created singleton, and
 * init must run before any load because it sets the library instance and the HttpEngine used for
 * downloads. Public methods start from a fresh default option builder, add placeholders, a rounded
 * or circular displayer or density-based decoding, and pass the result to a new ImageLoadTask per
 * request. The task gets a backup URL list from HostSwitcher, rewrites each URL to request webp,
 * moves to the next URL when loading fails, and reports one final outcome to the LoadCallback.
 * Network bytes come through EngineImageDownloader, which delegates to HttpEngine.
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

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import cn.cydevex.ui.ViewUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.obvalia.network.HostSwitcher;
import com.obvalia.network.HttpEngine;
import com.obvalia.utils.SessionManager;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obvalia.network.interfaces.BackupUrlList;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class WebImageLoader implements ImageLoader {
    /**
     * Universal Image Loader's scheme for drawable resources; getUriFromDrawableResId builds it
     * and isLocalResId tests for it to turn off disk caching.
     */
    private static final String LOCAL_DRAWABLE_START = "drawable://";
    private static final String TAG="ImageLoader";
    private static final boolean DEBUG=false;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile ImageLoader imageLoader;
    private static InitConfig imageLoadAdapter;

    /**
     * Universal Image Loader's own singleton, assigned in init; every loading method dereferences
     * it, so calling them before init fails.
     */
    com.nostra13.universalimageloader.core.ImageLoader mLoaderImpl;

    private HttpEngine mHttpEngine;

    private WebImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (imageLoader == null) {
            synchronized (WebImageLoader.class) {
                if (imageLoader == null) {
                    imageLoader = new WebImageLoader();
                }
            }
        }
        return imageLoader;
    }

    @Override
    public void init(Context context, InitConfig config) {
        this.mLoaderImpl = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        mHttpEngine = HttpEngine.getHttpEngine(context
                .getApplicationContext());
        ImageLoaderConfiguration.Builder builder = defaultConfigurationsBuilder(context);
        this.mLoaderImpl.init(builder.build());
    }

    /**
     * Returns a new builder on each call, so callers may change it without touching other
     * requests. RGB_565 uses 2 bytes per pixel instead of 4, memory and disk caching are on, and
     * EXIF orientation is honoured.
     */
    private static DisplayImageOptions.Builder defaultDisplayImageOptionsBuilder()
    {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);

        BitmapDisplayer displayer = defaultBitmapDisplayer();
        builder.displayer(displayer);
        builder.considerExifParams(true);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        return builder;
    }

    private static BitmapDisplayer defaultBitmapDisplayer()
    {
        BitmapDisplayer displayer = new SimpleBitmapDisplayer();
        return displayer;
    }
    private ImageLoaderConfiguration.Builder defaultConfigurationsBuilder(Context context)
    {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        builder.defaultDisplayImageOptions(defaultDisplayImageOptionsBuilder().build());
        builder.threadPoolSize(this.getThreadPoolSize());
        builder.imageDownloader(new EngineImageDownloader(context, mHttpEngine));
        // One package channel gets a 10 MB disk cache; every other channel gets 200 MB.
        if (SessionManager.getAppHelper().packageChannel().equalsIgnoreCase("xiaodu")) {
            builder.diskCacheSize(10 * 1024 * 1024);
        } else {
            builder.diskCacheSize(200 * 1024 * 1024);
        }
        return builder;
    }

    /**
     * One thread fewer than the core count, but never below 3: 8 cores give 7 threads, 2 cores
     * give 3.
     */
    private static int getThreadPoolSize()
    {
        int coreCount = Runtime.getRuntime().availableProcessors();
        int idleCount = coreCount - 1;

        return (idleCount > 3 ? idleCount : 3);
    }

    private void appendCompatOption(Context context, DisplayImageOptions.Builder builder)
    {
        appendCompatOption(context, builder, 480);
    }

    /**
     * Treats the resource as drawn for the given density (480 by default, 640 for the 4x variants)
     * and decodes it at the screen density. For example, 480 against a 320 dpi screen scales by
     * 320/480, so a 300 px image becomes 200 px. Without a context, inTargetDensity stays 0 and
     * the options are still attached.
     */
    private void appendCompatOption(Context context, DisplayImageOptions.Builder builder, int density)
    {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inDensity = density;
        option.inScaled = true;

        if (context != null)
        {
            DisplayMetrics metric = new DisplayMetrics();
            ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metric);
            option.inTargetDensity = metric.densityDpi;
        }

        // Only scale down when the source density is higher than the screen's
        if (option.inDensity > option.inTargetDensity)
        {
            builder.decodingOptions(option);
        }
    }

    private static void reportImageLoadError(String log)
    {
    }

    private boolean isImageCached(String imageUri)
    {
        // getCachePath applies the same webp rewrite that loads use, so the lookup key matches
        // what was downloaded.
        File file = new File(getCachePath(imageUri));
        return file.exists();
    }

    private String getUriFromDrawableResId(int drawableId)
    {
        return LOCAL_DRAWABLE_START + drawableId;
    }


    private boolean isLocalResId(String uri)
    {
        return !TextUtils.isEmpty(uri) && uri.startsWith(LOCAL_DRAWABLE_START);
    }

    // Loads one image, retrying with the host switcher's backup urls on failure
    private static class ImageLoadTask implements ImageLoadingListener
    {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        /**
         * Each failure marks the current URL as failed and tries the next backup. Only when the
         * list runs out is the callback told false along with the initial URL, and the listener is
         * then cleared so it fires once.
         */
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            reportImageLoadError("onLoadingFailed: Initial Url: " + mInitialUrl + " Current Url:" + mCurrentUrl
                    + " imageUri: " + imageUri + " failReason: " + failReason);
            if (failReason != null)
            {
                String failInfo = " failReason: type =" + failReason.getType();
                if (failReason.getCause() != null)
                {
                    failInfo += "; Throwable = " + failReason.getCause().getClass();
                }
            }

            // failReason is dereferenced here even though it was null-checked above.
            mUrlList.markUrlLoadFail(imageUri, failReason.getCause());

            if (mUrlList.hasNextUrl())
            {
                loadNextImage();
            }
            else
            {
                if (mLoadCompleteListener != null)
                {
                    mLoadCompleteListener.onLoadComplete(false, null, mInitialUrl);
                }

                mLoadCompleteListener = null;
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (mLoadCompleteListener != null)
            {
                mLoadCompleteListener.onLoadComplete(true, loadedImage, mCurrentUrl);
            }

            if (!mCached)
            {
                mUrlList.markUrlLoadSuccess(imageUri);
            }

            mLoadCompleteListener = null;
        }

        /**
         * A cancelled load is reported as a failure of the initial URL.
         */
        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            if (mLoadCompleteListener != null)
            {
                mLoadCompleteListener.onLoadComplete(false, null, mInitialUrl);
            }

            mLoadCompleteListener = null;
        }

        private HostSwitcher mHostSwitcher;
        /**
         * Created for each request by HostSwitcher; nextUrl and hasNextUrl walk it, and
         * markUrlLoadFail and markUrlLoadSuccess feed results back.
         */
        private BackupUrlList mUrlList;
        private com.nostra13.universalimageloader.core.ImageLoader mLoaderImpl;

        /**
         * Exactly one of mImageView and mImageSize is set, and loadNextImage picks display versus
         * plain load by whether mImageView is null.
         */
        private ImageViewAware mImageView;
        private ImageSize mImageSize;
        /**
         * Set to null after the first success, final failure or cancellation, so later events from
         * the library do not call it again.
         */
        private ImageLoader.LoadCallback mLoadCompleteListener;
        /**
         * Kept so that each retry builds options that include the displayer wrapper.
         */
        private DisplayImageOptions.Builder mOptionBuilder;

        /**
         * Written by DisplayWrapper. The library runs the displayer before onLoadingComplete, so
         * the flag is current when it is read. In the loadImage path no options are passed, the
         * wrapper never runs and the flag stays false.
         */
        private boolean mCached = false;
        private String mCurrentUrl = null;
        private String mInitialUrl = null;

        ImageLoadTask(com.nostra13.universalimageloader.core.ImageLoader loader, HostSwitcher hostSwitcher)
        {
            mLoaderImpl = loader;
            mHostSwitcher = hostSwitcher;
        }

        /**
         * Caller options are cloned rather than changed, and null options fall back to the
         * defaults. Their displayer, SimpleBitmapDisplayer by default, is wrapped so the cache
         * origin is recorded before the real displayer draws.
         */
        private void loadImageImpl(String uri, DisplayImageOptions options, ImageLoader.LoadCallback loadCompleteListener)
        {
            mLoadCompleteListener = loadCompleteListener;

            mInitialUrl = uri;
            mUrlList = mHostSwitcher.backupUrlList(uri);

            if (options == null)
            {
                mOptionBuilder = defaultDisplayImageOptionsBuilder();
                options = mOptionBuilder.build();
            }
            else
            {
                mOptionBuilder = new DisplayImageOptions.Builder().cloneFrom(options);
            }

            BitmapDisplayer displayer = options.getDisplayer();
            DisplayWrapper wrapper = new DisplayWrapper(displayer);
            mOptionBuilder.displayer(wrapper);

            loadNextImage();
        }

        private void loadNextImage()
        {
            // Each backup URL gets the webp rewrite before it is requested; mCurrentUrl keeps the
            // rewritten form for the success callback.
            String uri = webpUrlWithUrl(mUrlList.nextUrl());
            mCurrentUrl = uri;
            if (mImageView != null)
            {
                mLoaderImpl.displayImage(uri, mImageView, mOptionBuilder.build(), this);
            }
            else
            {
                // Only a target size is passed here, so the configuration's default options apply.
                mLoaderImpl.loadImage(uri, mImageSize, this);
            }
        }

        public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoader.LoadCallback loadCompleteListener)
        {
            // Must be set before loadImageImpl, since loadNextImage uses it to choose the path.
            mImageView = new ImageViewAware(imageView);
            loadImageImpl(uri, options, loadCompleteListener);
        }

        public void loadImage(String uri, ImageSize targetSize, ImageLoader.LoadCallback loadCompleteListener)
        {
            mImageSize = targetSize;
            loadImageImpl(uri, null, loadCompleteListener);
        }

        // Records whether the bitmap came from a cache before handing it to the real displayer
        class DisplayWrapper implements BitmapDisplayer
        {
            BitmapDisplayer mWrappedDisplayer;

            DisplayWrapper(BitmapDisplayer wrappedDisplayer)
            {
                mWrappedDisplayer = wrappedDisplayer;
            }

            @Override
            public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
                // Any source other than NETWORK, whether disk or memory cache, counts as cached.
                mCached = loadedFrom != LoadedFrom.NETWORK;
                if (mWrappedDisplayer != null)
                {
                    mWrappedDisplayer.display(bitmap, imageAware, loadedFrom);
                }
            }
        }
    }

    @Override
    public void displayImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, null);
    }

    private void displayImageImpl(String uri, ImageView imageView, DisplayImageOptions displayOptions, final ImageLoader.LoadCallback loadCompleteListener) {
       // A new task per request, because the task holds the URL list, listener and flags for that
       // one request.
       new ImageLoadTask(mLoaderImpl, HostSwitcher.instance()).displayImage(uri, imageView, displayOptions, loadCompleteListener);
    }

    private void loadImageImpl(String uri, ImageSize targetSize, ImageLoader.LoadCallback loadCompleteListener) {
        new ImageLoadTask(mLoaderImpl, HostSwitcher.instance()).loadImage(uri, targetSize, loadCompleteListener);
    }

    @Override
    public void displayCompatImage(String url, ImageView imageView) {
        displayCompatImage(url, imageView, null);
    }

    @Override
    public void loadImage(String url, LoadCallback loadCompleteListener) {
        loadImageImpl(url, null, loadCompleteListener);
    }

    @Override
    public void loadImage(String url, int width, int height, LoadCallback loadCompleteListener) {
        loadImageImpl(url, new ImageSize(width, height), loadCompleteListener);
    }

    @Override
    public void loadImageOSS(String url, LoadCallback loadCompleteListener) {
        loadImageOSS(url, -1, -1, -1, -1, loadCompleteListener);
    }

    @Override
    public void loadImageOSS(String url, int width, int height, LoadCallback loadCompleteListener) {
        loadImageOSS(url, width, height, -1, -1, loadCompleteListener);
    }

    @Override
    public void loadImageOSS(String url, int width, int height, int fixModel, int cornerR, final LoadCallback loadCompleteListener) {
        do {
            // The break leaves the block and loads the URL unchanged. That happens when no
            // parameter is given or when the URL already has a query string.
            if ((width == -1 && height == -1 && cornerR == -1 && fixModel == -1) || url.contains("?")) {
                break;
            }

            // Any dimension or radius above 4096 also falls back to the plain URL.
            if (width > 4096 || height > 4096 || cornerR > 4096) {
                break;
            }

            // For example, width 200, height 100, fixModel 3 and cornerR 10 give url +
            // "?x-oss-process=image/resize,w_200,h_100,m_fill/rounded-corners,r_10". A fixModel
            // outside 1..5 still adds "/resize" but no mode.
            StringBuilder stringBuffer = new StringBuilder();
            stringBuffer.append(url);
            stringBuffer.append("?x-oss-process=image");

            if (width != -1) {
                stringBuffer.append("/resize,w_" + width);
            }
            if (height != -1) {
                // Checks whether width already opened the resize segment, so height joins it with
                // a comma.
                if (stringBuffer.indexOf("/resize") == -1) {
                    stringBuffer.append("/resize,h_" + height);
                } else {
                    stringBuffer.append(",h_" + height);
                }
            }
            if (fixModel != -1) {
                if (stringBuffer.indexOf("/resize") == -1) {
                    stringBuffer.append("/resize");
                }
                switch (fixModel) {
                    case 5:
                        stringBuffer.append(",m_fixed");
                        break;
                    case 4:
                        stringBuffer.append(",m_pad");
                        break;
                    case 3:
                        stringBuffer.append(",m_fill");
                        break;
                    case 2:
                        stringBuffer.append(",m_mfit");
                        break;
                    case 1:
                        stringBuffer.append(",m_lfit");
                        break;
                }
            }

            if (cornerR != -1) {
                stringBuffer.append("/rounded-corners,r_" + cornerR);
            }
            // The built URL already contains the processing parameter, so the later webp rewrite
            // only appends "/format,webp", for example
            // "a.jpg?x-oss-process=image/resize,w_200/format,webp".
            loadImageImpl(stringBuffer.toString(), null, loadCompleteListener);
            return;
        } while (false);

        loadImageImpl(url, null, loadCompleteListener);
    }

    @Override
    public void displayImage(String uri, ImageView imageView, int defaultImage) {
        // Clearing first keeps a reused ImageView from showing its previous bitmap while loading.
        // A defaultImage of 0 means no placeholder.
        imageView.setImageDrawable(null);
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        if (defaultImage != 0)
        {
            builder.showImageOnLoading(defaultImage);
            builder.showImageOnFail(defaultImage);
            builder.showImageForEmptyUri(defaultImage);
        }

        displayImageImpl(uri, imageView, builder.build(), null);
    }

    @Override
    public void displayImage(String uri, ImageView imageView, LoadCallback loadCompleteListener) {
        imageView.setImageDrawable(null);
        displayImageImpl(uri, imageView, null, loadCompleteListener);
    }

    @Override
    public void displayCompatImage(String url, ImageView imageView, int defaultImage)
    {
        imageView.setImageDrawable(null);
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        if (defaultImage != 0)
        {
            builder.showImageOnLoading(defaultImage);
            builder.showImageOnFail(defaultImage);
            builder.showImageForEmptyUri(defaultImage);
        }

        // The view's activity supplies the screen density; if it yields null, appendCompatOption
        // runs with no target density.
        this.appendCompatOption(ViewUtils.getActivityFromView(imageView), builder);

        displayImageImpl(url, imageView, builder.build(), null);
    }

    @Override
    public void displayCompatImage(String uri, ImageView imageView, LoadCallback loadCompleteListener) {
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        this.appendCompatOption(ViewUtils.getActivityFromView(imageView), builder);

        imageView.setImageDrawable(null);
        displayImageImpl(uri, imageView, builder.build(), loadCompleteListener);
    }

    @Override
    public String getCachePath(String uri) {
        uri = webpUrlWithUrl(uri);
        File file = this.mLoaderImpl.getDiskCache().get(uri);

        if(file == null)
        {
            return "";
        }

        return file.getPath();
    }
    @Override
    public void displayRoundedBitmap(String uri, ImageView imageView, int cornerRadius)
    {
        imageView.setImageDrawable(null);
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        builder.displayer(new RoundedBitmapDisplayer(cornerRadius));

        displayImageImpl(uri, imageView, builder.build(), null);
    }

    @Override
    public void displayRoundedBitmap(String uri, ImageView imageView, int cornerRadius, LoadCallback cb)
    {
        imageView.setImageDrawable(null);
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        builder.displayer(new RoundedBitmapDisplayer(cornerRadius));

        displayImageImpl(uri, imageView, builder.build(), cb);
    }

    // Asks the OSS image service to deliver http(s) images as webp
    private static String webpUrlWithUrl(String oriUrl){
        String url = oriUrl;
        if (url != null && url.length() > 0){
            String http = "http:";
            String https = "https";

            if ((url.startsWith(http) || url.startsWith(https))) {
                // Three cases: "a.jpg" becomes "a.jpg?x-oss-process=image/format,webp";
                // "a.jpg?v=1" gets "&x-oss-process=image/format,webp"; a URL that already has the
                // processing parameter gets "/format,webp" at its end unless the format is
                // present. Running it twice therefore changes nothing the second time.
                int start = url.indexOf('?');
                if (start < 0) {
                    url = url + "?x-oss-process=image/format,webp";
                    return url;
                }
                String params = url.substring(start);
                String p = "x-oss-process=image";
                int i = params.indexOf(p);
                if (i < 0) {
                    url = url + "&x-oss-process=image/format,webp";
                } else {
                    String subP = params.substring(i);
                    String format = "/format,webp";
                    if (!subP.contains(format))
                        url = url + format;
                }
            }
        }
        return url;
    }

    @Override
    public void displayPostProcessImage(String uri, ImageView imageView, PostProcessor processor)
    {
        imageView.setImageDrawable(null);
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        BitmapProcessor bitmapProcessor = new BitmapProcessor() {
            @Override
            public Bitmap process(Bitmap bitmap) {
                throw new NullPointerException();
            }
        };
        builder.preProcessor(bitmapProcessor);

        displayImageImpl(uri, imageView, builder.build(), null);
    }

    @Override
    public Bitmap loadImageSync(String uri) {
        return loadImageSyncImpl(uri, -2, -2, null);
    }

    /**
     * Blocks the calling thread and goes straight to the library, without backup URLs or the webp
     * rewrite. Drawable resources skip the disk cache, and other URIs use it.
     */
    private Bitmap loadImageSyncImpl(String uri, int width, int height, DisplayImageOptions.Builder builder)
    {
        if (builder == null)
        {
            builder = defaultDisplayImageOptionsBuilder();
        }

        if (isLocalResId(uri))
        {
            builder.cacheOnDisk(false);
        }
        else
        {
            builder.cacheOnDisk(true);
        }

        ImageSize imageSize = new ImageSize(width, height);
        return mLoaderImpl.loadImageSync(uri, imageSize, builder.build());
    }

    @Override
    public void displayLocalImage(int imageResources, ImageView imageView)
    {
        displayLocalImageImpl(imageResources, imageView, null);
    }

    /**
     * Bypasses ImageLoadTask, so there is no retry, no callback and no webp rewrite; disk caching
     * is always off for these resources.
     */
    private void displayLocalImageImpl(int imageResources, ImageView imageView, DisplayImageOptions.Builder builder)
    {
        if (builder == null)
        {
            builder = defaultDisplayImageOptionsBuilder();
        }

        builder.cacheOnDisk(false);
        mLoaderImpl.displayImage(getUriFromDrawableResId(imageResources), imageView, builder.build());
    }

    @Override
    public void displayCompatLocalImage(int imageResources, ImageView imageView)
    {
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        this.appendCompatOption(ViewUtils.getActivityFromView(imageView), builder);
        displayLocalImageImpl(imageResources, imageView, builder);
    }

    @Override
    public void displayCompat4xLocalImage(int imageResources, ImageView imageView)
    {
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        // Same as displayCompatLocalImage but treats the resource as drawn for density 640 instead
        // of 480.
        this.appendCompatOption(ViewUtils.getActivityFromView(imageView), builder, 640);
        displayLocalImageImpl(imageResources, imageView, builder);
    }

    @Override
    public Bitmap loadLocalCompatImage(Context context, int imageResources)
    {
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        this.appendCompatOption(context, builder);
        return loadImageSyncImpl(getUriFromDrawableResId(imageResources), -2, -2, builder);
    }

    @Override
    public Bitmap loadLocalImage(int imageResources, int dstWidth,
                                 int dstHeight)
    {
        return loadImageSyncImpl(getUriFromDrawableResId(imageResources), dstWidth, dstHeight, null);
    }

    @Override
    public Bitmap loadLocalCompat4xImage(Context context, int imageResources)
    {
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        this.appendCompatOption(context, builder, 640);
        return loadImageSyncImpl(getUriFromDrawableResId(imageResources), -2, -2, builder);
    }

    @Override
    public void displayCircleImage(String uri, ImageView imageView, int defaultImage) {
        displayCircleImage(uri, imageView, defaultImage, 0, 0);
    }

    /**
     * The three-argument overload passes border colour 0 and width 0.
     */
    @Override
    public void displayCircleImage(String uri, ImageView imageView, int defaultImage, int borderColor, int borderWidth) {
        imageView.setImageDrawable(null);
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        CircleBitmapDisplayer back = new CircleBitmapDisplayer(borderColor, borderWidth);
        builder.displayer(back);
        if (defaultImage != 0)
        {
            builder.showImageOnLoading(defaultImage);
            builder.showImageOnFail(defaultImage);
            builder.showImageForEmptyUri(defaultImage);
        }
        displayImageImpl(uri, imageView, builder.build(), null);
    }

    /**
     * The unqualified RoundedBitmapDisplayer in displayRoundedBitmap is this package's class too,
     * so this method differs mainly in decoding ARGB_8888 bitmaps with full alpha. It also does
     * not clear the view first.
     */
    @Override
    public void displayHighqualityRoundedImage(String uri, ImageView imageView, int imageRadius, ImageLoader.LoadCallback cb) {
        DisplayImageOptions.Builder builder = defaultDisplayImageOptionsBuilder();
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.displayer(new cn.cydevex.webimage.RoundedBitmapDisplayer(imageRadius));
        displayImageImpl(uri, imageView, builder.build(), cb);
    }

    /**
     * Only network fetching is overridden; other schemes, such as drawable resources, are still
     * served by BaseImageDownloader.
     */
    private static class EngineImageDownloader extends BaseImageDownloader
    {
        @Override
        protected InputStream getStreamFromNetwork(String uri, Object extra) throws IOException {
            // The extra argument is ignored; HttpEngine does the whole request and throws
            // IOException on failure.
            return mHttpEngine.downloadInputStreamWithException(uri);
        }

        private HttpEngine mHttpEngine;
        EngineImageDownloader(Context context, HttpEngine httpEngine)
        {
            super(context);
            mHttpEngine = httpEngine;
        }

        /**
         * This constructor obtains HttpEngine from the application context instead of receiving
         * it.
         */
        EngineImageDownloader(Context context, int connectTimeout, int readTimeout)
        {
            super(context, connectTimeout, readTimeout);
            mHttpEngine = HttpEngine.getHttpEngine(context
                    .getApplicationContext());

        }
    }
}
