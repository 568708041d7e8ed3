/*
 * Binds one course to a list row and handles taps on it. The shared MrdCourseListCtr holds the
 * current course id, and each row draws itself selected when its own id matches. A tap posts a
 * MrdCourseSelEvent, stores the new id in the controller and asks it to refresh, so every row
 * rebinds with the new selection.
 */
package com.alvevel.yueduying.ui.mrd.adapter;

import android.view.View;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.event.MrdCourseSelEvent;
import com.alvevel.yueduying.ui.mrd.MrdCourseListCtr;
import com.alvevel.yueduying.ui.mrd.view.MrdCourseListItemView;

import org.greenrobot.eventbus.EventBus;

public class MrdCourseListItemAdapter extends RecyclerDataAdapter<MrdCourseListItemView> implements View.OnClickListener {

    private MainBookList.Course data;
    private MrdCourseListCtr courseListCtr;
    public MrdCourseListItemAdapter(MainBookList.Course data, MrdCourseListCtr courseListCtr){
        super(MrdCourseListItemView.class);
        this.data = data;
        this.courseListCtr = courseListCtr;
    }

    @Override
    public void bindItemHolder(MrdCourseListItemView itemView, int position, int verticalType) {
        itemView.setLectureName(data.getName());
        // Selection is recomputed from the controller on every bind, so rows never keep their own
        // selected state.
        itemView.setSelected(data.getId() == courseListCtr.getCurCoursId());
        itemView.setOnClickListener(this);

    }

    public int getCourseId(){
        return (int) data.getId();
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new MrdCourseSelEvent(data.getId(), data.getName()));
        courseListCtr.setCurCoursId((int) data.getId());
        courseListCtr.notifyDataSetChanged();
    }
}
