/*
 * Links a TabLayout to a ViewPager that shows the three lists from MrdListPageAdapter. It sets the
 * selected tab's text in bold and sends one trace call for each page selected. The constructor
 * finds the views under root and wires everything at once. Afterwards, setCoursePlayList and
 * setTabIndex switch pages by title or by index, and the switch is posted to the pager.
 */
package com.alvevel.yueduying.ui.mrd;

import android.text.TextUtils;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alvevel.base.utils.TraceUtils;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.mrd.adapter.MrdListPageAdapter;
import com.google.android.material.tabs.TabLayout;

public class MrdPlayListCtr {

    private AppCompatActivity activity;
    private ViewPager viewPager;
    private TabLayout tab;
    private MrdListPageAdapter pageAdapter;

    public MrdPlayListCtr(AppCompatActivity activity,View root){
        this.activity = activity;
        initView(root);
    }

    private void initView(View root) {
        tab = root.findViewById(R.id.tab);
        viewPager = root.findViewById(R.id.viewPager);
        // A limit of 2 with three pages keeps every page's fragment alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        pageAdapter = new MrdListPageAdapter(activity.getSupportFragmentManager());
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tab.view is the tab's own view. Walking its children finds the label TextView
                // without depending on how the tab's layout is built.
                int count = tab.view.getChildCount();
                for(int j = 0; j < count; ++j) {
                    if(tab.view.getChildAt(j) instanceof TextView) {
                        ((TextView) tab.view.getChildAt(j)).setTypeface(null, Typeface.BOLD);
                    }
                }

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int count = tab.view.getChildCount();
                for(int j = 0; j < count; ++j) {
                    if(tab.view.getChildAt(j) instanceof TextView) {
                        ((TextView) tab.view.getChildAt(j)).setTypeface(Typeface.DEFAULT);
                    }
                }
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // With autoRefresh true, the TabLayout rebuilds its tabs from the adapter titles whenever
        // the adapter is set or changes. That is why the tabs appear once setAdapter runs on the
        // next line.
        tab.setupWithViewPager(viewPager, true);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the adapter's title order: recent plays, book lists, courses.
                // Any other position records nothing.
                switch (position) {
                    case 0:
                        TraceUtils.INSTANCE.clickMrdRecentPlayList();
                        break;
                    case 1:
                        TraceUtils.INSTANCE.clickMrdBookListItem();
                        break;
                    case 2:
                        TraceUtils.INSTANCE.clickMrdMyCourseList();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows the page whose title is the given list name ("我的课程" for a course).
     */
    public void setCoursePlayList(String listName) {
        // TextUtils.equals compares the titles by content. When no title matches, the current page
        // stays as it is.
        for (int i = 0; i < pageAdapter.getCount(); i++) {
            if (TextUtils.equals(pageAdapter.getPageTitle(i), listName)) {
                setTabIndex(i);
                return;
            }
        }
    }

    public void setTabIndex(int index) {
        // View.post queues setCurrentItem on the UI thread behind pending work, so this can be
        // called right after construction or from another thread.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(index);
            }
        });
    }
}
