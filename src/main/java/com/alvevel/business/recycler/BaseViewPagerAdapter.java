/*
 * PagerAdapter over a fixed list of ready-built page views, with optional titles. Each page's key
 * object is the View itself. instantiateItem adds the view at that position to the container and
 * returns it, destroyItem removes it, and isViewFromObject matches by identity.
 */
package com.alvevel.business.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BaseViewPagerAdapter extends PagerAdapter {
    private final List<View> mViewList;
    private List<String> mTitleList;

    public BaseViewPagerAdapter(List<View> viewList) {
        this.mViewList = viewList;
    }

    /**
     * 设置标题
     */
    public void setPagerTitles(List<String> titleList) {
        this.mTitleList = titleList;
    }

    @Override
    public synchronized Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public synchronized void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no title list every title is the empty string. A title list that is set must be at
        // least as long as the view list.
        return mTitleList == null ? "" : mTitleList.get(position);
    }

    @Override
    public synchronized int getCount() {
        // A null view list counts as zero pages.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
