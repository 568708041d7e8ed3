/*
 * Shows one word-library subcategory as a six-column grid that loads more entries when the user
 * pulls up at the bottom. newInstance stores libId and subcategoryType in the arguments, and the
 * getters read them back. onResume and onLoadMore both ask the scoped view model for a page. The
 * observer in registerListeners then either fills or extends the adapter and updates the empty
 * view and the no-more-data flag. onViewCreated needs the views bound by onContentViewCreated, and
 * onResume needs gridAdapter to exist already.
 */
package com.alvevel.yueduying.wordmemory.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.GarnoFenGridBinding
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.showView
import com.alvevel.yueduying.widget.EmptyNoDataView
import com.alvevel.yueduying.wordmemory.viewmodel.GarnoFenViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import app.garnofen.adapter.GarnoFenGridItem as WordGridAdapter

class GarnoFenGridFragment : BaseFragment(), OnLoadMoreListener {

    companion object {

        private const val KEY_LIB_ID = "lib_id"
        private const val KEY_SUBCATEGORY_TYPE = "subcategory_type"

        /**
         * Both ids go into the arguments Bundle, which the framework restores when the fragment is
         * recreated, so a grid keeps its identity across recreation.
         */
        fun newInstance(libId: Long, subcategoryType: Int): GarnoFenGridFragment {
            val arguments = Bundle()
            arguments.putLong(KEY_LIB_ID, libId)
            arguments.putInt(KEY_SUBCATEGORY_TYPE, subcategoryType)
            val fragment = GarnoFenGridFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Scoped to this grid, so each grid pages with its own offset; results carry libId and
     * subcategoryType so each grid can pick out its own.
     */
    private val viewModel by viewModels<GarnoFenViewModel>()
    private lateinit var viewBinding: GarnoFenGridBinding
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var gridAdapter: WordGridAdapter
    private lateinit var emptyNoDataView: EmptyNoDataView

    /**
     * Both getters fall back to 0 when arguments are missing or the key is absent.
     */
    private val libId: Long
        get() = arguments?.getLong(KEY_LIB_ID, 0) ?: 0

    private val subcategoryType: Int
        get() = arguments?.getInt(KEY_SUBCATEGORY_TYPE, 0) ?: 0

    override fun createContentView(): View {
        viewBinding = GarnoFenGridBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onContentViewCreated(contentView: View?) {
        refreshLayout = viewBinding.iRefreshLayout.refreshView
        recyclerView = viewBinding.iRefreshLayout.recyclerView
        emptyNoDataView = viewBinding.emptyData
    }


    /**
     * Requests another page with the same ids. Because the adapter is already non-empty by then,
     * the observer appends the result instead of replacing the list.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.getWordLibSubCategoryList(libId, subcategoryType)
    }

    /**
     * Every resume starts over from the first page: the adapter is emptied and the grid's offset
     * reset, so the observer below treats the next result as page one.
     */
    override fun onResume() {
        super.onResume()
        gridAdapter.clear()
        viewModel.offset = 0
        viewModel.getWordLibSubCategoryList(libId, subcategoryType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is off, since every resume already reloads page one. Load-more stays on
        // until the observer sets no-more-data.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setNoMoreData(false)
        refreshLayout.setOnLoadMoreListener(this)
        // The adapter is created here because onResume calls gridAdapter.clear(), and an
        // uninitialized lateinit would throw.
        gridAdapter = WordGridAdapter(isPad,libId)

        // The column count stays at 6 on every device. isPad reaches only the adapter.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 6)
        recyclerView.adapter = gridAdapter
    }

    override fun registerListeners() {
        viewModel.libSubCategoryListResponseLiveData.observe(viewLifecycleOwner) { subCategoryListResult ->

            XCProgressHUD.dismiss(requireActivity())
            if (subCategoryListResult == null) return@observe

            // ignore results for another grid
            if (subCategoryListResult.libId != libId ||
                subCategoryListResult.subcategoryType != subcategoryType
            ) {
                return@observe
            }

            val response = subCategoryListResult.response ?: return@observe
            // an empty adapter means this is the first page
            if (gridAdapter.itemCount == 0) {
                if (response.items.isNullOrEmpty()) {
                    emptyNoDataView.showView()
                } else {
                    emptyNoDataView.goneView()
                    gridAdapter.setItems(response.items)
                }
            } else {
                // This is the append path for later pages. It is also the only branch that ends
                // the load-more footer animation.
                response.items?.let {
                    gridAdapter.addAll(it)
                }
                refreshLayout.finishLoadMore()
            }
            // If response.more is false, setNoMoreData(true) stops further onLoadMore calls. If it
            // is true, paging stays enabled.
            refreshLayout.setNoMoreData(!response.more)
        }
    }

}
