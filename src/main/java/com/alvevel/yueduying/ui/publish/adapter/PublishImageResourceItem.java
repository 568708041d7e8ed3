/*
 * Binds a ReadingShowList.Resource to a PublishResImageView by loading the resource's image URL on
 * each bind, so the resource must carry an image.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.view.PublishResImageView;

public class PublishImageResourceItem extends RecyclerDataAdapter<PublishResImageView> {

    private ReadingShowList.Resource resource;

    public PublishImageResourceItem(ReadingShowList.Resource resource) {
        super(PublishResImageView.class);
        this.resource = resource;
    }

    @Override
    public void bindItemHolder(PublishResImageView holder, int position, int viewType) {
        holder.load(resource.getImage().getUrl());
    }
}
