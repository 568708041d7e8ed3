/*
 * Binds one reading-circle item to a PublishHeadTextImgView and handles its clicks. On bind it
 * pushes the item into the view, registers itself as the view's listener and remembers the view,
 * so later like clicks update that same view. A resource click opens the detail screen with the
 * item's checkin resources.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import android.app.Activity;

import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.PublishResourceDetailActivity;
import com.alvevel.yueduying.ui.publish.helper.PublishLikeHelper;
import com.alvevel.yueduying.ui.publish.view.PublishHeadTextImgView;

/**
 * 读书圈头条图文单元适配器
 */
public class PublishHeadTextImgAdapter extends RecyclerDataAdapter<PublishHeadTextImgView>
         implements PublishHeadTextImgView.ItemEventListener{
    private ReadingShowList.Item item;
    private Activity activity;
    /**
     * This is the last view bound; it stays null until bindItemHolder runs, so onLikeClick does
     * nothing before then.
     */
    private PublishHeadTextImgView holder;

    public PublishHeadTextImgAdapter(Activity activity, ReadingShowList.Item item) {
        super(PublishHeadTextImgView.class);
        this.item = item;
        this.activity = activity;
    }

    @Override
    public void bindItemHolder(PublishHeadTextImgView t, int position, int itemCount) {
        this.holder = t;
        t.updateInfo(item);
        t.setIEventListener(this);
    }

    @Override
    public void onLikeClick() {
        if (holder != null) {
            // The branch follows item.getLiked(): a liked item calls cancelLike, otherwise like is
            // called; when the helper runs the Runnable, it sets the view's like display to the
            // opposite state.
            if (item.getLiked()) {
                PublishLikeHelper.cancelLike(item.getCheckin().getId(), new Runnable() {
                    @Override
                    public void run() {
                        holder.updateLike(false);
                    }
                });
            } else {
                PublishLikeHelper.like(item.getCheckin().getId(), new Runnable() {
                    @Override
                    public void run() {
                        holder.updateLike(true);
                    }
                });
            }
        }
    }

    @Override
    public void onResourceClick() {
        PublishResourceDetailActivity.open(activity, item.getCheckin().getResources());
    }
}
