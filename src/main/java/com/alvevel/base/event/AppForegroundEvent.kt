package com.alvevel.base.event

/**
 * Posted when the first activity starts and the app comes to the foreground.
 */
class AppForegroundEvent
