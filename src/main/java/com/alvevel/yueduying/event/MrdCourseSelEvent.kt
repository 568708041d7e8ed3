package com.alvevel.yueduying.event

/**
 * Posted when a course is picked in the listening course list; the playlist panes load it.
 */
class MrdCourseSelEvent(val courseId: Long, val courseName: String)
