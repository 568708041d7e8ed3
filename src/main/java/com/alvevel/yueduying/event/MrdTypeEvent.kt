/*
 * Carries a selector type string with a fragment index; both stay mutable after construction.
 */
package com.alvevel.yueduying.event

class MrdTypeEvent(var selectorType: String, var fragmentIndex: Int)
