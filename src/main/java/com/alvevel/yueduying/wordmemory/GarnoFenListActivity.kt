/*
 * Shows a landscape screen of word libraries as a row of top tabs, with a pager of subcategory
 * pages below that a TabLayout mirrors. At start it asks the view model for the library list. When
 * the list arrives, one tab is inflated per library, the first is selected and its subcategories
 * are requested. Tapping a tab restyles every tab as unselected, selects the tapped one, stores
 * its libId and requests that library's subcategories. Their arrival refills the pager adapter and
 * rebuilds the TabLayout.
 */
package com.alvevel.yueduying.wordmemory

import com.alvevel.business.isPad
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import app.binding.GarnoFenListBinding
import app.binding.GarnoFenListBinding2
import app.garnofen.GarnoFenAnalytics
import app.garnofen.adapter.GarnoFenCategoryPagerAdapter as GarnoFenPagerAdapter
import app.rewardmodel.WordLibListResponse
import cn.cydevex.ui.widget.XCProgressHUD
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.yueduying.wordmemory.viewmodel.GarnoFenViewModel
import com.google.android.material.tabs.TabLayout
import com.palfish.reading.camp.R

class GarnoFenListActivity : BaseLandActivity() {
    private val viewModel: GarnoFenViewModel by viewModels()
    /**
     * Id of the currently selected library. It is written before each subcategory request and
     * copied into the adapter when the response arrives.
     */
    private var libId = 0L

    private lateinit var llTopTabs: LinearLayout
    private lateinit var vpWordGrid: ViewPager
    private lateinit var pagerAdapter: GarnoFenPagerAdapter
    private lateinit var tbContainer: TabLayout

    /**
     * Only one of these two bindings is inflated, depending on isPad(). Reading the other one
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var phoneBinding : GarnoFenListBinding
    private lateinit var padBinding : GarnoFenListBinding2

    override fun getContentView(): View {
        if (isPad()){
            padBinding = GarnoFenListBinding2.inflate(layoutInflater)
            return padBinding.root
        } else {
            phoneBinding = GarnoFenListBinding.inflate(layoutInflater)
            return phoneBinding.root
        }
    }


    /**
     * Reads from whichever binding getContentView inflated, so isPad() must return the same answer
     * both times.
     */
    override fun getViews() {
        super.getViews()
        if (isPad()){
            llTopTabs = padBinding.llTopTabs
            vpWordGrid = padBinding.vpWordGrid
            tbContainer = padBinding.hsvCategoryTabs
        } else {
            llTopTabs = phoneBinding.llTopTabs
            vpWordGrid = phoneBinding.vpWordGrid
            tbContainer = phoneBinding.hsvCategoryTabs
        }
    }

    override fun initData(): Boolean {
        XCProgressHUD.showProgressHUB(this)
        // The response comes back through wordLibListResponseLiveData, which is observed in
        // registerListeners.
        viewModel.getWordLibList(wordLibId = 3)
        return super.initData()
    }

    /**
     * A null libList adds no tabs. Tabs are appended to llTopTabs, and index 0 starts selected and
     * triggers the first subcategory load.
     */
    private fun addTopTabs(response: WordLibListResponse) {
        response.libList?.forEachIndexed { index, data ->
            val view =
                LayoutInflater.from(this).inflate(if (isPad()) R.layout.item_memory_word_top_tab_pad else R.layout.item_memory_word_top_tab, llTopTabs, false)
            val tvTopTab = view.findViewById<TextView>(R.id.tv_top_tab)
            val btn = view.findViewById<ImageView>(R.id.iv_button_bg_pic)

            tvTopTab.text = data.libName

            if (index == 0) {
                tvTopTab.isSelected = true
                setTopTabButtonSelected(tvTopTab, btn, true)
                libId = data.libId
                viewModel.getWordLibSubCategory(libId)
            } else {
                tvTopTab.isSelected = false
                setTopTabButtonSelected(tvTopTab, btn, false)
            }

            tvTopTab.setSafeOnClickListener {
                // Every child is reset to unselected styling before the tapped tab is selected, so
                // only one tab looks selected at a time.
                llTopTabs.children.forEach { child ->
                    val tv = child.findViewById<TextView>(R.id.tv_top_tab)
                    val button = child.findViewById<ImageView>(R.id.iv_button_bg_pic)
                    setTopTabButtonSelected(tv, button, false)
                }

                setTopTabButtonSelected(tvTopTab, btn, true)
                // libId is updated before the request so the observer hands the incoming
                // subcategories to the adapter with the matching library.
                libId = data.libId
                viewModel.getWordLibSubCategory(libId)
            }

            llTopTabs.addView(view)
        }
    }


    /**
     * A selected tab gets zero side margins, bold text and the selected background. An unselected
     * tab gets margins of 4dp each side (6dp on pad) and normal weight. Horizontal text padding is
     * 15dp (28dp on pad) and vertical padding is 0 in both states.
     */
    private fun setTopTabButtonSelected(tvTopTab: TextView, ivTopTabView: ImageView, isSelected: Boolean) {
        var widthSpace = DeviceUtils.dpToPx(if (isPad()) 6f else 4f, this) // 设置间距
        val paddingHorizontal = DeviceUtils.dpToPx(if (isPad()) 28f else 15f, this) // 设置文本左右内边距
        val layoutParams = tvTopTab.layoutParams as ViewGroup.MarginLayoutParams
        var paddingHorizontalIV = 0

        tvTopTab.setPadding(paddingHorizontal, paddingHorizontalIV, paddingHorizontal, paddingHorizontalIV)

        if (isSelected) {
            tvTopTab.isSelected = true
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            // The layout params are reassigned so the margin change takes effect in layout.
            tvTopTab.layoutParams = layoutParams
            tvTopTab.setTypeface(null, Typeface.BOLD)
            ivTopTabView.setImageResource(R.drawable.bg_memory_word_top_tab_selected)

        } else {
            tvTopTab.isSelected = false
            layoutParams.marginStart = widthSpace
            layoutParams.marginEnd = widthSpace
            tvTopTab.layoutParams = layoutParams
            tvTopTab.setTypeface(null, Typeface.NORMAL) // 取消选中时设置为常规字体
            ivTopTabView.setImageResource(R.drawable.bg_memory_word_top_tab_unselected)
        }
    }

    override fun initViews() {
        super.initViews()
        // The adapter is created once, and later subcategory responses only replace its data
        // through setData.
        pagerAdapter = GarnoFenPagerAdapter(this)
        vpWordGrid.adapter = pagerAdapter
    }


    override fun onResume() {
        super.onResume()
        // Sends the analytics event on every resume, including when returning from another screen.
        GarnoFenAnalytics.showGarnoFenBookList()
    }


    override fun registerListeners() {
        super.registerListeners()
        viewModel.wordLibListResponseLiveData.observe(this) {
            it?.let {
                addTopTabs(it)
            }
        }

        viewModel.wordLibSubCategoryResponseLiveData.observe(this) {
            it?.subcategoryList?.let {
                // libId is set before setData so the pages built from this data belong to the
                // current library.
                pagerAdapter.libId = libId
                pagerAdapter.setData(it)
                // With autoRefresh false, the tabs are built from the adapter only at this call,
                // so it is repeated after every setData. The pager then goes back to the first
                // page of the new library.
                tbContainer.setupWithViewPager(vpWordGrid, false)
                vpWordGrid.currentItem = 0
            }
        }

        vpWordGrid.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

}
