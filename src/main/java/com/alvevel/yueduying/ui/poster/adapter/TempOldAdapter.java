/*
 * Fills PosterTempOldView with the background index, check-in share entity and user comment given
 * at construction. It also passes the read-share info and QR bitmap supplied later through
 * setters. All of these are read at bind time, so a setter call only shows on items bound after
 * it.
 */
package com.alvevel.yueduying.ui.poster.adapter;

import android.graphics.Bitmap;

import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.base.service.model.GetReadShareInfoResponse;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.poster.view.PosterTempOldView;

public class TempOldAdapter extends RecyclerDataAdapter<PosterTempOldView> {
    private int bgIndex;
    GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt;
    private Bitmap qrBmp;//二维码图片

    private GetReadShareInfoResponse getReadShareInfoResponse;
    private String userComment;

    public TempOldAdapter(int bgIndex, GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt, String userComment) {
        super(PosterTempOldView.class);
        this.bgIndex = bgIndex;
        this.getCheckInShareEnt = getCheckInShareEnt;
        this.userComment = userComment;
    }

    public void setQrBmp(Bitmap qrBmp) {
        this.qrBmp = qrBmp;
    }

    public void setReadShareInfoResponse(GetReadShareInfoResponse getReadShareInfoResponse) {
        this.getReadShareInfoResponse = getReadShareInfoResponse;
    }

    @Override
    public void bindItemHolder(PosterTempOldView itemView, int position, int type) {
        // Both text groups are scaled to 0.67 of their size, the same factor the other template
        // adapters use for the bottom text.
        itemView.setBottomTextSizeScale(0.67f);
        itemView.setInfoTextSizeScale(0.67f);
        itemView.setBgIndex(bgIndex);
        itemView.initInfo(getCheckInShareEnt);
        // Passed as stored, so it is null if setReadShareInfoResponse has not been called before
        // binding.
        itemView.setContent(getReadShareInfoResponse,userComment);
        itemView.setIvContentPading();
        // A null QR bitmap skips the call, leaving whatever the view already shows.
        if (qrBmp != null) {
            itemView.setQrBmp(qrBmp);
        }
    }


}
