/*
 * The media-picker entry on the check-in publish page; bound views report picture and video clicks
 * back to it. Each click checks a cap of nine against the item count of the inherited
 * mRecyclerAdapter, then opens MediaSelector with a max count derived from that same count. The
 * selector result becomes one ReadingShowMediaItemAdapter per picked file. Each is flagged as
 * video or not according to which button was used, and all of them are inserted together at
 * position 1.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import android.app.Activity;

import com.mitenia.medialib.bean.MediaInfo;
import com.mitenia.medialib.utils.MediaSelector;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.view.ReadingShowMediaSelView;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 读书圈打卡发表页媒体选择适配器与holder
 */
public class ReadingShowMediaSelAdapter extends RecyclerDataAdapter<ReadingShowMediaSelView>
        implements ReadingShowMediaSelView.IEventListener{
    private Activity activity;
    public ReadingShowMediaSelAdapter(Activity activity) {
        super(ReadingShowMediaSelView.class);
        this.activity = activity;
    }

    @Override
    public void bindItemHolder(ReadingShowMediaSelView t, int position, int itemCount) {
        t.setEventListener(this);
    }

    @Override
    public void onPicSelClick() {
        // The cap counts getItemCount() minus 2; with 11 items, 11 - 2 = 9, so the click only
        // shows the toast and returns.
        if (mRecyclerAdapter.getItemCount() - 2 >= 9) {
            ToastUtil.showLENGTH_SHORT("最多可以选择9个媒体资源哦~");
            return;
        }
        // Here 11 - count equals 9 - (count - 2), the room left under the cap; with 5 items the
        // selector allows 6 more, which brings count - 2 to exactly 9.
        MediaSelector.get(activity)
                .showCamera(true)
                .setSelectMode(1)
                .setMaxCount(11 - mRecyclerAdapter.getItemCount())
                .setMediaType(1)
                .setListener(new MediaSelector.MediaSelectorListener() {
                    @Override
                    public void onMediaResult(List<MediaInfo> paths) {
                        // A null or empty result leaves the list unchanged.
                        int itemCnt = paths == null ? 0 : paths.size();
                        if (itemCnt <= 0) {
                            return;
                        }
                        List<ReadingShowMediaItemAdapter> adapters = new ArrayList<>();
                        for (int i = 0; i < itemCnt; ++i) {
                            ReadingShowMediaItemAdapter adapter = new ReadingShowMediaItemAdapter(paths.get(i).pathUrl, false);
                            adapters.add(adapter);
                        }
                        // The picks go in as one batch at position 1, in the order the selector
                        // returned them.
                        mRecyclerAdapter.addItems(adapters, 1, true);
                    }
                })
                .jump();
    }

    @Override
    public void onVideoSelClick() {
        // This uses the same cap and the same max-count arithmetic as the picture path, but with
        // media type 2 and items flagged as video.
        if (mRecyclerAdapter.getItemCount() - 2 >= 9) {
            ToastUtil.showLENGTH_SHORT("最多可以选择9个媒体资源哦~");
            return;
        }
        MediaSelector.get(activity)
                .showCamera(true)
                .setSelectMode(1)
                .setMaxCount(11 - mRecyclerAdapter.getItemCount())
                .setMediaType(2)
                .setListener(new MediaSelector.MediaSelectorListener() {
                    @Override
                    public void onMediaResult(List<MediaInfo> paths) {
                        int itemCnt = paths == null ? 0 : paths.size();
                        if (itemCnt <= 0) {
                            return;
                        }
                        List<ReadingShowMediaItemAdapter> adapters = new ArrayList<>();
                        for (int i = 0; i < itemCnt; ++i) {
                            ReadingShowMediaItemAdapter adapter = new ReadingShowMediaItemAdapter(paths.get(i).pathUrl, true);
                            adapters.add(adapter);
                        }
                        mRecyclerAdapter.addItems(adapters, 1, true);
                    }
                })
                .jump();
    }
}
