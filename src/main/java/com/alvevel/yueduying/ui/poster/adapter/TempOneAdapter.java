/*
 * Binds PosterTempOneView with check-in share data, the lecture used for the course name, and the
 * signed-in account's nickname and avatar. The click listener is attached to the view's add icon
 * so the host handles those taps. The QR bitmap comes later through setQrBmp and is applied on the
 * next bind.
 */
package com.alvevel.yueduying.ui.poster.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.poster.view.PosterTempOneView;
import com.obvalia.account.AccountImpl;

public class TempOneAdapter extends RecyclerDataAdapter<PosterTempOneView> {
    private View.OnClickListener selPicClick;
    private MainBookList.Lecture lecture;
    private GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt;
    private Bitmap qrBmp;//二维码图片

    public TempOneAdapter(View.OnClickListener click, GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt, MainBookList.Lecture lecture) {
        super(PosterTempOneView.class);
        this.selPicClick = click;
        this.getCheckInShareEnt = getCheckInShareEnt;
        this.lecture = lecture;
    }

    public void setQrBmp(Bitmap qrBmp) {
        this.qrBmp = qrBmp;
    }

    @Override
    public void bindItemHolder(PosterTempOneView itemView, int position, int type) {
        itemView.setBottomTextSizeScale(0.67f);
        itemView.setAddIconClick(selPicClick);
        itemView.initInfo(getCheckInShareEnt);
        itemView.setIvContentPading();
        itemView.setCourseName(lecture);
        // The nickname and avatar are read from AccountImpl on every bind, not cached, so a
        // changed profile shows on the next bind.
        itemView.setName(AccountImpl.instance().getNickName());
        itemView.setImgHead(AccountImpl.instance().getAvatarUrl());

        // Until setQrBmp supplies a bitmap, the view's QR image is left untouched.
        if (qrBmp != null) {
            itemView.setQrBmp(qrBmp);
        }
    }


}
