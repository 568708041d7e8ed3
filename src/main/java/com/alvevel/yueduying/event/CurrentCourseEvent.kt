package com.alvevel.yueduying.event

/**
 * Posted by the "/camp/enter_current_course" route to ask for the current course to be entered.
 */
class CurrentCourseEvent
