/*
 * Gson-mapped course record that reads its tag list from the JSON key category_tags.
 */
package com.alvevel.yueduying.ui.mrd.bean

import com.google.gson.annotations.SerializedName

class Course {
    var id: Int = 0
    @SerializedName(value = "category_tags")
    var categoryTags: List<String>? = null

    override fun toString(): String {
        return "Course(id=$id, categoryTags=$categoryTags)"
    }
}
