package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import app.refresh.listener.ScrollBoundaryDecider;

/**
 * 视图代理类<br/>
 */
public interface RefreshContent {
    /**
     * 是否支持上拉加载(滚动到底部)
     */
    boolean canLoadMore();

    /**
     * 是否支持下拉刷新(滚动到顶部)
     */
    boolean canRefresh();

    /**
     * 配置视图
     */
    void setUpComponent(LogParams logParams, View fixedHeader, View fixedFooter);

    /**
     * 返回的视图
     */
    View getView();

    /**
     * 返回滚动视图
     */
    View getScrollableView();

    /**
     * 移动视图
     */
    void moveSpinner(int spinner, int headerTranslationViewId, int footerTranslationViewId);

    /**
     * 当View被触摸时将会调用该方法
     */
    void onActionDown(MotionEvent motionEvent);

    /**
     * 内容完成滚动时
     */
    ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner);

    /**
     * 设置滚动边界判断器
     */
    void setScrollBoundaryDecider(ScrollBoundaryDecider boundary);

    /**
     * 开启或者关闭内容不满一页时的上拉加载功能
     */
    void setEnableLoadMoreWhenContentNotFull(boolean enable);
}
