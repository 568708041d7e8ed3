/*
 * Hosts the screen that joins a course list, a playlist and a player, each built as a controller
 * over part of the layout, and is where a chosen lecture is actually played. initViews builds the
 * controllers, then postData fetches the courses and restores the last session's list or course,
 * or selects the first course, by posting MrdCourseSelEvent. A UserLectures event from the lists
 * saves the playing lecture, course and list name to preferences, updates the player and starts
 * playback; the playlist fragment reads those same preferences to find the lecture again. The mrd
 * course flag, keep-screen-on and EventBus registration start in initData and are undone in
 * onDestroy.
 */
package com.alvevel.yueduying.ui.mrd;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.event.AppPauseEvent;
import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.service.model.MediaNotifyEntity;
import com.alvevel.base.service.model.MrdCourse;
import com.alvevel.base.utils.Constants;
import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.base.utils.TraceUtils;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.event.MrdClickEvent;
import com.alvevel.yueduying.event.MrdCourseSelEvent;
import com.alvevel.yueduying.utils.NotifyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MrdV2Activity extends BaseLandActivity implements View.OnClickListener {
    private MrdCourseListCtr courseListCtr;
    private MrdPlayListCtr playListCtr;
    private MrdPlayCtr playCtr;

    private BaseBackTitle2View backTitle;
    private MrdTipsCourseSwitchHelper tipsCourseSwitchHelper;
    private ConstraintLayout rightRoot;
    private ConstraintLayout leftRoot;
    /**
     * True when preferences hold a playing list name from an earlier session; it is set in
     * postData.
     */
    private boolean isKeepPrevious = false;
    @Override
    protected boolean initData() {
        Constants.INSTANCE.setIsMrdCourse(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().register(this);
        return super.initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        MrdMediaPlayHelper.getInstance().initFirst();
        // leftRoot and rightRoot are assigned in getViews, so this relies on getViews having run
        // first.
        playCtr = new MrdPlayCtr(this, leftRoot);
        courseListCtr = new MrdCourseListCtr(this, mRootView);
        playListCtr = new MrdPlayListCtr(this, rightRoot);
        tipsCourseSwitchHelper = new MrdTipsCourseSwitchHelper(this);
        // Called last because its callback uses courseListCtr and playListCtr.
        postData();
    }

    private void postData() {
        CampServer.INSTANCE.getMrdLectures(new HttpCallback.SimpleHttpCallback<MrdCourse>() {
            @Override
            public void onResponse(MrdCourse mrdCourse) {
                super.onResponse(mrdCourse);
                courseListCtr.setData(mrdCourse);

                // Cleared only when a stored course is restored. After restoring the liked or
                // recent tab, the first course is still selected below.
                boolean findFirst = true;

                String playingCourseName = PreferencesUtils.getString("mrd_playing_course_name_new");
                // A stored name means a previous session was playing. Liked and recent restore
                // their tab. "我的课程" restores the stored course, its tab and its playlist, which
                // skips selecting the first course.
                isKeepPrevious = !TextUtils.isEmpty(playingCourseName);
                if (!isKeepPrevious){
                    playListCtr.setTabIndex(0);
                }else {
                    if (TextUtils.equals(playingCourseName, "最近播放")){
                        playListCtr.setTabIndex(0);
                    }else if(TextUtils.equals(playingCourseName, "喜欢")){
                        playListCtr.setTabIndex(1);
                    }else {
                        findFirst = false;
                        int playingCourseId = PreferencesUtils.getInt("mrd_playing_course_id_new");
                        courseListCtr.setCurCoursId(playingCourseId);
                        playListCtr.setCoursePlayList(playingCourseName);
                        EventBus.getDefault().post(new MrdCourseSelEvent(playingCourseId, playingCourseName));
                    }
                }

                // A null or empty course list leaves no course selected.
                if (findFirst && mrdCourse != null && mrdCourse.getCourses() != null && mrdCourse.getCourses().size() > 0){
                    MainBookList.Course course = mrdCourse.getCourses().get(0);
                    courseListCtr.setCurCoursId((int) course.getId());
                    MrdCourseSelEvent mrdCourseSelEvent = new MrdCourseSelEvent(course.getId(), course.getName());
                    EventBus.getDefault().post(mrdCourseSelEvent);
                }
            }

            @Override
            public void onFailure(@Nullable Integer nErrCode, @Nullable String strErrMsg, @Nullable Throwable err) {
                // A failed request gets only the base handling, so no tab or course is selected.
                super.onFailure(nErrCode, strErrMsg, err);
            }
        });
    }

    @Override
    protected void getViews() {
        super.getViews();
        rightRoot = (ConstraintLayout)findViewById(R.id.rightRoot);
        leftRoot = (ConstraintLayout)findViewById(R.id.leftRoot);
        backTitle = findViewById(R.id.backTitle);
        backTitle.setTitle("磨耳朵");
    }

    @Override
    protected int getLayoutResId() {
        // Devices reported as over 7.5 inches get the pad layout.
        if (AndroidPlatformUtil.isOver7d5InchDevice(this)){
            return R.layout.activity_mrd_v2_pad;
        }else {
            return R.layout.activity_mrd_v2;
        }
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
    }

    @Override
    public void onClick(View view) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MrdClickEvent msg) {
        // Forwards the click both to the player controller and to MrdDataHelper.
        playCtr.setMrdClickEvent(msg);
        MrdDataHelper.getInstance().handleMrdClickEvent(msg);
    }

    /**
     * Every UserLectures event is treated as a request to play that lecture. A lecture of type
     * "liked" stores the list name "喜欢" and also the liked-specific id. "recently_study_finished"
     * stores "最近播放", and any other type stores "我的课程".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainBookList.UserLectures userLectures) {
        int newLectureId = (int) userLectures.getLecture().getId();
        PreferencesUtils.putInt("mrd_playing_lecture_id_new", newLectureId);
        PreferencesUtils.putInt("mrd_playing_course_id_new", (int) userLectures.getLecture().getCourseID());

        String categoryName = "我的课程";
        if (TextUtils.equals(userLectures.getLecture().getCourseType(), "liked")) {
            PreferencesUtils.putInt("mrd_like_playing_lecture_id_new", newLectureId);
            categoryName = "喜欢";
        } else if (TextUtils.equals(userLectures.getLecture().getCourseType(), "recently_study_finished")) {
            categoryName = "最近播放";
        }
        PreferencesUtils.putString("mrd_playing_course_name_new", categoryName);

        // playCtr stays null until initViews runs, while events can arrive once initData has
        // registered.
        if (playCtr != null){
            playCtr.updateUI(userLectures.getLecture());
            playCtr.coverAnim(true);
        }

        MrdMediaPlayHelper.getInstance().play(userLectures.getLecture());

        MediaNotifyEntity mediaNotifyEntity = new MediaNotifyEntity();
        mediaNotifyEntity.setMRD(true);
        mediaNotifyEntity.setName(userLectures.getLecture().getName());
        // The posted MediaNotifyEntity carries the lecture name, marked as an mrd item.
        EventBus.getDefault().post(mediaNotifyEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppPauseEvent e) {
        // When the app pauses during playback, a notification shows the lecture name; onResume
        // cancels it.
        if (MrdMediaPlayHelper.getInstance().isPlaying()) {
            MediaNotifyEntity mediaNotifyEntity = new MediaNotifyEntity();
            mediaNotifyEntity.setMRD(true);
            mediaNotifyEntity.setName(MrdMediaPlayHelper.getInstance().getLectureName());
            NotifyUtils.INSTANCE.createNotifyService(this, mediaNotifyEntity);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TraceUtils.INSTANCE.showMrdActivity();
        NotifyUtils.INSTANCE.cancelNotifyService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playCtr != null){
            playCtr.destroy();
        }
        // Playback and its loop timer are stopped, so audio does not continue after the screen is
        // gone.
        MrdMediaPlayHelper.getInstance().stop();
        MrdMediaPlayHelper.getInstance().clearLoopTime();
        Constants.INSTANCE.setIsMrdCourse(false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().unregister(this);
    }
}
