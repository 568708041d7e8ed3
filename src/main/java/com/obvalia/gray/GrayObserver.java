/*
 * Holds IGrayValueGetter requests whose key had no value yet and answers them each time
 * GrayManager posts a freshly parsed list on the main thread.
 */
package com.obvalia.gray;

import android.util.Pair;

import com.obvalia.gray.abtest.DataReport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 在第一次初始化开关的时候调用获取开关值接口。
 * 可能有部分开关值会通过该接口一直获取到通知，通过下面这个观察者以及推送的形式来进行通知
 */
public class GrayObserver {

    /**
     * Copy-on-write, so finishGetGrayConfig can remove entries while it loops; the loop walks a
     * snapshot taken when it starts.
     */
    private List<GrayBean> noValueObservers = new CopyOnWriteArrayList<>();//未获取到值的观察者项目

    //单例模式
    private GrayObserver(){

    }
    private static volatile GrayObserver grayObserver;
    public static GrayObserver getInstance(){
        if(grayObserver == null){
            synchronized (GrayObserver.class){
                if(grayObserver == null){
                    grayObserver = new GrayObserver();
                }
            }
        }
        return grayObserver;
    }

    /**
     * 通过推送的形式去获取数据
     * @param bean 灰度的名字和数据的监听对象
     */
    public void registerNoValueObserver(GrayBean bean){
        if (!noValueObservers.contains(bean)){
            noValueObservers.add(bean);
        }
    }

    /**
     * 遍历监听列表
     * 属于这个的推送
     */
    public void finishGetGrayConfig(List<GrayBean> list){

        // A getter whose key is found gets onLaterSuccess once and is dropped. One whose key is
        // still missing gets onLaterError and stays queued, so it hears again after each later
        // refresh.
        for (GrayBean bean:noValueObservers){
            Pair<Boolean,Boolean> grayResult = getGrayInList(bean.getGrayKey(),list);
            if (grayResult == null){//找不到key
                bean.getGetter().onLaterError(bean.getGrayKey());
            }else{//通知数据获取成功
                DataReport.grayDataReport(bean.getGrayKey(),grayResult.second);
                bean.getGetter().onLaterSuccess(bean.getGrayKey(),grayResult.second);
                noValueObservers.remove(bean);
            }
        }

    }

    /**
     * 在返回列表获取某一项的参数
     * @param name
     * @param list
     * @return
     */
    private Pair<Boolean,Boolean> getGrayInList(String name,List<GrayBean> list){

        // name must not be null, and the first match wins, as in GrayManager.getGrayValue.
        for (GrayBean bean:list){
            if (name.equals(bean.getGrayKey())){
                return new Pair<Boolean, Boolean>(true,bean.getGrayValue());
            }
        }
        return null;
    }
}
