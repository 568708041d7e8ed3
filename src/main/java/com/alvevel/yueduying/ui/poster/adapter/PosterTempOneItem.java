/*
 * Recycler item for a PosterTempOneView poster. It wires in the add-picture click, check-in data
 * and lecture given at construction, plus a QR bitmap set later. Name and avatar are not stored
 * here but read from AccountImpl at every bind, so each bind shows the account's values at that
 * moment.
 */
package com.alvevel.yueduying.ui.poster.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.poster.view.PosterTempOneView;
import com.obvalia.account.AccountImpl;

public class PosterTempOneItem extends RecyclerDataAdapter {
    private View.OnClickListener selPicClick;
    private GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt;
    private MainBookList.Lecture lecture;
    private Bitmap qrBmp;

    public PosterTempOneItem(View.OnClickListener selPicClick, GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt, MainBookList.Lecture lecture) {
        super(PosterTempOneView.class);
        this.selPicClick = selPicClick;
        this.getCheckInShareEnt = getCheckInShareEnt;
        this.lecture = lecture;
    }

    @Override
    public void bindItemHolder(View itemView, int position, int dataType) {
        bindItemHolder((PosterTempOneView) itemView, position, dataType);
    }

    /**
     * Only stored here; it reaches the view on the next bind.
     */
    public void setQrBmp(Bitmap qrBmp) {
        this.qrBmp = qrBmp;
    }

    public void bindItemHolder(PosterTempOneView view, int position, int dataType) {
        view.setBottomTextSizeScale(0.67f);
        // The listener goes to the add icon rather than the whole item view.
        view.setAddIconClick(selPicClick);
        view.initInfo(getCheckInShareEnt);
        view.setIvContentPading();
        view.setCourseName(lecture);
        view.setName(AccountImpl.instance().getNickName());
        view.setImgHead(AccountImpl.instance().getAvatarUrl());
        // With no QR bitmap set, this call is skipped and the view's QR is left unchanged.
        if (qrBmp != null) {
            view.setQrBmp(qrBmp);
        }
    }
}
