/*
 * Recycler item for a PosterTempTwoView poster, bound the same way as the first template. It takes
 * the add-picture click, check-in data and lecture at construction and the QR bitmap later.
 * Nickname and avatar URL are fetched from AccountImpl on each bind, so they follow the account at
 * the moment of binding.
 */
package com.alvevel.yueduying.ui.poster.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.poster.view.PosterTempTwoView;
import com.obvalia.account.AccountImpl;

public class PosterTempTwoItem extends RecyclerDataAdapter {
    private View.OnClickListener selPicClick;
    private GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt;
    private MainBookList.Lecture lecture;
    private Bitmap qrBmp;

    public PosterTempTwoItem(View.OnClickListener selPicClick, GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt, MainBookList.Lecture lecture) {
        super(PosterTempTwoView.class);
        this.selPicClick = selPicClick;
        this.getCheckInShareEnt = getCheckInShareEnt;
        this.lecture = lecture;
    }

    @Override
    public void bindItemHolder(View itemView, int position, int dataType) {
        bindItemHolder((PosterTempTwoView) itemView, position, dataType);
    }

    /**
     * Only stored here; the view gets it on the next bind.
     */
    public void setQrBmp(Bitmap qrBmp) {
        this.qrBmp = qrBmp;
    }

    public void bindItemHolder(PosterTempTwoView view, int position, int dataType) {
        view.setBottomTextSizeScale(0.67f);
        // The listener is attached to the add icon, not to the item view itself.
        view.setAddIconClick(selPicClick);
        view.initInfo(getCheckInShareEnt);
        view.setIvContentPading();
        view.setCourseName(lecture);
        view.setName(AccountImpl.instance().getNickName());
        view.setImgHead(AccountImpl.instance().getAvatarUrl());
        // The QR is set only once a bitmap exists; before that, the view's QR is not touched.
        if (qrBmp != null) {
            view.setQrBmp(qrBmp);
        }
    }
}
