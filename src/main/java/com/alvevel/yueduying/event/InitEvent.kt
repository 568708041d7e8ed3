/*
 * Declares an empty class with no fields or members.
 */
package com.alvevel.yueduying.event

class InitEvent
