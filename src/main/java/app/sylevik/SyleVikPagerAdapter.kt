/*
 * Pages one ReadingAlongPagerView per question, followed by a trailing SyleVikEndView. setData
 * swaps the list and flag, then notifies the pager. Pages are tagged with their position so
 * getView can look them up.
 */
package app.sylevik

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alvevel.yueduying.ui.model.SyleVikResponse
import com.alvevel.yueduying.ui.view.SyleVikEndView
import com.alvevel.yueduying.ui.view.ReadingAlongPagerView

class SyleVikPagerAdapter : PagerAdapter() {
    private var mData: List<SyleVikResponse.Question>? = null
    var hasUserData: Boolean = false

    override fun getCount(): Int {
        // The end page is always counted: null data gives 1 page, and 3 questions give 4 pages
        // (0–2 questions, 3 end).
        return (if (mData == null) 0 else mData!!.size) + 1
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: FrameLayout
        if (position != this.count - 1) {
            view = ReadingAlongPagerView(container.context)
            view.setData(mData?.getOrNull(position))
        } else {
            view = SyleVikEndView(container.context)
            // Without the flag, the end page is left without data.
            if (this.hasUserData) {
                view.setData(mData, false)
            }
        }
        container.addView(view)
        view.tag = position
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun getView(viewPager: ViewPager?, position: Int?): View? {
        return viewPager?.findViewWithTag(position)
    }

    fun setData(mData: List<SyleVikResponse.Question>?, hasUserData: Boolean) {
        this.mData = mData
        this.hasUserData = hasUserData
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        // Reporting every page as gone makes the pager destroy and rebuild all pages after
        // notifyDataSetChanged.
        return POSITION_NONE
    }
}
