/*
 * Receives the outcome of an ad lookup: a map from placement key to parsed ads, or a failure.
 */
package com.alvevel.business.advertise;

import com.alvevel.business.advertise.model.AdvertiseBaseModel;

import java.util.List;
import java.util.Map;

public interface AdvertiseCallBack {

    void advertiseSuccess(Map<String, List<AdvertiseBaseModel>> advertiseMap);

    void advertiseFail();
}
