/*
 * Passes study statistics and a caller-supplied TextWatcher into a PublishStatisticsView on every
 * bind, so the code that built the item receives that view's text changes.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import android.text.TextWatcher;

import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.view.PublishStatisticsView;

public class PublishStatisticsItem extends RecyclerDataAdapter<PublishStatisticsView> {

    private GetCheckInShareResponse.StudyStatistics studyStatistics;

    private TextWatcher textWatcher;

    public PublishStatisticsItem(GetCheckInShareResponse.StudyStatistics studyStatistics, TextWatcher textWatcher) {
        super(PublishStatisticsView.class);
        this.studyStatistics = studyStatistics;
        this.textWatcher = textWatcher;
    }

    @Override
    public void bindItemHolder(PublishStatisticsView holder, int position, int viewType) {
        holder.setData(studyStatistics);
        // The same watcher instance is handed over on each rebind, so a recycled view keeps
        // reporting to one owner.
        holder.setTextWatcher(textWatcher);
    }
}
