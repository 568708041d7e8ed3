/*
 * Binds a ReadingShowList.Item into a PublishHeadTextImgView and handles the view's events. A
 * resource tap opens PublishResourceDetailActivity with the check-in's resources. A like tap calls
 * PublishLikeHelper to like or cancel, depending on item.getLiked(), and updates the bound view in
 * the helper's callback. The view is stored at bind time so that callback can reach it.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import android.app.Activity;

import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.PublishResourceDetailActivity;
import com.alvevel.yueduying.ui.publish.helper.PublishLikeHelper;
import com.alvevel.yueduying.ui.publish.view.PublishHeadTextImgView;

public class PublishCheckinItem extends RecyclerDataAdapter<PublishHeadTextImgView> implements PublishHeadTextImgView.ItemEventListener {

    private Activity activity;

    private ReadingShowList.Item item;

    /**
     * Set in bindItemHolder; until the first bind it is null and onLikeClick does nothing.
     */
    private PublishHeadTextImgView holder;

    public PublishCheckinItem(Activity activity, ReadingShowList.Item item) {
        super(PublishHeadTextImgView.class);
        this.item = item;
        this.activity = activity;
    }

    @Override
    public void bindItemHolder(PublishHeadTextImgView holder, int position, int viewType) {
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
            // The branch reads item.getLiked(); the callbacks below change only the view, not the
            // item's liked value.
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
