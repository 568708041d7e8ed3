/*
 * Binds one third-party device record into MivaRiaListItemView rows. Each bound row shows that
 * record's bind state, device id and icon, whatever the position, and sends arrow and bind-label
 * clicks to the one shared listener.
 */
package com.alvevel.yueduying.ui.mivaria.adapter;

import android.view.View;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.mivaria.model.ThirdDeviceInfo;
import com.alvevel.yueduying.ui.mivaria.view.MivaRiaListItemView;

public class MivaRiaListItemAdapter extends RecyclerDataAdapter<MivaRiaListItemView> {

    private ThirdDeviceInfo data;

    private View.OnClickListener onClickListener;

    public MivaRiaListItemAdapter(ThirdDeviceInfo data, View.OnClickListener onClickListener) {
        super(MivaRiaListItemView.class);
        this.data = data;
        this.onClickListener = onClickListener;
    }

    @Override
    public void bindItemHolder(MivaRiaListItemView holder, int position, int viewType) {
        holder.setIsBind(data.isBind(), data.getDevice_id());
        holder.setIcon(data.getIconRes());

        // The record goes in as the view tag, so the listener can read it back from the clicked
        // view with getTag.
        holder.setBindClick(onClickListener, data);
    }

}
