package com.alvevel.business.service.profile;

/**
 * Profile change notices; each constant marks one kind of update to observers.
 */
public enum EventType {
    ExpChanged,///用户信息中经验值更新
    PieceGot,///用户碎片更新
    FlowerChanged,///小红花更新通知
    ExchangeSucc,///领福利成功通知
    AdwardDismiss,///从Java层中结束奖励动画通知
    AdwardDisIntent///结束奖励动画后跳到SignIn页面
}
