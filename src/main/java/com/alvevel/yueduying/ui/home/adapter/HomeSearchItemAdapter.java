/*
 * Binds one UserLectures entry to a HomeSearchItemView, showing the lecture name and cover. On
 * tap, after the click animation, it hands the entry and the tapped view's id to
 * ClickUtils.goToLectureDetail.
 */
package com.alvevel.yueduying.ui.home.adapter;

import android.app.Activity;
import android.view.View;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.viewhelper.ClickAnimHelper;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.home.view.HomeSearchItemView;
import com.alvevel.yueduying.utils.ClickUtils;

public class HomeSearchItemAdapter extends RecyclerDataAdapter<HomeSearchItemView> implements View.OnClickListener {
    private MainBookList.UserLectures userLectures;
    private Activity activity;

    public HomeSearchItemAdapter(Activity activity, MainBookList.UserLectures userLectures) {
        super(HomeSearchItemView.class, 1);
        this.userLectures = userLectures;
        this.activity = activity;
    }

    @Override
    public void bindItemHolder(HomeSearchItemView homeSearchItemView, int position, int verticalType) {
        // The name and cover are reset first so a reused view never keeps the previous row's
        // content. If any getter in the chain below throws, for example when getFrontPicture()
        // returns null, the row keeps these blanks. If getName throws, the cover is not set
        // either.
        homeSearchItemView.setName("");
        homeSearchItemView.setCoverUrl(null);
        try {
            homeSearchItemView.setName(userLectures.getLecture().getName());
            homeSearchItemView.setCoverUrl(userLectures.getLecture().getFrontPicture().getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        homeSearchItemView.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        ClickAnimHelper.getInstance().clickAnim(v, new Runnable() {
            @Override
            public void run() {
                ClickUtils.INSTANCE.goToLectureDetail(activity, userLectures, v.getId());
            }
        });
    }
}
