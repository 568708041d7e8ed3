/*
 * Callbacks for one experiment value; ABTestObserver calls the onLater pair after a fetched
 * configuration arrives.
 */
package com.obvalia.gray.abtest;

public interface IABTestValueGetter {

    void onSuccess(String paramName,String change, String extrainfo);

    void onError(String paramName);

    void onLaterSuccess(String paramName,String change, String extrainfo);

    void onLaterError(String paramName);
}
