package com.alvevel.business.refresh;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 就是当前的item对分页逻辑的影响
 */
public interface IPicBaseRefreshProcessor {
    /**
     * 是否是最后一个item
     */
    boolean isLatestItem(RecyclerView.LayoutManager layoutManager);
}
