/*
 * Fills a PublishUserInfoView from one reading-circle user: each bind sets the avatar path, name
 * and id of the user given at construction, so every rebind shows that same user.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.view.PublishUserInfoView;

/**
 * 读书圈用户信息适配器与holder
 */
public class PublishUserinfoAdapter  extends RecyclerDataAdapter<PublishUserInfoView> {
    private ReadingShowList.User user;

    public PublishUserinfoAdapter(ReadingShowList.User user) {
        super(PublishUserInfoView.class);
        this.user = user;
    }

    @Override
    public void bindItemHolder(PublishUserInfoView t, int position, int itemCount) {
        t.setImgPath(user.getAvatar());
        t.setName(user.getName());
        t.setUid(user.getId());
    }
}
