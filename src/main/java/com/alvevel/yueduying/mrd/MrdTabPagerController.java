/*
 * Connects a TabLayout to a ViewPager2 with three pages: a play list, a book list and a course
 * list. Tab labels come from the static titles array by position. The selected tab's text is shown
 * in bold. Each page selection sends a reporting event for that page.
 */
package com.alvevel.yueduying.mrd;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alvevel.yueduying.ui.mrd.adapter.MrdPageAdapter;
import com.alvevel.base.utils.BuriedPointReporter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.palfish.reading.camp.R;

public class MrdTabPagerController {
    private TabLayout tab;
    private ViewPager2 viewPager;
    private MrdPageAdapter pageAdapter;
    private AppCompatActivity activity;
    /**
     * Titles are looked up by adapter position, so the adapter must not offer more than three
     * pages.
     */
    static private final String[] titles = new String[]{"播放列表", "我的书单","我的课程"};

    public MrdTabPagerController(AppCompatActivity activity, View view) {
        this.activity = activity;
        initView(view);
    }

    private void initView(View view) {
        tab = view.findViewById(R.id.tab);
        viewPager = view.findViewById(R.id.viewPager);
        // With three pages, a limit of 2 on either side keeps every page created while switching.
        viewPager.setOffscreenPageLimit(2);
        pageAdapter = new MrdPageAdapter(activity);
        // Must be added before attach so that selection changes restyle the tab text views.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                // Walks the tab's child views because the label TextView is one of them, and turns
                // it bold.
                final int count = tab.view.getChildCount();
                for (int i = 0; i < count; i++) {
                    if (tab.view.getChildAt(i) instanceof TextView) {
                        ((TextView) tab.view.getChildAt(i)).setTypeface(null, Typeface.BOLD);
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                final int count = tab.view.getChildCount();
                for (int i = 0; i < count; i++) {
                    if (tab.view.getChildAt(i) instanceof TextView) {
                        ((TextView) tab.view.getChildAt(i)).setTypeface(Typeface.DEFAULT);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });


        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(2);
        // attach() links the two widgets, so tab clicks move the pager and swipes move the tab
        // indicator.
        new TabLayoutMediator(tab, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(getTitles()[position]);
            }
        }).attach();


        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Reports one event for each of positions 0, 1 and 2; any other position reports
                // nothing.
                switch (position){
                    case  0 : {
                        BuriedPointReporter.INSTANCE.clickMrdRecentPlayList();
                    }break;
                    case  1 : {
                        BuriedPointReporter.INSTANCE.clickMrdBookListItem();

                    }break;
                    case  2 : {
                        BuriedPointReporter.INSTANCE.clickMrdMyCourseList();
                    }break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });


    }

    /**
     * Uses ViewPager2's default setCurrentItem, which scrolls smoothly to the page.
     */
    public void setPageIndex(int pageIndex) {
        viewPager.setCurrentItem(pageIndex);
    }

    /**
     * Turns off swiping only; setPageIndex still changes the page.
     */
    public void setPageScrollEnable(boolean enable) {
        viewPager.setUserInputEnabled(enable);
    }

    /**
     * Returns the shared array itself, not a copy, so changing it changes the labels.
     */
    static String[] getTitles() {
        return titles;
    }
}
