/*
 * Builds one word-grid fragment per category page for a swipeable tab pager, with each page title
 * showing the category's word count. setData replaces the list and notifies the pager, and
 * getItemPosition makes every existing page rebuild. Set libId before pages are created, because
 * getItem reads it.
 */
package app.garnofen.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import app.rewardmodel.GarnoFenCategory
import com.alvevel.yueduying.wordmemory.fragment.GarnoFenGridFragment

/**
 * 这是上方左右滑动的tab页面
 */
// 1：只让当前显示的 Fragment 进入 resumed 状态
class GarnoFenCategoryPagerAdapter (activity: FragmentActivity ): FragmentStatePagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    /**
     * Changed only through setData; getCount, getItem and getPageTitle all index into it.
     */
    private var categoryList = mutableListOf<GarnoFenCategory>()

    override fun getCount(): Int {
        return categoryList.size
    }

    override fun getItem(position: Int): Fragment {
        return GarnoFenGridFragment.newInstance(libId, categoryList[position].subcategoryType)
    }

    /**
     * -2 is POSITION_NONE, so every page is dropped and recreated after notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        //强制刷新
        return -2
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A category named "Animals" with wordNum 12 gives the title "Animals(12)".
        return categoryList[position].subcategoryName + "(${categoryList[position].wordNum})"
    }

    fun setData(list: MutableList<GarnoFenCategory>) {
        categoryList.clear()
        categoryList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * This is read only when a fragment is created, so fragments that already exist keep the old
     * value.
     */
    var libId:Long = 0

}
