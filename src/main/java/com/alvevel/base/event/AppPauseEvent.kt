/*
 * Marker event with no data, posted when the last started activity stops.
 */
package com.alvevel.base.event

class AppPauseEvent
