/*
 * Shows one lecture's reading-show cards in a horizontal, paged list, either the regular list or
 * the history list depending on a flag carried by the lecture passed in the launching bundle.
 * initData reads that lecture, hands its id to the view model, starts the first fetch and builds
 * the adapter. getContentView and registerListeners depend on that state, so initData has to run
 * first. Pages and ads come back through two LiveData observers. Scroll-idle events move media
 * playback to the card after the first visible one, and card clicks open a detail screen whose
 * result either replaces the clicked card or reloads the ad.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.inter.ItemClickListener
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.ReadingShowList
import com.alvevel.base.utils.GlideUtils
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.utils.TraceUtils
import com.alvevel.business.adsdk.data.ADUrlData
import com.alvevel.yueduying.R
import com.alvevel.yueduying.adapter.ReadingShowAdapter
import com.alvevel.yueduying.databinding.ActivityReadingShowBinding
import com.alvevel.yueduying.databinding.IncludeMainRecomFreeLectureBinding
import com.alvevel.yueduying.viewmodule.ReadingShowViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.obvalia.router.Route

class ReadingShowActivity : BaseLandActivity(), OnLoadMoreListener, ItemClickListener {
    /**
     * Assigned only from the launching bundle in initData and passed unchanged to the adapter.
     */
    private lateinit var lecture: MainBookList.Lecture
    private var lectureID = 0L
    private var freeLectureBinding: IncludeMainRecomFreeLectureBinding? = null
    private val readingShowViewModel: ReadingShowViewModel by viewModels { ReadingShowViewModel.factory() }
    private lateinit var readingShowAdapter: ReadingShowAdapter
    private lateinit var showBinding: ActivityReadingShowBinding
    /**
     * Adapter position of the last opened card, so a result from the detail screen can replace
     * that card in place.
     */
    private var clickIndex = 0
    private var isReadingHistory = false
    /**
     * Position whose media was last flagged to play; 0 counts as none, since only values above 0
     * are stopped.
     */
    private var preLoopMediaIndex = 0
    override fun initData(): Boolean {
        val bundle = bundle
        if (bundle != null) {
            lecture = bundle.getSerializable("activity_extra_params_key") as MainBookList.Lecture
            lectureID = lecture.id
            isReadingHistory = lecture.isReadingHistory
        }
        // The view model needs the lecture id before any fetch.
        readingShowViewModel.lectureID = lectureID
        if (isReadingHistory) {
            // Each fetch reports back through readingShowLiveData, which is observed in
            // registerListeners.
            readingShowViewModel.getReadingShowHistoryList()
        } else {
            readingShowViewModel.getReadingShowList()
        }
        readingShowAdapter = ReadingShowAdapter(this, lecture, isReadingHistory)
        readingShowAdapter.itemClickListener = this
        return super.initData()
    }

    override fun getContentView(): View {
        showBinding = ActivityReadingShowBinding.inflate(layoutInflater)
        if (isReadingHistory) {
            // The title changes only in history mode, which works because initData has already set
            // the flag.
            showBinding.vBack.setText(getString(R.string.show_history_title))
        }
        return showBinding.root
    }

    override fun onResume() {
        super.onResume()
        if (isReadingHistory) {
            TraceUtils.showReadingShowHistoryActivity()
        } else {
            TraceUtils.showReadingShowActivity()
        }
        // After the adapter reports a publish click, the list restarts from offset 0. Setting
        // firstGetData makes the observer replace the cards instead of appending them.
        if (readingShowAdapter.isClickPublish) {
            readingShowAdapter.isClickPublish = false
            readingShowViewModel.firstGetData = true
            readingShowViewModel.offSet = 0
            if (isReadingHistory) {
                readingShowViewModel.getReadingShowHistoryList()
            } else {
                readingShowViewModel.getReadingShowList()
            }
        }
    }

    override fun registerListeners() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        showBinding.iRefreshView.recyclerView.layoutManager = linearLayoutManager
        showBinding.iRefreshView.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reacting only at idle updates playback once per scroll, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyCenterItemPlaying()
                }
            }
        })
        // A single delayed call, 3000 ms later, lets a card start playing without the user
        // scrolling.
        showBinding.iRefreshView.recyclerView.postDelayed(Runnable { notifyCenterItemPlaying() }, 3000)
        showBinding.iRefreshView.recyclerView.adapter = readingShowAdapter
        // Pull-to-refresh is off, and only load-more at the end is on, which routes to onLoadMore.
        showBinding.iRefreshView.horiRefreshView.setEnableRefresh(false)
        showBinding.iRefreshView.horiRefreshView.setEnableLoadMore(true)
        showBinding.iRefreshView.horiRefreshView.setOnLoadMoreListener(this)
        readingShowViewModel.readingShowLiveData.observe(this) { readingShowList: ReadingShowList? ->
            if (readingShowViewModel.firstGetData) {
                readingShowViewModel.firstGetData = false
                readingShowAdapter.addData(readingShowList?.items)
            } else {
                readingShowAdapter.appendData(readingShowList?.items)
                showBinding.iRefreshView.horiRefreshView.finishLoadMore()
            }
            // No more pages: append the placeholder card (not in history mode)
            if (readingShowList != null) {
                if (!readingShowList.more) {
                    if (!isReadingHistory) {
                        readingShowAdapter.addPlaceHolderData()
                    }
                }
            }
        }
        readingShowViewModel.adLiveData.observe(this) { data: ADUrlData ->
            if (TextUtils.isEmpty(data.url)) return@observe
            showBinding.llContainer.removeAllViews()
            // The ad view is inflated once and then reused. Each ad emission rebinds the image
            // and route on the same root.
            if (freeLectureBinding == null) {
                freeLectureBinding = IncludeMainRecomFreeLectureBinding.inflate(layoutInflater)
                freeLectureBinding?.let {
                    it.ivCloseFreeLecture.setOnClickListener { v: View? ->
                        showBinding.llContainer.removeView(it.root)
                        showBinding.llContainer.visibility = View.GONE
                    }
                }
            }
            freeLectureBinding?.let {
                GlideUtils.loadAllTypeImg(this, data.url, it.ivFreeLectureLottile, ADUrlData.getMaterialType(data.materialType))
                it.ivFreeLectureLottile.setOnClickListener { v: View? ->
                    showBinding.llContainer.removeAllViews()
                    showBinding.llContainer.visibility = View.GONE
                    Route.instance().openUrl(this, data.route1)
                    // Records when the ad was opened under the "close_dialog_ad_time" key.
                    PreferencesUtils.putLong("close_dialog_ad_time", System.currentTimeMillis())
                }
            }
            // The same root is re-added each time; removeAllViews above ensures it is not already
            // attached.
            showBinding.llContainer.addView(freeLectureBinding?.root)
            showBinding.llContainer.visibility = View.VISIBLE
        }
    }

    // Stops media of the previously playing card and starts media of the card next to the first visible one
    private fun notifyCenterItemPlaying() {
        val linearLayoutManager = showBinding.iRefreshView.recyclerView.layoutManager as LinearLayoutManager?
        val mLastReadPosition = linearLayoutManager!!.findFirstVisibleItemPosition() + 1
        if (mLastReadPosition == preLoopMediaIndex) return
        // The previously playing card has needPlay cleared on every image and video resource, then
        // is redrawn. If one of its resources is an image and it has exactly one resource, the
        // whole method returns and no new card is started.
        if (preLoopMediaIndex > 0 && preLoopMediaIndex < readingShowAdapter.itemCount) {
            val item =
                readingShowAdapter.showCardList[preLoopMediaIndex] as ReadingShowList.Item?
            val resources =
                item?.checkin?.resources
            if (resources != null && resources.size > 0) {
                for (resource in resources) {
                    if (resource?.type == "image") {
                        if (resources.size == 1) {
                            return
                        }
                        resource.image?.needPlay = false
                    } else if (resource?.type == "video") {
                        resource.video?.needPlay = false
                    }
                }
                readingShowAdapter.notifyItemChanged(preLoopMediaIndex)
            }
        }
        // Out-of-range targets, including an empty list, stop here after the old card was handled.
        if (mLastReadPosition < 0 || mLastReadPosition >= readingShowAdapter.showCardList.size) return
        val item =
            readingShowAdapter.showCardList[mLastReadPosition] as ReadingShowList.Item?
        if (item?.placeholder == true) return
        val resources =
            item?.checkin?.resources
        if (resources != null && resources.size > 0) {
            // Only the first resource decides. A lone image is not played, so preLoopMediaIndex
            // stays unchanged.
            val resource = resources[0]
            if (resource?.type == "image") {
                if (resources.size == 1) {
                    return
                }
                resource.image?.needPlay = true
            } else if (resource?.type == "video") {
                resource.video?.needPlay = true
            }
            readingShowAdapter.notifyItemChanged(mLastReadPosition)
            // Recorded only after a start, so the next call knows which card to stop.
            preLoopMediaIndex = mLastReadPosition
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (isReadingHistory) {
            // Continues from the view model's offSet. Since firstGetData is false by now, the
            // result takes the observer's append branch.
            readingShowViewModel.getReadingShowHistoryList(readingShowViewModel.offSet)
        } else {
            readingShowViewModel.getReadingShowList(readingShowViewModel.offSet)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Dispatches on resultCode alone; requestCode is not checked.
        when (resultCode) {
            // The detail screen returned an updated card, which replaces the one at clickIndex.
            // The check skips the update when the list no longer reaches that index.
            2002 -> {
                val item = data?.getSerializableExtra("activity_extra_params_key")
                if (item != null) {
                    if (clickIndex >= readingShowAdapter.showCardList.size) return
                    readingShowAdapter.showCardList[clickIndex] = item as ReadingShowList.Item?
                    readingShowAdapter.notifyItemChanged(clickIndex)
                }
            }
            2004 -> {
                // Reloads the ad, which then arrives through adLiveData.
                readingShowViewModel.loadADData()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onItemClickListener(any: Any?, position: Int, view: View) {
        if (isReadingHistory) {
            TraceUtils.clickReadingShowDetailInHistory()
        } else {
            TraceUtils.checkReadingShowDetailInReadingShow()
        }
        clickIndex = position
        // Assumes the adapter passes a ReadingShowList.Item for every click.
        val item = any as ReadingShowList.Item
        // Tells the detail screen which mode the card came from.
        item.isHistory = isReadingHistory
        val bundle = Bundle()
        bundle.putSerializable("activity_extra_params_key", item)
        val intent = Intent(this, ReadingShowDetailActivity::class.java)
        intent.putExtra("activity_extra", bundle)
        // Request code 0x7D1 is 2001; results are handled in onActivityResult by result code.
        startActivityForResult(intent, 0x7D1)
    }
}
