/*
 * Lists the user's own suggestions, with pull-to-refresh and load-more. Requests go through
 * SuggestViewModel.getMySuggestions and their results come back through sugLiveData. The
 * isLoadMore flag is set before each request and decides whether the observer appends or replaces
 * the list, and which refresh indicator it finishes. The first emission builds the adapter and the
 * layout manager instead. A SugSuccess event on EventBus forces a reload from offset 0.
 * onContentViewCreated depends on suggestViewModel, which is created in initData.
 */
package com.alvevel.yueduying.ui.fragment

import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvevel.base.base.BaseFragment
import com.alvevel.yueduying.adapter.MySugAdapter
import com.alvevel.yueduying.databinding.FragmentMySugBinding
import com.alvevel.yueduying.event.SugSuccess
import com.alvevel.yueduying.viewmodule.SuggestViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MySugFragment : BaseFragment(), OnRefreshLoadMoreListener {

    private lateinit var suggestViewModel: SuggestViewModel
    private lateinit var mySugAdapter: MySugAdapter
    /**
     * This flag is true only after onLoadMore, and the observer reads it to choose between append
     * and replace.
     */
    private var isLoadMore = false
    private lateinit var mySugBinding: FragmentMySugBinding
    override fun initData() {
        // The guard prevents a second registration if initData runs again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        suggestViewModel = ViewModelProviders.of(this).get(SuggestViewModel::class.java)
        // The first request can start before the observer exists, because LiveData delivers its
        // latest value once an observer is attached.
        suggestViewModel.getMySuggestions()
    }

    override fun createContentView(): View {
        mySugBinding = FragmentMySugBinding.inflate(requireActivity().layoutInflater)
        mySugBinding.let {
            it.iRefreshView.refreshView.setOnLoadMoreListener(this)
            it.iRefreshView.refreshView.setOnRefreshListener(this)
        }
        return mySugBinding.root
    }

    override fun onContentViewCreated(view: View?) {
        suggestViewModel.sugLiveData.observe(this, Observer {
            // The first emission creates the adapter from that page instead of adding or
            // replacing, so it calls neither finishLoadMore nor finishRefresh.
            if (!::mySugAdapter.isInitialized) {
                mySugAdapter = MySugAdapter(requireActivity(), it.feedbacks)

                mySugBinding.iRefreshView.recyclerView.adapter = mySugAdapter
                val layoutManager = LinearLayoutManager(requireActivity())
                layoutManager.orientation = RecyclerView.VERTICAL
                mySugBinding.iRefreshView.recyclerView.layoutManager = layoutManager
            } else {
                // For example, onLoadMore sets the flag to true, so the result is appended and the
                // footer is finished; onRefresh sets it to false, so the result replaces the list
                // and the header is finished.
                if (isLoadMore) {
                    mySugAdapter.addData(it.feedbacks)
                    mySugBinding.iRefreshView.refreshView.finishLoadMore()
                } else {
                    mySugAdapter.replaceData(it.feedbacks)
                    mySugBinding.iRefreshView.refreshView.finishRefresh()
                }

            }
        })
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(sugSuccess: SugSuccess){
        // A successful submission reloads from offset 0. isLoadMore is reset so the result
        // replaces the list.
        isLoadMore = false
        suggestViewModel.offset = 0
        suggestViewModel.getMySuggestions()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        isLoadMore = false
        // Only refresh and SugSuccess reset the offset. onLoadMore leaves it as the view model
        // holds it.
        suggestViewModel.offset = 0
        suggestViewModel.getMySuggestions()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isLoadMore = true
        suggestViewModel.getMySuggestions()
    }

    override fun onDestroy() {
        // This unregisters in the lifecycle call that mirrors initData's registration, so events
        // stop reaching the fragment once it is destroyed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
