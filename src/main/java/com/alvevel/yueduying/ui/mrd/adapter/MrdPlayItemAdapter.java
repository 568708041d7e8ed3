/*
 * Binds one user lecture to a playlist row and turns a tap on it into two EventBus posts. A row is
 * marked as playing when its lecture id matches the one held by the MrdMediaPlayHelper singleton.
 * The showNum flag decides whether rows that are not playing get a number prefix.
 */
package com.alvevel.yueduying.ui.mrd.adapter;

import android.view.View;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.event.MrdClickEvent;
import com.alvevel.yueduying.ui.mrd.MrdMediaPlayHelper;
import com.alvevel.yueduying.ui.mrd.view.MrdPlayItemView;

import org.greenrobot.eventbus.EventBus;

public class MrdPlayItemAdapter extends RecyclerDataAdapter<MrdPlayItemView> implements View.OnClickListener {

    private  MainBookList.UserLectures data;

    private boolean showNum;
    public MrdPlayItemAdapter(MainBookList.UserLectures data, boolean showNum){
        super(MrdPlayItemView.class);
        this.data = data;
        this.showNum = showNum;
    }

    @Override
    public void bindItemHolder(MrdPlayItemView itemView, int position, int verticalType) {
        boolean isPlaying = false;
        // The comparison is made afresh on each bind, so the playing mark only follows the helper
        // when the list is rebound.
        if (MrdMediaPlayHelper.getInstance().getLectureId() == data.getLecture().getId()){
            isPlaying = true;
        }else {
            isPlaying = false;
        }
        if (showNum){
            if (isPlaying){
                itemView.setLectureName(data.getLecture().getName());
            }else {
                // With showNum on, only rows that are not playing get the prefix: lecture number 3
                // named "Intro" shows "3. Intro", while the playing row shows just "Intro".
                itemView.setLectureName(data.getLecture().getLectureNumber() + ". " + data.getLecture().getName());

            }
        }else {
            itemView.setLectureName(data.getLecture().getName());
        }
        itemView.setIsPlaying(isPlaying);
        itemView.setLecture(data.getLecture());
        itemView.setOnClickListener(this);

    }

    public int getLectureId(){
        return (int) data.getLecture().getId();
    }

    public MainBookList.UserLectures getData(){
        return  data;
    }
    @Override
    public void onClick(View v) {
        MrdClickEvent event = new MrdClickEvent();
        event.setClickLecture(data.getLecture());
        EventBus.getDefault().post(event);
        // Subscribers receive both a MrdClickEvent wrapping the lecture and the raw UserLectures
        // object, posted in that order.
        EventBus.getDefault().post(data);
    }
}
