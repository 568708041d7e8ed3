/*
 * Shows one list of lectures for a single course, the liked lectures or the recently played ones,
 * picked from the course name in the fragment arguments. refresh() reads the arguments once, sets
 * up the SmartRefreshLayout and requests the first batch through getMrdCourseListType. That
 * method's MrdDataHelper callback builds the adapter on the first result; later results clear,
 * append or insert rows. autoFindPlayingId keeps requesting batches until the stored playing
 * lecture appears, then scrolls to it. EventBus events, received between onAttach and onDetach,
 * remove unliked rows and scroll the list to the lecture chosen by play, previous or next.
 */
package com.alvevel.yueduying.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.base.BaseLazyLoadFragment
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.adapter.MrdRvAdapter
import com.alvevel.yueduying.event.MrdClickEvent
import com.alvevel.yueduying.event.MrdLikeStatus
import com.alvevel.yueduying.ui.mrd.MrdDataHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.obvalia.data.UMAnalyticsHelper
import com.obvalia.utils.ContextUtil
import com.obvalia.utils.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MrdFragment : BaseLazyLoadFragment(), OnLoadMoreListener, OnRefreshListener {

    private var recyclerView: RecyclerView? = null
    private var iRefreshView: SmartRefreshLayout? = null
    private var mrdRvAdapter: MrdRvAdapter? = null
    private var courseId = 0
    private var fragmentIndex = 0
    private var courseName = ""
    private var isLiked = false
    private var isRecent = false
    private var isLoadMore = true //是否加载更多
    /**
     * When true, an empty result shows the no-more toast and turns load-more off; a repeat
     * refresh() clears it so that reloading an empty list stays silent.
     */
    private var showGetDataToast = true
    private var needNotify = false //是否需要刷新

    /**
     * Request type sent with every call; refresh() switches it to "liked" or
     * "recently_study_finished" from the course name, otherwise it stays "course".
     */
    private var courseType = "course"

    /**
     * Set when the lecture to locate is found; nothing shown resets it, so the search stops after
     * the first success for this instance.
     */
    private var isFindFirst = false
    /**
     * Lecture id to scroll to once rows arrive; 0 means none.
     */
    private var findFistPlayingId = 0
    private var isLastCourse = false    // 是否是最后一门课程
    private var isFirstCourse = false   // 是否是最开始的一门课程

    /**
     * Also decides whether Next on the last row wraps back to the top.
     */
    private var isNoMore = false    //是否已没有更多数据


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration lasts until onDetach, so events can arrive while the view is gone; the
        // handlers therefore use null-safe access to the view fields.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mrd_list
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iRefreshView = mRootView.findViewById(R.id.i_refresh_view)
        recyclerView = iRefreshView!!.findViewById(R.id.recycler_view)

        // The adapter is built around the old RecyclerView, so it is dropped here and the next
        // result builds a new one for the new view.
        mrdRvAdapter = null
        isLoadMore = true
        needNotify = false
        showGetDataToast = true
        isLastCourse = false
        isFirstCourse = false
    }


    override fun lazyLoad() {
        super.lazyLoad()
    }

    override fun refresh() {
        super.refresh()

        // Later calls only reload the liked and recent lists from the start, and they do it
        // without the empty-list toast; a course list keeps its rows.
        if (mrdRvAdapter != null) {
            showGetDataToast = false
            if (isRecent || isLiked) {
                isNoMore = false
                // The recent list never loads more; the liked list does.
                iRefreshView?.setEnableLoadMore(!isRecent)
                getMrdCourseListType(
                    courseId, courseType, 0, findFistPlayingId
                )
            }
            return
        } else if (arguments != null) {
            // First call: the arguments fix the course id, name and index for this instance.
            courseId = arguments!!.getInt("course_id_key")
            courseName = arguments!!.getString("course_name_key").toString()
            fragmentIndex = arguments!!.getInt("course_fragment_index")
            //喜欢、最近播放按课程名区分
            isLiked = courseName == "喜欢"
            if (isLiked) {
                courseType = "liked"
            }
            isRecent = courseName == "最近播放"
            if (isRecent) {
                courseType = "recently_study_finished"
            }

            iRefreshView?.let {
                it.setEnableRefresh(false)
                it.setEnableLoadMore(!isRecent)
                it.setOnLoadMoreListener(this)
                it.setOnRefreshListener(this)
            }

            //喜欢列表或当前播放的课程，拿缓存中播放的lectureId
            if (isLiked) {
                findFistPlayingId = PreferencesUtils.getInt("mrd_like_playing_lecture_id_new")
                // A stored -1 is treated as no lecture to locate.
                if (findFistPlayingId == -1) {
                    findFistPlayingId = 0
                }
            } else {
                // The stored lecture is used only when this course is the one currently playing.
                if (courseName == PreferencesUtils.getString("mrd_playing_course_name_new")) {
                    findFistPlayingId = PreferencesUtils.getInt("mrd_playing_lecture_id_new")
                }
            }

            getMrdCourseListType(
                courseId, courseType, 0, findFistPlayingId
            )
        }
    }


    /**
     * sinceLectureId 0 asks for the first batch and replaces what is shown; a positive id, taken
     * from the adapter's lastLectureId, asks for the rows after it. findPlayingId is passed on to
     * autoFindPlayingId after rows are added.
     */
    fun getMrdCourseListType(courseId: Int, type: String, sinceLectureId: Int, findPlayingId: Int) {

        //courseId<=0 && type为课程时，参数异常 不再请求
        if (courseId <= 0 && TextUtils.equals(type, "course")) {
            try {
                val map = mutableMapOf<String, Any>()
                map["type"] = type
                map["courseId"] = courseId
                map["isRecent"] = isRecent
                map["isLiked"] = isLiked
                UMAnalyticsHelper.reportEvent(
                    ContextUtil.getContext(), "磨耳朵", "请求参数异常", map
                )
            } catch (e: Exception) {
                // A reporting failure is swallowed, and the request is still abandoned.
                e.printStackTrace()
            }
            return
        }

        MrdDataHelper.getInstance()
            .getMrdLecturesList(
                courseId,
                "",
                type,
                sinceLectureId,
                object : MrdDataHelper.IGetMrdLecturesList {
                    override fun onGetMrdLecturesList(list: MutableList<MainBookList.UserLectures>?) {

                        if (mrdRvAdapter == null) {
                            // A result can arrive after the fragment is detached, and
                            // requireActivity() would then throw.
                            if (!isAdded) return
                            // A null list leaves the adapter null, so the next result takes this
                            // creation branch again.
                            mrdRvAdapter = list?.let {
                                MrdRvAdapter(
                                    requireActivity(),
                                    it,
                                    fragmentIndex,
                                    courseName,
                                    isLiked,
                                    isRecent,
                                    courseId,
                                    recyclerView!!
                                )
                            }
                            recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
                            recyclerView?.adapter = mrdRvAdapter
                            autoFindPlayingId(findPlayingId)
                        } else {
                            // A first-batch reload, such as the liked list after a new like,
                            // replaces the rows instead of appending to them.
                            if (sinceLectureId <= 0) {
                                mrdRvAdapter?.dataList?.clear()
                            }

                            // Example: a load-more returning 10 rows appends them and tries to
                            // locate the playing lecture again.
                            if (!list.isNullOrEmpty()) {
                                if (isLoadMore) {
                                    Log.i("zl", "${list.size}=addData $arguments")
                                    mrdRvAdapter?.addData(list)
                                    autoFindPlayingId(findPlayingId)
                                } else {
                                    mrdRvAdapter?.insertData(list)
                                    Log.i("zl", "${list.size}=insertData $arguments")
                                }
                            } else {
                                Log.i("zl", "showGetDataToast ： $showGetDataToast")
                                if (showGetDataToast) {
                                    ToastUtil.showLENGTH_SHORT("暂无更多数据")
                                    isNoMore = true

                                    iRefreshView?.setEnableLoadMore(false)
                                    Log.i("zl", "showGetDataToast2 ： $showGetDataToast")
                                }
                                // Runs even when no toast is shown, so rows cleared above
                                // disappear from the screen.
                                mrdRvAdapter?.notifyDataSetChanged()
                            }
                        }

                    }
                })
    }

    /*
      自动定位到指定lectureId，当前数据中没有时继续加载更多
      */
    private fun autoFindPlayingId(lectureId: Int) {
        // Each page added by load-more calls back here, so the chain goes on until the lecture is
        // found or an empty page stops it through the toast branch.
        if (lectureId > 0 && !isFindFirst) {
            mrdRvAdapter?.dataList?.forEachIndexed { index, userLectures ->
                if (userLectures?.lecture?.id == lectureId) {
                    isFindFirst = true
                    // Posting lets the scroll run after the adapter change has been laid out.
                    recyclerView?.post { mrdRvAdapter?.scrollToPosition(index) }
                }
            }

            if (isFindFirst) {
                return
            }

            // The toast flag is set so that an empty page ends the search visibly and turns
            // load-more off.
            showGetDataToast = true
            getLoadMoreData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MrdLikeStatus) {
        if (isLiked) {
            if (event.like) {
                // A new like can belong anywhere in the list, so the list is reloaded from the
                // start with nothing to locate.
                getMrdCourseListType(courseId, courseType, 0, 0)
            } else {
                mrdRvAdapter?.dataList?.let {
                    for ((index, lectures) in it.withIndex()) {
                        if (lectures?.lecture?.id == event.lectureId) {
                            mrdRvAdapter?.dataList?.removeAt(index)
                            mrdRvAdapter?.notifyItemRemoved(index)
                            // The return leaves the handler right after the removal, so the loop
                            // never goes on over the changed list.
                            return
                        }
                    }
                }
            }
        }
    }

    //点击播放/上一首/下一首时，定位到对应位置
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MrdClickEvent) {
        // Redraws every row before any scroll, even when the event belongs to another list.
        mrdRvAdapter?.notifyDataSetChanged()

        var isCompareCourseType = false
        if (event.clickLecture?.courseType != null
            && event.clickLecture?.courseType == courseType
        ) {
            isCompareCourseType = true
        }

        // A course list reacts only to its own course id; the liked and recent lists accept any
        // lecture whose type matches theirs.
        if (isCompareCourseType
            && (event.clickLecture?.courseID == courseId || isLiked || isRecent)
        ) {

            // forEachIndexed is inline, so the return below exits the whole handler; the load-more
            // after the loop runs only when no row matched.
            mrdRvAdapter?.dataList?.forEachIndexed { index, userLectures ->
                //播放哪首，就定位到哪
                if (userLectures?.lecture?.id == event.clickLecture?.id) {
                    var scrollToPosition = index
                    var isScroll = true
                    //点击上一首
                    if (event.clickPreButton) {
                        scrollToPosition = index - 1
                        if (scrollToPosition < 0) {
                            scrollToPosition = 0
                        }
                    } else if (event.clickNextButton) { //点击下一首
                        // Example: with 10 rows and index 9, Next wraps to row 0 if nothing more
                        // can load; otherwise there is no scroll, because row 10 is not loaded
                        // yet.
                        if (index == mrdRvAdapter!!.itemCount - 1) {
                            if (isNoMore) {
                                scrollToPosition = 0
                            } else {
                                scrollToPosition = index + 1
                                isScroll = false
                            }
                        } else {
                            scrollToPosition = index + 1
                            if (scrollToPosition >= mrdRvAdapter!!.itemCount) {
                                scrollToPosition = mrdRvAdapter!!.itemCount
                            }
                        }
                    }
                    if (isScroll) {
                        recyclerView?.post { recyclerView?.smoothScrollToPosition(scrollToPosition) }
                    }
                    return
                }
            }
            // The lecture is not loaded yet, so the next batch is requested with no lecture to
            // locate.
            isLoadMore = true
            mrdRvAdapter?.lastLectureId?.let { lastLectureId ->
                getMrdCourseListType(courseId, courseType, lastLectureId, 0)
            }
            iRefreshView?.finishLoadMore()
        }
    }


    /**
     * A manual load-more reports an empty result with the toast.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        showGetDataToast = true
        getLoadMoreData()
    }

    private fun getLoadMoreData() {
        isLoadMore = true

        // With no adapter or a null lastLectureId, no request is made.
        mrdRvAdapter?.lastLectureId?.let { lastLectureId ->
            getMrdCourseListType(
                courseId, courseType, lastLectureId, findFistPlayingId
            )
        }
        // The footer is closed right after the request goes out, not when the result arrives.
        iRefreshView?.finishLoadMore()
    }


    /**
     * Sets the toast flag and then calls getRefreshData, which has no body.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        showGetDataToast = true

        getRefreshData()
    }

    private fun getRefreshData() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
