/*
 * Shared defaults: an error code and message, zero values, a default page limit of 10, and the
 * offset and limit key names.
 */
package com.alvevel.business

const val V_DEFAULT_ERROR_CODE = -1000
const val V_DEFAULT_ERROR_MSG = "error msg"
const val V_DEFAULT_LONG_ZERO = 0L
const val V_DEFAULT_LIMIT = 10
const val V_DEFAULT_INT_ZERO = 0
const val K_NET_LIST_OFFSET = "offset"
const val K_NET_LIST_LIMIT = "limit"
const val UNIVERSAL_NET_TAG = "network"
