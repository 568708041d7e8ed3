/*
 * Binds one user lecture into a ReadingRecordItemView and opens its detail on click. The click
 * passes the stored activity, the lecture and the clicked view's id to LectureNavigator.
 */
package com.alvevel.yueduying.record.adapter;

import android.app.Activity;
import android.view.View;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.record.view.ReadingRecordItemView;
import com.alvevel.yueduying.utils.LectureNavigator;

public class UserLectureAdapter extends RecyclerDataAdapter implements View.OnClickListener {

    private MainBookList.UserLectures userLectures;
    private Activity activity;

    public UserLectureAdapter(Activity activity, MainBookList.UserLectures userLectures) {
        super((Class<View>) (Class) ReadingRecordItemView.class, 1);
        this.activity = activity;
        this.userLectures = userLectures;
    }

    @Override
    public void bindItemHolder(View view, int position, int order) {
        bindItemHolder((ReadingRecordItemView) view, position, order);
    }

    @Override
    public void onClick(View v) {
        LectureNavigator.INSTANCE.goToLectureDetail(activity, userLectures, v.getId());
    }

    public void bindItemHolder(ReadingRecordItemView view, int position, int order) {
        // The finish count is followed by 次, so a count of 3 shows as "3次".
        view.setReadTime(userLectures.getFinishCount() + "次");
        // Both the lecture and its front picture must be non-null here, because the chain is not
        // guarded.
        view.setCoverUrl(userLectures.getLecture().getFrontPicture().getUrl());

        view.setOnClickListener(this);
    }
}
