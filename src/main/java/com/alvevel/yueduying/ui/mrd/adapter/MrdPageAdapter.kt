/*
 * Builds the three pages for a ViewPager2, making a new fragment for each position: play at 0,
 * book list at 1, course otherwise.
 */
package com.alvevel.yueduying.ui.mrd.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alvevel.yueduying.mrd.view.MrdMyBookListFragment
import com.alvevel.yueduying.mrd.view.MrdMyCourseFragment
import com.alvevel.yueduying.mrd.view.MrdPlayFragment

/**
 * 磨耳朵右侧的三页：播放列表、我的书单、我的课程（与 MrdTabPagerController 的标题顺序一致）
 */
class MrdPageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 falls to the course page, so raising the item count
        // without adding a branch here just repeats that page.
        return when (position) {
            0 -> MrdPlayFragment()
            1 -> MrdMyBookListFragment()
            else -> MrdMyCourseFragment()
        }
    }
}
