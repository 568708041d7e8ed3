/*
 * Shows a horizontally scrolling list of sing-song PK items split into learned and unlearned tabs,
 * with a pad or phone layout chosen when the content view is inflated. getViews copies the views
 * of whichever binding was inflated into shared fields and builds the adapter. initViews and
 * registerListeners then use those lateinit fields, so they rely on getViews running first. All
 * list content arrives from SingSongPKListViewModel through pageStateLiveData, which drives the
 * progress HUD, the load-more footer, the adapter and the empty view, while tabTotalLiveData only
 * updates the tab counts.
 */
package com.alvevel.yueduying.lecture

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PkListBinding
import app.binding.SingSongPkListBinding
import cn.cydevex.ui.widget.XCProgressHUD as ProgressHudHelper
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.showView
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.lecture.viewmodel.SingSongPKListViewModel
import com.alvevel.yueduying.widget.EmptyNoDataView
import com.palfish.reading.camp.R
import com.obvalia.log.JsonMap
import com.obvalia.router.Router
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import lecture.list.SingSongPkItem as SongPKAdapter

class SongPKListActivity : BaseLandActivity(), OnLoadMoreListener {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SongPKListActivity::class.java))
        }
    }

    private val viewModel by viewModels<SingSongPKListViewModel>()
    /**
     * Only one of the two bindings is ever assigned, depending on isPad, so reading the other one
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: SingSongPkListBinding
    private lateinit var padViewBinding: PkListBinding

    /**
     * These view fields are filled from whichever binding was inflated, so the rest of the class
     * works without checking isPad again.
     */
    private lateinit var backTitle: BaseBackTitle2View
    private lateinit var flLearnedTab: View
    private lateinit var flUnlearnedTab: View
    private lateinit var tvLearnedTab: TextView
    private lateinit var tvUnlearnedTab: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var emptyNoDataView: EmptyNoDataView

    private lateinit var adapter: SongPKAdapter

    override fun getContentView(): View {
        return if (isPad) {
            padViewBinding = PkListBinding.inflate(layoutInflater)
            padViewBinding.root
        } else {
            viewBinding = SingSongPkListBinding.inflate(layoutInflater)
            viewBinding.root
        }
    }

    override fun getViews() {
        super.getViews()
        // The first callback opens the karaoke route with the module's content config, the lecture
        // id and the module id. The second opens the record detail screen. Both do nothing for an
        // item whose workModule is null.
        adapter = SongPKAdapter(isPad, {
            val workModule = it.workModule ?: return@SongPKAdapter
            val params = JsonMap()
            params["activity_extra_params_key"] = workModule.conf?.contentConf
            params["lecture_id_key"] = it.lectureId
            params["lecture_module_id_key"] = it.workModule!!.id
            Router.instance().openUrl(this, "/camp/karaoke", params)
        }, {
            val workModule = it.workModule ?: return@SongPKAdapter
            SongRecordWorkDetailActivity.start(this, it.lectureId, workModule.id)
        })
        if (isPad) {
            backTitle = padViewBinding.backTitle
            flLearnedTab = padViewBinding.flLearnedTab
            flUnlearnedTab = padViewBinding.flUnlearnedTab
            tvLearnedTab = padViewBinding.tvLearnedTab
            tvUnlearnedTab = padViewBinding.tvUnlearnedTab
            recyclerView = padViewBinding.iRefreshLayout.recyclerView
            refreshLayout = padViewBinding.iRefreshLayout.horiRefreshView
            emptyNoDataView = padViewBinding.emptyData
        } else {
            backTitle = viewBinding.backTitle
            flLearnedTab = viewBinding.flLearnedTab
            flUnlearnedTab = viewBinding.flUnlearnedTab
            tvLearnedTab = viewBinding.tvLearnedTab
            tvUnlearnedTab = viewBinding.tvUnlearnedTab
            recyclerView = viewBinding.iRefreshLayout.recyclerView
            refreshLayout = viewBinding.iRefreshLayout.horiRefreshView
            emptyNoDataView = viewBinding.emptyData
        }
    }

    override fun initViews() {
        super.initViews()
        backTitle.setTitle(getString(R.string.experience_sing_song))
        backTitle.setBackSrc(R.drawable.ket_pet_back)
        // The same literal status 1 is passed here and to changeLearnStatus, so the highlighted
        // tab matches the list that is first loaded.
        updateTabSelectedState(1)
        emptyNoDataView.setEmptyTextResource(R.string.sing_song_pk_empty)
        emptyNoDataView.setEmptyImageResource(R.drawable.ket_word_list_no_data)
        initRecyclerView()
        // Pull-to-refresh is off and only load-more is enabled. onLoadMore either requests the
        // next page or marks that there is no more data.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setNoMoreData(false)
        refreshLayout.setOnLoadMoreListener(this)
        // The HUD is dismissed in the pageStateLiveData observer on every emission, whether the
        // request succeeded or failed.
        ProgressHudHelper.showProgressHUB(this)
        viewModel.changeLearnStatus(1)
        viewModel.loadSongPkList(true)
    }

    private fun initRecyclerView() {
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        // With clipToPadding off, items can scroll into the RecyclerView's padding instead of
        // being cut off at it.
        recyclerView.clipToPadding = false
    }

    private fun switchTab(learnStatus: Int) {
        // Tapping the tab that is already selected returns early, so no duplicate first-page
        // request is sent.
        if (viewModel.currentLearnStatus == learnStatus) {
            return
        }
        updateTabSelectedState(learnStatus)
        // Old items and the empty view are cleared so the previous tab's content does not show
        // while the new tab loads. The no-more-data flag is reset so the footer can load again.
        adapter.clear()
        emptyNoDataView.goneView()
        refreshLayout.setNoMoreData(false)
        ProgressHudHelper.showProgressHUB(this)
        // The new status is set before loadSongPkList(true) is called, so the first-page request
        // belongs to the new tab.
        viewModel.changeLearnStatus(learnStatus)
        viewModel.clearCurrentList()
        viewModel.loadSongPkList(true)
    }

    private fun updateTabSelectedState(learnStatus: Int) {
        // Any status other than learned highlights the unlearned tab.
        val learnedSelected = learnStatus == SingSongPKListViewModel.LEARN_STATUS_LEARNED
        flLearnedTab.isSelected = learnedSelected
        tvLearnedTab.isSelected = learnedSelected
        flUnlearnedTab.isSelected = !learnedSelected
        tvUnlearnedTab.isSelected = !learnedSelected
    }

    private fun updateTabText(totalMap: Map<String, Int>?) {
        // A null map leaves both tab texts unchanged. A missing key counts as 0. For example, a
        // map with only "1" to 5 shows 5 on the learned tab and 0 on the unlearned tab.
        totalMap ?: return
        val learnedCount = totalMap["1"] ?: 0
        val unLearnedCount = totalMap["2"] ?: 0
        tvLearnedTab.text = getString(R.string.ket_word_list_tab_learned) + " " + learnedCount
        tvUnlearnedTab.text = getString(R.string.ket_word_list_tab_unlearned) + " " + unLearnedCount
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (viewModel.hasMore) {
            viewModel.loadSongPkList(false)
            return
        }
        // When there is nothing more to load, the footer animation is stopped and the no-more-data
        // state is set, so the footer stops asking for more.
        refreshLayout.finishLoadMore()
        refreshLayout.setNoMoreData(true)
    }

    override fun registerListeners() {
        super.registerListeners()
        backTitle.setOnClickListener { finish() }
        flLearnedTab.setOnClickListener {
            switchTab(SingSongPKListViewModel.LEARN_STATUS_LEARNED)
        }
        flUnlearnedTab.setOnClickListener {
            switchTab(SingSongPKListViewModel.LEARN_STATUS_UNLEARNED)
        }

        viewModel.tabTotalLiveData.observe(this) { totalMap ->
            updateTabText(totalMap)
        }

        viewModel.pageStateLiveData.observe(this) { pageState ->
            ProgressHudHelper.dismiss(this)
            refreshLayout.finishLoadMore()
            // The footer's no-more-data state is set from pageState.hasMore on every emission.
            refreshLayout.setNoMoreData(pageState.hasMore.not())
            // On success, an empty page clears the list and shows the empty view, and a non-empty
            // page passes pageState.items to the adapter. On failure, the empty view appears only
            // when the first page has no items, so a failed later page keeps the list already
            // shown.
            if (pageState.requestSuccess) {
                if (pageState.items.isEmpty()) {
                    adapter.clear()
                    emptyNoDataView.showView()
                } else {
                    emptyNoDataView.goneView()
                    adapter.setItems(pageState.items)
                }
            } else if (pageState.isFirstPage && pageState.items.isEmpty()) {
                adapter.clear()
                emptyNoDataView.showView()
            }
        }
    }
}
