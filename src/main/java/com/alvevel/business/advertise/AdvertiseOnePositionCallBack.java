package com.alvevel.business.advertise;

import com.alvevel.business.advertise.model.AdvertiseBaseModel;

import java.util.List;

/**
 * Result for a single position. The list may be null when that position has no data.
 */
public interface AdvertiseOnePositionCallBack {

    void advertiseOnePositionSuccess(List<AdvertiseBaseModel> list);

    void advertiseOnePositionFail();
}
