package com.alvevel.base.page2banner;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * 切换器
 */
public interface Indicator {

    /**
     * 获取切换器的布局属性
     */
    RelativeLayout.LayoutParams getParams();

    /**
     * 获取切换器视图
     */
    View getView();

    /**
     * 初始化切换器图片，需要由外部实现
     * @param count 显示总量
     * @param defaultPos 当前显示位置
     */
    void initIndicatorCount(int count, int defaultPos);

    /**
     * 当页面滚动状态改变时 回调
     * @param state        1. 页面滑动，state = 1；
     * 2. 释放手指滑动结束，state =2；
     * 3. 滑动结束视图重新刷新，state =0
     */
    void onPageScrollStateChanged(int state);

    /**
     * 滑动过程中回调
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 显示到新的图片时回调
     */
    void onPageSelected(int position);
}
