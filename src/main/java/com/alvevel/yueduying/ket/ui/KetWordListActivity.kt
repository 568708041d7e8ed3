/*
 * Shows a course's KET or PET word list in two tabs, learned and unlearned, with a paged list and
 * a word counter. The layout comes from one of two view bindings chosen by isPad(), and getViews
 * copies the matching views into shared fields so the rest of the code does not depend on the
 * layout. Selecting a tab resets the ViewModel paging, restyles both tabs and requests the first
 * page, and scrolling to the bottom requests further pages. One observer on wordListLiveData
 * handles every response and uses viewModel.offset to choose between replacing and appending the
 * list.
 */
package com.alvevel.yueduying.ket.ui

import com.alvevel.business.isPad
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.KetWordListPadBinding
import app.binding.WordListBinding
import app.ket.wordlist.KetWordListAdapter
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.showView
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.ket.viewmodel.KetWordListViewModel
import com.alvevel.yueduying.widget.EmptyNoDataView
import com.palfish.reading.camp.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.obvalia.utils.DeviceUtils

/**
 * The class is open, and tvLearnedTab and backTitle are protected, so subclasses can reach them.
 */
open class KetWordListActivity : BaseLandActivity(), OnLoadMoreListener {

    //课程id
    private var courseId: Long = 0
    /**
     * Both are read from the launch bundle in initData; without a bundle courseId stays 0 and
     * isPET stays false. isPET only changes the title text.
     */
    private var isPET = false
    private val viewModel: KetWordListViewModel by viewModels()
    private lateinit var adapter: KetWordListAdapter
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var tvReadCount: TextView

    protected lateinit var tvLearnedTab: TextView
    private lateinit var tvUnlearnedTab: TextView
    protected lateinit var backTitle: BaseBackTitle2View
    private lateinit var emptyNoDataView: EmptyNoDataView
    /**
     * Only one of the two bindings is ever initialized, by getContentView according to isPad();
     * reading the other one throws UninitializedPropertyAccessException.
     */
    private lateinit var ketWordListBinding: WordListBinding
    private lateinit var ketWordListPadBinding: KetWordListPadBinding
    override fun getContentView(): View {
        return if (isPad()) {
            ketWordListPadBinding = KetWordListPadBinding.inflate(layoutInflater)
            ketWordListPadBinding.root
        } else {
            ketWordListBinding = WordListBinding.inflate(layoutInflater)
            ketWordListBinding.root
        }
    }

    /**
     * Relies on getContentView having run with the same isPad() result, because it reads only the
     * binding that was inflated.
     */
    override fun getViews() {
        super.getViews()
        XCProgressHUD.showProgressHUB(this)

        adapter = KetWordListAdapter(isPad())
        if (isPad()) {
            backTitle = ketWordListPadBinding.backTitle
            tvReadCount = ketWordListPadBinding.tvReadCount
            tvLearnedTab = ketWordListPadBinding.tvLearnedTab
            tvUnlearnedTab = ketWordListPadBinding.tvUnlearnedTab
            refreshLayout = ketWordListPadBinding.iRefreshLayout.refreshView
            emptyNoDataView = ketWordListPadBinding.emptyData
            ketWordListPadBinding.iRefreshLayout.recyclerView.layoutManager =
                LinearLayoutManager(this)
            ketWordListPadBinding.iRefreshLayout.recyclerView.adapter = adapter
        } else {
            backTitle = ketWordListBinding.backTitle
            tvReadCount = ketWordListBinding.tvReadCount
            tvLearnedTab = ketWordListBinding.tvLearnedTab
            tvUnlearnedTab = ketWordListBinding.tvUnlearnedTab
            refreshLayout = ketWordListBinding.iRefreshLayout.refreshView
            emptyNoDataView = ketWordListBinding.emptyData
            ketWordListBinding.iRefreshLayout.recyclerView.layoutManager =
                LinearLayoutManager(this)
            ketWordListBinding.iRefreshLayout.recyclerView.adapter = adapter
        }


        // Pull-to-refresh is off and only bottom load-more is active, which calls back into
        // onLoadMore on this activity.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setNoMoreData(false)
        refreshLayout.setOnLoadMoreListener(this)
    }

    override fun initData(): Boolean {
        // Bundle.getLong returns 0 for a missing key, so an absent course id gives courseId 0.
        val bundle = bundle
        if (bundle != null) {
            isPET = bundle.getBoolean("ket_is_pet_key", false)
            courseId = bundle.getLong("current_course_id")
        }
        return super.initData()
    }

    override fun initViews() {
        super.initViews()

        backTitle.setTitle(if (isPET) "PET单词" else "KET单词")
        // The learned tab is the default. setSelectStatus reads its selected state to choose both
        // the request and the styling.
        tvLearnedTab.isSelected = true
        setSelectStatus()
    }

    /**
     * Resets paging before the request so the observer sees offset 0 and replaces the list instead
     * of appending to the previous tab's words. The selected tab gets the wider slot and larger
     * text: on a phone it is 110dp at 17sp against 70dp at 15sp, and on a pad it is 150dp at 24sp
     * against 110dp at 20sp.
     */
    private fun setSelectStatus() {
        viewModel.offset = 0
        viewModel.hasMore = true
        XCProgressHUD.showProgressHUB(this)
        viewModel.getKetPetWordListData(courseId, tvLearnedTab.isSelected)
        if (tvLearnedTab.isSelected) {
            var layoutParams = tvLearnedTab.layoutParams
            layoutParams.width = DeviceUtils.dpToPx((if (isPad()) 150f else 110f), this)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The params are assigned back to the view so that the changed width is applied
            // through a new layout pass.
            tvLearnedTab.layoutParams = layoutParams
            tvLearnedTab.textSize = if (isPad()) {
                24f
            } else {
                17f
            }
            layoutParams = tvUnlearnedTab.layoutParams
            layoutParams.width = DeviceUtils.dpToPx((if (isPad()) 110f else 70f), this)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            tvUnlearnedTab.layoutParams = layoutParams
            tvUnlearnedTab.textSize = if (isPad()) {
                20F
            } else {
                15f
            }
        } else {
            var layoutParams = tvLearnedTab.layoutParams
            layoutParams.width = DeviceUtils.dpToPx((if (isPad()) 110f else 70f), this)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            tvLearnedTab.layoutParams = layoutParams
            tvLearnedTab.textSize = if (isPad()) {
                20F
            } else {
                15f
            }
            layoutParams = tvUnlearnedTab.layoutParams
            layoutParams.width = DeviceUtils.dpToPx((if (isPad()) 150f else 110f), this)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            tvUnlearnedTab.layoutParams = layoutParams
            tvUnlearnedTab.textSize = if (isPad()) {
                24f
            } else {
                17f
            }
        }
    }

    /**
     * Asks for the next page with the same course and tab only while hasMore is true. The footer
     * is finished at once, before any response arrives.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (viewModel.hasMore) {
            viewModel.getKetPetWordListData(courseId, tvLearnedTab.isSelected)
        }
        refreshLayout.finishLoadMore()
    }

    override fun registerListeners() {
        super.registerListeners()

        backTitle.setOnClickListener {
            finish()
        }
        // Clicking a tab that is already selected still resets paging and reloads its first page.
        tvLearnedTab.setOnClickListener {
            tvLearnedTab.isSelected = true
            tvUnlearnedTab.isSelected = false
            setSelectStatus()
        }
        tvUnlearnedTab.setOnClickListener {
            tvLearnedTab.isSelected = false
            tvUnlearnedTab.isSelected = true
            setSelectStatus()
        }
        // Each emission, whether null or not, dismisses the progress HUD shown by getViews or
        // setSelectStatus.
        viewModel.wordListLiveData.observe(this) {
            XCProgressHUD.dismiss(this)
            // A null result on the first page is handled as an empty tab: the counter shows 0 of 0,
            // the list is emptied and the empty view appears. A null result on a later page changes nothing.
            if (null == it) {
                if(viewModel.offset==0){
                adapter.clear()
                if (tvLearnedTab.isSelected) {
                    tvReadCount.text =
                        Html.fromHtml("已学 <font color='#ff5532'> 0 </font> /0词")
                } else {
                    tvReadCount.text =
                        Html.fromHtml("未学 <font color='#ff5532'> 0 </font> /0词")
                }
                emptyNoDataView.setEmptyTextResource(R.string.widget_empty_no_data_default_text)
                emptyNoDataView.setEmptyImageResource(R.drawable.ket_word_list_no_data)
                emptyNoDataView.showView()
                    }
            } else {
                // total is shown in the highlighted colour over courseTotal. For example, total 12
                // and courseTotal 300 display as 12 /300 after the tab label.
                if (tvLearnedTab.isSelected) {
                    tvReadCount.text =
                        Html.fromHtml("已学 <font color='#ff5532'> " + it!!.total + " </font> /" + it!!.courseTotal + "词")
                } else {
                    tvReadCount.text =
                        Html.fromHtml("未学 <font color='#ff5532'> " + it!!.total + " </font> /" + it!!.courseTotal + "词")
                }
                // A null memoryTarget is treated as no items, so a first page without it shows the
                // empty view.
                val items = it!!.memoryTarget ?: emptyList()
                // Offset 0 means the response is the first page of the current tab, so it replaces
                // the list (an empty tab empties it). Any other offset is a load-more page and is appended.
                if (viewModel.offset == 0) {
                    adapter.setItems(items)
                    if (items.isNotEmpty()) {
                        emptyNoDataView.goneView()
                    } else {
                        emptyNoDataView.setEmptyTextResource(R.string.widget_empty_no_data_default_text)
                        emptyNoDataView.setEmptyImageResource(R.drawable.ket_word_list_no_data)
                        emptyNoDataView.showView()
                    }
                } else {
                    // Appended pages leave the empty view alone, so its visibility stays as the
                    // first page set it.
                    adapter.addAll(items!!)
                }
            }
        }
    }
}
