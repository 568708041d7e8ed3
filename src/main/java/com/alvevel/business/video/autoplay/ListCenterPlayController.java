/*
 * Picks the video whose vertical centre lies closest to the list's centre.
 */
package com.alvevel.business.video.autoplay;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 播放位置接近中央
 */
public class ListCenterPlayController extends BaseListVideoController {

    public ListCenterPlayController(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int calcPlayPriority(int recTop, int recBottom, int top, int bottom) {
        // Example: list 0–1000 and video 400–700 gives |400 − 300| = 100, and an exactly centred
        // video gives 0, which ends the search.
        return Math.abs((top - recTop) - (recBottom - bottom)); // 距离顶部的值与底部的值相等且最小，则播放
    }

    @Override
    public boolean isNeedPause(int recTop, int recBottom, int top, int bottom) {
        float height = bottom - top;
        return (top < recTop && recTop - top > height / 2f)
                || (bottom > recBottom && bottom - recBottom > height / 2f);
    }

}
