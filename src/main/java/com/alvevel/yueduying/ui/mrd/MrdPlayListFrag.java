/*
 * Shows a paged list of lectures for one course, or for the liked or recently played collections,
 * and keeps it in step with playback through EventBus. The arguments give a course id and name,
 * and initArgs turns the name into a courseType and a category tag. refresh and the event handlers
 * then call getMrdCourseListType, which asks MrdDataHelper for the page after a given lecture id
 * and either replaces or appends adapter rows. When a page arrives, autoFindPlayingId looks for
 * the lecture stored as playing and loads further pages until it finds it or gets an empty page;
 * it then scrolls to that row and posts click and lecture events. Click events from the player
 * move the scroll position, and like changes remove rows from, or reload, the liked list.
 */
package com.alvevel.yueduying.ui.mrd;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.base.BaseLazyLoadFragment;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.event.MrdCategorySelEvent;
import com.alvevel.yueduying.event.MrdClickEvent;
import com.alvevel.yueduying.event.MrdCourseSelEvent;
import com.alvevel.yueduying.event.MrdLikeStatus;
import com.alvevel.yueduying.ui.mrd.adapter.MrdPlayItemAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MrdPlayListFrag extends BaseLazyLoadFragment implements OnLoadMoreListener, OnRefreshListener {

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter recyclerAdapter;
    private SmartRefreshLayout refreshView;
    /**
     * Set just before a request and cleared in its callback; refresh and onLoadMore do nothing
     * while it is set.
     */
    private boolean isLoadingData;
    /**
     * Set by the first page callback. For a plain course, refresh loads only until then, and a
     * course switch clears it again.
     */
    private boolean isFirstLoad;
    /**
     * Set when a page comes back empty. The next button on the last row wraps to the first row
     * only once this is set.
     */
    private boolean isNoMore;
    private TextView tvNoData;
    private boolean isLoadMore;
    private boolean isLiked;
    private boolean isRecent;
    /**
     * Stays "course" unless initArgs finds the liked or recent list name.
     */
    private String courseType = "course";
    private int courseId;
    private String courseName;
    private String categoryTag;
    /**
     * Lecture id to find and auto-play after loading; 0 means there is nothing to find, and it is
     * reset to 0 once the lecture is found.
     */
    private int findFistPlayingId = 0;
    /**
     * Once true, autoFindPlayingId does nothing more, and nothing shown sets it back to false.
     */
    private boolean isFindFirst = false;
    private boolean showGetDataToast = false;

    /**
     * Stores the id and name under the keys that initArgs reads back.
     */
    public static MrdPlayListFrag newInstance(int courseId, String courseName) {
        MrdPlayListFrag actvFrag = new MrdPlayListFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("course_id_key", courseId);
        bundle.putString("course_name_key", courseName);
        actvFrag.setArguments(bundle);
        return actvFrag;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mrd_play_list;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Subscribed from attach to detach, matched by the unregister in onDetach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView = mRootView.findViewById(R.id.i_refresh_view);
        recyclerView = refreshView.findViewById(R.id.recycler_view);
        tvNoData = mRootView.findViewById(R.id.tvNoData);

        // Must run before the load-more setting below, because isRecent is derived here.
        initArgs();

        // Pull-to-refresh is off, so only load-more paging is offered, and the recent list does
        // not page at all.
        refreshView.setEnableRefresh(false);
        refreshView.setEnableLoadMore(!isRecent);
        refreshView.setOnLoadMoreListener(MrdPlayListFrag.this);
        refreshView.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerAdapter = new BaseRecyclerAdapter();
        recyclerView.setAdapter(recyclerAdapter);

        // For the liked list, the liked-specific lecture id is used only when the stored playing
        // list is "喜欢"; a stored -1 becomes 0, which autoFindPlayingId ignores. For any other
        // list, the stored lecture id is used only when the stored list name equals this
        // fragment's courseName.
        if (isLiked) {
            if (TextUtils.equals(PreferencesUtils.getString("mrd_playing_course_name_new"), "喜欢")) {
                int lecturePlayId = PreferencesUtils.getInt("mrd_like_playing_lecture_id_new");
                findFistPlayingId = lecturePlayId != -1 ? lecturePlayId : 0;
            }
        } else {
            if (TextUtils.equals(courseName, PreferencesUtils.getString("mrd_playing_course_name_new"))) {
                findFistPlayingId = PreferencesUtils.getInt("mrd_playing_lecture_id_new");
            }
        }
    }

    /**
     * Needs the arguments set by newInstance. Names are matched exactly; any name other than the
     * liked or recent one keeps "course" and leaves categoryTag null.
     */
    private void initArgs() {
        courseName = getArguments().getString("course_name_key");
        courseId = getArguments().getInt("course_id_key");

        isLiked = TextUtils.equals(courseName, "喜欢");
        if (isLiked) {
            courseType = "liked";
            categoryTag = PreferencesUtils.getString("mrd_liked_category");
        }

        isRecent = TextUtils.equals(courseName, "最近播放");
        if (isRecent) {
            courseType = "recently_study_finished";
            categoryTag = PreferencesUtils.getString("mrd_recent_category");
        }
    }

    @Override
    public void refresh() {
        // A request already in flight wins, so repeated refreshes do not stack calls.
        if (isLoadingData) {
            return;
        }

        // "我的课程" with a negative id has no course to load yet.
        if (TextUtils.equals(courseName, "我的课程")
                && courseId < 0) {
            return;
        }
        showGetDataToast = false;

        // Liked and recent lists always reload from their first page. Other courses load only if
        // no page has arrived yet.
        if (isRecent || isLiked) {
            isNoMore = false;
            refreshView.setEnableLoadMore(!isRecent);
            getMrdCourseListType(courseId, courseType, 0, findFistPlayingId);
        } else {
            if (!isFirstLoad) {
                getMrdCourseListType(courseId, courseType, 0, findFistPlayingId);
            }
        }
    }

    /**
     * A lastLectureId of 0 or less requests the first page and replaces the rows; a positive id
     * appends the page after that lecture. findPlayingIdNew below 0 plays the first lecture of the
     * page, 0 finds nothing, and above 0 searches for that lecture.
     */
    private void getMrdCourseListType(int courseid, String coursetype, int lastLectureId, int findPlayingIdNew) {

        // A "course" request without a positive id is never sent. It reports the call path to
        // analytics and returns.
        if (TextUtils.equals(coursetype, "course") && courseid <= 0) {
            StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
            StringBuilder stringBuilder = new StringBuilder();
            int traceInfoValidCount = stackElements != null ? stackElements.length : 0;
            if (traceInfoValidCount > 5) {
                traceInfoValidCount = 5;
            }
            // The first two frames are skipped, and the cap of 5 above keeps at most three more,
            // so frames 2, 3 and 4 are joined with ";". If there are two frames or fewer, the
            // string is empty and nothing is reported.
            for (int index = 2; index < traceInfoValidCount; ++index) {
                StackTraceElement element = stackElements[index];
                stringBuilder.append(element.toString());
                stringBuilder.append(";");
            }
            String stackString = stringBuilder.toString();
            if (!TextUtils.isEmpty(stackString)) {
                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("courseid", courseid);
                    map.put("findPlayingId", findPlayingIdNew);
                    map.put("stack", stackString);
                    UMAnalyticsHelper.reportEvent(ContextUtil.getContext(), "磨耳朵", "请求参数异常", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // Set before the asynchronous call, so other loads wait until this callback clears it.
        isLoadingData = true;
        MrdDataHelper.getInstance().getMrdLecturesList(courseid, categoryTag, coursetype, lastLectureId, new MrdDataHelper.IGetMrdLecturesList() {
            @Override
            public void onGetMrdLecturesList(List<MainBookList.UserLectures> userLectures) {
                // A null list is treated as an empty page.
                int length = userLectures != null ? userLectures.size() : 0;
                isLoadingData = false;
                if (!isFirstLoad) {
                    isFirstLoad = true;
                }
                // An empty page ends paging. On a first-page request it also clears the rows, so
                // the previous course's lectures do not stay on screen; on an append the loaded
                // rows stay.
                if (length <= 0) {
                    isNoMore = true;
                    refreshView.setEnableLoadMore(false);
                    if (lastLectureId <= 0) {
                        recyclerAdapter.setDataList(new ArrayList<>(), true);
                    }
                } else {
                    List baseItemList = new ArrayList<>();
                    for (int i = 0; i < length; ++i) {
                        // Rows are built with true only for plain course lists, not for the liked
                        // or recent lists.
                        baseItemList.add(new MrdPlayItemAdapter(userLectures.get(i), !isLiked && !isRecent));
                    }

                    if (lastLectureId <= 0) {
                        recyclerAdapter.setDataList(baseItemList, true);
                    } else {
                        recyclerAdapter.addItems(baseItemList);
                    }

                    // A negative target posts the page's first lecture. MrdV2Activity handles a
                    // UserLectures event by playing it.
                    if (findPlayingIdNew < 0) {
                        EventBus.getDefault().post(userLectures.get(0));
                    } else {
                        autoFindPlayingId(findPlayingIdNew);
                    }
                }
                // The empty-state text follows the total row count after each response, not the
                // size of this page.
                tvNoData.setVisibility(recyclerAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Scans only the rows loaded so far. If the target is not among them, it requests the page
     * after the last loaded lecture, and that callback calls this method again, so the search
     * walks page by page. For example, with rows ending at lecture 40 and a target of 57, it
     * requests the page after 40 and checks again.
     */
    private void autoFindPlayingId(int playinId) {
        if (playinId > 0 && !isFindFirst) {
            int oldSize = recyclerAdapter.getDatas().size();
            for (int index = 0; index < oldSize; ++index) {
                MrdPlayItemAdapter playItem = (MrdPlayItemAdapter) recyclerAdapter.getDatas().get(index);
                if (playItem.getLectureId() == playinId) {
                    isFindFirst = true;
                    final int position = index;
                    // Posted to the view's queue so the scroll runs after the current adapter
                    // change has been handled.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.smoothScrollToPosition(position);
                        }
                    });

                    // Posts both a click event and the lecture itself. This fragment and the
                    // activity then update the selection and start playback, as if the user had
                    // tapped the row.
                    MrdClickEvent mrdClickEvent = new MrdClickEvent();
                    mrdClickEvent.setClickLecture(playItem.getData().getLecture());
                    EventBus.getDefault().post(mrdClickEvent);
                    EventBus.getDefault().post(playItem.getData());
                    break;
                }
            }

            if (isFindFirst) {
                // Cleared so later page loads pass 0 and do not search or auto-play again.
                findFistPlayingId = 0;
            } else {
                showGetDataToast = true;
                getLoadMoreData();
            }
        }
    }

    /**
     * Passes findFistPlayingId so an ongoing search continues on the next page. finishLoadMore
     * stops the loading indicator at once, without waiting for the response.
     */
    private void getLoadMoreData() {
        isLoadMore = true;
        getMrdCourseListType(courseId, courseType, getLastLectureId(), findFistPlayingId);
        refreshView.finishLoadMore();
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Returns 0 for an empty list, which getMrdCourseListType treats as a first-page request. It
     * casts each row to MrdPlayItemAdapter, the only row type this fragment adds.
     */
    private int getLastLectureId() {
        int length = recyclerAdapter.getDatas().size();
        if (length <= 0) {
            return 0;
        } else {
            MrdPlayItemAdapter item = (MrdPlayItemAdapter) recyclerAdapter.getDatas().get(length - 1);
            return item.getLectureId();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // While a request is running, this only stops the indicator, so the next page is never
        // requested twice.
        if (isLoadingData) {
            refreshLayout.finishLoadMore();
            return;
        }
        showGetDataToast = true;
        getLoadMoreData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MrdLikeStatus mrdLikeStatus) {
        // Only the liked list reacts. An unlike removes the first row with that lecture id; a like
        // reloads the list from its first page with no lecture to find.
        if (isLiked) {
            if (!mrdLikeStatus.getLike()) {
                int length = recyclerAdapter.getDatas().size();
                for (int i = 0; i < length; ++i) {
                    MrdPlayItemAdapter playItem = (MrdPlayItemAdapter) recyclerAdapter.getDatas().get(i);
                    if (playItem.getLectureId() == mrdLikeStatus.getLecture().getId()) {
                        recyclerAdapter.remove(i);
                        return;
                    }
                }
            } else {
                isNoMore = false;
                refreshView.setEnableLoadMore(true);
                getMrdCourseListType(courseId, courseType, 0, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MrdCourseSelEvent courseSel) {
        // Liked and recent lists do not follow course selection, and selecting the course already
        // shown is ignored.
        if (isLiked || isRecent) {
            return;
        }

        if (courseId == courseSel.getCourseId()) {
            return;
        }
        courseId = (int) courseSel.getCourseId();
        courseName = courseSel.getCourseName();

        isFirstLoad = false;
        refreshView.setEnableLoadMore(true);
        isLoadMore = false;

        getMrdCourseListType(courseId, courseType, 0, findFistPlayingId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MrdCategorySelEvent msg) {
        // Only the fragment whose courseType matches reacts. It reloads the first page with -1, so
        // the new category's first lecture is posted and played.
        if (TextUtils.equals(msg.getCourseType(), courseType)) {
            categoryTag = msg.getCategory();
            isNoMore = false;
            if (isLiked) {
                refreshView.setEnableLoadMore(true);
            }
            getMrdCourseListType(courseId, courseType, 0, -1);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MrdClickEvent mrdClickEvent) {
        recyclerAdapter.notifyDataSetChanged();
        // The click belongs here when the course type matches and either the course id matches or
        // this is the liked or recent list, which mix lectures from several courses.
        boolean isPlayOwnFrag = mrdClickEvent.getClickLecture().getCourseType().equals(courseType) && (mrdClickEvent.getClickLecture().getCourseID() == courseId || isLiked || isRecent);
        if (isPlayOwnFrag) {
            boolean needSmooth = false;
            int length = recyclerAdapter.getDatas().size();
            for (int i = 0; i < length; ++i) {
                MrdPlayItemAdapter playItem = (MrdPlayItemAdapter) recyclerAdapter.getDatas().get(i);
                if (playItem.getLectureId() == mrdClickEvent.getClickLecture().getId()) {
                    // Previous goes back one row, clamped at 0. Next goes forward one row. Any
                    // other click scrolls to the clicked row itself.
                    if (mrdClickEvent.getClickPreButton()) {
                        --i;
                        needSmooth = true;
                        if (i < 0) {
                            i = 0;
                        }
                    } else if (mrdClickEvent.getClickNextButton()) {
                        needSmooth = true;
                        int itemCount = recyclerAdapter.getItemCount();
                        // On the last row, for example index 4 of 5 rows, next either wraps to 0
                        // when isNoMore is set, or leaves i at 5 with no scroll while more pages
                        // may exist.
                        if (i == itemCount - 1) {
                            if (!isNoMore) {
                                i++;
                                needSmooth = false;
                            } else {
                                // no more data: wrap around to the first item
                                i = 0;
                            }
                        } else {
                            i++;
                            if (i >= itemCount) {
                                i = itemCount;
                            }
                        }
                    } else {
                        needSmooth = true;
                    }

                    if (needSmooth) {
                        int pos = i;
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.smoothScrollToPosition(pos);
                            }
                        });
                    }
                    return;
                }
            }
            // The clicked lecture is not among the loaded rows, so the page after the last loaded
            // lecture is requested, without a lecture to find.
            isLoadMore = true;
            getMrdCourseListType(courseId, courseType, getLastLectureId(), 0);
            refreshView.finishLoadMore();
        }
    }
}
