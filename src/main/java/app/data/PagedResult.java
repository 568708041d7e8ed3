/*
 * Mutable holder for one page of UserFollowItem entries plus its paging values. Each field stays
 * at Java's default (null list, false flags, zero numbers) until its setter runs, and each getter
 * returns exactly what was last set.
 */
package app.data;

import java.util.List;

/**
 * 分页结果
 */
public final class PagedResult {
    /**
     * The list is stored and returned as the same reference, so a caller's later changes to it
     * show up here.
     */
    private List<UserFollowItem> list;
    private boolean more;
    private int offset;
    private int total;
    private boolean visible;

    public final List<UserFollowItem> getList() {
        return this.list;
    }

    public final boolean getMore() {
        return this.more;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final int getTotal() {
        return this.total;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final void setList(List<UserFollowItem> list) {
        this.list = list;
    }

    public final void setMore(boolean more) {
        this.more = more;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
