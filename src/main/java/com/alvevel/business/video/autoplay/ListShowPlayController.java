/*
 * Plays the first child in layout order whose video is fully inside the list.
 */
package com.alvevel.business.video.autoplay;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 播放位置对接屏幕
 */
public class ListShowPlayController extends BaseListVideoController {

    public ListShowPlayController(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int calcPlayPriority(int recTop, int recBottom, int top, int bottom) {
        // A fully visible video returns 0 and wins at once; a partly hidden one returns -1 and is
        // never chosen.
        return recTop <= top && bottom <= recBottom ? 0 : -1;
    }

    @Override
    public boolean isNeedPause(int recTop, int recBottom, int top, int bottom) {
        float height = bottom - top;
        return (top < recTop && recTop - top > height / 2f)
                || (bottom > recBottom && bottom - recBottom > height / 2f);
    }


}
