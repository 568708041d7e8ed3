/*
 * Read-only paging state: more-items flag, offset and total. None has a setter here, so each stays
 * false or 0 until assigned.
 */
package com.alvevel.base.base;

public class PageInfo {

    private boolean more;
    private int offset;
    private int total;

    public final boolean getMore() {
        return this.more;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final int getTotal() {
        return this.total;
    }

}
