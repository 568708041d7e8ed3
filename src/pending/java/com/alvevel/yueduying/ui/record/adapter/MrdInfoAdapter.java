/*
 * Binds one PracticeBookInfo to an MrdInfoView, showing its name and the name
 * RecordLearnInfo.getSourceName gives for its source. Every bind shows the same info.
 */
package com.alvevel.yueduying.ui.record.adapter;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.record.model.PracticeBookInfo;
import com.alvevel.yueduying.ui.record.model.RecordLearnInfo;
import com.alvevel.yueduying.ui.record.view.MrdInfoView;

public class MrdInfoAdapter extends RecyclerDataAdapter<MrdInfoView> {


    private PracticeBookInfo info;

    public MrdInfoAdapter(PracticeBookInfo info) {
        super(MrdInfoView.class);
        this.info = info;
    }

    @Override
    public void bindItemHolder(MrdInfoView holder, int position, int type) {
        holder.setContent(info.getName(), RecordLearnInfo.getSourceName(info.getSource()));
    }
}
