/*
 * Adapters call bindData(data, position); by default it drops the position and forwards to the
 * abstract one-argument form that each holder implements.
 */
package com.alvevel.business.refresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @param <T> T 数据源
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data);

    public void bindData(T data, int position) {
        bindData(data);
    }
}
