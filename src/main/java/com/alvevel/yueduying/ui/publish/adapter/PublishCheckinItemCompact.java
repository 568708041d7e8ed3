/*
 * Same flow as the full check-in item, but rendered with PublishTextImgView. Binding stores the
 * view and registers this item for its events. A resource tap opens the detail screen with the
 * check-in's resources. A like tap likes or cancels through PublishLikeHelper according to
 * item.getLiked(), then updates the stored view when the helper runs the callback.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import android.app.Activity;

import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.PublishResourceDetailActivity;
import com.alvevel.yueduying.ui.publish.helper.PublishLikeHelper;
import com.alvevel.yueduying.ui.publish.view.PublishTextImgView;

public class PublishCheckinItemCompact extends RecyclerDataAdapter<PublishTextImgView> implements PublishTextImgView.TextImgEventListener {

    private Activity activity;

    private ReadingShowList.Item item;

    /**
     * Null until bindItemHolder runs, which makes onLikeClick a no-op before the first bind.
     */
    private PublishTextImgView holder;

    public PublishCheckinItemCompact(Activity activity, ReadingShowList.Item item) {
        super(PublishTextImgView.class);
        this.item = item;
        this.activity = activity;
    }

    @Override
    public void bindItemHolder(PublishTextImgView holder, int position, int viewType) {
        this.holder = holder;
        holder.updateInfo(item);
        holder.setIEventListener(this);
    }


    @Override
    public void onResourceClick() {
        PublishResourceDetailActivity.open(activity, item.getCheckin().getResources());
    }

    @Override
    public void onLikeClick() {
        if (holder != null) {
            // Only the view is updated in the callbacks; the item's liked value is read here but
            // never written.
            if (item.getLiked()){
                PublishLikeHelper.cancelLike(item.getCheckin().getId(), new Runnable() {
                    @Override
                    public void run() {
                        holder.updateLike(false);
                    }
                });
            }else {
                PublishLikeHelper.like(item.getCheckin().getId(), new Runnable() {
                    @Override
                    public void run() {
                        holder.updateLike(true);
                    }
                });
            }


        }
    }
}
