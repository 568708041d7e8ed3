/*
 * List with pull-to-refresh whose query, paging and empty-text behaviour live in a
 * QueryViewController created by each constructor. init must supply the query list and adapter
 * before refresh and paging work. Besides forwarding to the controller, the list passes every
 * scroll change to an optional listener. After clear the controller is null, so every forwarding
 * method except setScrollChangeListener would throw NullPointerException.
 */
package cn.cydevex.ui.widget.queryview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.cydevex.data.list.IQueryList;
import cn.cydevex.ui.BaseListAdapter;
import cn.cydevex.ui.Clearable;
import cn.cydevex.ui.widget.pulltorefresh.PullToRefreshListView;

public class QueryListView extends PullToRefreshListView implements Clearable {
    private QueryViewController mController;
    /**
     * Optional listener; it may stay null, and onScrollChanged checks for that.
     */
    private ScrollChangeListener mScorllListener;

    public QueryListView(Context context) {
        super(context);
        initCommon(context);
    }

    public QueryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCommon(context);
    }

    /**
     * Sets up the same visual defaults as the grids and also removes the row divider.
     */
    private void initCommon(Context context) {
        mController = new QueryViewController(context, this);
        ListView refreshableView = getRefreshableView();
        refreshableView.setCacheColorHint(0);
        refreshableView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        refreshableView.setSelector(android.R.color.transparent);
        refreshableView.setDivider(null);
    }

    public void init(IQueryList queryList, BaseListAdapter adapter) {
        mController.init(queryList, adapter);
    }

    /**
     * Jumps to the first row, then triggers a refresh through the controller.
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
     * 开启下拉刷新
     */
    public void enablePullDownRefresh() {
        mController.enablePullDownRefresh();
    }

    @Override
    public void clear() {
        if (null != mController) {
            mController.clear();
            mController = null;
        }
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        this.mScorllListener = listener;
    }

    /**
     * Runs the framework's scroll handling first, then notifies the listener with the same new and
     * old offsets.
     */
    @Override
    protected void onScrollChanged(int l,
                                   int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != mScorllListener) {
            mScorllListener.onScrollChange(l, t, oldl, oldt);
        }
    }

    /**
     * Receives the container's scroll offsets, the new left and top followed by the old ones.
     */
    public interface ScrollChangeListener {
        void onScrollChange(int l, int t, int oldl, int oldt);
    }
}
