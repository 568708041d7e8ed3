/*
 * Builds a request from an API suffix, optional JSON params, a method code, a listener and a
 * requester, then calls request() on the built object. The DataModel and EntExtModel variants wrap
 * the reply's success flag into Result.success, or into Result.failure carrying errMsg. The
 * generic variant passes the caller's listener through unchanged.
 */
package com.obvalia.utils.extension

import org.json.JSONObject

/**
 * 用于网络请求,不依赖具体IRequester实现,提供几个便捷方法
 * 注意泛型的使用
 */

fun dataRequestExt(
    api: String,
    callBack: ((Result<DataModel>) -> Unit)? = null,
    params: JSONObject? = null,
    requester: IRequester<DataModel>,
    method: Int = 0
) {
    val listener = object : ResponseListener<DataModel> {
        override fun response(t: DataModel) {
            // A reply with success false becomes a failure whose Exception message is errMsg. With
            // no callBack, the reply is ignored.
            if (t.success) {
                callBack?.invoke(Result.success(t))
            } else {
                callBack?.invoke(Result.failure(Exception(t.errMsg)))
            }
        }
    }
    Builder<DataModel>()
            .suffix(api)
            .method(method)
            .params(params)
            .listener(listener)
            .requester(requester)
            .build()
            .request()
}

fun entExtRequestExtension(
    api: String,
    callBack: ((Result<EntExtModel>) -> Unit)? = null,
    params: JSONObject? = null,
    requester: IRequester<EntExtModel>,
    method: Int = 0
) {
    val listener = object : ResponseListener<EntExtModel> {
        override fun response(t: EntExtModel) {
            // Same mapping as dataRequestExt, applied to EntExtModel replies.
            if (t.success) {
                callBack?.invoke(Result.success(t))
            } else {
                callBack?.invoke(Result.failure(Exception(t.errMsg)))
            }
        }
    }
    Builder<EntExtModel>()
            .suffix(api)
            .method(method)
            .params(params)
            .listener(listener)
            .requester(requester)
            .build()
            .request()
}

fun <T> request(
    api: String,
    listener: ResponseListener<T>,
    params: JSONObject? = null,
    requester: IRequester<T>,
    method: Int = 0
) {
    // method defaults to 0 and params to null, and both are passed on as given.
    Builder<T>()
            .suffix(api)
            .method(method)
            .params(params)
            .listener(listener)
            .requester(requester)
            .build()
            .request()
}
