/*
 * Keeps one HttpDnsService per account ID, creating it through the factory on first request and
 * reusing it afterwards. A null context or an empty account ID returns the shared fallback
 * service, and that service is never cached.
 */
package com.alibaba.sdk.android.httpdns.d;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.util.HashMap;

import app.httpdns.HttpDnsLogger;

public class ServiceRegistry {
    private HashMap<String, HttpDnsService> services;
    private ServiceFactory factory;
    // 不能具体判断的时候使用此服务
    private FallbackService fallbackService = new FallbackService();

    public ServiceRegistry(ServiceFactory factory) {
        this.factory = factory;
        services = new HashMap<>();
    }

    public HttpDnsService getService(Context context, String accountId, String secretKey) {
        if (context == null) {
            HttpDnsLogger.e("init httpdns with null context!!");
            return fallbackService;
        }
        if (accountId == null || accountId.equals("")) {
            HttpDnsLogger.e("");
            return fallbackService;
        }
        HttpDnsService service = services.get(accountId);
        if (service == null) {
            service = factory.create(context, accountId, secretKey);
            services.put(accountId, service);
        } else {
            // On reuse, the newest secret key replaces the old one, but only for
            // HttpDnsServiceImpl instances; other service types ignore it.
            if (service instanceof HttpDnsServiceImpl) {
                ((HttpDnsServiceImpl) service).setSecretKey(secretKey);
            }
        }

        return service;
    }
}
