/*
 * Binds one reading-circle resource to a PublishResImgView by handing the view the URL of the
 * resource's image; the resource is fixed at construction, so each adapter shows a single picture.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.view.PublishResImgView;

/**
 * 读书圈绘本图片适配器与holder
 */

public class PublishResImgAdapter extends RecyclerDataAdapter<PublishResImgView> {
    private ReadingShowList.Resource resource;

    public PublishResImgAdapter(ReadingShowList.Resource resource) {
        super(PublishResImgView.class);
        this.resource = resource;
    }

    @Override
    public void bindItemHolder(PublishResImgView t, int position, int itemCount) {
        t.load(resource.getImage().getUrl());
    }
}
