/*
 * ViewPager adapter that shows one ReadingAlongPagerView per question, followed by a single
 * ReadingAlongEndView. setData replaces the list and notifies; because getItemPosition returns
 * POSITION_NONE, every instantiated page is rebuilt. Each page is tagged with its Int position, so
 * getView can find a live page with findViewWithTag.
 */
package com.alvevel.yueduying.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alvevel.yueduying.ui.model.SyleVikResponse
import com.alvevel.yueduying.ui.view.ReadingAlongEndView
import com.alvevel.yueduying.ui.view.ReadingAlongPagerView

class SyleVikPagerAdapter : PagerAdapter() {

    private var mData: List<SyleVikResponse.Question>? = null
    /**
     * When this is false, the end page is created without any question data.
     */
    var hasUserData: Boolean = false

    fun setData(data: List<SyleVikResponse.Question>?, updateEnd: Boolean) {
        mData = data
        this.hasUserData = updateEnd
        notifyDataSetChanged()
    }

    /**
     * This returns POSITION_NONE, so notifyDataSetChanged rebuilds pages that are already
     * instantiated.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    // One page per question plus a trailing end page
    override fun getCount(): Int {
        // For example, a null or empty list gives 1 page (the end page only), and 5 questions give
        // 6 pages.
        return (mData?.size ?: 0) + 1
    }

    fun getView(viewPager: ViewPager?, position: Int?): View? {
        // This finds only pages that are currently instantiated in the pager, by matching the
        // position tag.
        return viewPager?.findViewWithTag(position)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: FrameLayout? = null
        // The last index is always the end page, whatever the list contains.
        if (position == count - 1) {
            view = ReadingAlongEndView(container.context)
            if (hasUserData) {
                view.setData(mData, false)
            }
        } else {
            view = ReadingAlongPagerView(container.context)
            // getOrNull together with the safe call passes null instead of throwing when mData is
            // null.
            val questionInfo = mData?.getOrNull(position)
            view.setData(questionInfo)
        }
        container.addView(view)
        // The tag is the position, which is the key getView searches for.
        view.tag = position
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

}
