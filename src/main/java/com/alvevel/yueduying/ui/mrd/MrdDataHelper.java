/*
 * Process-wide cache and loader for lecture lists of three kinds (course, liked, recently
 * finished), fetched through CampServer and kept per key in dataMap. dataFinishMap records whether
 * the server reported no further pages. handleMrdClickEvent uses the cache for next and previous
 * navigation. It finds the clicked lecture's neighbour and posts it on the default EventBus. When
 * it reaches the end of a list that may still have pages, it loads the next page, or wraps to the
 * first lecture once the list is complete.
 */
package com.alvevel.yueduying.ui.mrd;

import com.alvevel.base.utils.PreferencesUtils;
import android.util.Log;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.service.model.MrdLecturesList;
import com.alvevel.yueduying.event.MrdClickEvent;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MrdDataHelper {

    /**
     * These type strings are sent to the server, form part of cache keys and are compared with
     * Lecture.getCourseType().
     */
    public static final String TYPE_RECENTLY = "recently_study_finished";
    public static final String TYPE_LIKED = "liked";
    public static final String TYPE_COURSE = "course";

    /**
     * volatile lets double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile MrdDataHelper instance;

    public static MrdDataHelper getInstance() {
        if (instance == null) {
            synchronized (MrdDataHelper.class) {
                if (instance == null) {
                    instance = new MrdDataHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Cache key from createKey, mapped to the lectures gathered so far for that key.
     */
    private Map<String, List<MainBookList.UserLectures>> dataMap;
    /**
     * True once a response reported no more pages. An absent key counts as not finished in
     * handleMrdClickEvent.
     */
    private Map<String, Boolean> dataFinishMap;
    /**
     * Blocks a second next-page load from handleMrdClickEvent while one is pending.
     */
    private boolean isLoadingNext;

    private MrdDataHelper() {

        dataMap = new HashMap<>();
        dataFinishMap = new HashMap<>();
        isLoadingNext = false;
    }

    public interface IGetMrdLecturesList {
        /**
         * Receives only the page just fetched, not the whole cached list, and null on failure.
         */
        void onGetMrdLecturesList(List<MainBookList.UserLectures> list);
    }

    public void getMrdLecturesList(int courseId,String categoryTag,final String courseType, final int sinceLectureId, final IGetMrdLecturesList iGetMrdLecturesList) {

        // Liked and recently types are handed off; every other type string takes the course path
        // below.
        if (TYPE_RECENTLY.equals(courseType)) {
            getRecentlyList(courseId,categoryTag,iGetMrdLecturesList);
            return;
        } else if (TYPE_LIKED.equals(courseType)) {
            getLikedList(courseId,categoryTag,sinceLectureId,iGetMrdLecturesList);
            return;
        }

        // For example, courseId 12 gives the key "12_course".
        String key = createKey(courseId,TYPE_COURSE);
        // Any non-negative sinceLectureId counts as load-more here, including 0; the liked path
        // requires > 0.
        boolean isLoadMore = sinceLectureId >= 0;
        CampServer.INSTANCE.getMrdLecturesList(TYPE_COURSE, courseId, sinceLectureId, isLoadMore, true, new HttpCallback.SimpleHttpCallback<MrdLecturesList>() {
            @Override
            public void onResponse(MrdLecturesList result) {

                super.onResponse(result);

                // The course cache is never cleared, so each page is merged into what is already
                // held.
                List<MainBookList.UserLectures> list = dataMap.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    dataMap.put(key, list);
                }

                List<MainBookList.UserLectures> userLectures = result.getLectures();
                if (userLectures != null) {
                    int total = userLectures.size();
                    for (int i = 0; i < total; i++) {
                        int size = list.size();
                        MainBookList.UserLectures insert = userLectures.get(i);
                        boolean isHas = false;
                        // Scans the cache backwards for the same lecture id and skips duplicates.
                        // Cached ids [1,2,3] with page [3,4] give [1,2,3,4].
                        for (int j = size - 1; j >= 0; j--) {
                            MainBookList.UserLectures item = list.get(j);
                            if (item.getLecture().getId() == insert.getLecture().getId()) {
                                isHas = true;
                                break;
                            }
                        }
                        if (!isHas) {
                            list.add(insert);
                        }
                    }
                }

                Log.i("zl", key + "==list===" + list.size());
                // A response with more == false marks this key finished.
                dataFinishMap.put(key,!result.getMore());
                Log.i("zl", "=TYPE_COURSE====" + result.getMore());

                // The caller gets the raw page, which is null if the response carried no lectures.
                iGetMrdLecturesList.onGetMrdLecturesList(userLectures);
            }

            @Override
            public void onFailure(Integer code, String msg, Throwable throwable) {
                super.onFailure(code, msg, throwable);

                // On failure the cache and finished flag are left unchanged.
                iGetMrdLecturesList.onGetMrdLecturesList(null);
            }
        });
    }

    /**
     * Always requests from 0 without load-more and replaces the cached list. The key is
     * "0_recently_study_finished" whatever courseId is.
     */
    private void getRecentlyList(int courseId,String categoryTag,final IGetMrdLecturesList iGetMrdLecturesList) {

        CampServer.INSTANCE.getMrdLecturesList(TYPE_RECENTLY, categoryTag, courseId, 0, false, true, new HttpCallback.SimpleHttpCallback<MrdLecturesList>() {
            @Override
            public void onResponse(MrdLecturesList result) {

                super.onResponse(result);
                String key = createKey(courseId,TYPE_RECENTLY);
                List<MainBookList.UserLectures> list = dataMap.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    dataMap.put(key, list);
                }
                list.clear();
                List<MainBookList.UserLectures> userLectures = result.getLectures();
                if (userLectures != null) {
                    list.addAll(userLectures);
                }

                dataFinishMap.put(key,!result.getMore());
                Log.i("zl", "=TYPE_RECENTLY====" + result.getMore());

                iGetMrdLecturesList.onGetMrdLecturesList(result.getLectures());
            }

            @Override
            public void onFailure(Integer code, String msg, Throwable throwable) {
                super.onFailure(code, msg, throwable);

                iGetMrdLecturesList.onGetMrdLecturesList(null);
            }
        });
    }

    private void getLikedList(final int courseId,String categoryTag, final int sinceLectureId, final IGetMrdLecturesList iGetMrdLecturesList) {

        // A positive sinceLectureId means load-more and merges into the cache; 0 or less clears
        // the cache first.
        boolean isLoadMore = sinceLectureId > 0;
        CampServer.INSTANCE.getMrdLecturesList(TYPE_LIKED, categoryTag, courseId, sinceLectureId, isLoadMore, true, new HttpCallback.SimpleHttpCallback<MrdLecturesList>() {
            @Override
            public void onResponse(MrdLecturesList result) {

                super.onResponse(result);
                String key = createKey(courseId,TYPE_LIKED);
                List<MainBookList.UserLectures> list = dataMap.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    dataMap.put(key, list);
                }
                if (sinceLectureId <= 0) {
                    list.clear();
                }

                List<MainBookList.UserLectures> userLectures = result.getLectures();
                if (userLectures != null) {
                    int total = userLectures.size();
                    for (int i = 0; i < total; i++) {
                        int size = list.size();
                        MainBookList.UserLectures insert = userLectures.get(i);
                        boolean isHas = false;
                        for (int j = size - 1; j >= 0; j--) {
                            MainBookList.UserLectures item = list.get(j);
                            if (item.getLecture().getId() == insert.getLecture().getId()) {
                                isHas = true;
                                break;
                            }
                        }
                        if (!isHas) {
                            list.add(insert);
                        }
                    }
                }

                dataFinishMap.put(key,!result.getMore());
                Log.i("zl", "=TYPE_LIKED====" + result.getMore());

                iGetMrdLecturesList.onGetMrdLecturesList(result.getLectures());
            }

            @Override
            public void onFailure(Integer code, String msg, Throwable throwable) {
                super.onFailure(code, msg, throwable);

                iGetMrdLecturesList.onGetMrdLecturesList(null);
            }
        });
    }

    // only course lists are cached per course; other types share the id 0
    private String createKey(int courseId,String courseType) {

        StringBuilder builder = new StringBuilder();
        int courseID = 0;
        if (courseType.equals(TYPE_COURSE)) {
            courseID = courseId;
        }
        // For example, courseId 7 gives "7_course" for the course type but "0_liked" for the liked
        // type.
        builder.append(courseID);
        builder.append("_");
        builder.append(courseType);
        return builder.toString();
    }

    /**
     * Looks up the cached list by the clicked lecture's course id and type. An empty or missing
     * list shows a toast and stops.
     */
    public void handleMrdClickEvent(final MrdClickEvent mrdClickEvent) {

        MainBookList.Lecture lecture = mrdClickEvent.getClickLecture();
        if (lecture == null) return;

        final String key = createKey((int) lecture.getCourseID(),lecture.getCourseType());
        final List<MainBookList.UserLectures> list = dataMap.get(key);
        final int size = list != null ? list .size() : 0;
        if (size <= 0) {
            ToastUtil.showLENGTH_SHORT("暂无更多数据");
            return;
        }

        // Stays -1 when the clicked lecture is not found in the list.
        int position = -1;
        if (mrdClickEvent.getClickNextButton()) {
            for (int i = 0; i < size; i++) {
                MainBookList.UserLectures item = list.get(i);
                if (item.getLecture().getId() == lecture.getId()) {
                    position = i + 1;
                    break;
                }
            }

            // With size 5, a click on index 2 posts index 3. A click on index 4 gives position 5
            // and falls to the end-of-list branch. If the lecture is not found, -1 passes this
            // test and Math.max turns it into 0, so the first item is posted.
            if (position < size) {
                EventBus.getDefault().post(list.get(Math.max(position, 0)));
            } else {
                Boolean isFinished = dataFinishMap.get(key);
                if (isFinished != null && isFinished == true) {
                    // The list is complete, so navigation wraps to the first lecture.
                    EventBus.getDefault().post(list.get(0));
                } else {

                    if (isLoadingNext) {
                        return;
                    }
                    isLoadingNext = true;
                    //还未加载完,需要请求更多
                    int cId = 0;
                    if (lecture.getCourseType().equals("course")) {
                        cId = (int) lecture.getCourseID();
                    }
                    // Liked lectures read the "mrd_liked_category" preference, and every other
                    // type reads "mrd_recent_category".
                    String categoryTag = PreferencesUtils.getString(TYPE_LIKED.equals(lecture.getCourseType()) ? "mrd_liked_category" : "mrd_recent_category");
                    // The clicked lecture id is passed as the since id. The recently path does not
                    // forward it, so that path reloads from 0 and replaces the cache.
                    getMrdLecturesList(cId,categoryTag,lecture.getCourseType(),(int) lecture.getId(), new IGetMrdLecturesList() {
                        @Override
                        public void onGetMrdLecturesList(List<MainBookList.UserLectures> loadList) {

                            // Posts the first lecture of the new page, or the cached first lecture
                            // when the page is empty or the request failed.
                            if (loadList != null && loadList.size() > 0) {
                                EventBus.getDefault().post(loadList.get(0));
                            } else {
                                EventBus.getDefault().post(list.get(0));
                            }
                            // Reached on success and on failure, because both callbacks call back,
                            // so the guard is always released.
                            isLoadingNext = false;
                        }
                    });
                }
            }
        } else if (mrdClickEvent.getClickPreButton()) {
            // The previous button never wraps or loads. At index 0, or when the lecture is not
            // found, position stays below 0 and nothing is posted.
            for (int i = 0; i < size; i++) {

                MainBookList.UserLectures item = list.get(i);
                if (item.getLecture().getId() == lecture.getId()) {
                    position = i - 1;
                    break;
                }
            }

            if (position >= 0) {
                EventBus.getDefault().post(list.get(position));
            }
        }
    }
}
