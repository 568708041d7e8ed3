/*
 * Base for paged server queries: subclasses supply only a path suffix, and this layer gives the
 * parent list class the full server URL, the app's HTTP engine and the shared header fields, and
 * shows server error text as a toast.
 */
package com.alvevel.business.server;

import android.text.TextUtils;

import cn.cydevex.data.list.XCQueryList;

import com.alvevel.business.app.AppInstance;
import com.obvalia.network.HttpEngine;
import com.obvalia.utils.toast.ToastUtil;

import org.json.JSONObject;

public abstract class QueryList<T> extends XCQueryList<T> {

    @Override
    protected String getQueryUrl() {
        return ServerHelper.urlWithSuffix(getQueryUrlSuffix());
    }

    protected abstract String getQueryUrlSuffix();

    @Override
    protected HttpEngine getHttpEngine() {
        return AppInstance.getAppComponent().getHttpEngine();
    }

    @Override
    protected void fillXCHeaderInfo(JSONObject params) {
        ServerHelper.fillHeaderInfo(params);
    }

    @Override
    protected void handleQueryErrorResult(String info) {
        // Null or empty info shows no toast at all.
        if (!TextUtils.isEmpty(info)) {
            ToastUtil.showLENGTH_LONG(info);
        }
    }

    @Override
    protected boolean alreadyContainsItem(T inserted) {
        return false;
    }

}
