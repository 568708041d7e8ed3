/*
 * Grid with pull-to-refresh that hands its query and paging logic to a QueryViewController built
 * in each constructor. Callers must call init with a query list and an adapter before refresh or
 * paging can work. The other public methods forward to the controller. clear releases the
 * controller and sets it to null, so every forwarding method would then throw
 * NullPointerException.
 */
package cn.cydevex.ui.widget.queryview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.cydevex.data.list.IQueryList;
import cn.cydevex.ui.BaseListAdapter;
import cn.cydevex.ui.Clearable;
import cn.cydevex.ui.widget.pulltorefresh.PullToRefreshGridView;

public class QueryGridView extends PullToRefreshGridView implements Clearable{
	/**
	 * Created in both constructors and set to null by clear.
	 */
	private QueryViewController mController;

	public QueryGridView(Context context) {
		super(context);
		initCommon(context);
	}

	public QueryGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initCommon(context);
	}
	
	
	/**
	 * Clears the cache colour hint and uses a transparent selector, so no list highlight is drawn.
	 * Child focus is blocked so that grid cells do not take focus from the grid.
	 */
	private void initCommon(Context context) {
		mController = new QueryViewController(context, this);
		GridView refreshableView = getRefreshableView();
        refreshableView.setCacheColorHint(0);
        refreshableView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        refreshableView.setSelector(android.R.color.transparent);
	}
	
	public void init(IQueryList queryList, BaseListAdapter adapter) {
		mController.init(queryList, adapter);
	}
	
	/**
	 * Scrolls back to the first item, then starts the refreshing state that pulls fresh data
	 * through the controller.
	 */
	public void refresh() {
		getRefreshableView().setSelection(0);
		mController.refresh();
	}
	
	public void setLoadMoreOnLastItemVisible(boolean b) {
		mController.setLoadMoreOnLastItemVisible(b);
	}
	
	public void setNoContentText(String noContentText, int colorId) {
		mController.setNoContentText(noContentText, colorId);
	}
	
	/**
	 * 禁用下拉刷新
	 */
	public void disablePullDownRefresh() {
		mController.disablePullDownRefresh();
	}

	/**
	 * Guarded, so calling clear twice is harmless. After it, the view needs no further init,
	 * because the controller is gone.
	 */
	@Override
	public void clear() {
		if (null != mController) {
			mController.clear();
			mController = null;
		}
	}
	
}
