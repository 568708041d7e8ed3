/*
 * Shows the user's bookshelf as a horizontal list that pages through load-more and is fed by
 * BookShelfViewModel. initViews starts the first shelf and statistics requests. registerListeners
 * observes the view model's LiveData: shelf pages fill or extend the adapter, and statistics go
 * into the adapter's head item at position 0. A BookShelfShare event asks the view model for share
 * info, and its arrival opens BookShelfShareActivity. Tapping the reading image fetches a lecture
 * and opens ReadingShowActivity.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.TraceUtils
import com.alvevel.yueduying.adapter.MyBookShelfAdapter
import com.alvevel.yueduying.databinding.ActivityBookShelfBinding
import com.alvevel.yueduying.event.BookShelfShare
import com.alvevel.yueduying.viewmodule.BookShelfViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.obvalia.utils.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookShelfActivity : BaseLandActivity(), OnLoadMoreListener {

    private lateinit var bookShelfBinding: ActivityBookShelfBinding
    /**
     * Built through BookShelfViewModel.factory() and scoped to this activity, so paging state and
     * the firstGet flag live in the view model.
     */
    private val bookShelfViewModel by viewModels<BookShelfViewModel>{
        BookShelfViewModel.factory()
    }
    /**
     * Created by whichever observer fires first, shelf data or statistics; both check for null so
     * one instance is set on the list.
     */
    private var adapter: MyBookShelfAdapter? = null

    override fun getContentView(): View? {
        // EventBus throws if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        bookShelfBinding = ActivityBookShelfBinding.inflate(layoutInflater)
        return bookShelfBinding.root
    }

    override fun getViews() {
        // Pull-to-refresh is off and only load-more is on; onLoadMore just repeats
        // getBookShelfData.
        bookShelfBinding.iRefreshView.horiRefreshView.setEnableRefresh(false)
        bookShelfBinding.iRefreshView.horiRefreshView.setEnableLoadMore(true)
        bookShelfBinding.iRefreshView.horiRefreshView.setOnLoadMoreListener(this)
        bookShelfBinding.iRefreshView.recyclerView.setLayoutManager(LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false))
    }

    override fun initViews() {
        super.initViews()
        bookShelfViewModel.getBookShelfData()
        bookShelfViewModel.getUserStatistics()
        bookShelfBinding.ivReadingShow.setOnClickListener {
            // Requests a lecture on every tap; a null response opens nothing.
            CampServer.getFreeLecture(object :
                HttpCallback.SimpleHttpCallback<MainBookList.UserLectures?>() {
                override fun onResponse(model: MainBookList.UserLectures?) {
                    if (model != null) {
                        val bundle = Bundle()
                        // The lecture is flagged as reading history before being serialized; the
                        // receiver must read the inner key from the "activity_extra" bundle.
                        model.lecture?.isReadingHistory = true
                        bundle.putSerializable(
                            "activity_extra_params_key",
                            model.lecture
                        )
                        val intent = Intent(
                            this@BookShelfActivity,
                            ReadingShowActivity::class.java
                        )
                        intent.putExtra(
                            "activity_extra",
                            bundle
                        )
                        this@BookShelfActivity.startActivity(intent)
                    }
                }

            })
        }
    }

    override fun registerListeners() {
        bookShelfViewModel.bookShelfDataLiveData.observe(this){
            // The first shelf emission replaces the adapter's items; clearing the flag makes every
            // later page append instead.
            if (bookShelfViewModel.firstGet){
                bookShelfViewModel.firstGet = false
                if (adapter == null){
                    adapter = MyBookShelfAdapter(this)
                    bookShelfBinding.iRefreshView.recyclerView.setAdapter(adapter)
                }
                adapter?.addData(it.getItems())
            }else{
                adapter?.appendData(it.getItems())
            }
            // Stops the load-more spinner on every emission, the first page included.
            bookShelfBinding.iRefreshView.horiRefreshView.finishLoadMore()
            // Shows the toast on each emission that reports no further pages.
            if (!it.getMore()){
                ToastUtil.showLENGTH_SHORT("暂无更多数据")
            }
        }
        bookShelfViewModel.userStatisticsLiveData.observe(this){
            if (adapter == null){
                adapter = MyBookShelfAdapter(this)
                bookShelfBinding.iRefreshView.recyclerView.setAdapter(adapter)
            }
            // Statistics are drawn by the item at position 0, so only that item is redrawn.
            adapter?.headInfo = it
            adapter?.notifyItemChanged(0)
        }
        bookShelfViewModel.shareInfoData.observe(this){
            // Uses the same two-key bundle layout as the reading screen.
            val bundle = Bundle()
            bundle.putSerializable(
                "activity_extra_params_key", it
            )
            val intent = Intent(this, BookShelfShareActivity::class.java)
            intent.putExtra("activity_extra", bundle)
            this.startActivity(intent)
        }
    }

    /**
     * MAIN mode runs this on the main thread; it only starts a request, and the screen opens when
     * shareInfoData emits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BookShelfShare) {
        bookShelfViewModel.getShareInfoData()
    }

    override fun onResume() {
        super.onResume()
        TraceUtils.showBookShelfActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded so onDestroy does not unregister a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The view model decides which page this call fetches.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        bookShelfViewModel.getBookShelfData()
    }
}
