/*
 * Shows one list of recently played lectures for a page index and a language, and keeps its
 * playing highlight in step with events posted on EventBus. initData reads the page index, asks
 * the view model for the stored language and starts the load; observeData then builds a new
 * adapter on each non-empty emission. MrdClickEvent handling clears and sets playing flags in both
 * the adapter and the view model's cache, and MrdTypeEvent switches language and reloads. The
 * fragment registers on the bus in registerListeners and unregisters in onDestroy, so every live
 * instance receives every event.
 */
package com.alvevel.yueduying.ui.mrd.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.TraceUtils
import com.alvevel.yueduying.databinding.MrdRecentChildLayoutBinding
import com.alvevel.yueduying.event.MrdClickEvent
import com.alvevel.yueduying.event.MrdTypeEvent
import com.alvevel.yueduying.ui.mrd.adapter.MrdRecentListPlayAdapter
import com.alvevel.yueduying.ui.mrd.viewmodel.MrdRecentChildPlayViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MrdRecentChildFragment : BaseFragment() {
    private var curLanguageType: String = ""
    /**
     * Language of the list that holds the playing lecture. Scrolling and highlighting happen only
     * while it equals curLanguageType.
     */
    private var playingLanguageType: String = ""
    private var recentType: Int = 0
    private var mrdRecentListPlayAdapter: MrdRecentListPlayAdapter? = null
    /**
     * Adapter position of the latest clicked item, taken from MrdClickEvent.
     */
    private var clickIndex = 0;
    private lateinit var viewBinding: MrdRecentChildLayoutBinding;
    private val viewModel by viewModels<MrdRecentChildPlayViewModel>()

    companion object {
        // The page index goes into arguments under the key that initData reads back. A missing key
        // or null arguments gives page index 0.
        fun newInstance(recentType: Int): MrdRecentChildFragment {
            val bundle = Bundle()
            bundle.putInt("fragment_extra_params_key", recentType)
            val mrdChildRecentFragment: MrdRecentChildFragment = MrdRecentChildFragment()
            mrdChildRecentFragment.arguments = bundle
            return mrdChildRecentFragment
        }
    }


    override fun initData() {
        super.initData()
        recentType = arguments?.getInt("fragment_extra_params_key") ?: 0
        curLanguageType = viewModel.getLanguageType(recentType)
        // Both start equal, so the first load can scroll to the playing item when this is the
        // playing page.
        playingLanguageType = curLanguageType
        viewModel.getRecentlyList(recentType, curLanguageType)
    }

    override fun registerListeners() {
        super.registerListeners()
        EventBus.getDefault().register(this);
    }

    override fun createContentView(): View {
        viewBinding = MrdRecentChildLayoutBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun observeData() {
        viewModel.recentPlayLiveData.observe(this, {
            if (it != null && it.size > 0) {
                // Each emission builds a new adapter and layout manager, so the highlight shown
                // comes from the emitted list itself.
                mrdRecentListPlayAdapter = MrdRecentListPlayAdapter(
                    playingLanguageType,
                    curLanguageType,
                    it,
                    recentType
                ) { lectureId -> onItemClick(lectureId) }
                val manager: LinearLayoutManager = LinearLayoutManager(context)
                viewBinding.rvRecycleView.layoutManager = manager
                viewBinding.rvRecycleView.adapter = mrdRecentListPlayAdapter
                if (Constants.MRD_RECENT_PLAYING__PAGE_INDEX == recentType &&
                    playingLanguageType == curLanguageType
                ) {
                    // The offset of half the list height puts the item near the middle. Before
                    // layout the height is 0, and the item lands at the top.
                    manager.scrollToPositionWithOffset(
                        Constants.PRE_CLICK_INDEX,
                        viewBinding.rvRecycleView.height / 2
                    )
                }
                viewModel.autoFindPlayingId(it, recentType, curLanguageType)
                viewBinding.tvNoData.visibility = View.GONE
            } else {
                // A null or empty list shows only the no-data text.
                viewBinding.tvNoData.visibility = View.VISIBLE
            }

        })
    }

    /**
     * 列表点击
     */
    internal fun onItemClick(lectureId: Int) {
        viewModel.getLectureDetail(lectureId)
        // Stores curLanguageType for this page index, alongside loading the clicked lecture.
        viewModel.storeLanguageType(recentType, curLanguageType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(userLectures: MainBookList.UserLectures) {
        viewModel.playingLecture = userLectures.lecture
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mrdClickEvent: MrdClickEvent) {
        // isPlaying stays true until onDestroy resets it.
        viewModel.isPlaying = true
        var preClickIndex = mrdClickEvent.preClickIndex
        clickIndex = mrdClickEvent.clickIndex
        playingLanguageType = mrdClickEvent.recentLanguageType
        // Shared static value that observeData in every instance compares with its own page index
        // before scrolling.
        Constants.MRD_RECENT_PLAYING__PAGE_INDEX = mrdClickEvent.recentPageIndex

        //离开第0页时，清除原先的播放状态
        if (mrdClickEvent.preViewPageIndex != mrdClickEvent.viewPageIndex && mrdClickEvent.preViewPageIndex == 0) {
            // For example, with preViewPageIndex 0 and viewPageIndex 1, the item at preClickIndex
            // is un-highlighted in the cache and in the adapter.
            viewModel.notifyPlayingStatus(
                mrdClickEvent.recentPageIndex,
                mrdClickEvent.recentLanguageType, preClickIndex, false
            )
            mrdRecentListPlayAdapter?.notifyPlayingStatus(preClickIndex,false )
        }

        // The rest runs only while view page 0 is showing.
        if (mrdClickEvent.viewPageIndex == 0) {
            //和前面播放的不是同一个列表时，清除前面列表的播放状态
            if (mrdClickEvent.preRecentPageIndex != mrdClickEvent.recentPageIndex || mrdClickEvent.preRecentLanguageType != mrdClickEvent.recentLanguageType) {
                // For example, with preRecentPageIndex 1 and recentPageIndex 0, the old list's
                // cached flag at preClickIndex is cleared.
                viewModel.notifyPlayingStatus(
                    mrdClickEvent.preRecentPageIndex,
                    mrdClickEvent.preRecentLanguageType, preClickIndex, false
                )
            }

            if(mrdClickEvent.clickPreButton||mrdClickEvent.clickNextButton){
                // For the previous and next buttons, the lecture id at clickIndex is read from the
                // cached list for the event's page and language, and its details are loaded.
                viewModel.getLectureDetail(viewModel.getPlayingIdFromCache(mrdClickEvent.recentPageIndex,mrdClickEvent.recentLanguageType,clickIndex))
            }


            //滚动
            if (mrdClickEvent.recentPageIndex == recentType
                &&playingLanguageType == curLanguageType
            ){
                //切换播放器原先点击的
                mrdRecentListPlayAdapter?.notifyPlayingStatus(preClickIndex, false)
                // Clearing comes before setting, so a repeat click where preClickIndex equals
                // clickIndex still ends highlighted.
                mrdRecentListPlayAdapter?.notifyPlayingStatus(clickIndex,true )
                (viewBinding.rvRecycleView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(clickIndex,
                        viewBinding.rvRecycleView.height / 2)
            }

            //更新缓存中的播放状态
            viewModel.notifyPlayingStatus(
                mrdClickEvent.recentPageIndex, mrdClickEvent.recentLanguageType,
                preClickIndex, false
            )
            // Every registered instance runs this cache update, whether or not it shows this list.
            // Setting comes last for the same reason as in the adapter.
            viewModel.notifyPlayingStatus(
                mrdClickEvent.recentPageIndex, mrdClickEvent.recentLanguageType,
                clickIndex, true
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mrdTypeEvent: MrdTypeEvent) {
        // Only the fragment whose page index matches takes the language and reloads. Any value
        // other than the two named types loads all lectures.
        if (recentType == mrdTypeEvent.fragmentIndex) {
            // playingLanguageType is left unchanged, so after the reload observeData scrolls only
            // if the new language matches the playing one.
            curLanguageType = mrdTypeEvent.selectorType
            if (TextUtils.equals(mrdTypeEvent.selectorType, "中文")) {
                TraceUtils.setChinaLanguageType()
                viewModel.getCNCacheLecture(recentType)
            } else if (TextUtils.equals(mrdTypeEvent.selectorType,"英文")) {
                TraceUtils.setEnglishLanguageType()
                viewModel.getENCacheLecture(recentType)
            } else {
                TraceUtils.setAllLanguageType()
                viewModel.getAllCacheLecture(recentType)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.isPlaying = false
        // Pairs with the register call in registerListeners, so a destroyed fragment stops getting
        // events.
        EventBus.getDefault().unregister(this)
    }
}
