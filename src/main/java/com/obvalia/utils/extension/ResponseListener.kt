/*
 * Callback interface that receives a request's reply of type T.
 */
package com.obvalia.utils.extension

/**
 * 请求监听
 */
interface ResponseListener<T> {
    fun response(t: T)
}
