/*
 * Collects the settings for one request through chained setters, each returning the same builder,
 * then passes them to RequestModel in build.
 */
package com.obvalia.utils.extension

import org.json.JSONObject

/**
 * @Desc 请求Builder对象,一次性请求配置都放进去
 */
class Builder<T> {

    /**
     * Must be set through suffix() before build() is called.
     */
    lateinit var suffix: String

    var params: JSONObject? = null

    lateinit var listener: ResponseListener<T>

    lateinit var requester: IRequester<T>

    // 请求方式
    var method: Int? = null

    /**
     * 请求相对路径
     */
    fun suffix(suffix: String): Builder<T> {
        this.suffix = suffix
        return this
    }

    /**
     * 请求参数
     */
    fun params(params: JSONObject?): Builder<T> {
        this.params = params
        return this
    }

    /**
     * 请求方式
     */
    fun method(method: Int?): Builder<T> {
        this.method = method
        return this
    }

    /**
     * 响应监听
     */
    fun listener(listener: ResponseListener<T>): Builder<T> {
        this.listener = listener
        return this
    }

    /**
     * 执行请求的接口
     */
    fun requester(requester: IRequester<T>): Builder<T> {
        this.requester = requester
        return this
    }

    /**
     * 生成一个请求体
     */
    fun build(): RequestModel<T> {
        // Throws UninitializedPropertyAccessException if suffix, listener or requester was never
        // set; params and method may stay null and are passed through unchanged.
        return RequestModel(this.suffix, this.params, this.method, this.listener, this.requester)
    }
}
