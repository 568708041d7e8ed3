/*
 * Binds a video resource's URL and length into a PublishVideoView and keeps the bound view so the
 * owner can release playback later through releaseVideo.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.view.PublishVideoView;

public class PublishVideoResourceItem extends RecyclerDataAdapter<PublishVideoView> {

    private ReadingShowList.Resource resource;

    private PublishVideoView holder;

    public PublishVideoResourceItem(ReadingShowList.Resource resource) {
        super(PublishVideoView.class);
        this.resource = resource;
    }

    @Override
    public void bindItemHolder(PublishVideoView holder, int position, int viewType) {
        holder.setPath(resource.getVideo().getUrl());
        holder.setTotalTime(resource.getVideo().getMediaLength());
        // Stored only so releaseVideo can reach the view; it stays null until the first bind.
        this.holder = holder;
    }

    /**
     * Does nothing if the item was never bound.
     */
    public void releaseVideo() {
        if (holder != null) {
            holder.release();
        }
    }
}
