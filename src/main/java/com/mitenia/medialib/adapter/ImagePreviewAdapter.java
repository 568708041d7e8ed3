/*
 * Fills each page with a full-size ImageView that Glide loads from the url at that position. Every
 * ImageView that has been bound is remembered, so release can cancel and clear all of their loads
 * at once when the owner is done.
 */
package com.mitenia.medialib.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One full-size page per image url, for a horizontal paging RecyclerView.
 */
public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<String> urls;
    /**
     * Each ImageView bound so far, kept at most once, so release can reach views that are no
     * longer on screen.
     */
    private final ArrayList<ImageView> boundViews = new ArrayList<>();

    public ImagePreviewAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Both dimensions match the parent, so each item fills the page and FIT_CENTER shows the
        // whole image inside it.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(urls.get(position)).into(holder.imageView);
        // Holders are recycled and bound many times, so the check keeps the list from growing with
        // duplicates.
        if (!boundViews.contains(holder.imageView)) {
            boundViews.add(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    /**
     * Cancels the loads of every page shown so far; called when the screen goes away.
     */
    public void release() {
        for (ImageView view : boundViews) {
            // Glide is given the application context, which still works while the activity is
            // being destroyed; a destroyed activity would make Glide.with throw.
            Glide.with(context.getApplicationContext()).clear(view);
        }
        boundViews.clear();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
