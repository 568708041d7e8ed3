/*
 * Class annotation carrying the guest dialog display flags and the report content and event
 * strings.
 */
package com.alvevel.business.guest.dia

@Target(AnnotationTarget.CLASS)
annotation class GuestDia(
    val isMain : Boolean = false,
    val isShowCancel: Boolean = true,
    val isClose: Boolean = true,
    val reportContent: String = "",
    val reportEvent: String = ""
)
