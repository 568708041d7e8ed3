/*
 * A callback contract that receives a NetworkErrorBean carrying an error code and an optional
 * message.
 */
package com.alvevel.business

interface NetError {

    fun onError(netBean: NetworkErrorBean)
}
