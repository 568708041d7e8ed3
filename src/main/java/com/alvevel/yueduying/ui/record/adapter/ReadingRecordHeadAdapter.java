/*
 * Feeds one header view with the statistics response given at construction. Every bind passes that
 * same object to setData, and there is no setter, so a new response needs a new adapter.
 */
package com.alvevel.yueduying.ui.record.adapter;

import com.alvevel.base.service.model.GetUserStatisticsResponse;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.record.view.ReadingRecordHeadView;

public class ReadingRecordHeadAdapter extends RecyclerDataAdapter<ReadingRecordHeadView> {

    private GetUserStatisticsResponse getUserStatisticsResponse;

    public ReadingRecordHeadAdapter(GetUserStatisticsResponse getUserStatisticsResponse) {
        super(ReadingRecordHeadView.class, 2);
        this.getUserStatisticsResponse = getUserStatisticsResponse;
    }

    @Override
    public void bindItemHolder(ReadingRecordHeadView holder, int position, int type) {
        holder.setData(getUserStatisticsResponse);
    }

}
