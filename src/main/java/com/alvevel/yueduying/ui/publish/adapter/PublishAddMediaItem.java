/*
 * Shows the add-media row and, when its picture or video control is tapped, opens the media
 * selector for that type and inserts each picked file as a PublishMediaItem. Both handlers share
 * one limit: the adapter's item count minus two is compared with nine before the selector opens.
 * The selector's maximum is set to eleven minus the current count. Results are inserted from
 * adapter position 1 onward.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import android.app.Activity;

import com.mitenia.medialib.bean.MediaInfo;
import com.mitenia.medialib.utils.MediaSelector;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.view.MediaSelectView;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishAddMediaItem extends RecyclerDataAdapter<MediaSelectView> implements MediaSelectView.OnMediaSelectListener {

    private Activity activity;

    public PublishAddMediaItem(Activity activity) {
        super(MediaSelectView.class);
        this.activity = activity;
    }

    @Override
    public void bindItemHolder(MediaSelectView holder, int position, int viewType) {
        holder.setEventListener(this);
    }

    @Override
    public void onPicSelClick() {
        // Example: with 11 items, 11-2=9, so the toast shows and the selector never opens. With 5
        // items, 3 count as media and the selector allows 11-5=6 more, which reaches the limit of
        // 9.
        if (mRecyclerAdapter.getItemCount()-2 >= 9){
            ToastUtil.showLENGTH_SHORT("最多可以选择9个媒体资源哦~");
            return;
        }
        // media type 1: pictures
        MediaSelector.get(activity)
                .showCamera(true)
                .setSelectMode(1)
                .setMaxCount(11 - mRecyclerAdapter.getItemCount())
                .setMediaType(1)
                .setListener(new MediaSelector.MediaSelectorListener() {
                    @Override
                    public void onMediaResult(List<MediaInfo> list) {
                        // A null result list counts as empty, so cancelling the selector adds
                        // nothing.
                        int size = list != null ? list.size() : 0;
                        if (size == 0){
                            return;
                        }
                        List<RecyclerDataAdapter> mData = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            mData.add(new PublishMediaItem(list.get(i).pathUrl,false));
                        }
                        // Picked items go in from position 1, in the order the selector returned
                        // them; the isVideo flag is false here.
                        mRecyclerAdapter.addItems(mData, 1, true);
                    }
                })
                .jump();
    }

    @Override
    public void onVideoSelClick() {
        // Same limit as the picture handler, so pictures and videos share one pool of nine.
        if (mRecyclerAdapter.getItemCount()-2 >= 9){
            ToastUtil.showLENGTH_SHORT("最多可以选择9个媒体资源哦~");
            return;
        }
        // media type 2: videos
        MediaSelector.get(activity)
                .showCamera(true)
                .setSelectMode(1)
                .setMaxCount(11 - mRecyclerAdapter.getItemCount())
                .setMediaType(2)
                .setListener(new MediaSelector.MediaSelectorListener() {
                    @Override
                    public void onMediaResult(List<MediaInfo> list) {
                        int size = list != null ? list.size() : 0;
                        if (size == 0){
                            return;
                        }
                        List<RecyclerDataAdapter> mData = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            // Same insertion as for pictures, but each item is marked as a video
                            // so its view is told isVideo(true).
                            mData.add(new PublishMediaItem(list.get(i).pathUrl,true));
                        }
                        mRecyclerAdapter.addItems(mData, 1, true);
                    }
                })
                .jump();
    }
}
