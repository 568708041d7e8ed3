/*
 * Defines the single operation that performs a request described by a RequestModel.
 */
package com.obvalia.utils.extension

interface IRequester<T> {

    fun request(requestModel: RequestModel<T>)
}
