/*
 * Binds one lecture's name and cover into a HomeSearchBookItemView and, when it is tapped, plays a
 * click animation before opening the lecture detail.
 */
package com.alvevel.yueduying.search.adapter;

import android.app.Activity;
import android.view.View;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.viewhelper.ClickAnimHelper;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.home.view.HomeSearchBookItemView;
import com.alvevel.yueduying.utils.LectureNavigator;

public class LectureItemAdapter extends RecyclerDataAdapter<HomeSearchBookItemView> implements View.OnClickListener {

    private MainBookList.UserLectures userLectures;

    private Activity activity;

    public LectureItemAdapter(Activity activity, MainBookList.UserLectures userLectures){
        super(HomeSearchBookItemView.class, 1);
        this.userLectures = userLectures;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Navigation runs only once the animation's Runnable fires, and it passes the tapped
        // view's id as the third argument.
        ClickAnimHelper.getInstance().clickAnim(v, new Runnable() {
            @Override
            public void run() {
                LectureNavigator.INSTANCE.goToLectureDetail(activity, userLectures, v.getId());
            }
        });
    }

    @Override
    public void bindItemHolder(HomeSearchBookItemView itemView, int position, int holderId) {
        // Lecture, picture or URL may be missing; any failure leaves name and cover cleared, but the
        // click listener below is still attached.
        itemView.setName("");
        itemView.setCoverUrl(null);
        try {
            itemView.setName(userLectures.getLecture().getName());
            itemView.setCoverUrl(userLectures.getLecture().getFrontPicture().getUrl());
        }catch (Exception exception){
            exception.printStackTrace();
        }
        itemView.setOnClickListener(this);

    }

}
