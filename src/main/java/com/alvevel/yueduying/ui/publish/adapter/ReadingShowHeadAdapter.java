/*
 * The header adapter for the check-in publish page holds study statistics and a TextWatcher from
 * its creator. On each bind it passes both to the ReadingShowHeadView, so text changes in the
 * header reach the caller's watcher.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import android.text.TextWatcher;

import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.view.ReadingShowHeadView;

/**
 * 读书圈打卡发表页头部适配器与holder
 */
public class ReadingShowHeadAdapter extends RecyclerDataAdapter<ReadingShowHeadView> {
    private GetCheckInShareResponse.StudyStatistics studyStatistics;
    private TextWatcher textWatcher;

    public ReadingShowHeadAdapter(GetCheckInShareResponse.StudyStatistics studyStatistics,
                                  TextWatcher textWatcher) {
        super(ReadingShowHeadView.class);
        this.studyStatistics = studyStatistics;
        this.textWatcher = textWatcher;
    }

    @Override
    public void bindItemHolder(ReadingShowHeadView t, int position, int itemCount) {
        t.setData(studyStatistics);
        t.setTextWatcher(textWatcher);
    }

}
