/*
 * Binds one reading-circle resource to a PublishResVideoView by giving it the resource's video
 * URL. It keeps the bound view so the owner can release its video later through releaseVideo.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.view.PublishResVideoView;

/**
 * 读书圈绘本视频适配器与holder
 */
public class PublishResVideoAdapter extends RecyclerDataAdapter<PublishResVideoView> {
    private ReadingShowList.Resource resource;
    private PublishResVideoView holder;

    public PublishResVideoAdapter(ReadingShowList.Resource resource) {
        super(PublishResVideoView.class);
        this.resource = resource;
    }

    @Override
    public void bindItemHolder(PublishResVideoView t, int position, int itemCount) {
        t.setPath(resource.getVideo().getUrl());
        holder = t;
    }

    public void releaseVideo() {
        // Before any bind there is no view, so the call does nothing.
        if (holder != null) {
            holder.release();
        }
    }
}
