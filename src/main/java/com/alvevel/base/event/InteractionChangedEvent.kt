package com.alvevel.base.event

/**
 * Posted when the user turns the lecture interactions (break-point exercises) on or off.
 */
class InteractionChangedEvent
