/*
 * Binds the record for one lecture. The item view shows how many times the lecture was finished
 * and its cover picture, and a tap opens the lecture detail through ClickUtils.
 */
package com.alvevel.yueduying.ui.record.adapter;

import android.app.Activity;
import android.view.View;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.record.view.ReadingRecordBookItemView;
import com.alvevel.yueduying.utils.ClickUtils;

public class ReadingRecordBookItemAdapter extends RecyclerDataAdapter<ReadingRecordBookItemView> implements View.OnClickListener {

    private MainBookList.UserLectures userLectures;
    private Activity activity;

    public ReadingRecordBookItemAdapter(Activity activity ,MainBookList.UserLectures userLectures) {
        super(ReadingRecordBookItemView.class, 1);
        this.activity = activity;
        this.userLectures = userLectures;

    }

    @Override
    public void bindItemHolder(ReadingRecordBookItemView holder, int position, int type) {
        // Every bound holder shows the same userLectures whatever the position. The count gets the
        // suffix 次, so 3 reads 3次. getLecture() and getFrontPicture() must not be null here.
        holder.setReadTime(userLectures.getFinishCount() + "次");
        holder.setCoverUrl(userLectures.getLecture().getFrontPicture().getUrl());
        holder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ClickUtils.INSTANCE.goToLectureDetail(activity, userLectures, v.getId());
    }
}
