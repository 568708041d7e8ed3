/*
 * Serializable lecture record filled by Gson. Server keys in snake case are mapped to these
 * properties through SerializedName, and unannotated properties are matched by their own names.
 * Nested picture and resource objects reuse the types declared in MainBookList.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MrdLecture : Serializable {
    /**
     * Every property has a default, so the class keeps a no-argument constructor, and keys absent
     * from the JSON leave these values in place.
     */
    var isPlaying: Boolean = false
    var id: Long = 0
    var name: String = ""
    var liked: Boolean = false
    var isSelected: Boolean = false
    var isEdit: Boolean = false

    @SerializedName("front_picture")
    var frontPicture: MainBookList.FrontPicture? = null

    @SerializedName("course_id")
    var courseID: Long = 0

    @SerializedName("guide_resource")
    var guideResource: MainBookList.GuideResource? = null

    @SerializedName("original_resource")
    var originResource: MainBookList.OriginalResource? = null

    @SerializedName("lecture_number")
    var lectureNumber: Int = 0


    /**
     * Both alias fields start as empty strings rather than null, so they hold a value when the
     * JSON omits the key.
     */
    @SerializedName("alias_lecture_num")
    var aliasLectureNum: String = ""

    @SerializedName("alias_name")
    var aliasName: String = ""

    /**
     * Nested resource objects appear through their own toString output.
     */
    override fun toString(): String {
        return "MrdLecture(isPlaying=$isPlaying, id=$id, name='$name', liked=$liked, isSelected=$isSelected, isEdit=$isEdit, frontPicture=$frontPicture, courseID=$courseID, guideResource=$guideResource, originResource=$originResource, lectureNumber=$lectureNumber, aliasLectureNum='$aliasLectureNum', aliasName='$aliasName')"
    }

}
