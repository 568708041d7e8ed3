/*
 * An inclusive start..end number range plus the suffix shown after each picker value.
 */
package com.alvevel.base.exptend

class PickerRange(val start: Int, val end: Int, val suffix: String) {
    override fun toString(): String {
        return "PickerRange(start=$start, end=$end, suffix='$suffix')"
    }
}
