/*
 * Binds one learned-lecture item into a LectureInfoView and opens that lecture's detail page on
 * click. Binding reads only info: the source label comes from RecordLearnInfo.getSourceName, the
 * cover comes from the front picture, and the adapter registers itself as the view's click
 * listener. A click reads only lectureInfo: it requests the lecture detail from CampServer by id
 * and navigates once the response arrives.
 */
package com.alvevel.yueduying.record.adapter;

import android.app.Activity;
import android.view.View;

import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.CourseDetail;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.record.model.LearnLectureInfo;
import com.alvevel.yueduying.record.model.RecordLearnInfo;
import com.alvevel.yueduying.record.view.LectureInfoView;
import com.alvevel.yueduying.utils.LectureNavigator;

import com.alvevel.base.service.CampServer;
import cn.cydevex.ui.ViewUtils;

public class LearnedLectureInfoAdapter extends RecyclerDataAdapter implements View.OnClickListener{
    private LearnLectureInfo info;
    private LearnLectureInfo lectureInfo;

    /**
     * info drives what is shown and lectureInfo drives the click; a null lectureInfo makes clicks
     * do nothing.
     */
    public LearnedLectureInfoAdapter(LearnLectureInfo info, LearnLectureInfo lectureInfo) {
        super((Class<View>) (Class) LectureInfoView.class);
        this.info = info;
        this.lectureInfo = lectureInfo;
    }

    @Override
    public void bindItemHolder(View view, int position, int order) {
        bindItemHolder((LectureInfoView) view, position, order);
    }

    @Override
    public void onClick(final View v) {
        if (lectureInfo != null) {
            // The request is asynchronous, so the activity is looked up from the clicked view only
            // when a non-null detail comes back, and the view's id is passed on to the navigator.
            CampServer.INSTANCE.getLectureDetail(lectureInfo.getId(), new HttpCallback.SimpleHttpCallback<CourseDetail>() {
                @Override
                public void onResponse(CourseDetail response) {
                    if (response != null) {
                        Activity activity = ViewUtils.getActivityFromView(v);
                        LectureNavigator.INSTANCE.goToLectureDetail(activity, response.getUserLecture(), v.getId());
                    }
                }
            });
        }
    }

    public void bindItemHolder(LectureInfoView view, int position, int order) {
        view.setName(RecordLearnInfo.getSourceName(info.getSource()));
        // A missing front picture still sets a cover value, an empty URL.
        if (info.getFront_picture() != null) {
            view.setCoverUrl(info.getFront_picture().getUrl());
        } else {
            view.setCoverUrl("");
        }
        view.setOnClickListener(this);
    }

}
