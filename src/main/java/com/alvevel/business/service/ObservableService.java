package com.alvevel.business.service;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.template.IProvider;

/** 可观察数据变化的服务 */
public interface ObservableService extends IProvider {

    /**
     * 开始观察
     */
    void observe(LifecycleOwner owner, Observer observer);

    /**
     * 结束观察
     */
    void cancelObserve(Observer observer);

    /**
     * 通知数据变化，更新订阅
     */
    void notifyChange();
}
