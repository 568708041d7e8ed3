/*
 * Wraps the courses list of a response, which stays null when the key is absent.
 */
package com.alvevel.base.service.model

class MrdCourse {
    var courses : List<MainBookList.Course>? = null;
}
