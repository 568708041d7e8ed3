/*
 * A recycler list item that shows one ThirdDeviceInfo in a ThirdDeviceView. Binding passes the
 * view the bind state together with the device id, the icon resource, and the click listener
 * paired with the data, so a tap can identify its device.
 */
package mivaria.item;

import android.view.View;

import com.alvevel.business.recycler.BaseRecyclerItem;
import com.alvevel.yueduying.ui.mivaria.model.ThirdDeviceInfo;

import deviceview.ThirdDeviceView;

public class ThirdDeviceItem extends BaseRecyclerItem<ThirdDeviceView> {
    private ThirdDeviceInfo data;
    private View.OnClickListener onClickListener;

    public ThirdDeviceItem(ThirdDeviceInfo data, View.OnClickListener onClickListener) {
        super(ThirdDeviceView.class);
        this.data = data;
        this.onClickListener = onClickListener;
    }

    @Override
    public void bindItemHolder(ThirdDeviceView holder, int th, int pageTh) {
        holder.setIsBind(this.data.isBind(), this.data.getDevice_id());
        holder.setIcon(this.data.getIconRes());
        holder.setBindClick(this.onClickListener, this.data);
    }
}
