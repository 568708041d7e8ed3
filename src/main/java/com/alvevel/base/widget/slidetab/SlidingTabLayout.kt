/*
 * Builds one equal-width tab per adapter page inside a horizontal LinearLayout and keeps their
 * selection in step with the pager. Tab count and titles are read only in setViewPager, so it has
 * to be called after the pager has its adapter, and later adapter changes show only after calling
 * it again. A tap sets the pager's current item, whose page-change callback then runs
 * updateSelected, the single place that marks tabs.
 */
package com.alvevel.base.widget.slidetab

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.alvevel.base.databinding.EngLayoutTabBinding

/**
 * Row of tabs (R.layout.eng_layout_tab each) bound to a ViewPager: the titles come from the
 * adapter's page titles, a tap selects the page and the current page's tab is shown selected and bold.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val tabsContainer = LinearLayout(context)
    private val tabs = ArrayList<EngLayoutTabBinding>()
    private var viewPager: ViewPager? = null

    init {
        // isFillViewport stretches the container to the scroll view's width so the weighted tabs
        // divide it.
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(vp: ViewPager) {
        viewPager = vp
        // Each call registers another listener on the pager; all of them update the same tabs
        // list.
        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateSelected(position)
            }
        })
        tabsContainer.removeAllViews()
        tabs.clear()
        val count = vp.adapter?.count ?: 0
        for (i in 0 until count) {
            val tab = EngLayoutTabBinding.inflate(LayoutInflater.from(context), tabsContainer, false)
            tab.tvTabTitle.text = vp.adapter?.getPageTitle(i)
            tab.rtvMsgTip.visibility = View.GONE
            tab.root.setOnClickListener { vp.currentItem = i }
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabsContainer.addView(tab.root, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            tabs.add(tab)
        }
        // Marks the starting page, since onPageSelected fires only when the page changes.
        updateSelected(vp.currentItem)
    }

    private fun updateSelected(position: Int) {
        tabs.forEachIndexed { i, tab ->
            val selected = i == position
            tab.tvTabTitle.isSelected = selected
            tab.tvTabTitle.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
