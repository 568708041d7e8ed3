package com.alvevel.business.adsdk;

import admodel.AdResult;

/**
 * Unlike AdListener, the success callback here receives the AdResult directly.
 */
public abstract class AdCallback {
    public abstract void onError(ADError error);
    public abstract void onSuccess(AdResult result);
}
