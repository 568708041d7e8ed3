/*
 * Builds the placeholder holder that BaseMultipleAdapterV2 uses for items with no registered
 * factory. It inflates refresh_empty_layout without attaching it, since RecyclerView attaches item
 * views itself, and binding does nothing.
 */
package com.alvevel.business.refresh;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvevel.business.R;

public class DefaultMultipleFactory implements BaseMultipleAdapterV2.ViewHolderFactoryV2<Object, Object> {
    @Override
    public BaseViewHolder createViewHolder(ViewGroup viewGroup, LayoutInflater layoutInflater, BaseMultipleAdapterV2.OnClickItemListenerV2<Object> itemListener, BaseMultipleAdapterV2.ViewDataHolderV2<Object> dataHolder) {
        return new BaseViewHolder(layoutInflater.inflate(R.layout.refresh_empty_layout, viewGroup, false)) {

            @Override
            public void bindData(Object data) {

            }
        };
    }
}
