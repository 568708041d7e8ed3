/*
 * Carries a paged list of Certificate2 items together with a more flag, an offset and a total.
 * Each accessor reads or replaces one field with no checks, so nothing ties total or more to the
 * size of the list.
 */
package api.response;

import java.util.ArrayList;

/**
 * 分页
 */
public final class PagedItems {

	private ArrayList<Certificate2> items;
	private boolean more;
	private int offset;
	private int total;
	
	public final ArrayList<Certificate2> getItems() {
		return this.items;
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
	
	public final void setItems(ArrayList<Certificate2> items) {
		this.items = items;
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
}
