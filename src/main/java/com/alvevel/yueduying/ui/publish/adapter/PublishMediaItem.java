/*
 * A removable row for one picked media file. It keeps the local path and video flag given at
 * construction and shows them in a PublishMediaView. It removes itself from the owning adapter
 * when the view's close control is clicked. getPath and isVideo let the caller read the chosen
 * files back.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import android.view.View;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.view.PublishMediaView;

public class PublishMediaItem extends RecyclerDataAdapter<PublishMediaView> implements View.OnClickListener {

    private String path;
    private boolean isVideo;

    public PublishMediaItem(String path,boolean isVideo) {
        super(PublishMediaView.class);
        this.path = path;
        this.isVideo = isVideo;
    }

    @Override
    public void bindItemHolder(PublishMediaView holder, int position, int viewType) {
        holder.load(path);
        holder.isVideo(isVideo);
        holder.setCloseClick(this);
    }

    public String getPath(){
        return path;
    }
    public boolean isVideo(){
        return isVideo;
    }

    @Override
    public void onClick(View v) {
        // Removes this exact instance, so the row that registered the listener is the one taken
        // out.
        mRecyclerAdapter.remove(PublishMediaItem.this);
    }
}
