/*
 * Shows one practice book as a MrdInfoView, filled with the book's name and a source label from
 * RecordLearnInfo.getSourceName. Position and order are ignored, so every bound row shows the same
 * book.
 */
package com.alvevel.yueduying.record.adapter;

import android.view.View;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.record.model.PracticeBookInfo;
import com.alvevel.yueduying.record.model.RecordLearnInfo;
import com.alvevel.yueduying.record.view.MrdInfoView;

public class PracticeBookAdapter extends RecyclerDataAdapter {

    private PracticeBookInfo info;

    public PracticeBookAdapter(PracticeBookInfo info) {
        super((Class<View>) (Class) MrdInfoView.class);
        this.info = info;
    }

    @Override
    public void bindItemHolder(View view, int position, int order) {
        bindItemHolder((MrdInfoView) view, position, order);
    }

    public void bindItemHolder(MrdInfoView view, int position, int order) {
        view.setContent(info.getName(), RecordLearnInfo.getSourceName(info.getSource()));
    }
}
