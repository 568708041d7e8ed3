/*
 * Wraps Glide calls that load URLs or resources into image views, with fixed choices of crop,
 * corner rounding, placeholder, error image and caching. Each method builds one request on
 * Glide.with(context) and starts it at once; none returns a handle. One method routes Lottie
 * animations to the view's own loader, and one hands a decoded Bitmap to a callback instead of a
 * view.
 */
package com.alvevel.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alvevel.base.R;
import com.alvevel.business.adsdk.data.MaterialType;

public class GlideUtils {

    /**
     * Shared options that skip the disk cache and center-crop; used by loadBookCover.
     */
    public static final RequestOptions cacheNone = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop();

    /**
     * Center-crops first and then rounds the corners, so the rounding applies to the cropped
     * frame. The radius is passed straight to RoundedCorners.
     */
    public static RequestOptions setRoundCoroners(int roundCroners) {
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(roundCroners));
    }

    public static void loadRoundHeadPic(Context context, String headUrl, ImageView roundImage) {
        // Skips loading into a destroyed activity; only this method guards against that case.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(context)
                .load(headUrl)
                .apply(options)
                .placeholder(R.drawable.base_default_avatar)
                .into(roundImage);
    }

    public static void loadRoundPic(Context context, String headUrl, ImageView roundImage) {
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(context)
                .load(headUrl)
                .apply(options)
                .into(roundImage);
    }

    /**
     * 设置全圆角
     */
    public static void loadCornerPic(Context context, String coverUrl, ImageView imageView, int roudCroners) {
        // Rounded-corner options are applied after the placeholder and error settings; this load
        // keeps the disk cache but skips the memory cache.
        RequestOptions options = setRoundCoroners(roudCroners);
        Glide.with(context)
                .load(coverUrl)
                .skipMemoryCache(true) // 不使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_book_loading_pic)
                .error(R.drawable.default_loading_error_pic)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载书籍封面
     *
     * @param coverUrl  封面地址
     */
    public static void loadBookCover(Context context, String coverUrl, ImageView imageView) {
        // No disk caching, so each call fetches the cover again unless the memory cache still
        // holds it.
        Glide.with(context)
                .load(coverUrl)
                .apply(cacheNone)
                .placeholder(R.drawable.default_book_loading_pic)
                .into(imageView);
    }

    /**
     * 加载Gif
     */
    public static void loadGif(Context context, String coverUrl, ImageView imageView) {
        // Only the decoded resource is cached on disk, and the request is decoded as a GIF.
        Glide.with(context).asGif().load(coverUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    public static void loadVideoCover(Context context, ImageView imageView, String coverUrl) {
        // The options apply to this request only, not to the context's RequestManager defaults.
        Glide.with(context)
                .load(coverUrl)
                .apply(
                        new RequestOptions()
                                .error(R.drawable.default_video_cover)
                                .centerCrop()
                                .placeholder(R.drawable.default_video_cover))
                .into(imageView);
    }

    /**
     * 添加占位图
     */
    public static void loadImg(Context context, String url, ImageView imageView) {

        // Uses Glide's default caching, unlike the rectangle loaders below.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_book_loading_pic)
                .error(R.drawable.default_loading_error_pic)
                .into(imageView);
    }

    /**
     * 添加动画
     */
    public static void loadImgFade(Context context, String url, ImageView imageView) {

        // Crossfades from the view's current drawable to the new image; no placeholder or error
        // image is set.
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Bypasses both memory and disk cache, so every call downloads the image again.
     */
    public static void loadRectangleImg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_rectangle_pic)
                .skipMemoryCache(true) // 不使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用磁盘缓存
                .error(R.drawable.default_loading_error_pic)
                .into(imageView);
    }

    /**
     * A loadingResId of zero or less falls back to the default rectangle placeholder; for example
     * 0 gives default_rectangle_pic.
     */
    public static void loadRectangleImg(Context context, String url, int loadingResId, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(loadingResId > 0 ? loadingResId : R.drawable.default_rectangle_pic)
                .skipMemoryCache(true) // 不使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用磁盘缓存
                .error(R.drawable.default_loading_error_pic)
                .into(imageView);
    }

    /**
     * 不加占位图
     */
    public static void loadImgWithOutDefault(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .skipMemoryCache(true) // 不使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用磁盘缓存
                .into(imageView);
    }

    /**
     * 阅读秀的四角展示图片
     */
    public static void loadReadingShowImg(Context context, String url, ImageView imageView) {
        // Rounded-corner load with a radius of 8 passed to RoundedCorners.
        GlideUtils.loadCornerPic(context, url, imageView, 8);
    }

    public static void loadAllTypeImg(Context context, String url, LottieAnimationView imageView, MaterialType materialType) {
        // An empty URL leaves the view untouched.
        if (url.isEmpty()) return;
        // IMAGE goes through Glide with placeholders, and ANIMATION through Lottie's own URL
        // loader. Any other type is loaded as a GIF, which works because LottieAnimationView is an
        // ImageView.
        switch (materialType) {
            case IMAGE:
                loadImg(context, url, imageView);
                break;
            case ANIMATION:
                imageView.setAnimationFromUrl(url);
                break;
            default:
                loadGif(context, url, imageView);
                break;
        }
    }

    /**
     * Loads a drawable resource id instead of a URL, with the same rounding and placeholders as
     * loadCornerPic.
     */
    public static void loadSrcWithCon(Context context, int srcID, ImageView imageView, int roundCroners) {
        RequestOptions options = GlideUtils.setRoundCoroners(roundCroners);
        Glide.with(context).load(srcID)
                .placeholder(R.drawable.default_book_loading_pic)
                .error(R.drawable.default_loading_error_pic)
                .apply(options)
                .into(imageView);
    }

    public interface GetBitmapCallBack {
        void onGetBitmapBack(Bitmap bitmap);
    }

    public static void getBitMapFromUrl(Context context, String url, GetBitmapCallBack getBitmapCallBack) {
        // The target keeps no reference to the bitmap, so clearing has nothing to release. No
        // callback fires if loading fails, since only onResourceReady is handled.
        Glide.with(context).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (getBitmapCallBack != null) getBitmapCallBack.onGetBitmapBack(resource);
            }
        });
    }
}
