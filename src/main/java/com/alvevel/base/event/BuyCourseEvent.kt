/*
 * Event object that carries a course id, which is 0 until assigned.
 */
package com.alvevel.base.event

class BuyCourseEvent {
    var courseId: Int = 0
}
