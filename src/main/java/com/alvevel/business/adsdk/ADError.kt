/*
 * Pairs a numeric error code with a message; as a data class, it compares by both values.
 */
package com.alvevel.business.adsdk

data class ADError(
    val errorCode: Int,
    val msg: String
)
