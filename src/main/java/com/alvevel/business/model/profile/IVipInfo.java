package com.alvevel.business.model.profile;

/**
 * Read-only VIP state for one user id.
 */
public interface IVipInfo {
    long getUid();

    int getVipBizType();

    boolean isVip();

    boolean isForeverVip();

}
