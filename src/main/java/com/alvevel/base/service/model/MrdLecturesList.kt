package com.alvevel.base.service.model

import java.io.Serializable

/**
 * One page of a listening list (course, liked or recently played); more is false on the last page.
 */
class MrdLecturesList : Serializable {
    var lectures: ArrayList<MainBookList.UserLectures>? = null
    var more: Boolean = false
}
