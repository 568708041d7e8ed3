/*
 * Fills one reading-record row with the lecture's cover, name and finish count, and picks the
 * row's bottom-line image from its position. Taps go to ClickUtils.goToLectureDetail along with
 * the tapped view's id.
 */
package com.alvevel.yueduying.ui.record.adapter;

import android.app.Activity;
import android.view.View;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.record.view.ReadingRecordBookItemView2;
import com.alvevel.yueduying.utils.ClickUtils;

/**
 * 阅读记录长文本item适配器
 */
public class ReadingRecordBookItem2Adapter extends RecyclerDataAdapter<ReadingRecordBookItemView2> implements View.OnClickListener {

    private MainBookList.UserLectures userLectures;
    private Activity activity;

    public ReadingRecordBookItem2Adapter(Activity activity, MainBookList.UserLectures userLectures) {
        super(ReadingRecordBookItemView2.class,1);
        this.activity = activity;
        this.userLectures = userLectures;
    }

    @Override
    public void bindItemHolder(ReadingRecordBookItemView2 view, int position, int verticalType) {
        // The last two positions get the right-end image (2) and every other row gets the centre
        // image (1). In a list of 10 items, positions 8 and 9 use 2. The left image (0) is never
        // chosen here.
        if (position == mRecyclerAdapter.getItemCount() - 1 || position == mRecyclerAdapter.getItemCount() - 2){
            view.setBottomLine(2);
        }
        else  {
            view.setBottomLine(1);
        }
        view.setReadTime(userLectures.getFinishCount() + "");
        view.setCoverUrl(userLectures.getLecture().getFrontPicture().getUrl());
        view.setName(userLectures.getLecture().getName());
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ClickUtils.INSTANCE.goToLectureDetail(activity, userLectures, v.getId());
    }
}
