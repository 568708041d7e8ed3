/*
 * Recycler item for a PosterTempOldView poster. The constructor fixes the background index,
 * check-in data and user comment, while the QR bitmap and read-share info arrive later through
 * setters. Each bind pushes all of these into the view, so setter changes show only on the next
 * bind.
 */
package com.alvevel.yueduying.ui.poster.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.base.service.model.GetReadShareInfoResponse;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.poster.view.PosterTempOldView;

public class PosterOldTempItem extends RecyclerDataAdapter {
    GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt;
    private GetReadShareInfoResponse getReadShareInfoResponse;
    private int bgIndex ;
    private String userComment;
    private Bitmap qrBmp;

    public PosterOldTempItem(int bgIndex, GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt, String userComment) {
        super(PosterTempOldView.class);
        this.bgIndex = bgIndex;
        this.getCheckInShareEnt = getCheckInShareEnt;
        this.userComment = userComment;
    }


    @Override
    public void bindItemHolder(View itemView, int position, int dataType) {
        bindItemHolder((PosterTempOldView) itemView, position, dataType);
    }

    public void setQrBmp(Bitmap qrBmp) {
        this.qrBmp = qrBmp;
    }

    /**
     * If this is not called before binding, the field is still null and is passed to setContent as
     * is.
     */
    public void setReadShareInfoResponse(GetReadShareInfoResponse getReadShareInfoResponse) {
        this.getReadShareInfoResponse = getReadShareInfoResponse;
    }

    public void bindItemHolder(PosterTempOldView view, int position, int dataType) {
        // Bottom and info text use the same 0.67 scale factor.
        view.setBottomTextSizeScale(0.67f);
        view.setInfoTextSizeScale(0.67f);
        view.setBgIndex(bgIndex);
        view.initInfo(getCheckInShareEnt);
        view.setContent(getReadShareInfoResponse, userComment);
        view.setIvContentPading();
        // With no QR bitmap set, setQrBmp is not called and the view's QR is left untouched.
        if (qrBmp != null) {
            view.setQrBmp(qrBmp);
        }

    }
}
