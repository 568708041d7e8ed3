/*
 * Recycler item that binds a learned lecture to a LearnedLectureItemView and opens the lecture's
 * detail when the item is tapped. The displayed name and cover come from info, while the tap uses
 * lectureInfo's id. The constructor stores both references as given.
 */
package com.alvevel.yueduying.ui.record.adapter;

import android.app.Activity;
import android.view.View;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.CourseDetail;
import com.alvevel.business.recycler.RecyclerItem;
import com.alvevel.yueduying.ui.record.model.LearnLectureInfo;
import com.alvevel.yueduying.ui.record.model.RecordLearnInfo;
import com.alvevel.yueduying.ui.record.view.LearnedLectureItemView;
import com.alvevel.yueduying.utils.LectureNavigator;
import cn.cydevex.ui.ViewUtil;

public class LearnedLectureInfoAdapter extends RecyclerItem<LearnedLectureItemView> implements View.OnClickListener {
    private LearnLectureInfo info;
    private LearnLectureInfo lectureInfo;
    public LearnedLectureInfoAdapter(LearnLectureInfo info, LearnLectureInfo lectureInfo) {
        super(LearnedLectureItemView.class);
        this.info = info;
        this.lectureInfo = lectureInfo;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when lectureInfo is null. Otherwise it fetches the course detail, and on a
        // non-null reply navigates from the tapped view's activity, passing that view's id along.
        if (lectureInfo != null){
            CampServer.INSTANCE.getLectureDetail(lectureInfo.getId(), new HttpCallback.SimpleHttpCallback<CourseDetail>(){
                @Override
                public void onResponse(CourseDetail detail) {
                    if (null != detail) {
                        Activity activity = ViewUtil.getActivityFromView(v);
                        LectureNavigator.INSTANCE.goToLectureDetail(activity, detail.getUserLecture(), v.getId());
                    }
                }
            });
        }
    }

    @Override
    public void bindItemHolder(LearnedLectureItemView view, int i, int i1) {
        view.setName(RecordLearnInfo.getSourceName(this.info.getSource()));
        // A missing front picture passes an empty string, so setCoverUrl is still called on every
        // bind.
        if (this.info.getFront_picture() != null){
            view.setCoverUrl(this.info.getFront_picture().getUrl());
        }else {
            view.setCoverUrl("");
        }
        // The adapter itself is the click listener, so every bound view routes taps to onClick
        // above.
        view.setOnClickListener(this);
    }
}
