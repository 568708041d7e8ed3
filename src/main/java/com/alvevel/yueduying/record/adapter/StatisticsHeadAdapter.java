/*
 * Binds the reading-statistics header. ReadingRecordHeadView receives the statistics response, the
 * language tag and the showCategory flag given to the constructor. The same three values are
 * passed on every bind, whatever the position or order, and the response is handed over without a
 * null check.
 */
package com.alvevel.yueduying.record.adapter;

import android.view.View;

import com.alvevel.base.service.model.GetUserStatisticsResponse;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.record.view.ReadingRecordHeadView;

public class StatisticsHeadAdapter extends RecyclerDataAdapter {

    private GetUserStatisticsResponse getUserStatisticsResponse;
    private String languageTag;
    private boolean showCategory;

    public StatisticsHeadAdapter(GetUserStatisticsResponse getUserStatisticsResponse, String tag, boolean showCategory) {
        super((Class<View>) (Class) ReadingRecordHeadView.class, 2);
        this.getUserStatisticsResponse = getUserStatisticsResponse;
        this.languageTag = tag;
        this.showCategory = showCategory;
    }

    @Override
    public void bindItemHolder(View view, int position, int order) {
        bindItemHolder((ReadingRecordHeadView) view, position, order);
    }

    public void bindItemHolder(ReadingRecordHeadView view, int position, int order) {
        view.setData(getUserStatisticsResponse, languageTag, showCategory);
    }
}
