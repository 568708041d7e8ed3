/*
 * Fills a PublishUserHeadView with the avatar, name and id of a ReadingShowList.User each time the
 * row is bound.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.view.PublishUserHeadView;

public class PublishUserItem extends RecyclerDataAdapter<PublishUserHeadView> {

    private ReadingShowList.User user;

    public PublishUserItem(ReadingShowList.User user) {
        super(PublishUserHeadView.class);
        this.user = user;
    }

    @Override
    public void bindItemHolder(PublishUserHeadView holder, int position, int viewType) {
        holder.setImgPath(user.getAvatar());
        holder.setName(user.getName());
        holder.setUid(user.getId());
    }
}
