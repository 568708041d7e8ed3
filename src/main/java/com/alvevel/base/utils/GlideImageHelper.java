/*
 * Static entry points that load remote images into views through Glide. Each Glide loader first
 * asks canLoad whether the context's activity, if there is one, is still alive. Most loaders
 * choose a placeholder, error image, cache policy and transform, and attach an ImageLoadListener.
 * getBitMapFromUrl instead delivers a bitmap to a callback through a CustomTarget kept in
 * BITMAP_TARGETS; registerBitmapTarget and unregisterBitmapTarget update that map under a lock
 * until the target gets its result or is cleared. loadAllTypeImg routes by material type to
 * loadImg, loadGif or a Lottie URL animation.
 */
package com.alvevel.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.resources.DrawableIds;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alvevel.business.adsdk.data.MaterialType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class GlideImageHelper {

    /**
     * Receives the bitmap that getBitMapFromUrl delivers, normally a copy of Glide's resource.
     */
    public interface BitmapCallback {
        void onGetBitmapBack(Bitmap bitmap);
    }

    // Pending bitmap targets per activity, held until they deliver or are cleared.
    private static final Map<Activity, List<CustomTarget>> BITMAP_TARGETS = new WeakHashMap<>();

    /**
     * Returns true for contexts that wrap no activity, such as an application context, and false
     * only when the unwrapped activity is finishing or destroyed.
     */
    public static boolean canLoad(Context context) {
        Activity activity = getActivity(context);
        return activity == null || (!activity.isFinishing() && !activity.isDestroyed());
    }

    /**
     * Follows the getBaseContext chain until it reaches an Activity. Returns null on reaching a
     * non-wrapper, or on a wrapper whose base is itself, which would otherwise loop forever.
     */
    private static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        return null;
    }

    /**
     * Returns without loading when the activity is null, finishing or destroyed.
     */
    public static void getBitMapFromUrl(Activity activity, String url, BitmapCallback getBitmapCallBack) {
        Activity currentActivity = new WeakReference<Activity>(activity).get();
        if (currentActivity == null) {
            return;
        }
        if (currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }
        // The target holds the activity and callback, and stays in BITMAP_TARGETS until one of its
        // two callbacks removes it.
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                unregisterBitmapTarget(currentActivity, this);
                if (getBitmapCallBack != null) {
                    // The callback is skipped if the bitmap was recycled or the activity ended
                    // while loading.
                    if (!resource.isRecycled() && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                        // Copies using the source's config, or ARGB_8888 when that config is null,
                        // so the caller gets its own bitmap rather than Glide's resource; if copy
                        // returns null, the original is passed instead.
                        Bitmap copy = resource.copy(resource.getConfig() != null ? resource.getConfig() : android.graphics.Bitmap.Config.ARGB_8888, resource.isMutable());
                        getBitmapCallBack.onGetBitmapBack(copy != null ? copy : resource);
                    }
                }
            }

            public void onLoadCleared(Drawable placeholder) {
                unregisterBitmapTarget(currentActivity, this);
            }
        };
        // Registered before into(), so a result delivered during into() still finds its entry to
        // remove.
        registerBitmapTarget(currentActivity, target);
        Glide.with(currentActivity).asBitmap().load(url).into(target);
    }

    public static void loadAllTypeImg(Context context, String url, final LottieAnimationView imageView, MaterialType materialType) {
        // A null url throws here, as does a null materialType in the switch below; an empty url
        // loads nothing.
        if (url.isEmpty()) {
            return;
        }
        switch (materialType) {
            case IMAGE:
                loadImg(context, url, imageView);
                break;
            // Lottie fetches the animation itself, without the canLoad check the Glide paths
            // apply.
            case ANIMATION:
                imageView.setAnimationFromUrl(url);
                break;
            // Every other material type is loaded as a GIF.
            default:
                loadGif(context, url, imageView);
                break;
        }
    }

    public static void loadBookCover(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // Sets a loading placeholder but no error image.
        Glide.with(context).load(url).apply(cacheNone).addListener(new ImageLoadListener<>(context, imageView, null)).placeholder(DrawableIds.default_book_loading_pic).into(imageView);
    }

    public static void loadCornerPic(Context context, String url, ImageView imageView, int piex) {
        if (!canLoad(context)) {
            return;
        }
        // The same rounding options go both to the listener and to the request.
        RequestOptions roundOptions = setRoundCoroners(piex);
        // Skips the memory cache but keeps both the original and the transformed data on disk.
        Glide.with(context).load(url).addListener(new ImageLoadListener<>(context, imageView, roundOptions)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(DrawableIds.default_book_loading_pic).error(DrawableIds.default_loading_error_pic).apply(roundOptions).into(imageView);
    }

    public static void loadGif(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // RESOURCE keeps only the decoded, transformed result on disk, not the original download.
        Glide.with(context).asGif().load(url).addListener(new ImageLoadListener<>(context, imageView, null)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    public static void loadImg(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).addListener(new ImageLoadListener<>(context, imageView, null)).placeholder(DrawableIds.default_book_loading_pic).error(DrawableIds.default_loading_error_pic).into(imageView);
    }

    public static void loadImgWithOutDefault(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // No placeholder, no error image and no caching of any kind, so every call downloads
        // again.
        Glide.with(context).load(url).addListener(new ImageLoadListener<>(context, imageView, null)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    public static void loadReadingShowImg(Context context, String url, ImageView imageView) {
        // RoundedCorners takes its radius in pixels, so this is 8 px at any screen density.
        loadCornerPic(context, url, imageView, 8);
    }

    public static void loadRectangleImg(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // Attaches no listener and caches nothing; the rectangle drawable shows while loading.
        Glide.with(context).load(url).placeholder(DrawableIds.default_rectangle_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(DrawableIds.default_loading_error_pic).into(imageView);
    }

    public static void loadRoundHeadPic(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // Circle crop with the avatar placeholder; no error image is set, so a failed load falls
        // back to the placeholder.
        RequestOptions apply = RequestOptions.circleCropTransform();
        Glide.with(context).load(url).apply(apply).addListener(new ImageLoadListener<>(context, imageView, apply)).placeholder(DrawableIds.base_default_avatar).into(imageView);
    }

    public static void loadRoundPic(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        RequestOptions apply = RequestOptions.circleCropTransform();
        Glide.with(context).load(url).addListener(new ImageLoadListener<>(context, imageView, apply)).apply(apply).into(imageView);
    }

    /**
     * Takes the view before the url, unlike the other loaders. The video cover drawable is both
     * placeholder and error image, with center crop.
     */
    public static void loadVideoCover(Context context, ImageView imageView, String url) {
        if (!canLoad(context)) {
            return;
        }
        RequestManager requestManager = Glide.with(context);
        int coverRes = DrawableIds.default_video_cover;
        // The options apply to this request only, not to the shared RequestManager's defaults.
        requestManager.load(url).apply(new RequestOptions().error(coverRes).centerCrop().placeholder(coverRes)).into(imageView);
    }

    /**
     * Locks the map, which is not synchronized on its own, and creates the activity's list on
     * first use.
     */
    private static void registerBitmapTarget(Activity activity, CustomTarget target) {
        synchronized (BITMAP_TARGETS) {
            BITMAP_TARGETS.computeIfAbsent(activity, activity1 -> new ArrayList<>()).add(target);
        }
    }

    /**
     * Applies CenterCrop and then RoundedCorners with piex, in that order.
     */
    public static RequestOptions setRoundCoroners(int piex) {
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(piex));
    }

    /**
     * Drops the activity's entry once its list is empty, so the map holds only activities with
     * pending targets; an unknown activity or target is ignored.
     */
    private static void unregisterBitmapTarget(Activity activity, CustomTarget target) {
        synchronized (BITMAP_TARGETS) {
            List<CustomTarget> activeTargets = BITMAP_TARGETS.get(activity);
            if (activeTargets == null) {
                return;
            }
            activeTargets.remove(target);
            if (activeTargets.isEmpty()) {
                BITMAP_TARGETS.remove(activity);
            }
        }
    }

    /**
     * Options shared by loadBookCover: no disk cache and center crop, while the memory cache stays
     * enabled.
     */
    public static final RequestOptions cacheNone = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .centerCrop();

    public static void loadRectangleImg(Context context, String url, int defaultResId, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // Zero or a negative id means no custom placeholder, so loadRectangleImg(ctx, url, 0,
        // view) shows default_rectangle_pic. Unlike the three-argument overload, this one also
        // attaches a listener.
        if (defaultResId <= 0) {
            defaultResId = DrawableIds.default_rectangle_pic;
        }
        Glide.with(context).load(url)
                .placeholder(defaultResId)
                .addListener(new ImageLoadListener<>(context, imageView, null))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(DrawableIds.default_loading_error_pic)
                .into(imageView);
    }
}
