package com.alvevel.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener of GlideImageHelper's loads: a failed load is logged and tried once more into the
 * same view (with the given options, when there are any); the retry has no listener, so it is not
 * repeated.
 */
public class ImageLoadListener<T> implements RequestListener<T> {

    private final Context context;
    private final ImageView imageView;
    private final RequestOptions options;

    public ImageLoadListener(Context context, ImageView imageView, RequestOptions options) {
        this.context = context;
        this.imageView = imageView;
        this.options = options;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        AppLogger.e("image load failed: " + model + (e == null ? "" : " " + e.getMessage()));
        if (model == null || imageView == null || !GlideImageHelper.canLoad(context)) {
            return false;
        }
        imageView.post(() -> {
            if (!GlideImageHelper.canLoad(context)) {
                return;
            }
            if (options != null) {
                Glide.with(context).load(model).apply(options).into(imageView);
            } else {
                Glide.with(context).load(model).into(imageView);
            }
        });
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
