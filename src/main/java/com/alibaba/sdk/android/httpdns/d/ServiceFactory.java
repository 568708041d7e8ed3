/*
 * Creates an HttpDnsService for a context, account ID and secret key.
 */
package com.alibaba.sdk.android.httpdns.d;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

public interface ServiceFactory {

    HttpDnsService create(Context context, String accountId, String secretKey);
}
