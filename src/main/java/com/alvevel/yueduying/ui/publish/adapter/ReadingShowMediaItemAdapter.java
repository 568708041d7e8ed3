/*
 * Represents one picked picture or video on the check-in publish page. Binding loads the path into
 * the view, sets its video flag and makes this adapter the close button's click handler; the
 * getters let the owner read back what was picked.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import android.view.View;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.view.ReadingShowMediaItemView;

/**
 * 读书圈打卡发表页图片视频单元适配器与holder
 */
public class ReadingShowMediaItemAdapter extends RecyclerDataAdapter<ReadingShowMediaItemView>
        implements View.OnClickListener{
    private String path;
    private boolean isVideo;

    public ReadingShowMediaItemAdapter(String path, boolean isVideo) {
        super(ReadingShowMediaItemView.class);
        this.path = path;
        this.isVideo = isVideo;
    }

    @Override
    public void bindItemHolder(ReadingShowMediaItemView t, int position, int itemCount) {
        t.load(path);
        t.isVideo(isVideo);
        t.setCloseClick(this);
    }

    @Override
    public void onClick(View v) {
        // A close click removes this adapter itself from the inherited mRecyclerAdapter.
        mRecyclerAdapter.remove(this);
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return isVideo;
    }
}
