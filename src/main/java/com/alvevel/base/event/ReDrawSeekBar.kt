/*
 * Empty event class, so receivers react to its type alone.
 */
package com.alvevel.base.event

class ReDrawSeekBar
