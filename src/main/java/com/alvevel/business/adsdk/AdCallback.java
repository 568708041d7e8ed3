/*
 * Base class whose subclasses receive an ADError on failure or a loaded ADResult on success.
 */
package com.alvevel.business.adsdk;

import com.alvevel.business.adsdk.data.ADResult;

public abstract class AdCallback {
    public abstract void onError(ADError error);
    public abstract void onSuccess(ADResult result);
}
