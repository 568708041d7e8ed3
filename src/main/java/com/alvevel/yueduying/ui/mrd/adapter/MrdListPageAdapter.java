/*
 * Supplies a ViewPager with three fixed fragments and their titles. The fragments are recent
 * plays, book lists, and a course list built with -1 and the third title. All three are created
 * once in the constructor and returned by position. getCount reads the title array, so both lists
 * must stay the same length.
 */
package com.alvevel.yueduying.ui.mrd.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvevel.yueduying.mrd.view.MrdMyBookListFragment;
import com.alvevel.yueduying.ui.mrd.MrdPlayListFrag;
import com.alvevel.yueduying.ui.mrd.view.MrdRecentPlayFragment;

import java.util.ArrayList;
import java.util.List;

public class MrdListPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> listFrag = new ArrayList<>();
    private final static String[] titles = new String[]{"最近播放", "我的书单","我的课程"};

    public MrdListPageAdapter(FragmentManager fm) {
        super(fm);
        listFrag.add(new MrdRecentPlayFragment());
        listFrag.add(new MrdMyBookListFragment());
        listFrag.add(MrdPlayListFrag.newInstance(-1, titles[2]));
    }


    @Override
    public Fragment getItem(int position) {
        return listFrag.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
